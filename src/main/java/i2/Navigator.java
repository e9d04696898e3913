/*
 * A lazily created singleton that starts screens with FLAG_ACTIVITY_CLEAR_TOP; openScoreCard also
 * packs the quiz results into the intent.
 */
package i2;

import android.app.Activity;
import android.content.Intent;

import h2.AnswerRecord;

import java.util.ArrayList;

/**
 * Opens a screen over the ones below it, finishing the current one when asked.
 */
public class Navigator {
    public static Navigator instance;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void openActivity(Activity activity, Class<?> cls, boolean finishCurrent) {
        open(activity, new Intent(activity, cls), finishCurrent);
    }

    public void openScoreCard(Activity activity, Class<?> cls, int correct, int wrong, int skipped,
                              ArrayList<AnswerRecord> records, boolean finishCurrent) {
        Intent intent = new Intent(activity, cls);
        // The extra keys score, wrong_ans, skip and item are the names the score screen must read
        // back.
        intent.putExtra("score", correct);
        intent.putExtra("wrong_ans", wrong);
        intent.putExtra("skip", skipped);
        intent.putParcelableArrayListExtra("item", records);
        open(activity, intent, finishCurrent);
    }

    public void open(Activity activity, Intent intent, boolean finishCurrent) {
        // With CLEAR_TOP, if the target is already in the task, the screens above it are closed
        // instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // finish is called after the next screen has started, so the current one leaves the back
        // stack.
        if (finishCurrent) {
            activity.finish();
        }
    }
}
