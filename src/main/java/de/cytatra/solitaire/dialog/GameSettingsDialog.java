/*
 * Builds the settings dialog. onCreate reads the in-game flag from the arguments. onCreateView
 * uses Globals.gameType and that flag to pick which optional rows to show and sizes the panel to
 * match. onActivityCreated binds the switch images to SettingsRepository live data. All clicks go
 * through onClick, which either toggles a setting in SettingsRepository or opens a sub-dialog.
 * Changes to the card mode, suit number, stock runs or countdown end by closing the dialog and
 * calling Globals.gameHelper.dealAndAnimate(false); all but the countdown wait for a MessageDialog
 * confirm first.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.create.SettingsRepository;
import de.cytatra.solitaire.databinding.SettingNewDialogBinding;
import de.cytatra.solitaire.glide.IntentUtils;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.helper.Sounds;

/**
 * Settings dialog. Which rows it shows, and its height, depend on Globals.gameType and on
 * whether it was opened from a game.
 */
public class GameSettingsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Argument key for the in-game flag. show writes it and onCreate reads it back, so the flag
     * survives recreation through the arguments bundle.
     */
    private static final String GAME_MODE_KEY = "KEY_GAME_MODE";
    /**
     * Prefix of the store URI built by openMarketPage; the package name is appended to it.
     */
    private static final String MARKET_URL_PREFIX = "market://details?id=";

    private SettingNewDialogBinding binding;
    /**
     * True when opened from a game. It hides the game type's optional row and shortens the panel
     * by one row.
     */
    private boolean gameMode;

    public static void show(FragmentManager fragmentManager) {
        show(fragmentManager, false);
    }

    /**
     * The flag goes into the arguments rather than a field, so a recreated fragment still reads it
     * in onCreate.
     */
    public static void show(FragmentManager fragmentManager, boolean game) {
        GameSettingsDialog newInstance = new GameSettingsDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(GAME_MODE_KEY, game);
        newInstance.setArguments(bundle);
        try {
            newInstance.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments gameMode stays false, which gives the taller layout with the optional
        // row.
        if (getArguments() != null) {
            gameMode = getArguments().getBoolean(GAME_MODE_KEY);
        }
    }

    /**
     * Each visible row adds 50 dp to a fixed 93 dp: 3 rows give 243 dp, 4 rows give 293 dp and 5
     * rows give 343 dp.
     */
    private void sizeForRows(int rows) {
        applyHeight(50 * rows + 93);
    }

    private void applyHeight(int dpHeight) {
        ViewGroup.LayoutParams params = binding.lyDialog.getLayoutParams();
        params.height = DisplayUtils.dpToPx(getContext(), dpHeight);
        binding.lyDialog.setLayoutParams(params);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets a back press or an outside tap dismiss the dialog.
        setCancelable(true);
        binding = SettingNewDialogBinding.inflate(inflater, container, false);

        if (binding != null) {
            // Each case sets the panel height to match the rows it leaves visible. For -1, the
            // deal-mode row shows only outside a game (5 rows, 343 dp; in a game 4 rows, 293 dp),
            // and the left-hand row stays. Cases 0 and 1 show the suit-number or stock-runs row
            // only outside a game. Cases 2 to 4 hide every optional row at 243 dp. Any other
            // gameType leaves visibility and height as the layout defines them.
            switch (Globals.gameType) {
                case -1:
                    if (gameMode) {
                        binding.lyDealMode.setVisibility(View.GONE);
                        sizeForRows(4);
                    } else {
                        sizeForRows(5);
                        binding.lyDealMode.setVisibility(View.VISIBLE);
                    }
                    binding.lySuitNumber.setVisibility(View.GONE);
                    binding.lyStockRuns.setVisibility(View.GONE);
                    binding.lyLeftHand.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    binding.lyDealMode.setVisibility(View.GONE);
                    if (gameMode) {
                        sizeForRows(3);
                        binding.lySuitNumber.setVisibility(View.GONE);
                    } else {
                        sizeForRows(4);
                        binding.lySuitNumber.setVisibility(View.VISIBLE);
                    }
                    binding.lyStockRuns.setVisibility(View.GONE);
                    binding.lyLeftHand.setVisibility(View.GONE);
                    // The suit-number row shows its current value as an image from Globals.images.
                    // onSuitNumberChanged refreshes it after a change.
                    binding.switchSuitNumber.setImageResource(Globals.images.getStackNumberRes());
                    break;
                case 1:
                    binding.lyDealMode.setVisibility(View.GONE);
                    binding.lySuitNumber.setVisibility(View.GONE);
                    if (gameMode) {
                        sizeForRows(3);
                        binding.lyStockRuns.setVisibility(View.GONE);
                    } else {
                        sizeForRows(4);
                        binding.lyStockRuns.setVisibility(View.VISIBLE);
                    }
                    binding.lyLeftHand.setVisibility(View.GONE);
                    binding.switchStockRuns.setImageResource(Globals.images.getCounterNumberRes());
                    break;
                case 2:
                    sizeForRows(3);
                    binding.lyDealMode.setVisibility(View.GONE);
                    binding.lySuitNumber.setVisibility(View.GONE);
                    binding.lyStockRuns.setVisibility(View.GONE);
                    binding.lyLeftHand.setVisibility(View.GONE);
                    break;
                case 3:
                    sizeForRows(3);
                    binding.lyLeftHand.setVisibility(View.GONE);
                    binding.lyDealMode.setVisibility(View.GONE);
                    binding.lySuitNumber.setVisibility(View.GONE);
                    binding.lyStockRuns.setVisibility(View.GONE);
                    // Only this case also hides the left-hand switch itself, in addition to its
                    // row.
                    binding.switchLeftHand.setVisibility(View.GONE);
                    break;
                case 4:
                    sizeForRows(3);
                    binding.lyDealMode.setVisibility(View.GONE);
                    binding.lySuitNumber.setVisibility(View.GONE);
                    binding.lyStockRuns.setVisibility(View.GONE);
                    binding.lyLeftHand.setVisibility(View.GONE);
                    break;
            }
        }

        return binding.getRoot();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.settingDialogAnim;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnClose.setOnClickListener(this);
        binding.switchCard.setOnClickListener(this);
        binding.switchAutoHint.setOnClickListener(this);
        binding.switchLockOrientation.setOnClickListener(this);
        binding.switchLeftHand.setOnClickListener(this);
        binding.flHelp.setOnClickListener(this);
        binding.flStatistics.setOnClickListener(this);
        binding.switchScreen.setOnClickListener(this);
        binding.lySuitNumber.setOnClickListener(this);
        binding.lyStockRuns.setOnClickListener(this);
        binding.switchDaojishi.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each LiveData observer below receives the current value when it becomes active, so the
        // switches show the stored state as soon as the dialog starts.
        SettingsRepository.SettingsLiveData settings = SettingsRepository.getInstance(getContext()).settings;

        // Each observer redraws one switch: the three-card deal mode drives switchCard, the
        // left-hand mode switchLeftHand, and the screen mode switchScreen. They are tied to this
        // fragment's lifecycle.
        settings.getThreeCardDealModeData().observe(this, this::setCardSwitchImage);
        settings.getLeftHandedModeMutable().observe(this, this::setLeftHandSwitchImage);
        settings.getScreenModeData().observe(this, this::setScreenSwitchImage);

        settings.getCountdownData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object obj) {
                Boolean countdown = (Boolean) obj;
                applyCountdown(countdown);
            }

            // The value must not be null, because the ternary unboxes it. It is also copied into
            // Globals.countdownEnabled.
            public void applyCountdown(@Nullable final Boolean countdown) {
                Globals.countdownEnabled = countdown;
                binding.switchDaojishi.setImageResource(countdown ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
            }

        });
    }

    private void setCardSwitchImage(Boolean on) {
        binding.switchCard.setImageResource(on ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
    }

    private void setLeftHandSwitchImage(Boolean on) {
        binding.switchLeftHand.setImageResource(on ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
    }

    private void setScreenSwitchImage(Boolean on) {
        binding.switchScreen.setImageResource(on ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
    }

    @Override
    public void onClick(View v) {
        // Disabling the tapped view for 200 ms swallows a quick second tap, so a toggle or
        // sub-dialog is not triggered twice. The re-enable is posted on the view itself.
        v.setEnabled(false);
        v.postDelayed(() -> enableView(v), 200);

        switch (v.getId()) {

            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;

            case R.id.fl_help:
                // Rules and statistics open on the parent fragment manager, so they are not
                // children of this dialog.
                RulesDialog.showRules(getFragmentManager());
                break;

            case R.id.fl_statistics:
                StatisticsDialog.display(getFragmentManager());
                break;

            case R.id.ly_stock_runs:
                // The stock-runs and suit-number pickers are children of this dialog and call back
                // into it when their value changes.
                StockRunsDialog.display(getChildFragmentManager(), () -> onStockRunsChanged());
                break;

            case R.id.ly_suit_number:
                SuitNumberDialog.show(getChildFragmentManager(), () -> onSuitNumberChanged());
                break;

            case R.id.switch_card:
                SettingsRepository.getInstance(getContext()).toggleThreeCardDealMode();

                // The tip is chosen between the three-card and one-card texts by reading the mode
                // after the toggle. Confirming the message closes this dialog and redeals.
                String cardMode = Globals.prefs.isThreeCardDealMode()
                        ? getString(R.string.dialog_mode_tip)
                        : getString(R.string.dialog_one_mode_tip);
                MessageDialog.showMessage(getChildFragmentManager(), cardMode, () -> onCardModeChanged());
                break;


            case R.id.switch_daojishi:
                // The countdown change takes effect at once: the dialog closes and dealAndAnimate
                // runs with no confirmation message.
                SettingsRepository.getInstance(getContext()).toggleCountdown();
                dismissAllowingStateLoss();
                Globals.gameHelper.dealAndAnimate(false);
                break;

            case R.id.switch_left_hand:
                // Left-hand and screen modes only toggle. The observers registered in
                // onActivityCreated redraw their switches.
                SettingsRepository.getInstance(getContext()).toggleLeftHandedMode();
                break;

            case R.id.switch_screen:
                SettingsRepository.getInstance(getContext()).toggleScreenMode();
                break;

        }
    }

    /**
     * Static, so the posted lambda holds only the view and not the fragment.
     */
    private static void enableView(View v) {
        v.setEnabled(true);
    }


    /**
     * MessageDialog confirm callback for the card mode: close this dialog, then redeal.
     */
    private void onCardModeChanged() {
        dismissAllowingStateLoss();
        Globals.gameHelper.dealAndAnimate(false);
    }

    /**
     * Runs after the suit-number picker reports a change. It redraws the row image first, then
     * asks for confirmation before redealing.
     */
    private void onSuitNumberChanged() {
        binding.switchSuitNumber.setImageResource(Globals.images.getStackNumberRes());
        MessageDialog.showMessage(getChildFragmentManager(), getString(R.string.change_suit_tip),()-> onSuitNumberConfirmed());
    }

    private void onSuitNumberConfirmed() {
        dismissAllowingStateLoss();
        Globals.gameHelper.dealAndAnimate(false);
    }

    /**
     * Same flow as the suit number, for the stock-runs counter image and its tip.
     */
    private void onStockRunsChanged() {
        binding.switchStockRuns.setImageResource(Globals.images.getCounterNumberRes());
        MessageDialog.showMessage(getChildFragmentManager(), getString(R.string.change_stock_run_tip), () -> onStockRunsConfirmed());
    }

    private void onStockRunsConfirmed() {
        dismissAllowingStateLoss();
        Globals.gameHelper.dealAndAnimate(false);
    }


    /**
     * Opens the store page for pkgName without history and in a separate task.
     * FLAG_ACTIVITY_NEW_DOCUMENT is added only from Lollipop up, the level where it exists.
     * Returns false if building or starting the intent throws, for example when no app handles
     * market URIs.
     */
    public static boolean openMarketPage(Context ctx, String pkgName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL_PREFIX + pkgName));
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
            } else {
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
            }
            marketIntent.addFlags(flags);
            ctx.startActivity(marketIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a fixed policy page in a Custom Tab styled with the app's primary colours when
     * IntentUtils reports Custom Tabs support. Otherwise it hands the URL to IntentUtils.openUrl.
     */
    private void initDialog() {
        String url = "https://privacy-policy.example/";
        if (IntentUtils.isCustomTabsAvailable(getContext())) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                    .setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimaryDark))
                    .build();
            customTabsIntent.launchUrl(getContext(), Uri.parse(url));
        } else {
            IntentUtils.openUrl(getContext(), url);
        }

    }


    /**
     * The close sound plays whenever the view is torn down, whatever closed the dialog.
     */
    @Override
    public void onDestroyView() {
        //音效，关闭对话框
        Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_CLOSE);
        super.onDestroyView();
    }

}
