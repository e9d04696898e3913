/*
 * Click handler on the quiz prompt that declines the quiz by asking the Navigator singleton to
 * open MainActivity, with true as the third argument, as the other quiz navigation handlers pass.
 */
package y1;

import android.view.View;

import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.QuizPromptActivity;

import i2.Navigator;

/**
 * Goes back to the main screen.
 */
public class QuizNoListener implements View.OnClickListener {
    public final QuizPromptActivity activity;

    public QuizNoListener(QuizPromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.getInstance().openActivity(activity, MainActivity.class, true);
    }
}
