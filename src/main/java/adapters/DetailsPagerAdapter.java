/*
 * Pages an item's tips in a ViewPager, with one inflated TextView per page and its HTML rendered.
 * Each page view is added to the container and also returned as the page's key, which is how
 * isViewFromObject and destroyItem find it again.
 */
package adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.meldetro.datetips6.R;

import java.util.ArrayList;

/**
 * One page a tip, its HTML shown rendered.
 */
public class DetailsPagerAdapter extends PagerAdapter {
	public final Activity activity;
	public final ArrayList<String> contents;

	public DetailsPagerAdapter(Activity activity, ArrayList<String> contents) {
		this.activity = activity;
		this.contents = contents;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Inflated without attaching, so the addView below is the only place the page joins the
		// container.
		TextView page = (TextView) activity.getLayoutInflater().inflate(R.layout.item_text, container, false);
		page.setText(Html.fromHtml(contents.get(position)));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// The key received here is the view that instantiateItem returned, so it can be removed
		// directly.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
