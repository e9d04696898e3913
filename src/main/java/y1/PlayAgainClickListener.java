/*
 * Click handler on the score card that asks the Navigator singleton to open QuizActivity with true
 * as the third argument, the same call QuizYesListener makes.
 */
package y1;

import android.view.View;

import com.meldetro.datetips6.activity.QuizActivity;
import com.meldetro.datetips6.activity.ScoreCardActivity;

import i2.Navigator;

/**
 * Starts a new quiz from the score card.
 */
public class PlayAgainClickListener implements View.OnClickListener {
    public final ScoreCardActivity activity;

    public PlayAgainClickListener(ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.getInstance().openActivity(activity, QuizActivity.class, true);
    }
}
