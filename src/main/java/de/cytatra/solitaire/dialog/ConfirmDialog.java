/*
 * Asks the user to confirm an action using the reset-statistics layout, with cancel and confirm
 * buttons, and reports a confirm to the ConfirmListener passed to show.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import de.cytatra.solitaire.databinding.ResetStatisticsDialogBinding;

public class ConfirmDialog extends BaseDialog {
    private ResetStatisticsDialogBinding binding;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirmClick();
    }

    /**
     * The listener lives only in a field, not in the arguments bundle, so an instance the
     * framework recreates has none, and confirm then only closes the dialog.
     */
    public static void show(FragmentManager fragmentManager, ConfirmListener listener) {
        ConfirmDialog newInstance = new ConfirmDialog();
        try {
            newInstance.listener = listener;
            newInstance.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ResetStatisticsDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));
        binding.btnConfirm.setOnClickListener(v -> onConfirm(v));
    }

    /**
     * Cancel only closes the dialog and never calls the listener.
     */
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The listener runs before the dismiss. If it throws, the exception is printed and the dismiss
     * is skipped, so the dialog stays open.
     */
    private void onConfirm(View view) {
        try {
            if (listener != null) {
                listener.onConfirmClick();
            }
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
