/*
 * Confirms spending gold coins to unlock a theme at the price passed to show. If the balance
 * covers the price, the PurchaseListener performs the purchase and the dialog closes. Otherwise
 * the coin shop opens on top and a not-enough-coins toast appears, and a reward offer may follow
 * when the shop closes. Only the buttons can close this dialog; back and outside taps cannot.
 */
package de.cytatra.solitaire.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.ShopThemeDialogBinding;

public class UnlockThemeDialog extends BaseDialog {
    private ShopThemeDialogBinding binding;
    private PurchaseListener listener;
    /**
     * Set by show before the dialog is added. It is both the amount shown in the text and the
     * threshold checked against the balance.
     */
    private int price;

    public interface PurchaseListener {
        void onPurchase();
    }

    public static void show(FragmentManager fragmentManager, PurchaseListener listener, int price) {
        UnlockThemeDialog newInstance = new UnlockThemeDialog();
        try {
            newInstance.listener = listener;
            newInstance.price = price;
            newInstance.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShopThemeDialogBinding.inflate(inflater, container, false);
        // Unless ads were removed, an ad load starts while the dialog is open. Reward video
        // readiness is checked later, in the coin-shop callback of onBuyClick.
        if (!Globals.prefs.hasRemovedAds()) {
            AdManager.getInstance().loadAd();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);

        // Clears the reward-claimed flag each time the view is created, so the reward check in
        // onBuyClick starts from false.
        Globals.prefs.setRewardClaimed(false);
        binding.txShopTheme.setText(getString(R.string.sure_to_shop_theme, price));
        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));
        binding.btnConfirm.setOnClickListener(v -> onBuyClick(v));
    }

    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onBuyClick(View view) {
        try {
            // With no listener the buy button does nothing.
            if (listener != null) {
                //验证金币数
                if(Globals.prefs.getGoldCoins() >= price){
                    listener.onPurchase();
                    dismissAllowingStateLoss();
                }else {
                    // The shop opens on this dialog's child fragment manager while this dialog
                    // stays open, and the purchase is not retried, so the user must tap confirm
                    // again. When the shop is disabled, the callback runs at once, before the
                    // toast.
                    CoinShopDialog.show(getChildFragmentManager(), new CoinShopDialog.DismissListener() {
                        @Override
                        public void onDismiss() {
                            // The reward dialog appears only when ads are still on, a reward video
                            // is ready, the gift guide is due and no reward has been claimed.
                            // Otherwise closing the shop does nothing more.
                            if (!Globals.prefs.hasRemovedAds()
                                    && AdManager.getInstance().isRewardVideoReady()) {
                                if (Globals.prefs.isGiftGuideDue() && !Globals.prefs.isRewardClaimed()) {
                                    RewardDialog.display(getChildFragmentManager(), null);
                                }
                                return;
                            }
                        }
                    });
                    Toast.makeText(getContext(), R.string.common_not_enough_coin, Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
