/*
 * Shows a caller-supplied message with cancel and confirm buttons. showMessage puts the text and a
 * ConfirmListener on a new instance, onViewCreated copies the text into the view, confirm calls
 * the listener before dismissing, and cancel only dismisses.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cytatra.solitaire.databinding.ModeTipDialogBinding;

public class MessageDialog extends BaseDialog {
    private ModeTipDialogBinding binding;
    private MessageDialog.ConfirmListener confirmListener;
    private String message;

    /**
     * msg and listener are held only in fields, so a dialog the framework re-creates loses both.
     */
    public static void showMessage(androidx.fragment.app.FragmentManager fragmentManager, String msg, MessageDialog.ConfirmListener listener){
        MessageDialog dialog = new MessageDialog();
        try {
            dialog.confirmListener = listener;
            dialog.message = msg;
            dialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ModeTipDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // message is set in showMessage before show, so it is in place by the time the view
        // exists.
        binding.txModeDescribe.setText(message);
        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));
        binding.btnConfirm.setOnClickListener(v -> onOkClick(v));
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * If the listener throws, the exception is printed and the dismiss is skipped, leaving the
     * dialog open.
     */
    private void onOkClick(View view) {
        try {
            if (confirmListener != null) confirmListener.onConfirmClick();
            dismissAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface ConfirmListener{
        void onConfirmClick();
    }
}
