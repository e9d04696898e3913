/*
 * On a tap, sends the tapped ContentItem, as a Parcelable, to the tips list screen.
 */
package ui;

import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.meldetro.datetips6.activity.DetailsListActivity;
import com.meldetro.datetips6.activity.ItemListActivity;

/**
 * Opens the tapped item's list of tips.
 */
public class ItemListCallback implements ItemClickListener {
	public final ItemListActivity activity;

	public ItemListCallback(ItemListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(activity, DetailsListActivity.class);
		// The item is parceled whole, title and tips, so the next screen needs no lookup; position
		// must be a valid index into activity.items.
		intent.putExtra("item", activity.items.get(position));
		activity.startActivity(intent);
	}
}
