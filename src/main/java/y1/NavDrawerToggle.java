/*
 * An ActionBarDrawerToggle built through the toolbar form of the constructor, which ties opening
 * and closing the drawer to the toolbar's navigation button; it also keeps the MainActivity.
 */
package y1;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meldetro.datetips6.activity.MainActivity;

/**
 * The main screen's drawer toggle on the toolbar.
 */
public class NavDrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity mainActivity;

    public NavDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        // openRes and closeRes are string resource ids used to describe the open and closed states
        // for accessibility.
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.mainActivity = mainActivity;
    }
}
