/*
 * Handles a tap on a row of the notification list. It takes the item at that position from the
 * activity's notifications list, sets that row's not_status column to read in the notifications
 * table, then starts NotificationDetailsActivity with the title, message and url as extras.
 */
package y1;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.meldetro.datetips6.activity.NotificationDetailsActivity;
import com.meldetro.datetips6.activity.NotificationListActivity;

import g2.NotificationItem;

/**
 * Marks the tapped notification read and opens it.
 */
public class NotificationItemListener implements ItemClickListener {
    public final NotificationListActivity activity;

    public NotificationItemListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        NotificationItem item = activity.notifications.get(position);
        ContentValues values = new ContentValues();
        values.put("not_status", "read");
        // The update matches _id through a bound argument and changes only the database; the item
        // object in the list keeps its old status.
        activity.notificationDb.database.update("notifications", values, "_id=?", new String[]{String.valueOf(item.id)});
        Intent intent = new Intent(activity, NotificationDetailsActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("message", item.message);
        intent.putExtra("url", item.url);
        activity.startActivity(intent);
    }
}
