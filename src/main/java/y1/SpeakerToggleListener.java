/*
 * Click handler on the quiz's speaker button that flips QuizActivity.soundOn, the flag
 * QuizAnswerListener checks before playing a sound. It then saves the new value and shows it on
 * the button.
 */
package y1;

import android.view.View;

import a2.SettingsStore;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.QuizActivity;

/**
 * Turns the quiz's sounds on or off and keeps the choice as the "sound" setting.
 */
public class SpeakerToggleListener implements View.OnClickListener {
    public final QuizActivity activity;

    public SpeakerToggleListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.soundOn = !activity.soundOn;
        // apply writes the preference asynchronously, so the click does not wait on storage.
        SettingsStore.getInstance(activity).prefs.edit().putBoolean("sound", activity.soundOn).apply();
        activity.speakerButton.setImageResource(activity.soundOn ? R.drawable.ic_speaker : R.drawable.ic_speaker_not);
    }
}
