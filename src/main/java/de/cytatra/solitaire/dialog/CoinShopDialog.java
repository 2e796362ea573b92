/*
 * Shows a full-screen coin shop that hosts ShopFragment and keeps a live coin balance in its
 * header. Callers use one of the static show methods, which check MainApplication.shopEnabled,
 * play the open sound and add the dialog. The optional DismissListener is stored on the instance
 * and fired from the close button. Once the view exists, onViewCreated inserts the shop fragment,
 * starts observing the coin count and then wires the close button.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.PurchaseNewDialogBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.ui.shop.ShopFragment;

public class CoinShopDialog extends BaseDialog {
    private PurchaseNewDialogBinding binding;
    private DismissListener dismissListener;

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * When the shop is off this returns without showing anything and without any signal to the
     * caller. Failures while showing are printed and swallowed.
     */
    public static void show(FragmentManager fragmentManager) {
        if(!MainApplication.shopEnabled) return;

        CoinShopDialog newInstance = new CoinShopDialog();
        try {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
            newInstance.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the shop is off the listener runs at once, synchronously, so the caller's follow-up
     * still happens as if the shop had been opened and closed. The listener is assigned before
     * show, so it is in place before any view callback can run.
     */
    public static void show(FragmentManager fragmentManager, DismissListener listener) {
        if(!MainApplication.shopEnabled){
            listener.onDismiss();
            return;
        }
        CoinShopDialog newInstance = new CoinShopDialog();
        try {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);
            newInstance.dismissListener = listener;
            newInstance.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsLogger.logSingleEvent("打开内购商店");

        // The fullscreen no-title theme, together with the MATCH_PARENT size set in setupDialog,
        // makes the dialog cover the whole screen.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PurchaseNewDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //打点
        AnalyticsLogger.logSingleEvent("打开内购商店");

        // The child fragment manager ties ShopFragment to this dialog's lifecycle, and replace
        // keeps a single shop fragment in ly_fragment.
        getChildFragmentManager()
                .beginTransaction().replace(R.id.ly_fragment, ShopFragment.newInstance())
                .commit();

        initDialog();

        // The listener fires only from this button, before the dismiss. Closing the dialog any
        // other way does not call it.
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                dismissAllowingStateLoss();
            }
        });
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Sets the open/close animation and stretches the window to full width and height. Any
        // exception here is printed and ignored.
        try {
            super.setupDialog(dialog, style);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (window != null) {
                layoutParams.windowAnimations = R.style.settingDialogAnim;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }


    /**
     * The observer is bound to this fragment's lifecycle, so the header updates whenever the
     * stored coin count changes while the dialog is alive, for example after a purchase made
     * inside ShopFragment.
     */
    private void initDialog() {
        // 这种方式 币值会实时变化的
        Globals.prefs.liveData
                .getCoinCount()
                .observe(this, this::showCoinCount);

    }

    private void showCoinCount(Integer coinCount) {
        binding.txCoinNum.setText(String.valueOf(coinCount));
    }


}
