/*
 * Lists saved tips with rendered HTML and a delete button on each row. A tap on the row and a tap
 * on the delete button both reach the same callback, which tells them apart by the view it is
 * passed.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meldetro.datetips6.R;

import java.util.ArrayList;

/**
 * The saved tips, rendered, each with a delete control.
 */
public class FavoriteListAdapter extends RowAdapter {
	public final ArrayList<String> favorites;
	public ItemClickListener callback;

	public FavoriteListAdapter(Context context, Activity activity, ArrayList<String> favorites) {
		super(R.layout.item_favorite);
		this.favorites = favorites;
	}

	@Override
	public void bind(View row, int position) {
		((TextView) row.findViewById(R.id.text)).setText(Html.fromHtml(favorites.get(position)));
		// Sends the button's tap to the row's listener; that listener receives the button view,
		// whose id is btn_delete.
		row.findViewById(R.id.btn_delete).setOnClickListener(new RowClickListener(this, position));
	}

	@Override
	public ItemClickListener listener() {
		return callback;
	}

	@Override
	public int getItemCount() {
		return favorites.size();
	}
}
