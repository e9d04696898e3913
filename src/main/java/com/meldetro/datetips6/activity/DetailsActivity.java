/*
 * Shows a swipeable pager of HTML strings taken from the "item" extra, opening at the "index"
 * extra. It adds a page counter, favorite, share and copy buttons, and prev/next buttons whose
 * listeners receive this activity and work on its public fields. A page counts as a favorite when
 * its HTML string equals the postDetails of a favorite loaded once from FavoriteDbHelper. Text to
 * speech reads plainText through TtsHelper; the read menu item toggles it, and onStop and
 * onDestroy stop it.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meldetro.datetips6.R;

import androidx.core.content.ContextCompat;

import db.FavoriteDbHelper;

import favorites.FavoriteItem;

import helpers.TtsHelper;

import java.util.ArrayList;
import java.util.List;

import ui.BaseActivity;
import ui.ShareClickListener;
import ui.CopyClickListener;
import ui.PageChangeListener;
import ui.PrevClickListener;
import ui.NextClickListener;
import ui.FavoriteClickListener;

import adapters.DetailsPagerAdapter;

public class DetailsActivity extends BaseActivity {
	public Activity activity;
	public Context context;
	/**
	 * Page to open first; 0 when the "index" extra is absent.
	 */
	public int startIndex;
	public TextView counterText;
	public ImageButton favButton;
	public ImageButton shareButton;
	public ImageButton copyButton;
	public ViewPager pager;
	public List<FavoriteItem> favoriteItems;
	public FavoriteDbHelper favoriteDb;
	/**
	 * One HTML string per page. The counter, the favorite check and plainText all index into it
	 * with pager.getCurrentItem().
	 */
	public ArrayList<String> contents;
	public ImageButton nextButton;
	public ImageButton prevButton;
	public LinearLayout bottomPanel;
	public boolean isFavorite = false;
	public String plainText;
	/**
	 * True while TtsHelper is speaking plainText; it decides what the read menu item does and what
	 * title it shows.
	 */
	public boolean isReading = false;
	public MenuItem readMenuItem;
	public TtsHelper ttsHelper;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = getApplicationContext();
		favoriteItems = new ArrayList<>();
		Intent innerIntent = getIntent();
		if (innerIntent != null) {
			startIndex = innerIntent.getIntExtra("index", 0);
			// The rest of onCreate indexes and sizes contents, so the "item" extra must hold at
			// least one string.
			contents = innerIntent.getStringArrayListExtra("item");
		}
		setContentView(R.layout.activity_details);
		counterText = findViewById(R.id.menus_counter);
		favButton = findViewById(R.id.menus_fav);
		shareButton = findViewById(R.id.menus_share);
		copyButton = findViewById(R.id.menus_copy);
		pager = findViewById(R.id.pager);
		bottomPanel = findViewById(R.id.bottomPanel);
		prevButton = findViewById(R.id.btn_prev);
		nextButton = findViewById(R.id.btn_next);
		initViews();
		enableBackButton(false);
		setToolbarTitle(getString(R.string.details_text));
		initToolbar();
		showLoader();
		//set adapter for the view pager
		DetailsPagerAdapter adapter = new DetailsPagerAdapter(activity, contents);
		pager.setAdapter(adapter);
		// The page is selected before getCurrentItem() is read, so plainText and the counter match
		// startIndex rather than page 0.
		pager.setCurrentItem(startIndex);
		plainText = Html.fromHtml(contents.get(pager.getCurrentItem())).toString();
		//check if the current content is already in favorites
		favoriteDb = new FavoriteDbHelper(context, 0);
		// Favorites are read once here; later checks compare against this snapshot, not the
		// database.
		favoriteItems.addAll(favoriteDb.getFavorites());
		//check for favorite
		checkFavorite();
		//initialize the text to speech manager
		ttsHelper = new TtsHelper(activity);
		updateCounter();
		// With a single page there is nothing to step to, so the prev/next panel is hidden.
		if (contents.size() == 1) {
			bottomPanel.setVisibility(View.GONE);
		}
		hideLoader();
		//favorite button click listener
		favButton.setOnClickListener(new FavoriteClickListener(this));
		//share button click listener
		shareButton.setOnClickListener(new ShareClickListener(this));
		//copy button click listener
		copyButton.setOnClickListener(new CopyClickListener(this));
		//handle view pager page change
		PageChangeListener pageChangeListener = new PageChangeListener(this);
		pager.addOnPageChangeListener(pageChangeListener);
		//handle previous button click listener
		prevButton.setOnClickListener(new PrevClickListener(this));
		//handle next button click listener
		nextButton.setOnClickListener(new NextClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_details, menu);
		readMenuItem = menu.findItem(R.id.menus_read_article);
		return true;
	}

	//update favorite icon
	public void updateFavoriteIcon() {
		if (isFavorite) {
			favButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_fav));
		} else {
			favButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_un_fav));
		}
	}

	//update item counter
	public void updateCounter() {
		// Shows a one-based position, e.g. current item 0 of 4 pages formats as 1 and 4.
		String counterStr = String.format(getString(R.string.item_counter), pager.getCurrentItem()+1, contents.size());
		counterText.setText(counterStr);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.menus_read_article:
				if (contents != null) {
					// Passing false makes this a toggle: speech stops if it is running, otherwise
					// plainText is spoken from the start.
					setReadingState(false);
				}
				break;
			case android.R.id.home:
				finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	//handle tts state
	public final void setReadingState(boolean hasStopped) {
		//check if is reading
		if (!hasStopped && isReading) {
			//stop tts
			ttsHelper.stop();
			isReading = false;
		} else {
			//read post
			if (hasStopped && isReading) {
				ttsHelper.stop();
			}
			ttsHelper.speak(plainText);
			isReading = true;
		}
		//set menu title
		readMenuItem.setTitle(isReading ? R.string.site_menu_stop_reading : R.string.read_post);
	}

	/**
	 * isFavorite is only ever set to true here, never cleared, so when no favorite matches it
	 * keeps its previous value.
	 */
	public void checkFavorite() {
		for (int i = 0; i< favoriteItems.size(); i++) {
			FavoriteItem favoriteItem = favoriteItems.get(i);
			// The match is exact string equality on the page's raw HTML, so any difference in
			// markup counts as a different item.
			if (favoriteItem.postDetails.equals(contents.get(pager.getCurrentItem()))) {
				isFavorite = true;
				break;
			}
		}
		updateFavoriteIcon();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Speech stops when the screen is no longer visible, and again on destroy; the menu then
		// offers to read again.
		ttsHelper.stop();
		isReading = false;
		// onStop can run before the options menu is created, when readMenuItem is still null.
		if (readMenuItem != null) {
			readMenuItem.setTitle(R.string.read_post);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//stop tts if activity destroyed
		ttsHelper.stop();
	}
}
