/*
 * Copies the shown tip's plain text, kept in the activity's plainText field, to the clipboard and
 * confirms with a toast.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.activity.DetailsActivity;

import helpers.AppUtils;

/**
 * Copies the tip shown, as plain text, to the clipboard.
 */
public class CopyClickListener implements View.OnClickListener {
	public final DetailsActivity activity;

	public CopyClickListener(DetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// PageChangeListener sets plainText, the tip without its HTML, on each page change; "tip"
		// is only the clip's label.
		clipboard.setPrimaryClip(ClipData.newPlainText("tip", activity.plainText));
		AppUtils.showMessage(activity, activity.getString(R.string.copied));
	}
}
