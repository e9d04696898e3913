/*
 * Asks whether to start the quiz, with the yes and no buttons handled by separate listener
 * classes. Both the system back key and the toolbar home button open MainActivity through
 * Navigator instead of finishing, passing true as the quiz screen does on close.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import com.meldetro.datetips6.R;

import i2.Navigator;

import ui.BaseActivity;
import y1.QuizNoListener;
import y1.QuizYesListener;

public class QuizPromptActivity extends BaseActivity {
    public Activity activity;
    public Button yesButton, noButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_quiz_prompt);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);

        enableBackButton(true);
        setToolbarTitle(getString(R.string.quiz_prompt));

        initToolbar();

        yesButton.setOnClickListener(new QuizYesListener(this));
        noButton.setOnClickListener(new QuizNoListener(this));
    }

    @Override
    public void onBackPressed() {
        Navigator.getInstance().openActivity(activity, MainActivity.class, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            Navigator.getInstance().openActivity(activity, MainActivity.class, true);
            // Returning true marks the home press as handled, so the base class never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
