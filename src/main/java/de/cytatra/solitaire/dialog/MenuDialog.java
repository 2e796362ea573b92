/*
 * Bottom-anchored game menu that pauses hints on creation and, when opened from a game, pauses the
 * timer while the menu is up. Each button acts through the shared Globals: it deals a new game,
 * switches deal mode, redeals the same cards, opens statistics, or posts a leaderboard request on
 * the EventBus. Which buttons appear depends on Globals.gameType, challengeMode and whether the
 * device is a tablet. allowTip starts true and is cleared by the close button or a cancel.
 * onDestroyView reads it together with fromGame to decide whether hints resume, and then plays the
 * closing sound.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.MenuDialogBinding;
import com.vellaria.rx.bus.EventBus;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.helper.Sounds;

public class MenuDialog extends BaseDialog
{

    private MenuDialogBinding binding;

    private boolean fromGame;

    private boolean allowTip = true;



    /**
     * fromGame is set on the instance before show, so onCreateView and the click handlers can read
     * it. If show throws, the exception is printed and no dialog appears.
     */
    public static void show(FragmentManager fragmentManager, boolean fromGame)
    {
        MenuDialog dialog = new MenuDialog();
        try
        {
            dialog.fromGame = fromGame;
            dialog.show(fragmentManager, "");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Hints are paused as soon as the menu is created. onDestroyView is the only place here
        // that resumes them.
        if (Globals.hintHelper != null)
        {
            Globals.hintHelper.pause();
        }

        if (Globals.soundPlayer != null)
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = MenuDialogBinding.inflate(inflater, container, false);

        // The timer is paused only for a menu opened from a game. The close, mode and restart
        // handlers resume it under the same fromGame check.
        if (fromGame && Globals.timer != null)
        {
            Globals.timer.pause();
        }

        return binding.getRoot();
    }

    @Override
    public void setupDialog(Dialog dialog, int style)
    {
        try {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.settingDialogAnim;
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * height is in dp and is converted to pixels for the current display before it is applied to
     * lyRoot.
     */
    private void setRootHeight(int height)
    {
        ViewGroup.LayoutParams lp = binding.lyRoot.getLayoutParams();
        lp.height = DisplayUtils.dpToPx(getContext(), height);
        binding.lyRoot.setLayoutParams(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // With gameType -1 outside challenge mode, the two deal-mode buttons replace New Game.
        // Every other combination shows only New Game.
        if (Globals.gameType == -1&&!Globals.challengeMode)
        {
            binding.btnRandomMode.setVisibility(View.VISIBLE);
            binding.btnHuojuMode.setVisibility(View.VISIBLE);
            binding.btnNewGame.setVisibility(View.GONE);
        }
        else
        {
            binding.btnRandomMode.setVisibility(View.GONE);
            binding.btnHuojuMode.setVisibility(View.GONE);
            binding.btnNewGame.setVisibility(View.VISIBLE);
        }


        // Tablets show lyInstallGame in place of lyStatistics. lyStatisticsNew gets its listener
        // in both layouts.
        if(DisplayUtils.isTablet())
        {
            binding.lyStatistics.setVisibility(View.GONE);
            binding.lyInstallGame.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.lyStatistics.setVisibility(View.VISIBLE );
            binding.lyInstallGame.setVisibility(View.GONE );
        }


        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnNewGame.setOnClickListener(this::onNewGameClick);
        binding.btnHuojuMode.setOnClickListener(this::onHuojuClick);
        binding.btnRandomMode.setOnClickListener(this::onRandomClick);
        binding.btnRestart.setOnClickListener(this::onRestartClick);
        binding.lyStatistics.setOnClickListener(this::onStatisticsClick);
        binding.lyStatisticsNew.setOnClickListener(this::onStatisticsNewClick);
        binding.lyRank.setOnClickListener(this::onRankClick);
    }

    /**
     * Closing counts as a deliberate exit, so allowTip is cleared. When opened from a game, it
     * also resumes the timer, clears the force-new-game flag and calls dealAndAnimate(false).
     */
    private void onCloseClick(View view)
    {
        allowTip = false;

        if (fromGame)
        {
            Globals.timer.resume(true);
            Globals.prefs.setForceNewGame(false);
            Globals.gameHelper.dealAndAnimate(false);
        }

        dismissAllowingStateLoss();
    }


    private void onNewGameClick(View view)
    {
        Globals.prefs.setForceNewGame(false);
        Globals.gameHelper.dealAndAnimate(false);
        dismissAllowingStateLoss();
    }


    /**
     * Mode 1 is written to both gameHelper and prefs, so the next deal and the saved setting
     * agree. A new deal then starts.
     */
    private void onHuojuClick(View view)
    {
        if (fromGame)
        {
            Globals.timer.resume(true);
        }



        Globals.gameHelper.setDealMode(1);
        Globals.prefs.setMode(1);
        Globals.prefs.setForceNewGame(false);
        Globals.gameHelper.dealAndAnimate(false);
        dismissAllowingStateLoss();
    }



    /**
     * Same steps as the other mode button, but with mode 0.
     */
    private void onRandomClick(View view)
    {
        if (fromGame)
        {
            Globals.timer.resume(true);
        }


        Globals.gameHelper.setDealMode(0);
        Globals.prefs.setMode(0);
        Globals.prefs.setForceNewGame(false);
        Globals.gameHelper.dealAndAnimate(false);
        dismissAllowingStateLoss();
    }


    private void onRestartClick(View view)
    {
        if (fromGame)
        {
            Globals.timer.resume(true);
        }

            // Unlike the other buttons, this does not deal new cards. It clears the pending flag
            // and deals the same cards again.
            Globals.prefs.setForceNewGame(false);

            Globals.gameHelper.redeal();

            dismissAllowingStateLoss();



    }


    /**
     * Both statistics entries open the same StatisticsDialog.
     */
    private void onStatisticsClick(View view)
    {
        StatisticsDialog.display(getFragmentManager());
    }



    private void onStatisticsNewClick(View view)
    {
        StatisticsDialog.display(getFragmentManager());
    }

    /**
     * Picks a leaderboard id string. In challenge mode or with gameType -1, the deal mode chooses
     * between the draw-3 and draw-1 boards. gameType 0 to 3 each map to one board; for example, 2
     * gives the tripeaks score. Any other gameType leaves type null, and that null is still posted
     * in the type-0 StateEvent.
     */
    private void onRankClick(View view)
    {
        String type = null;

        if (Globals.challengeMode)
        {
            type = Globals.prefs.isThreeCardDealMode() ? getString(R.string.leaderboard_draw_3_score) : getString(R.string.leaderboard_draw_1_score);
        }
        else
        {
            switch (Globals.gameType)
            {
                case -1:
                    type = Globals.prefs.isThreeCardDealMode() ? getString(R.string.leaderboard_draw_3_score): getString(R.string.leaderboard_draw_1_score);
                    break;
                case 0:
                    type = getString(R.string.leaderboard_spider_score);
                    break;

                case 1:
                    type = getString(R.string.leaderboard_pyramid_score);
                    break;
                case 2:
                    type = getString(R.string.leaderboard_tripeaks_score);
                    break;
                case 3:
                    type = getString(R.string.leaderboard_freecell_score);
                    break;
            }
        }
        EventBus.getInstance().post(new StateEvent(0, type));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // binding already exists at this point. dailyTip is shown only while the daily reward is
        // unclaimed.
        super.onActivityCreated(savedInstanceState);

        // Runs after the view exists, so binding is set. Globals.prefs must not be null
        // here.
        binding.dailyTip.setVisibility(!Globals.prefs.isDailyRewardClaimed() ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onCancel(DialogInterface dialog)
    {
        // Cancelling by back press or an outside tap clears allowTip, just as the close button
        // does.
        super.onCancel(dialog);
        allowTip = false;
    }

    @Override
    public void onDestroyView()
    {
        // An exception from any Globals call is printed and caught here, so super.onDestroyView
        // always runs.
        try
        {
            // resume tips only when the dialog was closed outside of a game that is still saved
            if (!allowTip && !fromGame && Globals.gameHelper.getHasChanged())
            {
                Globals.hintHelper.resume();
            }

            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_CLOSE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onDestroyView();
    }


    @Override
    public void onDestroy()
    {

        super.onDestroy();
    }

    /**
     * These BaseDialog hooks are empty overrides, so they do nothing for this menu.
     */
    @Override
    public void hideContent()
    {

    }

    @Override
    public void showContent()
    {

    }
}
