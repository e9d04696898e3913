/*
 * Keeps one shared SettingsStore built on the application context, so callers from any activity
 * reach the same default preferences.
 */
package a2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings: the default shared preferences that the settings screen writes.
 */
public class SettingsStore {
    public static SettingsStore instance;
    public final Context context;
    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SettingsStore getInstance(Context context) {
        // Using the application context instead of the caller's keeps the shared instance from
        // holding on to one activity, and a new instance is built only when that context differs.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new SettingsStore(appContext);
        }
        return instance;
    }
}
