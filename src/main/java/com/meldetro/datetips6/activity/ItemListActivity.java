/*
 * Shows the ContentItems of the CategoryItem passed as the "item" parcelable extra in a
 * three-column vertical grid, titled with the category's title. Item clicks are routed to an
 * ItemListCallback built with this activity.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.datetips6.R;

import content.CategoryItem;
import content.ContentItem;

import java.util.ArrayList;

import ui.BaseActivity;
import ui.ItemListCallback;

import adapters.ItemListAdapter;

public class ItemListActivity extends BaseActivity {
	public Activity activity;
	public Context context;
	public RecyclerView recyclerView;
	public ArrayList<ContentItem> items;
	public CategoryItem category;
	public ItemListAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = getApplicationContext();
		Intent innerIntent = getIntent();
		if (innerIntent != null) {
			// The "item" extra is required, since both the grid items and the toolbar title come
			// from this category.
			category = innerIntent.getParcelableExtra("item");
			items = category.items;
		}
		setContentView(R.layout.activity_item_list);
		recyclerView = findViewById(R.id.rvContent);
		// Three items per row, so seven items fill rows of 3, 3 and 1.
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
		initViews();
		enableBackButton(true);
		setToolbarTitle(category.title);
		initToolbar();
		showLoader();
		adapter = new ItemListAdapter(context, activity, items);
		recyclerView.setAdapter(adapter);
		hideLoader();

		//listen for item click events
		adapter.callback = new ItemListCallback(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
