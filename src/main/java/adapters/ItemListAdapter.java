/*
 * Lists a category's items as rows showing each item's title, and hands taps to callback so a
 * screen can open the item.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meldetro.datetips6.R;

import content.ContentItem;

import java.util.ArrayList;

/**
 * The items of a category, by title.
 */
public class ItemListAdapter extends RowAdapter {
	public final ArrayList<ContentItem> items;
	public ItemClickListener callback;

	public ItemListAdapter(Context context, Activity activity, ArrayList<ContentItem> items) {
		super(R.layout.item_text);
		this.items = items;
	}

	/**
	 * The row layout's root is the TextView itself, so the row is cast directly and shows only the
	 * title.
	 */
	@Override
	public void bind(View row, int position) {
		((TextView) row).setText(items.get(position).title);
	}

	@Override
	public ItemClickListener listener() {
		return callback;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
