/*
 * Shows a cancellable settings dialog. Its three toggle switches only flip values in the
 * SettingsRepository singleton, and LiveData observers registered in onActivityCreated redraw
 * their icons. The other rows close the dialog, confirm an exit that finishes the activity, open
 * the privacy policy page, show the rate dialog, or open the shop. Every tap disables the tapped
 * view for 200 ms. Tearing the view down plays a close sound.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.create.SettingsRepository;
import de.cytatra.solitaire.databinding.SettingDialogBinding;
import de.cytatra.solitaire.glide.IntentUtils;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.ui.RateDialogFragment;

public class SettingsDialog extends BaseDialog implements View.OnClickListener {

    private SettingDialogBinding binding;

    /**
     * Shown with an empty tag; any exception from show is printed and ignored.
     */
    public static void show(FragmentManager manager) {
        SettingsDialog dialog = new SettingsDialog();
        try {
            dialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the lost and win dialogs, this one can be dismissed with Back or by tapping
        // outside.
        setCancelable(true);

        // Inflate the layout binding
        binding = SettingDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        try{
            // Sets only the window animation style, and only when a window exists; any exception
            // is printed and ignored.
            if (dialog.getWindow()!=null)  dialog.getWindow().getAttributes().windowAnimations = R.style.settingDialogAnim;


        }catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every control routes to onClick, which dispatches on the view id.
        binding.btnClose.setOnClickListener(this);
        binding.switchBackgroundMusic.setOnClickListener(this);
        binding.switchSound.setOnClickListener(this);
        binding.switchTimeMove.setOnClickListener(this);
        binding.flPrivacyPolicy.setOnClickListener(this);
        binding.flRate.setOnClickListener(this);
        binding.btnExit.setOnClickListener(this);
        binding.flShop.setOnClickListener(this);

    }

    /**
     * 观察设置清单的 LiveData 以更新 UI。
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The repository is fetched through getInstance with this fragment's context. The
        // observers below are tied to this fragment's lifecycle.
        final SettingsRepository.SettingsLiveData settingsLiveData = SettingsRepository.getInstance(getContext()).settings;

        // Each icon redraws from the value wired here: music, sound, and time and moves. onClick
        // only toggles repository state and relies on these observers to redraw.
        settingsLiveData.getBackgroundMusicData().observe(this, this::updateBackgroundMusicIcon);
        settingsLiveData.getSoundEnabledData().observe(this, this::updateSoundIcon);
        settingsLiveData.getShowTimeAndMovementData().observe(this, this::updateTimeMoveIcon);
    }

    /**
     * 根据背景音乐的状态更新UI图标。
     * @param isEnabled 背景音乐是否已启用。
     */
    private void updateBackgroundMusicIcon(Boolean isEnabled) {
        // True selects the on drawable and false the off drawable; the two sibling methods below
        // follow the same rule.
        binding.switchBackgroundMusic.setImageResource(isEnabled ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
    }

    /**
     * 根据声效状态更新UI图标。
     * @param isEnabled 声效是否已启用。
     */
    private void updateSoundIcon(Boolean isEnabled) {
        binding.switchSound.setImageResource(isEnabled ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
    }

    /**
     * 根据时间与步数开关的状态更新UI图标。
     * @param isEnabled 该开关是否已启用。
     */
    private void updateTimeMoveIcon(Boolean isEnabled) {
        binding.switchTimeMove.setImageResource(isEnabled ? R.drawable.setting_btn_on : R.drawable.setting_btn_off);
    }

    @Override
    public void onClick(View view) {
        // The view is disabled at once and re-enabled 200 ms later through its own postDelayed, so
        // a quick double tap cannot run the same action twice.
        view.setEnabled(false);
        view.postDelayed(() -> enableView(view), 200);
        switch (view.getId()) {
            case R.id.btn_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_exit:
                // closeApp is handed to ExitDialog as the confirm callback, so the activity is not
                // finished here.
                ExitDialog.showConfirm(getFragmentManager(), ()->closeApp());
                break;
            case R.id.fl_privacy_policy:
                initDialog();
                break;
            case R.id.fl_rate:
                RateDialogFragment.display(getFragmentManager(), null);
                break;
            case R.id.fl_shop:
                // The shop opens first, and then this dialog dismisses itself.
                ShopDialog.show(getFragmentManager());
                dismissAllowingStateLoss();
                break;
            case R.id.switch_background_music:
                // After the toggle, BackgroundMusic.update is called with an empty Context array;
                // the icon itself is redrawn by the observer.
                SettingsRepository.getInstance(getContext()).toggleBackgroundMusic();
                Globals.BackgroundMusic.update(new Context[0]);
                break;
            case R.id.switch_sound:
                // The sound and time/moves switches only flip repository state; their icons change
                // through the observers.
                SettingsRepository.getInstance(getContext()).toggleSoundEnabled();
                break;
            case R.id.switch_time_move:
                SettingsRepository.getInstance(getContext()).toggleShowTimeAndMovement();
                break;
        }
    }
    private static void enableView(View view) {
        view.setEnabled(true);
    }

    private void closeApp() {
        getActivity().finish();
    }

    private void initDialog(){

        // When Custom Tabs are available, the page opens in a tab tinted with the primary colors;
        // otherwise IntentUtils.openUrl opens the same address.
        if (IntentUtils.isCustomTabsAvailable(getContext())) {
            new androidx.browser.customtabs.CustomTabsIntent.Builder().setToolbarColor(getResources().getColor(R.color.colorPrimary))
                    .setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimaryDark)).build()
                    .launchUrl(getContext(), Uri.parse("https://privacy-policy.example/"));
        } else {
            IntentUtils.openUrl(getContext(), "https://privacy-policy.example/");
        }
    }
    
    /**
     * The close sound plays on every view teardown, whichever button or gesture dismissed the
     * dialog, and it plays before super.onDestroyView.
     */
    @Override
    public void onDestroyView() {
        // 播放关闭提示音效
        Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_CLOSE);

        super.onDestroyView();
    }
}
