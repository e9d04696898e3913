/*
 * Lists the content strings of the ContentItem passed as the "item" parcelable extra in a vertical
 * RecyclerView titled with that item's title. Item clicks are routed to a DetailsListCallback
 * built with this activity.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.datetips6.R;

import content.ContentItem;

import java.util.ArrayList;

import ui.BaseActivity;
import ui.DetailsListCallback;

import adapters.DetailsListAdapter;

public class DetailsListActivity extends BaseActivity {
	public Activity activity;
	public Context context;
	public RecyclerView recyclerView;
	public ArrayList<String> contents;
	public ContentItem detailItem;
	public DetailsListAdapter adapter = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = getApplicationContext();
		Intent innerIntent = getIntent();
		if (innerIntent != null) {
			// The "item" extra is required, since both the list contents and the toolbar title are
			// read from it.
			detailItem = innerIntent.getParcelableExtra("item");
			contents = detailItem.contents;
		}
		setContentView(R.layout.activity_details_list);
		recyclerView = findViewById(R.id.rvContent);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
		initViews();
		enableBackButton(true);
		setToolbarTitle(detailItem.title);
		initToolbar();
		showLoader();
		adapter = new DetailsListAdapter(context, activity, contents);
		recyclerView.setAdapter(adapter);
		hideLoader();

		//listen for item click events
		adapter.callback = new DetailsListCallback(this);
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
