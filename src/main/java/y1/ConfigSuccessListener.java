/*
 * Handles the config request's string response from Volley without reading the body. The splash
 * closes its progress dialog, starts MainActivity and finishes itself.
 */
package y1;

import android.content.Intent;

import com.android.volley.Response;
import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.SplashActivity;

/**
 * The config server answered: the splash gives way to the main screen.
 */
public class ConfigSuccessListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public ConfigSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before finish so that it is not left attached to a closing
        // activity.
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
