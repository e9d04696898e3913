/*
 * Click handler on the score card that builds a plain-text ACTION_SEND intent and opens it through
 * a system chooser, so the user picks the app to share with.
 */
package y1;

import android.content.Intent;
import android.view.View;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.ScoreCardActivity;

/**
 * Shares the quiz score as text.
 */
public class ScoreShareListener implements View.OnClickListener {
    public final ScoreCardActivity activity;

    public ScoreShareListener(ScoreCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_score is formatted with three arguments, in this order: the score, the wrong count
        // and the skip count.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_score, activity.score, activity.wrongCount, activity.skipCount));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
