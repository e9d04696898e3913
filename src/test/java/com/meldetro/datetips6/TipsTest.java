/*
 * Walks the tips part of the app: the category grid and drawer on the main screen, item and detail
 * lists, the paged tip screen with favourite, share, copy and read-aloud, search, the favourites
 * list, and the main screen's back and rating behaviour. Most tests open the three-page PAGES tip
 * through tip(index), which puts the pages under the extra item and the starting page under index.
 * db() opens FavoriteDbHelper on the application context, so the tests read back what the screens
 * stored and can seed rows before a screen starts.
 */
package com.meldetro.datetips6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.meldetro.datetips6.activity.DetailsActivity;
import com.meldetro.datetips6.activity.DetailsListActivity;
import com.meldetro.datetips6.activity.FavoriteListActivity;
import com.meldetro.datetips6.activity.ItemListActivity;
import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.QuizPromptActivity;
import com.meldetro.datetips6.activity.SearchActivity;
import com.meldetro.datetips6.activity.SettingsActivity;

import content.CategoryItem;
import content.ContentItem;
import db.FavoriteDbHelper;
import helpers.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
	/**
	 * The first page carries HTML tags: the screen's plain text, share and copy give "one", while
	 * a favourite stores "<b>one</b>" as written.
	 */
	public static final ArrayList<String> PAGES = new ArrayList<>(Arrays.asList("<b>one</b>", "two", "three"));

	public static String text(View row) {
		return ((TextView) row).getText().toString();
	}

	public static DetailsActivity tip(int index) {
		return Screens.start(DetailsActivity.class, new Intent().putStringArrayListExtra("item", PAGES).putExtra("index", index));
	}

	public static FavoriteDbHelper db() {
		return new FavoriteDbHelper(RuntimeEnvironment.getApplication(), 0);
	}

	@Test
	public void mainGridListsTheCategoriesAndOpensOne() {
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		// The grid holds four categories, and row 1 is Conversation, which is also the category
		// handed on to ItemListActivity.
		assertEquals(4, main.categoryAdapter.getItemCount());
		assertEquals("Conversation", text(Screens.row(main.recyclerView, 1)));
		Screens.tap(Screens.row(main.recyclerView, 1));
		Intent next = Screens.next(main);
		assertEquals(ItemListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Conversation", ((CategoryItem) next.getParcelableExtra("item")).title);
	}

	@Test
	public void drawerOpensFavouritesQuizAndSettings() {
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		int[] items = {R.id.nav_favorites, R.id.nav_quiz, R.id.nav_settings};
		Class<?>[] screens = {FavoriteListActivity.class, QuizPromptActivity.class, SettingsActivity.class};
		for (int i = 0; i < items.length; i++) {
			// The selection handler is called directly with each menu item, without opening the
			// drawer.
			main.onNavigationItemSelected(main.navigationView.getMenu().findItem(items[i]));
			assertEquals(screens[i].getName(), Screens.next(main).getComponent().getClassName());
		}
	}

	@Test
	public void itemsLeadToTheTipAtTheTappedIndex() {
		ArrayList<ContentItem> items = new ArrayList<>();
		items.add(new ContentItem("Walks", new ArrayList<>(Arrays.asList("walk"))));
		items.add(new ContentItem("Talks", PAGES));
		ItemListActivity list = Screens.start(ItemListActivity.class, new Intent().putExtra("item", new CategoryItem("Ideas", items)));
		assertEquals("Talks", text(Screens.row(list.recyclerView, 1)));
		Screens.tap(Screens.row(list.recyclerView, 1));
		// The details list starts from the intent that the item list sent, so the pages of the
		// tapped item reach it as that intent's extras.
		DetailsListActivity details = Screens.start(DetailsListActivity.class, Screens.next(list));
		assertEquals("one", text(Screens.row(details.recyclerView, 0)));
		Screens.tap(Screens.row(details.recyclerView, 2));
		Intent next = Screens.next(details);
		assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PAGES, next.getStringArrayListExtra("item"));
		assertEquals(2, next.getIntExtra("index", -1));
	}

	@Test
	public void pagerCounterFollowsPrevAndNext() {
		DetailsActivity tip = tip(1);
		// The counter is one-based: starting index 1 shows 2/3, Next gives 3/3, and two Prev taps
		// give 1/3.
		assertEquals("2/3", tip.counterText.getText().toString());
		Screens.tap(tip.nextButton);
		assertEquals("3/3", tip.counterText.getText().toString());
		assertEquals("three", tip.plainText);
		Screens.tap(tip.prevButton);
		Screens.tap(tip.prevButton);
		assertEquals("1/3", tip.counterText.getText().toString());
		assertEquals("one", tip.plainText);
	}

	@Test
	public void favouriteOnAndOff() {
		DetailsActivity tip = tip(0);
		// The drawable is identified by the resource it was created from.
		assertEquals(R.drawable.ic_un_fav, shadowOf(tip.favButton.getBackground()).getCreatedFromResId());
		Screens.tap(tip.favButton);
		assertEquals("<b>one</b>", db().getFavorites().get(0).postDetails);
		assertEquals(R.drawable.ic_fav, shadowOf(tip.favButton.getBackground()).getCreatedFromResId());
		// A new screen on the same page reads its favourite state back from the database.
		DetailsActivity again = tip(0);
		assertTrue(again.isFavorite);
		// isFavorite follows the page shown: page two was never stored, so it reads false.
		Screens.tap(again.nextButton);
		assertFalse(again.isFavorite);
		Screens.tap(again.prevButton);
		// Tapping the button on a stored page deletes it, which leaves the table empty.
		Screens.tap(again.favButton);
		assertTrue(db().getFavorites().isEmpty());
		assertEquals(R.drawable.ic_un_fav, shadowOf(again.favButton.getBackground()).getCreatedFromResId());
	}

	@Test
	public void shareAndCopyThePlainText() {
		DetailsActivity tip = tip(0);
		Screens.tap(tip.shareButton);
		// Share goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the
		// tag-free text.
		Intent send = Screens.next(tip).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("one", send.getStringExtra(Intent.EXTRA_TEXT));
		Screens.tap(tip.copyButton);
		ClipboardManager clipboard = (ClipboardManager) tip.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(tip.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readAloudSpeaksThePageAndStops() {
		DetailsActivity tip = tip(0);
		// The same menu item toggles reading: the first click speaks the page and renames the item
		// to stop reading, and the second click stops speech and clears isReading.
		shadowOf(tip).clickMenuItem(R.id.menus_read_article);
		assertEquals("one", shadowOf(tip.ttsHelper.textToSpeech).getLastSpokenText());
		assertEquals(tip.getString(R.string.site_menu_stop_reading), tip.readMenuItem.getTitle().toString());
		// Turning the page while reading speaks the new page.
		Screens.tap(tip.nextButton);
		assertEquals("two", shadowOf(tip.ttsHelper.textToSpeech).getLastSpokenText());
		shadowOf(tip).clickMenuItem(R.id.menus_read_article);
		assertTrue(shadowOf(tip.ttsHelper.textToSpeech).isStopped());
		assertFalse(tip.isReading);
	}

	@Test
	public void searchFiltersIgnoringCaseAndOpensTheHit() {
		SearchActivity search = Screens.start(SearchActivity.class, new Intent());
		assertEquals(search.getString(R.string.search), search.getSupportActionBar().getTitle());
		SearchView field = (SearchView) search.toolbar.getMenu().findItem(R.id.action_search).getActionView();
		// setQuery without submitting still fires the text-change listener, so results filter as
		// typed; "MUSEUM" finds "Visit a museum." despite the difference in case.
		field.setQuery("MUSEUM", false);
		assertEquals(1, search.results.size());
		assertTrue(text(Screens.row(search.recyclerView, 0)).contains("Visit a museum."));
		Screens.tap(Screens.row(search.recyclerView, 0));
		Intent next = Screens.next(search);
		assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
		// The whole result list is passed on as the pages of the details screen.
		assertEquals(search.results, next.getStringArrayListExtra("item"));
	}

	@Test
	public void favouritesOpenAndDeleteAfterConfirming() {
		// Rows are inserted straight into the favorite table, in PAGES order, through the helper's
		// database field.
		for (String page : PAGES) {
			ContentValues values = new ContentValues();
			values.put("post_details", page);
			db().database.insert("favorite", null, values);
		}
		FavoriteListActivity favorites = Screens.start(FavoriteListActivity.class, new Intent());
		Screens.tap(Screens.row(favorites.recyclerView, 2));
		// Tapping row 2 opens the details screen at index 2.
		assertEquals(2, Screens.next(favorites).getIntExtra("index", -1));
		Screens.tap(Screens.row(favorites.recyclerView, 0).findViewById(R.id.btn_delete));
		// No on the confirm dialog keeps all three rows, Yes deletes row 0 so "two" comes first,
		// and delete-all after Yes empties the table and shows emptyView.
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, db().getFavorites().size());
		Screens.tap(Screens.row(favorites.recyclerView, 0).findViewById(R.id.btn_delete));
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("two", db().getFavorites().get(0).postDetails);
		assertEquals(2, favorites.favoriteNames.size());
		shadowOf(favorites).clickMenuItem(R.id.menus_delete_all);
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(db().getFavorites().isEmpty());
		assertEquals(View.VISIBLE, favorites.emptyView.getVisibility());
	}

	@Test
	public void backTwiceCloses() {
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		// The field is static and so survives from earlier tests; setting it to 0 makes this press
		// count as the first, and the second press right after it closes the screen.
		AppUtils.lastBackPressTime = 0;
		main.onBackPressed();
		assertEquals(main.getString(R.string.tapAgain), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void ratingPromptNeverStopsAsking() {
		// Stored values of LAUNCHES 10 and LAST_PROMPT 1 make MainActivity open the rating dialog
		// at start, and answering No on it sets DISABLED.
		RuntimeEnvironment.getApplication().getSharedPreferences("APP_RATER", 0).edit()
				.putInt("LAUNCHES", 10).putLong("LAST_PROMPT", 1L).commit();
		Screens.start(MainActivity.class, new Intent());
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("APP_RATER", 0).getBoolean("DISABLED", false));
	}
}
