/*
 * Wraps a TextToSpeech engine that starts up asynchronously; once it is ready, onInit sets the
 * device's default language.
 */
package helpers;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads text aloud with the system's text to speech engine.
 */
public class TtsHelper implements TextToSpeech.OnInitListener {
	public TextToSpeech textToSpeech;

	public TtsHelper(Activity activity) {
		textToSpeech = new TextToSpeech(activity, this);
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			textToSpeech.setLanguage(Locale.getDefault());
		}
	}

	public void speak(String text) {
		// QUEUE_FLUSH drops whatever is being spoken, so reading a new tip replaces the old one.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tip");
	}

	public void stop() {
		textToSpeech.stop();
	}
}
