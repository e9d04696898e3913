/*
 * Sends the shown tip's plain text through the system share sheet. The chooser lets the user pick
 * an app each time, and its title is the share string.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.DetailsActivity;

/**
 * Shares the tip shown as plain text.
 */
public class ShareClickListener implements View.OnClickListener {
	public final DetailsActivity activity;

	public ShareClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, activity.plainText);
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
	}
}
