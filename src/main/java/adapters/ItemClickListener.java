/*
 * Lets adapters report taps without knowing which screen handles them.
 */
package adapters;

import android.view.View;

/**
 * A tap on a row of a list, or on a control inside the row.
 */
public interface ItemClickListener {
	void onItemClick(View view, int position);
}
