/*
 * On a tap, opens the details pager with the whole list of tips and the tapped index, so the pager
 * starts at that tip and can move to its neighbours.
 */
package ui;

import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.meldetro.datetips6.activity.DetailsActivity;
import com.meldetro.datetips6.activity.DetailsListActivity;

/**
 * Opens the tapped tip in the pager of the item's tips.
 */
public class DetailsListCallback implements ItemClickListener {
	public final DetailsListActivity activity;

	public DetailsListCallback(DetailsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(activity, DetailsActivity.class);
		intent.putStringArrayListExtra("item", activity.contents);
		// index is the tapped row's position; for example, tapping the third row sends 2.
		intent.putExtra("index", position);
		activity.startActivity(intent);
	}
}
