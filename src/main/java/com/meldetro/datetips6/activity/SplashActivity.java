/*
 * Runs the startup screen: a fullscreen layout with a spinning icon and a loading dialog. After
 * 2500 ms, it runs a DelayedRunnable that holds this activity. fetchConfig sends one GET request
 * through Volley and gives the result to listener objects that hold the activity. If setting up
 * the layout or the request throws, the dialog is dismissed and MainActivity is opened directly.
 */
package com.meldetro.datetips6.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.meldetro.datetips6.R;

import y1.ConfigErrorListener;
import y1.ConfigSuccessListener;
import y1.DelayedRunnable;

public class SplashActivity extends AppCompatActivity {

    public RelativeLayout splashBody;
    public ProgressBar progressBar;
    public ImageView splashIcon;
    public Animation spinAnimation;
    public String requestFlag = "2";
    /**
     * Public so that fetchConfig, which is static, can reach it through its parameter.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for the splash window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        // The dialog is shown before the layout loads; every path to the main screen dismisses it.
        progressDialog.show();

        try {
            setContentView(R.layout.activity_splash);

            progressBar = findViewById(R.id.progressBar);
            splashBody = findViewById(R.id.splashBody);
            splashIcon = findViewById(R.id.splashIcon);
            spinAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate);
            splashIcon.startAnimation(spinAnimation);
            // The runnable runs on the UI thread about 2500 ms after posting, while the icon keeps
            // spinning.
            splashBody.postDelayed(new DelayedRunnable(this), 2500);
        } catch (Exception e) {
            progressDialog.dismiss();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Static, so callers must pass the activity in, and it serves as the context for the request
     * queue.
     */
    public static void fetchConfig(SplashActivity self) {

        try {
            final String URL = "https://app-server.example/chat/01/ct.php";
            StringRequest stringRequest = new StringRequest(
                    Request.Method.GET, URL,
                    new ConfigSuccessListener(self), new ConfigErrorListener(self));
            // A new queue is created on each call. The request runs asynchronously, and only its
            // setup errors reach the catch below; response and failure go to the two listeners.
            Volley.newRequestQueue(self).add(stringRequest);
        } catch (Exception e) {
            self.progressDialog.dismiss();
            self.startActivity(new Intent(self, MainActivity.class));
        }
    }
}
