/*
 * Handles a tap on a search hit by starting DetailsActivity with the whole results list as the
 * "item" string-list extra and the tapped position as "index".
 */
package y1;

import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.meldetro.datetips6.activity.DetailsActivity;
import com.meldetro.datetips6.activity.SearchActivity;

/**
 * Opens the tapped search hit among the others.
 */
public class SearchItemListener implements ItemClickListener {
    public final SearchActivity activity;

    public SearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        // putStringArrayListExtra requires results to be an ArrayList of String.
        intent.putStringArrayListExtra("item", activity.results);
        intent.putExtra("index", position);
        activity.startActivity(intent);
    }
}
