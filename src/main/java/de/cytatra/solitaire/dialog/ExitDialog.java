/*
 * Asks the player to confirm leaving a game. showConfirm puts a ConfirmListener on a new dialog
 * and shows it; cancel only dismisses and confirm calls the listener before dismissing.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cytatra.solitaire.databinding.DialogBackGameBinding;

public class ExitDialog extends BaseDialog{
    private DialogBackGameBinding binding;
    private ConfirmListener confirmListener;

    /**
     * Errors from show are printed rather than thrown, so the caller cannot tell whether the
     * dialog appeared.
     */
    public static void showConfirm(androidx.fragment.app.FragmentManager fragmentManager, ConfirmListener listener){
        ExitDialog dialog = new ExitDialog();
        try {
            dialog.confirmListener = listener;
            dialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogBackGameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first so BaseDialog's window settings are applied before the buttons are
        // wired.
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));
        binding.btnConfirm.setOnClickListener(v -> onConfirmClicked(v));
    }

    /**
     * Dismisses without notifying anyone, so the caller learns only of a confirm; the same holds
     * for back press or an outside touch, since this dialog stays cancelable.
     */
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * The listener runs before the dismiss; if it throws, the dialog stays open. confirmListener lives
     * only in a field, so a re-created dialog has none and confirm just closes it.
     */
    private void onConfirmClicked(View view) {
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
