/*
 * Handles a tap on a category row by starting ItemListActivity with the category at that position
 * as the "item" extra.
 */
package y1;

import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.meldetro.datetips6.activity.ItemListActivity;
import com.meldetro.datetips6.activity.MainActivity;

/**
 * Opens the tapped category's items.
 */
public class OpenCategoryListener implements ItemClickListener {
    public final MainActivity activity;

    public OpenCategoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ItemListActivity.class);
        // position is used directly as an index, so it must be valid for activity.categories.
        intent.putExtra("item", activity.categories.get(position));
        activity.startActivity(intent);
    }
}
