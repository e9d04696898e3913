/*
 * Handles a failed config request from Volley. It closes the splash's progress dialog, starts
 * MainActivity and finishes the splash, which is the same path ConfigSuccessListener takes.
 */
package y1;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.SplashActivity;

/**
 * The config request failed: the main screen opens all the same.
 */
public class ConfigErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public ConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return to it.
        activity.finish();
    }
}
