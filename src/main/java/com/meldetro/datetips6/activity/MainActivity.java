/*
 * Builds the home screen. On create it updates the launch counter that decides whether to show the
 * rating dialog, wires the toolbar and navigation drawer, then synchronously reads a bundled JSON
 * asset into categories of content items shown in a two-column grid. The unread-notification badge
 * is recomputed from the local database on every resume and whenever a "new_notification" local
 * broadcast arrives. The receiver is registered in onResume and removed in onPause, so the badge
 * only updates live while the screen is visible and those two calls must stay paired. Back exits
 * only on a second press within 2.5 seconds.
 */
package com.meldetro.datetips6.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.FavoriteDbHelper;

import com.meldetro.datetips6.R;
import com.google.android.material.navigation.NavigationView;

import content.CategoryItem;
import content.ContentItem;

import g2.NotificationItem;

import helpers.AppUtils;
import i2.RateDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.BaseActivity;
import y1.NavDrawerToggle;
import y1.OpenCategoryListener;
import y1.OpenNotificationsListener;
import y1.OpenSearchListener;

import z1.CategoryAdapter;

public class MainActivity extends BaseActivity {
    public CategoryAdapter categoryAdapter = null;
    /**
     * The same list instance is handed to CategoryAdapter, so filling it in onCreate and calling
     * notifyDataSetChanged is what makes the grid show the parsed categories.
     */
    public ArrayList<CategoryItem> categories;
    public Context context;
    public Activity activity;

    public RecyclerView recyclerView;
    public RelativeLayout notificationView;
    public ImageButton searchButton;

