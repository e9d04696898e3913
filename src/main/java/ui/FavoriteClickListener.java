/*
 * Toggles the shown tip in the favorites. It writes the database and the activity's in-memory list
 * together so both stay in step, then flips isFavorite and refreshes the icon.
 */
package ui;

import android.content.ContentValues;
import android.view.View;

import com.meldetro.datetips6.activity.DetailsActivity;

import favorites.FavoriteItem;

/**
 * Saves the tip shown as a favorite, or removes it when it is one.
 */
public class FavoriteClickListener implements View.OnClickListener {
	public final DetailsActivity activity;

	public FavoriteClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String postDetails = activity.contents.get(activity.pager.getCurrentItem());
		if (activity.isFavorite) {
			// Deletes rows by matching the HTML text, so every saved copy of the same tip is
			// removed.
			activity.favoriteDb.database.delete("favorite", "post_details=?", new String[]{postDetails});
			// Walks backwards so that removing an entry does not shift the entries still to be
			// checked.
			for (int i = activity.favoriteItems.size() - 1; i >= 0; i--) {
				if (activity.favoriteItems.get(i).postDetails.equals(postDetails)) {
					activity.favoriteItems.remove(i);
				}
			}
		} else {
			ContentValues values = new ContentValues();
			values.put("post_details", postDetails);
			activity.favoriteDb.database.insert("favorite", null, values);
			activity.favoriteItems.add(new FavoriteItem(postDetails));
		}
		activity.isFavorite = !activity.isFavorite;
		activity.updateFavoriteIcon();
	}
}
