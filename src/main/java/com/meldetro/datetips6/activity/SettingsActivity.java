/*
 * Settings screen: the layout's R.id.content container is filled with a preference fragment built
 * from the settings_preference XML resource, and the toolbar home button closes the screen.
 */
package com.meldetro.datetips6.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.meldetro.datetips6.R;

import ui.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // replace() puts the fragment into the layout's content container; it uses the platform
        // fragment manager because PreferenceFragment is a platform fragment.
        getFragmentManager().beginTransaction().replace(R.id.content, new SettingsFragment()).commit();

        enableBackButton(true);
        setToolbarTitle(getString(R.string.settings));
        initToolbar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds its preference list from the XML resource when it is created.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            addPreferencesFromResource(R.xml.settings_preference);
        }
    }
}
