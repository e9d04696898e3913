/*
 * Shows an item's tips as rows of rendered HTML in a RecyclerView list, and hands taps to
 * whichever ItemClickListener is set in callback.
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
 * A list of tips, each an HTML string shown rendered.
 */
public class DetailsListAdapter extends RowAdapter {
	public final ArrayList<String> contents;
	/**
	 * Set by the owning screen after construction; while it is null, RowClickListener drops taps.
	 */
	public ItemClickListener callback;

	public DetailsListAdapter(Context context, Activity activity, ArrayList<String> contents) {
		super(R.layout.item_text);
		this.contents = contents;
	}

	/**
	 * The row layout's root is itself the TextView, so the row is cast directly.
	 */
	@Override
	public void bind(View row, int position) {
		((TextView) row).setText(Html.fromHtml(contents.get(position)));
	}

	@Override
	public ItemClickListener listener() {
		return callback;
	}

	@Override
	public int getItemCount() {
		return contents.size();
	}
}
