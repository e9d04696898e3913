/*
 * Moves the pager one page forward; on the last page, ViewPager keeps the index in range, so
 * nothing changes.
 */
package ui;

import android.view.View;

import com.meldetro.datetips6.activity.DetailsActivity;

/**
 * Shows the next tip.
 */
public class NextClickListener implements View.OnClickListener {
	public final DetailsActivity activity;

	public NextClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1);
	}
}
