/*
 * Lists every stored notification from the local database and offers a menu action that deletes
 * them all after confirmation. reloadNotifications is the single refresh path: it refills the list
 * shared with the adapter, shows the empty view when nothing is stored, and shows or hides the
 * delete-all item. It runs on each resume and again once the options menu is inflated, because the
 * menu item does not exist before then. The confirmation answer comes back through onConfirmResult
 * with the tag "delete_all_not".
 */
package com.meldetro.datetips6.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import db.FavoriteDbHelper;

import com.meldetro.datetips6.R;

import g2.NotificationItem;

import helpers.ConfirmDialog;

import java.util.ArrayList;

import ui.BaseActivity;
import y1.NotificationItemListener;

import z1.NotificationAdapter;

@SuppressLint("NotifyDataSetChanged")
public class NotificationListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public FavoriteDbHelper notificationDb;
    public ArrayList<NotificationItem> notifications;
    public MenuItem deleteAllItem;
    public Context context;
    public Activity activity;

    /**
     * The database helper is opened lazily on the first call. clear plus addAll keeps the same
     * list instance the adapter holds, and deleteAllItem is null-checked because this can run
     * before the menu exists. For example, an empty table shows the empty view and hides the
     * delete-all item.
     */
    public final void reloadNotifications() {
        showLoader();
        if (notificationDb == null) {
            notificationDb = new FavoriteDbHelper(context, 1);
        }
        notifications.clear();
        notifications.addAll(notificationDb.getNotifications());
        adapter.notifyDataSetChanged();
        hideLoader();

        if (notifications.size() == 0) {
            showEmptyView();
            if (deleteAllItem != null)
                deleteAllItem.setVisible(false);
        }
        else {
            if (deleteAllItem != null)
                deleteAllItem.setVisible(true);
        }
    }

    @Override
    public void onConfirmResult(Boolean result, String tag) {
        // The tag must match the one passed to ConfirmDialog in onOptionsItemSelected.
        // notificationDb is already open here, because reloadNotifications runs on resume before
        // the menu can be used.
        if (result && tag.equals("delete_all_not")) {
            // A null where clause deletes every row in the table, and the reload that follows then
            // shows the empty view.
            notificationDb.database.delete(
                    "notifications",
                    null,
                    null
            );
            reloadNotifications();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = getApplicationContext();
        notifications = new ArrayList<>();
        setContentView(R.layout.activity_notification);

        recyclerView = findViewById(R.id.rv_recycler);
        // The adapter receives the same list that reloadNotifications refills.
        adapter = new NotificationAdapter(activity, notifications);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initViews();

        enableBackButton(true);
        setToolbarTitle(getString(R.string.notifications));
        initToolbar();

        //region notification item click listener
        adapter.itemClickListener = new NotificationItemListener(this);
        //endregion
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete_all, menu);
        deleteAllItem = menu.findItem(R.id.menus_delete_all);
        // Reloading here is the first point at which deleteAllItem exists, so its visibility is
        // set correctly from the start.
        reloadNotifications();
        return true;
    }

    //region Handle Toolbar back button pressed - requires onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            finish();
            return true;
        }
        else if (item.getItemId() == R.id.menus_delete_all) {
            FragmentManager fm = getSupportFragmentManager();
            // The last argument is the tag that onConfirmResult checks before deleting.
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                    getString(R.string.notifications),
                    getString(R.string.delete_all_notification),
                    getString(R.string.yes),
                    getString(R.string.no),
                    "delete_all_not"
            );
            confirmDialog.show(fm, "dialog_fragment");
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list loads on first start and again each
        // time the screen returns.
        if (adapter != null)
            reloadNotifications();
    }
}
