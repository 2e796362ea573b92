/*
 * Builds a progress dialog that shows the movability message and turns off the dialog's own cancel
 * flag.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.litegames.solitaire.R;

/** Shown while the deal is checked for enough playable moves. */
public class MovabilityDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        ProgressDialog dialog = new ProgressDialog(requireContext());
        dialog.setMessage(getString(R.string.dialog_ensure_movability));
        dialog.setCancelable(false);
        return dialog;
    }
}