    //region Notification broadcast & receiver
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNotificationBadge();
        }
    };

    /**
     * Counts the rows in the notifications table whose status is "unread" and shows that number on
     * the badge. For example, three unread rows make the badge visible with the text "3".
     */
    public void refreshNotificationBadge() {
        FavoriteDbHelper db = new FavoriteDbHelper(context, 1);
        int newNotifCount = 0;

        TextView notificationCount = findViewById(R.id.notificationCount);
        // The badge is hidden up front because the check below has no branch for an empty result,
        // so zero unread rows leave it hidden.
        notificationCount.setVisibility(View.INVISIBLE);
        String[] notificationColumns = {
                "_id",
                "not_title",
                "not_message",
                "not_status",
                "content_url"
        };
        String whereClause = "not_status=?";
        String [] whereArgs = {"unread"};
        String orderBy = "_id DESC";
        // The query returns only "unread" rows, newest id first, and readNotifications turns the
        // cursor into items whose count becomes the badge number.
        Cursor notificationCursor = db.database.query(
                "notifications",
                notificationColumns,
                whereClause,
                whereArgs,
                null,
                null,
                orderBy
        );
        ArrayList<NotificationItem> notificationsRef = db.readNotifications(notificationCursor);
        if (!notificationsRef.isEmpty()) {
            newNotifCount = notificationsRef.size();
            if (newNotifCount > 0) {
                notificationCount.setVisibility(View.VISIBLE);
                notificationCount.setText(String.valueOf(newNotifCount));
            } else {
                notificationCount.setVisibility(View.INVISIBLE);
            }
        }
    }
    //endregion

    //region Override on back pressed
    @Override
    public void onBackPressed() {

        // exit only when back is pressed twice within 2500 ms
        if (AppUtils.lastBackPressTime + 2500L > System.currentTimeMillis()) {
            activity.finish();
        }
        else {
            AppUtils.showMessage(
                    activity.getApplicationContext(),
                    activity.getResources().getString(R.string.tapAgain)
            );
        }
        // The timestamp is stored on every press, including the one that finishes, so the 2500 ms
        // window always counts from the latest press. For example, a press at 10000 shows the
        // message, and a press at 12000 finishes because 10000 + 2500 > 12000.
        AppUtils.lastBackPressTime = System.currentTimeMillis();
    }
    //endregion

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        // rating prompt after more than 10 launches and 3 days since the last prompt
        SharedPreferences prefs = getSharedPreferences("APP_RATER", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        long now = System.currentTimeMillis();
        // LAST_PROMPT is seeded with the current time on the first run, so the three-day wait
        // (259200000 ms = 3 × 24 × 3600 × 1000) starts at the first launch rather than at zero.
        long lastPrompt = prefs.getLong("LAST_PROMPT", 0L);
        if (lastPrompt == 0L) {
            editor.putLong("LAST_PROMPT", now);
            lastPrompt = now;
        }
        boolean showRating = false;
        // Once DISABLED is true, launches are no longer counted and showRating stays false for
        // good.
        if (!prefs.getBoolean("DISABLED", false)) {
            int launches = prefs.getInt("LAUNCHES", 0) + 1;
            // Both conditions must hold. For example, the 11th launch four days after the last
            // prompt shows the dialog, while the 11th launch on day two only stores the count.
            showRating = launches > 10 && now > lastPrompt + 259200000L;
            editor.putInt("LAUNCHES", launches);
        }
        if (showRating) {
            // Resetting LAUNCHES to 0 and LAST_PROMPT to now means another prompt needs more than
            // ten further launches and three more days. commit writes the values synchronously
            // before the dialog is shown.
            editor.putInt("LAUNCHES", 0).putLong("LAST_PROMPT", System.currentTimeMillis()).commit();
            new RateDialog().show(fm, null);
        } else {
            editor.commit();
        }

        activity = this;
        context = getApplicationContext();
        categories = new ArrayList<>();
        setContentView(R.layout.activity_main);

        notificationView = findViewById(R.id.notificationView);
        searchButton = findViewById(R.id.imgBtnSearch);

        recyclerView = findViewById(R.id.rvContent);
        // The grid has two columns and scrolls vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,2, GridLayoutManager.VERTICAL, false));
        categoryAdapter = new CategoryAdapter(context, activity, categories);
        recyclerView.setAdapter(categoryAdapter);

        enableBackButton(false);
        initToolbar();

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new NavDrawerToggle(
                this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = findViewById(R.id.navigationView);
        navigationView.setItemIconTintList(null);
        // The activity itself receives drawer item selections.
        navigationView.setNavigationItemSelectedListener(this);

        initViews();
        showLoader();

        //read json content
        StringBuffer output = new StringBuffer();
        BufferedReader reader = null;
        try {
            // The whole asset is read on the main thread, with lines joined without newlines. If
            // open throws, reader stays null and the error raised by close is swallowed by the
            // broad catch. The output then stays empty, the JSON parse below fails, and the grid
            // stays empty.
            reader = new BufferedReader(new InputStreamReader(getAssets().open("json/content/contents.json")));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                output.append(mLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                reader.close();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        String jsonBody = output.toString();

        //parse json
        try {
            // The expected shape is an object with "items", each having "title" and "content", and
            // each content entry having "tag_line" and a "details" array. A missing key throws
            // JSONException and stops the loop, but categories already added are kept.
            JSONObject jsonObject = new JSONObject(jsonBody);

            JSONArray jsonItems = jsonObject.getJSONArray("items");

            for (int rootIndex = 0; rootIndex < jsonItems.length(); rootIndex++) {
                JSONObject eachRoot = jsonItems.getJSONObject(rootIndex);
                String title = eachRoot.getString("title");
                ArrayList<ContentItem> contents = new ArrayList<>();
                JSONArray itemContents = eachRoot.getJSONArray("content");
                for (int contentIndex = 0; contentIndex < itemContents.length(); contentIndex++) {
                    JSONObject eachContent = itemContents.getJSONObject(contentIndex);
                    String tagline = eachContent.getString("tag_line");
                    ArrayList<String> details = new ArrayList<>();
                    JSONArray itemDetails = eachContent.getJSONArray("details");
                    for (int detailIndex = 0; detailIndex < itemDetails.length(); detailIndex++) {
                        // toString turns every detail into text, so numbers or nested values in
                        // the array are stored as strings.
                        String eachDetail = itemDetails.get(detailIndex).toString();
                        details.add(eachDetail);
                    }
                    contents.add(new ContentItem(tagline, details));
                }
                CategoryItem category = new CategoryItem(title, contents);
                categories.add(category);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loader is hidden and the adapter refreshed whether or not parsing succeeded.
        hideLoader();
        categoryAdapter.notifyDataSetChanged();

        //setup notification icon click (open all notifications)
        notificationView.setOnClickListener(new OpenNotificationsListener(this));

        //open search
        searchButton.setOnClickListener(new OpenSearchListener(this));

        // category item click listener
        categoryAdapter.itemClickListener = new OpenCategoryListener(this);
    }

    //region Pause broadcast on pause app
    @Override
    public void onPause() {
        super.onPause();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);

    }
    //endregion

    //region Resume broadcast on resume app
    @Override
    public void onResume() {
        super.onResume();
        // Register to receive messages.
        IntentFilter filter = new IntentFilter("new_notification");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter);
        // Refreshing here picks up notifications that arrived while the receiver was unregistered.
        refreshNotificationBadge();

    }
    //endregion
}
