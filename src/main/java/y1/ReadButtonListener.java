/*
 * Click handler for the details screen's read button. It starts CustomUrlActivity, passing the
 * details screen's title and url fields as the "title" and "url" extras.
 */
package y1;

import android.content.Intent;
import android.view.View;

import com.meldetro.datetips6.activity.CustomUrlActivity;
import com.meldetro.datetips6.activity.NotificationDetailsActivity;

/**
 * Opens the notification's page.
 */
public class ReadButtonListener implements View.OnClickListener {
    public final NotificationDetailsActivity activity;

    public ReadButtonListener(NotificationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CustomUrlActivity.class);
        intent.putExtra("title", activity.title);
        // NotificationsTest shows the button disabled when the url is empty, so this handler is
        // reached with a non-empty url.
        intent.putExtra("url", activity.url);
        activity.startActivity(intent);
    }
}
