/*
 * Shows stored favorites as a list of their postDetails strings. favoriteNames runs in parallel
 * with favorites and is the list the adapter holds. reloadFavorites refills both lists from
 * FavoriteDbHelper, notifies the adapter, and toggles the empty view and the delete-all menu item.
 * Deletions are confirmed through a ConfirmDialog whose answer returns to onConfirmResult with an
 * id string.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.datetips6.R;

import db.FavoriteDbHelper;

import favorites.FavoriteItem;

import helpers.ConfirmDialog;

import java.util.ArrayList;

import ui.BaseActivity;
import ui.FavoriteListCallback;

import adapters.FavoriteListAdapter;

public class FavoriteListActivity extends BaseActivity {
	public Activity activity;
	public Context context;
	public RecyclerView recyclerView;
	public ArrayList<FavoriteItem> favorites;
	/**
	 * Kept in the same order as favorites. The adapter was given this list object, so clearing and
	 * refilling it changes what is shown.
	 */
	public ArrayList<String> favoriteNames;
	public FavoriteListAdapter adapter = null;
	public FavoriteDbHelper dbHelper;
	/**
	 * Must point into favoriteNames before a "delete_each_fav" confirmation arrives, because that
	 * branch reads the row at this index.
	 */
	public int selectedIndex;
	public MenuItem deleteMenuItem;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = getApplicationContext();
		favorites = new ArrayList<>();
		favoriteNames = new ArrayList<>();
		setContentView(R.layout.activity_favorite_list);
		recyclerView = findViewById(R.id.rvFavorite);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
		adapter = new FavoriteListAdapter(context, activity, favoriteNames);
		recyclerView.setAdapter(adapter);
		enableBackButton(true);
		setToolbarTitle(getString(R.string.site_menu_fav));
		initToolbar();
		initViews();

		//listen for favorite item click events
		adapter.callback = new FavoriteListCallback(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_delete_all, menu);
		deleteMenuItem = menu.findItem(R.id.menus_delete_all);
		// Reloading here lets the delete-all item's visibility be set, since deleteMenuItem exists
		// only after inflation.
		reloadFavorites();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
			case R.id.menus_delete_all:
				FragmentManager manager = getSupportFragmentManager();
				ConfirmDialog.newInstance(getString(R.string.site_menu_fav), getString(R.string.delete_all_fav_item), getString(R.string.yes), getString(R.string.no), "delete_all_fav")
						.show(manager, "dialog_fragment");
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	//re-load favorites from db
	public void reloadFavorites() {
		showLoader();
		// Created on first reload. onConfirmResult uses dbHelper.database, so it depends on a
		// reload having run before any confirmation.
		if (dbHelper == null) {
			dbHelper = new FavoriteDbHelper(context, 0);
		}
		// Both lists are cleared before refilling, so repeated reloads from onResume and
		// onCreateOptionsMenu don't duplicate rows.
		favorites.clear();
		favoriteNames.clear();
		favorites.addAll(dbHelper.getFavorites());
		for (int i = 0; i< favorites.size(); i++) {
			FavoriteItem favoriteItem = favorites.get(i);
			favoriteNames.add(favoriteItem.postDetails);
		}
		adapter.notifyDataSetChanged();
		hideLoader();
		if (favorites.size() == 0) {
			showEmptyView();
			if (deleteMenuItem != null) {
				deleteMenuItem.setVisible(false);
			}
		} else {
			if (deleteMenuItem != null) {
				deleteMenuItem.setVisible(true);
			}
		}
	}

	//handle dialog button press
	@Override
	public void onConfirmResult(Boolean positive, String id) {
		// A negative answer changes nothing. An unrecognised id returns before the reload.
		if (positive) {
			if (id.equals("delete_all_fav")) {
				//delete all favorite
				dbHelper.database.delete("favorite", null, null);
			} else if (id.equals("delete_each_fav")) {
				//delete selected favorite
				String postDetails = favoriteNames.get(selectedIndex);
				String[] whereArgs = {postDetails};
				// Removes every row whose post_details equals the selected text, so favorites with
				// identical text are deleted together.
				dbHelper.database.delete("favorite", "post_details=?", whereArgs);
			} else {
				return;
			}
			//re-load favorite
			reloadFavorites();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads each time the screen returns to the front, picking up favorites added or removed
		// while it was hidden.
		if (adapter != null) {
			reloadFavorites();
		}
	}
}
