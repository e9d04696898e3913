/*
 * Shows one notification's title and message, taken from the starting intent's extras, and enables
 * the read button only when a URL was supplied. When the screen was opened from a push
 * ("from_push" true), both the system back key and the toolbar home button start MainActivity in a
 * fresh task so back leads to the home screen; otherwise they simply finish.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.meldetro.datetips6.R;

import ui.BaseActivity;
import y1.ReadButtonListener;

public class NotificationDetailsActivity extends BaseActivity {

    public TextView titleView;
    public TextView messageView;
    public Button readButton;
    public Activity activity;
    public String title;
    public String message;
    public String url;
    /**
     * This is set from the "from_push" extra in onCreate and decides which of the two back
     * behaviours is used.
     */
    public boolean fromPush = false;

    //region Handle Back button pressed event
    @Override
    public void onBackPressed() {
        if (fromPush) {
            Intent i = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing activities from the task,
            // making MainActivity its root.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(i);
            this.finish();
        }
        else {
            finish();
        }
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Extras are read without a null check, so this screen must be started with extras
        // present.
        Bundle data = getIntent().getExtras();

        title = data.getString("title");
        message = data.getString("message");
        url = data.getString("url");
        fromPush = data.getBoolean("from_push", false);

        setContentView(R.layout.activity_notification_details);

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        readButton = findViewById(R.id.btn_read);

        enableBackButton(true);
        setToolbarTitle(getString(R.string.notifications));
        initToolbar();

        //set text
        titleView.setText(title);
        messageView.setText(message);

        //enable button only if url is not empty
        readButton.setEnabled((url != null && !url.isEmpty()));

        //read button click
        readButton.setOnClickListener(new ReadButtonListener(this));
    }

    //region Handle Toolbar back button pressed - requires onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            if (fromPush) {
                Intent i = new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.startActivity(i);
                this.finish();
            }
            else {
                finish();
            }
            // Returning true marks the home press as handled, so it does not also reach the base
            // class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion
}
