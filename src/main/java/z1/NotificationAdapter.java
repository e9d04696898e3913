/*
 * Adapts NotificationItem objects to single TextView rows from R.layout.item_text, with the title
 * and the message on separate lines. Rows whose status is exactly "unread" are bold, and taps go
 * to itemClickListener.
 */
package z1;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import adapters.ItemClickListener;
import adapters.RowAdapter;

import com.meldetro.datetips6.R;

import g2.NotificationItem;

import java.util.ArrayList;

/**
 * The notifications, title over message; unread ones in bold.
 */
public class NotificationAdapter extends RowAdapter {
    public final ArrayList<NotificationItem> notifications;
    public ItemClickListener itemClickListener;

    public NotificationAdapter(Activity activity, ArrayList<NotificationItem> notifications) {
        super(R.layout.item_text);
        this.notifications = notifications;
    }

    @Override
    public void bind(View row, int position) {
        NotificationItem item = notifications.get(position);
        TextView text = (TextView) row;
        text.setText(item.title + "\n" + item.message);
        // The constant is on the left, so a null status gives NORMAL instead of throwing; "read"
        // and any other value also give NORMAL.
        text.setTypeface(null, "unread".equals(item.status) ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public ItemClickListener listener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
