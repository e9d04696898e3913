/*
 * Base for the RecyclerView lists. Subclasses give the row layout, fill each row in bind and
 * expose a listener, while the base inflates rows and attaches a click handler that carries the
 * row's position on each bind.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows come from one layout; a tap on a row goes to the adapter's listener.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final int layout;

	public RowAdapter(int layout) {
		this.layout = layout;
	}

	public abstract void bind(View row, int position);

	public abstract ItemClickListener listener();

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// An empty anonymous ViewHolder is enough because subclasses read views straight from
		// itemView in bind.
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		bind(holder.itemView, position);
		// A new listener is set on every bind because a recycled row must report its new position,
		// not the one it was first bound with.
		holder.itemView.setOnClickListener(new RowClickListener(this, position));
	}

	/** Hands a tap on a row to the adapter's listener. */
	public static class RowClickListener implements View.OnClickListener {
		public final RowAdapter adapter;
		public final int position;

		public RowClickListener(RowAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// The listener is looked up at tap time, so a callback set after binding still
			// receives taps; with none set, the tap is ignored.
			if (adapter.listener() != null) {
				adapter.listener().onItemClick(view, position);
			}
		}
	}
}
