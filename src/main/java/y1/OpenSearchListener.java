/*
 * Click handler on the main screen that starts SearchActivity with an explicit intent and no
 * extras, leaving the main screen running below it.
 */
package y1;

import android.content.Intent;
import android.view.View;

import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.SearchActivity;

/**
 * Opens the search screen.
 */
public class OpenSearchListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
