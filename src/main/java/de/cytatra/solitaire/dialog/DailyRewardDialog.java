/*
 * Shows a daily reward dialog that cannot be cancelled by back press or outside touch, so it
 * closes only through its collect or close button. showDailyReward puts the caller's
 * RewardListener on a new instance before showing it; collect notifies that listener and then
 * dismisses, while close only dismisses. The close sound plays whenever the view is torn down,
 * whichever way that happens.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.DialogDailyBinding;
import de.cytatra.solitaire.helper.Sounds;

public class DailyRewardDialog extends BaseDialog {
    private DialogDailyBinding binding;
    private RewardListener rewardListener;

    /**
     * The listener lives only in a field, so a dialog the framework re-creates has none and
     * collect then just dismisses. Errors from show are printed, not thrown.
     */
    public static void showDailyReward(androidx.fragment.app.FragmentManager fragmentManager, RewardListener listener){
        DailyRewardDialog dialog = new DailyRewardDialog();
        try {
            dialog.rewardListener = listener;
            dialog.show(fragmentManager, "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDailyBinding.inflate(inflater, container, false);
        setCancelable(false);
        return binding.getRoot();
    }

    /**
     * Replaces BaseDialog.setupDialog without calling super, so only the window animation is set
     * here.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.settingDialogAnim;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.txDailyCollect.setOnClickListener(v -> onRewardClick(v));
        binding.btnClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onRewardClick(View view) {
        // The listener runs before the dismiss, so it acts while the dialog is still attached.
        if (rewardListener != null) rewardListener.dailyReward();
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs on every view teardown, including one caused by a configuration change, not only
        // after a button press.
        Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_CLOSE);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface RewardListener{
        void dailyReward();
    }
}
