/*
 * Click handler on the main screen that starts NotificationListActivity with an explicit intent
 * and no extras. The main screen is not finished, so it stays below on the back stack.
 */
package y1;

import android.content.Intent;
import android.view.View;

import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.NotificationListActivity;

/**
 * Opens the notification list.
 */
public class OpenNotificationsListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenNotificationsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, NotificationListActivity.class));
    }
}
