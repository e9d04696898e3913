/*
 * A DialogFragment confirmation. newInstance stores all the texts and a tag in the arguments
 * bundle, onCreateDialog builds the alert from them, and either button reports back to the hosting
 * BaseActivity.
 */
package helpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ui.BaseActivity;

/**
 * Asks a yes or no question and hands the answer, with the dialog's tag, to the activity's
 * onConfirmResult.
 */
public class ConfirmDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public static ConfirmDialog newInstance(String title, String message, String yes, String no, String tag) {
		// The texts are kept in arguments rather than fields, so they survive the fragment being
		// recreated, for example on rotation.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putString("yes", yes);
		args.putString("no", no);
		args.putString("tag", tag);
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.setArguments(args);
		return dialog;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		return new AlertDialog.Builder(getActivity())
				.setTitle(args.getString("title"))
				.setMessage(args.getString("message"))
				.setPositiveButton(args.getString("yes"), this)
				.setNegativeButton(args.getString("no"), this)
				.create();
	}

	/**
	 * Only the positive button gives true, and the negative gives false. The host must be a
	 * BaseActivity or the cast throws, and the tag tells the host which question was answered,
	 * such as delete_each_fav from FavoriteListCallback.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((BaseActivity) getActivity()).onConfirmResult(which == DialogInterface.BUTTON_POSITIVE, getArguments().getString("tag"));
	}
}
