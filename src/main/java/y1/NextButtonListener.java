/*
 * Handles the quiz's next button by reading QuizActivity.answered. An answered question advances
 * at once, and an unanswered one opens a ConfirmDialog about skipping.
 */
package y1;

import android.view.View;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.QuizActivity;

import helpers.ConfirmDialog;

/**
 * Moves to the next question once this one is answered, else asks whether to skip it.
 */
public class NextButtonListener implements View.OnClickListener {
    public final QuizActivity activity;

    public NextButtonListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.answered) {
            activity.nextQuestion();
        } else {
            // Nothing advances here while the question is unanswered. The dialog gets the literal
            // "skip" as its fifth argument and is shown through the support fragment manager under
            // the tag "dialog_fragment".
            ConfirmDialog.newInstance(
                    activity.getString(R.string.site_menu_quiz),
                    activity.getString(R.string.skip_prompt),
                    activity.getString(R.string.yes),
                    activity.getString(R.string.no),
                    "skip"
            ).show(activity.getSupportFragmentManager(), "dialog_fragment");
        }
    }
}
