/*
 * Serves as a dialog button handler: pressing the button starts the system request for external
 * storage write access on the given activity.
 */
package dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the write permission that a download needs; the activity's
 * onRequestPermissionsResult gets request code 112.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	public PermissionDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The request is asynchronous; the answer arrives later in the activity's callback, not
		// here.
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
	}
}
