/*
 * Click handler on the quiz prompt that accepts the quiz by asking the Navigator singleton to open
 * QuizActivity with true as the third argument, the same call PlayAgainClickListener makes.
 */
package y1;

import android.view.View;

import com.meldetro.datetips6.activity.QuizActivity;
import com.meldetro.datetips6.activity.QuizPromptActivity;

import i2.Navigator;

/**
 * Starts the quiz.
 */
public class QuizYesListener implements View.OnClickListener {
    public final QuizPromptActivity activity;

    public QuizYesListener(QuizPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.getInstance().openActivity(activity, QuizActivity.class, true);
    }
}
