/*
 * Adapts a list of CategoryItem to rows built from R.layout.item_text and sets each row's text to
 * the category title. The row count is the list size, and taps go to whatever itemClickListener
 * holds.
 */
package z1;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adapters.ItemClickListener;
import adapters.RowAdapter;

import com.meldetro.datetips6.R;

import content.CategoryItem;

import java.util.ArrayList;

/**
 * The categories of tips, by title.
 */
public class CategoryAdapter extends RowAdapter {
    public final ArrayList<CategoryItem> categories;
    /**
     * Assigned from outside after construction; until then listener() returns null.
     */
    public ItemClickListener itemClickListener;

    public CategoryAdapter(Context context, Activity activity, ArrayList<CategoryItem> categories) {
        super(R.layout.item_text);
        this.categories = categories;
    }

    @Override
    public void bind(View row, int position) {
        ((TextView) row).setText(categories.get(position).title);
    }

    @Override
    public ItemClickListener listener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
