/*
 * Lets the user search all detail texts of the bundled content. On creation, every string under
 * items → content → details in the asset json/content/contents.json is loaded into allItems. Each
 * change of the query text then rebuilds results from allItems by case-insensitive substring
 * match. The adapter was built on that same results list, so clearing and refilling it and then
 * notifying the adapter updates what is shown.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetro.datetips6.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.BaseActivity;
import y1.SearchItemListener;

import adapters.DetailsListAdapter;

public class SearchActivity extends BaseActivity {

    public DetailsListAdapter adapter = null;
    public RecyclerView recyclerView;
    public Activity activity;
    public Context appContext;
    /**
     * Full set of detail strings, filled once in onCreate and never filtered.
     */
    public ArrayList<String> allItems;
    /**
     * Shared with the adapter; only its contents change, never the reference.
     */
    public ArrayList<String> results;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        activity = this;
        appContext = getApplicationContext();

        allItems = new ArrayList<>();
        results = new ArrayList<>();

        setContentView(R.layout.activity_details_list);

        recyclerView = findViewById(R.id.rvContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        initViews();

        enableBackButton(true);
        initToolbar();
        setToolbarTitle(getString(R.string.search));

        showLoader();

        BufferedReader reader = null;
        // Lines are joined without newlines; JSON does not need them.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/content/contents.json")));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                stringBuffer.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String contents = stringBuffer.toString();
        try {
            // Expects an object whose "items" array holds objects with a "content" array, each of
            // which holds objects with a "details" array. A JSONException ends parsing, and
            // strings added before it stay in allItems.
            JSONObject jsonObject = new JSONObject(contents);
            JSONArray items = jsonObject.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONArray content = items.getJSONObject(i).getJSONArray("content");
                for (int j = 0; j < content.length(); j++) {
                    JSONArray details = content.getJSONObject(j).getJSONArray("details");
                    for (int k = 0; k < details.length(); k++) {
                        // toString() turns non-string entries into their text form.
                        String detail = details.get(k).toString();
                        allItems.add(detail);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        hideLoader();

        // results is still empty here, so the list shows nothing until a query is typed.
        adapter = new DetailsListAdapter(appContext, activity, results);
        recyclerView.setAdapter(adapter);
        adapter.callback = new SearchItemListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        // After 200 ms, the search view is expanded and focused so typing can start at once.
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.setIconifiedByDefault(true);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();
            }
        }, 200);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra because the filtering already runs on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change filters the full list again. An empty query matches every item
                // because contains("") is true.
                results.clear();
                for (String item : allItems) {
                    if (item.toLowerCase().contains(newText.toLowerCase()))
                        results.add(item);
                }
                // results is the adapter's own list, so this call redraws the list with the new
                // matches.
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
