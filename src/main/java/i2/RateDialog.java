/*
 * A three-button rating prompt that records the user's choice as a DISABLED flag in the APP_RATER
 * preferences.
 */
package i2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.meldetro.datetips6.R;

/**
 * Asks for a rating: rate opens the app's store page, later asks again by MainActivity's rule,
 * never stops asking.
 */
public class RateDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, this)
                .setNeutralButton(R.string.later, this)
                .setNegativeButton(R.string.never, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Later returns before the flag is written, so the prompt can be shown again.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Opens the store listing through a market link built from this app's package name.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireActivity().getPackageName())));
        }
        // Reached by both rate and never, so either choice sets DISABLED to true.
        requireActivity().getSharedPreferences("APP_RATER", Context.MODE_PRIVATE).edit().putBoolean("DISABLED", true).apply();
    }
}
