/*
 * Runs on each page change in the details pager and refreshes the state that copy, share, the
 * favorite button and the counter rely on.
 */
package ui;

import android.text.Html;

import androidx.viewpager.widget.ViewPager;

import com.meldetro.datetips6.activity.DetailsActivity;

/**
 * Keeps the plain text, favorite state, counter and a running read-aloud in step with the page.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	public final DetailsActivity activity;

	public PageChangeListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.plainText = Html.fromHtml(activity.contents.get(position)).toString();
		// Cleared before checkFavorite so the previous page's state cannot carry over.
		activity.isFavorite = false;
		activity.checkFavorite();
		activity.updateCounter();
		// Restarts reading for the new page only if reading was already on.
		if (activity.isReading) {
			activity.setReadingState(true);
		}
	}
}
