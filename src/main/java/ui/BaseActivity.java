/*
 * A base activity that the screens extend. It binds the shared loader view, empty view and
 * toolbar, and it keeps the toolbar title and back state in fields so they can be set before the
 * toolbar exists. It also routes drawer menu taps to the favorites, quiz and settings screens.
 * Subclasses call initViews and initToolbar after setting their content view, since both look
 * views up by id.
 */
package ui;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.meldetro.datetips6.AllinoneTIps;
import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.FavoriteListActivity;
import com.meldetro.datetips6.activity.QuizPromptActivity;
import com.meldetro.datetips6.activity.SettingsActivity;

/**
 * The toolbar, loader, empty view and drawer menu that every screen shares.
 */
public class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AllinoneTIps.GuideCallback {
	public Toolbar toolbar;
	public DrawerLayout drawerLayout;
	public NavigationView navigationView;
	public View loaderView;
	public View emptyView;
	/**
	 * Kept so initToolbar can apply a title that was set before the action bar existed.
	 */
	public String toolbarTitle;
	public boolean backEnabled;

	public void initViews() {
		loaderView = findViewById(R.id.loader);
		emptyView = findViewById(R.id.empty_view);
	}

	/**
	 * Hiding the empty view while loading keeps the two from showing at once.
	 */
	public void showLoader() {
		if (loaderView != null) {
			loaderView.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves the empty view alone, so a caller with no data calls showEmptyView after this.
	 */
	public void hideLoader() {
		if (loaderView != null) {
			loaderView.setVisibility(View.GONE);
		}
	}

	public void showEmptyView() {
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void enableBackButton(boolean enabled) {
		backEnabled = enabled;
		// Before initToolbar runs there is no action bar, so only the field changes, and
		// initToolbar applies it later.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
		}
	}

	public void setToolbarTitle(String title) {
		toolbarTitle = title;
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(title);
		}
	}

	public void initToolbar() {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Applies the state stored in the fields now that the action bar exists.
		enableBackButton(backEnabled);
		if (toolbarTitle != null) {
			setToolbarTitle(toolbarTitle);
		}
	}

	//called by ConfirmDialog with the button pressed and the dialog's tag
	public void onConfirmResult(Boolean positive, String tag) {
	}

	/**
	 * Each choice opens its screen on top of this one, while other ids only close the drawer.
	 * Returning true marks the item as handled. The subclass must have set drawerLayout, or the
	 * close call throws.
	 */
	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.nav_favorites) {
			startActivity(new Intent(this, FavoriteListActivity.class));
		} else if (id == R.id.nav_quiz) {
			startActivity(new Intent(this, QuizPromptActivity.class));
		} else if (id == R.id.nav_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
		}
		drawerLayout.closeDrawers();
		return true;
	}
}
