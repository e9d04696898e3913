/*
 * Handles both kinds of tap from a favorites row: a tap on the delete button asks for
 * confirmation, and any other tap opens the favorites in the details pager at the tapped one.
 */
package ui;

import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.DetailsActivity;
import com.meldetro.datetips6.activity.FavoriteListActivity;

import helpers.ConfirmDialog;

/**
 * A tap on a favorite opens it; a tap on its delete control asks before deleting it.
 */
public class FavoriteListCallback implements ItemClickListener {
	public final FavoriteListActivity activity;

	public FavoriteListCallback(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (view.getId() == R.id.btn_delete) {
			// Stored because the dialog returns only yes or no with its tag; the activity's
			// onConfirmResult reads this to know which favorite to delete.
			activity.selectedIndex = position;
			ConfirmDialog.newInstance(activity.getString(R.string.site_menu_fav), activity.getString(R.string.delete_fav_item),
					activity.getString(R.string.yes), activity.getString(R.string.no), "delete_each_fav")
					.show(activity.getSupportFragmentManager(), "dialog_fragment");
		} else {
			Intent intent = new Intent(activity, DetailsActivity.class);
			// Sends the whole favorites list so the pager can move between favorites.
			intent.putStringArrayListExtra("item", activity.favoriteNames);
			intent.putExtra("index", position);
			activity.startActivity(intent);
		}
	}
}
