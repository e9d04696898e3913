/*
 * Plain holder filled by FavoriteDbHelper.readNotifications with one field per column: id from
 * _id, then not_title, not_message, not_status and content_url.
 */
package g2;

/**
 * A row of the notifications table.
 */
public class NotificationItem {
    public int id;
    public String title;
    public String message;
    public String status;
    public String url;

    public NotificationItem(int id, String title, String message, String status, String url) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.status = status;
        this.url = url;
    }
}
