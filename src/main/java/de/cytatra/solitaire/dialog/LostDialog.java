/*
 * Shows a non-cancellable game-lost dialog. It plays the lose sound shortly after its layout is
 * inflated. Each of its three buttons unlocks the game, then either deals a new game or redeals
 * the current one, and then dismisses the dialog.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.DialogGameLostBinding;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.helper.Sounds;

public class LostDialog extends BaseDialog implements View.OnClickListener {

    private DialogGameLostBinding binding;

    /**
     * Shown with an empty tag; any exception thrown by show is printed and ignored, so the caller
     * is never interrupted.
     */
    public static void show(FragmentManager manager) {
        LostDialog dialog = new LostDialog();
        try {
            dialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_game_lost, container, false);

        // The lose sound is posted 300 ms after inflation rather than played right away.
        ThreadUtils.postDelayed(() -> initDialog(), 300);
        return binding.getRoot();
    }

    private static void initDialog() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.GAME_LOSE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 游戏失败对话框不可取消
        setCancelable(false);
        
        // All three buttons share onClick, which dispatches on the view id.
        binding.btnClose.setOnClickListener(this);
        binding.btnNewGame.setOnClickListener(this);
        binding.btnReplay.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    private static void disableView(View view) {
        view.setEnabled(false);
    }
    
    @Override
    public void onClick(View view) {
        // The tapped button is disabled 200 ms after the tap, while the switch below runs at once.
        ThreadUtils.postDelayed(() -> disableView(view), 200);

        switch (view.getId()) {
            // Close and New Game run identical steps. unlockGame comes before
            // dealAndAnimate(false), and the dialog dismisses last.
            case R.id.btn_close:
                Globals.gameHelper.unlockGame();
                Globals.gameHelper.dealAndAnimate(false);
                dismissAllowingStateLoss();
                break;
            case R.id.btn_new_game:
                Globals.gameHelper.unlockGame();
                Globals.gameHelper.dealAndAnimate(false);
                dismissAllowingStateLoss();
                break;
            // Replay keeps the same order but calls redeal instead of dealing a fresh game.
            case R.id.btn_replay:
                Globals.gameHelper.unlockGame();
                Globals.gameHelper.redeal();
                dismissAllowingStateLoss();
                break;
        }
    }
}
