/*
 * Static helpers: showMessage shows a short toast, and lastBackPressTime starts at 0 and is
 * static, so it outlives any single screen instance.
 */
package helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts, and the time of the last back press on the main screen.
 */
public class AppUtils {
	public static long lastBackPressTime = 0L;

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
