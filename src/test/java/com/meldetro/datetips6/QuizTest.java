/*
 * Drives the quiz through Robolectric: the yes/no prompt, the question screen with its answer
 * rows, lives and skip dialog, the score card with its chart, share and replay buttons, and the
 * sound switch shared with Settings. Each test starts a fresh QuizActivity through quiz(), taps
 * rows with answer(), and reads the next started screen with opened(). The tests read the
 * activity's public fields directly (questions, currentIndex, counters, answerRecords,
 * answerBackgrounds) rather than parsing the screen. answer() relies on each question's
 * correctIndex and on the size of the answers list to choose a wrong row.
 */
package com.meldetro.datetips6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.QuizActivity;
import com.meldetro.datetips6.activity.QuizPromptActivity;
import com.meldetro.datetips6.activity.ScoreCardActivity;
import com.meldetro.datetips6.activity.SettingsActivity;

import h2.AnswerRecord;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Builds the activity from an empty intent; Screens.start has already idled the main looper
	 * when this returns.
	 */
	public static QuizActivity quiz() {
		return Screens.start(QuizActivity.class, new Intent());
	}

	/** Taps the right answer, or a wrong one, of the question shown. */
	public static void answer(QuizActivity quiz, boolean right) {
		// A wrong answer is the row after the right one, wrapping to row 0: with four answers and
		// correctIndex 3, (3 + 1) % 4 taps row 0. This needs at least two answers, since with one
		// the right row itself would be tapped.
		int correct = quiz.questions.get(quiz.currentIndex).correctIndex;
		Screens.tap(Screens.row(quiz.recyclerView, right ? correct : (correct + 1) % quiz.answers.size()));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so a second call sees the next start;
	 * if nothing was started it returns null and getComponent throws.
	 */
	public static String opened(Activity activity) {
		return Screens.next(activity).getComponent().getClassName();
	}

	@Test
	public void promptYesStartsTheQuizAndNoGoesHome() {
		QuizPromptActivity prompt = Screens.start(QuizPromptActivity.class, new Intent());
		Screens.tap(prompt.yesButton);
		assertEquals(QuizActivity.class.getName(), opened(prompt));
		assertTrue(prompt.isFinishing());
		// A second prompt is started because the first is already finishing after Yes.
		prompt = Screens.start(QuizPromptActivity.class, new Intent());
		Screens.tap(prompt.noButton);
		assertEquals(MainActivity.class.getName(), opened(prompt));
	}

	@Test
	public void rightAndWrongAnswersCountAndMark() {
		QuizActivity quiz = quiz();
		int correct = quiz.questions.get(0).correctIndex;
		answer(quiz, true);
		// This wrong tap comes after the right one and is not counted (correctCount stays 1 and
		// wrongCount 0), so only the first answer to a question counts.
		answer(quiz, false);
		assertEquals(1, quiz.correctCount);
		assertEquals(0, quiz.wrongCount);
		assertEquals("rectangle_green", quiz.answerBackgrounds.get(correct));
		assertTrue(shadowOf(quiz.soundPlayer.soundPool).wasResourcePlayed(R.raw.right));
		// Next after an answer moves on without any dialog.
		Screens.tap(quiz.nextButton);
		assertEquals(1, quiz.currentIndex);
		correct = quiz.questions.get(1).correctIndex;
		answer(quiz, false);
		assertEquals(1, quiz.wrongCount);
		// One wrong answer takes lives from 5 to 4 and hides the fifth life icon.
		assertEquals(4, quiz.lives);
		assertEquals(View.INVISIBLE, quiz.fifthLifeView.getVisibility());
		// The tapped wrong row turns red and the right row is still marked green beside it.
		assertEquals("rectangle_red", quiz.answerBackgrounds.get((correct + 1) % quiz.answers.size()));
		assertEquals("rectangle_green", quiz.answerBackgrounds.get(correct));
		assertTrue(quiz.answerRecords.get(1).wasWrong);
		assertFalse(quiz.answerRecords.get(0).wasWrong);
	}

	@Test
	public void nextBeforeAnAnswerSkipsOnlyAfterYes() {
		QuizActivity quiz = quiz();
		// Next with no answer opens a dialog: No leaves the question in place, while Yes moves on,
		// counts a skip and marks the record as skipped.
		Screens.tap(quiz.nextButton);
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, quiz.currentIndex);
		Screens.tap(quiz.nextButton);
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, quiz.currentIndex);
		assertEquals(1, quiz.skipCount);
		assertTrue(quiz.answerRecords.get(0).skipped);
	}

	@Test
	public void noLivesLeftThenNoOpensTheScoreCard() {
		QuizActivity quiz = quiz();
		// Five wrong answers, each followed by Next: the first four Next taps advance to index 4,
		// but the fifth does not move past it, and the dialog answered below is the one on top at
		// that point.
		for (int i = 0; i < 5; i++) {
			answer(quiz, false);
			Screens.tap(quiz.nextButton);
		}
		assertEquals(4, quiz.currentIndex);
		// No on that dialog opens the score card with wrong_ans 5 and five records under item.
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		Intent card = Screens.next(quiz);
		assertEquals(ScoreCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(5, card.getIntExtra("wrong_ans", -1));
		assertEquals(5, card.<AnswerRecord>getParcelableArrayListExtra("item").size());
	}

	@Test
	public void lastQuestionOpensTheScoreCard() {
		QuizActivity quiz = quiz();
		int total = quiz.questions.size();
		// Every question is answered right and followed by Next, so the score extra must equal the
		// question count.
		for (int i = 0; i < total; i++) {
			answer(quiz, true);
			Screens.tap(quiz.nextButton);
		}
		Intent card = Screens.next(quiz);
		assertEquals(ScoreCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(total, card.getIntExtra("score", -1));
	}

	@Test
	public void speakerAndSettingsSwitchShareTheSoundValue() {
		QuizActivity quiz = quiz();
		// Muting from the speaker button shows as an unchecked sound switch in Settings, and
		// checking it there sets soundOn in a new quiz, so both places read and write one stored
		// value.
		Screens.tap(quiz.speakerButton);
		assertEquals(R.drawable.ic_speaker_not, shadowOf(quiz.speakerButton.getDrawable()).getCreatedFromResId());
		SettingsActivity settings = Screens.start(SettingsActivity.class, new Intent());
		SwitchPreference sound = (SwitchPreference) ((PreferenceFragment) settings.getFragmentManager()
				.findFragmentById(R.id.content)).findPreference("sound");
		assertFalse(sound.isChecked());
		sound.setChecked(true);
		assertTrue(quiz().soundOn);
	}

	@Test
	public void scoreCardShowsTheScoreSharesAndPlaysAgain() {
		ArrayList<AnswerRecord> records = new ArrayList<>();
		records.add(new AnswerRecord("Where?", null, "A quiet cafe", false, false));
		records.add(new AnswerRecord("When?", "You skipped this question", "Soon", false, true));
		// The extras need not agree with the records: the chart takes 9, 1 and 2 from the extras,
		// while the list shows two rows.
		Intent intent = new Intent().putExtra("score", 9).putExtra("wrong_ans", 1).putExtra("skip", 2).putParcelableArrayListExtra("item", records);
		ScoreCardActivity card = Screens.start(ScoreCardActivity.class, intent);
		assertEquals("9", card.scoreText.getText().toString());
		assertEquals("1", card.wrongText.getText().toString());
		// With a score of 9 and 1 wrong, the card shows greeting_text3.
		assertEquals(card.getString(R.string.greeting_text3), card.greetingText.getText().toString());
		StringBuilder slices = new StringBuilder();
		// Slices are read straight from the chart's public fields; each entry's xIndex selects its
		// label in xValues.
		for (Entry entry : card.pieChart.data.getDataSets().get(0).entries) {
			slices.append(card.pieChart.data.xValues.get(entry.xIndex)).append(' ').append((int) entry.value).append(' ');
		}
		assertEquals("Right 9 Wrong 1 Skipped 2 ", slices.toString());
		assertEquals(2, card.contentRecycler.getAdapter().getItemCount());
		assertTrue(TipsTest.text(Screens.row(card.contentRecycler, 1)).contains("Soon"));
		assertTrue(TipsTest.text(Screens.row(card.contentRecycler, 1)).contains("You skipped this question"));
		Screens.tap(card.shareButton);
		// Share goes through a chooser, so the send intent is found under EXTRA_INTENT of the
		// started intent.
		Intent send = Screens.next(card).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("9 right"));
		Screens.tap(card.playAgainButton);
		assertEquals(QuizActivity.class.getName(), opened(card));
	}
}
