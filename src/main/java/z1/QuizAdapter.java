/*
 * Binds the current question's answers to TextView rows from two parallel lists read at the same
 * position. answers gives the text, parsed as HTML, and answerBackgrounds gives the name of a
 * drawable resource for the row's background. QuizAnswerListener rewrites those names and calls
 * notifyDataSetChanged to redraw.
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

import java.util.ArrayList;

/**
 * The answers to the current question, each on the drawable that its background names.
 */
public class QuizAdapter extends RowAdapter {
    public final Context context;
    /**
     * Both lists must stay the same length: getItemCount uses answers, so a shorter
     * answerBackgrounds makes get throw.
     */
    public final ArrayList<String> answers, answerBackgrounds;
    public ItemClickListener itemClickListener;

    public QuizAdapter(Context context, Activity activity, ArrayList<String> answers, ArrayList<String> answerBackgrounds) {
        super(R.layout.item_text);
        this.context = context;
        this.answers = answers;
        this.answerBackgrounds = answerBackgrounds;
    }

    @Override
    public void bind(View row, int position) {
        ((TextView) row).setText(Html.fromHtml(answers.get(position)));
        // getIdentifier resolves the name at run time; for example, "rectangle_green" becomes the
        // id of that drawable. An unknown name gives 0, which clears the background.
        row.setBackgroundResource(context.getResources().getIdentifier(
                answerBackgrounds.get(position), "drawable", context.getPackageName()));
    }

    @Override
    public ItemClickListener listener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }
}
