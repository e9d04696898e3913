/*
 * Shows one row per AnswerRecord, in list order, as HTML: the question, the correct answer and a
 * bold result line. Rows cannot be tapped, because listener() returns null.
 */
package z1;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import adapters.ItemClickListener;
import adapters.RowAdapter;

import com.meldetro.datetips6.R;

import h2.AnswerRecord;

import java.util.ArrayList;

/**
 * One row an answered question: the question, the right answer and how it went.
 */
public class ScoreAdapter extends RowAdapter {
    public final Context context;
    public final ArrayList<AnswerRecord> records;

    public ScoreAdapter(Context context, Activity activity, ArrayList<AnswerRecord> records) {
        super(R.layout.item_text);
        this.context = context;
        this.records = records;
    }

    @Override
    public void bind(View row, int position) {
        AnswerRecord record = records.get(position);
        // A skipped record shows its own skipMessage. Otherwise wasWrong picks R.string.wrong and
        // a right answer gets R.string.score; for example, skipped false with wasWrong true shows
        // the wrong string.
        String result = record.skipped ? record.skipMessage
                : context.getString(record.wasWrong ? R.string.wrong : R.string.score);
        ((TextView) row).setText(Html.fromHtml(record.question + "<br/>" + record.correctAnswer + "<br/><b>" + result + "</b>"));
    }

    @Override
    public ItemClickListener listener() {
        return null;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
