/*
 * Opens or creates the datetips.db SQLite database and keeps a writable handle in database. Both
 * the read methods here and outside callers such as FavoriteClickListener use that handle
 * directly. The schema has a favorite table of saved tip HTML and a notifications table, and their
 * rows come back as FavoriteItem and NotificationItem.
 */
package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import favorites.FavoriteItem;

import g2.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: saved favorites and the notifications that reach the app.
 */
public class FavoriteDbHelper extends SQLiteOpenHelper {
	public SQLiteDatabase database;

	public FavoriteDbHelper(Context context, int type) {
		super(context, "datetips.db", null, 1);
		// Opening the database here makes onCreate run on first use, so both tables exist before
		// any query; this happens on the thread that constructs the helper.
		database = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, post_details TEXT)");
		db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, not_title TEXT, "
				+ "not_message TEXT, not_status TEXT, content_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<FavoriteItem> getFavorites() {
		List<FavoriteItem> favorites = new ArrayList<>();
		// Ordered by _id, so favorites come back in the order they were saved.
		Cursor cursor = database.query("favorite", new String[]{"post_details"}, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			favorites.add(new FavoriteItem(cursor.getString(0)));
		}
		cursor.close();
		return favorites;
	}

	public ArrayList<NotificationItem> getNotifications() {
		// Sorted by descending _id, so the newest notification comes first.
		return readNotifications(database.query("notifications", null, null, null, null, null, "_id DESC"));
	}

	public ArrayList<NotificationItem> readNotifications(Cursor cursor) {
		ArrayList<NotificationItem> notifications = new ArrayList<>();
		while (cursor.moveToNext()) {
			// Columns are found by name, so the query's column order does not matter; a missing
			// column makes getColumnIndexOrThrow throw.
			notifications.add(new NotificationItem(
					cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
					cursor.getString(cursor.getColumnIndexOrThrow("not_title")),
					cursor.getString(cursor.getColumnIndexOrThrow("not_message")),
					cursor.getString(cursor.getColumnIndexOrThrow("not_status")),
					cursor.getString(cursor.getColumnIndexOrThrow("content_url"))));
		}
		// The cursor is closed here, so the caller must not use it afterwards.
		cursor.close();
		return notifications;
	}
}
