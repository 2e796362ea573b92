/*
 * Shows a full-screen reward dialog that cannot be cancelled. Tapping the watch button plays a
 * reward video when one is ready. When AdManager reports the reward as earned, five coin views are
 * stacked on the reward view and flown one after another to the coin icon. When the last coin
 * lands, 50 gold coins are added, the RewardListener is told and the dialog closes itself. While
 * the dialog is shown, coin and reward-count LiveData from Globals.prefs keep the two labels
 * current, and a one-time pre-draw pass scales the layout to the screen width.
 */
package de.cytatra.solitaire.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.databinding.RewardDialogBinding;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import de.cytatra.solitaire.glide.ThreadUtils;

/**
 * 激励视频对话框，支持显示广告和领取奖励
 */
public class RewardDialog extends BaseDialog {

    /**
     * View binding set in onCreateView; every later step reads views through it, so none of them
     * may run before the view exists.
     */
    private RewardDialogBinding binding;
    /**
     * Set by display before show; when it is null, completion only credits the coins and closes.
     */
    private RewardListener listener;

    /**
     * 显示对话框
     * @param fm FragmentManager
     * @param rewardListener 奖励监听器
     */
    public static void display(FragmentManager fm, RewardListener rewardListener) {
        RewardDialog dialog = new RewardDialog();

        try {
            // The listener is assigned before show so it is in place before any lifecycle
            // callback; any exception thrown by show is printed and swallowed, and the dialog is
            // then not shown.
            dialog.listener = rewardListener;
            dialog.show(fm, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme without a title bar, matching the MATCH_PARENT window set in
        // setupDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RewardDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps cannot dismiss it; the dialog closes only through the
        // close button or after the coin animation.
        setCancelable(false);
        setupScaling();

        binding.btnClose.setOnClickListener(this::closeDialog);
        binding.btnWatchVideo.setOnClickListener(RewardDialog::onRewardClicked);

        // Observing with the dialog as lifecycle owner stops updates once it is destroyed; a value
        // the LiveData already holds is also delivered when observing starts.
        AdManager.getInstance().getRewardEarned().observe(this, aBoolean -> onRewardEarned(aBoolean));
    }

    /** 关闭弹窗 */
    private void closeDialog(View view) {
        dismissAllowingStateLoss();
    }

    /** 点击观看激励视频 */
    private static void onRewardClicked(View view) {
        // Static because it uses only global state; the sound plays on every tap, but logging and
        // showing the video happen only when a video is ready, and otherwise the tap does nothing
        // more.
        try {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.TIP_OPEN);

            //广告展示之前数据埋点
            if (AdManager.getInstance().isRewardVideoReady()) {
                AnalyticsLogger.logEventSilently("激励视频", "展示来源", "购买主题返回点击");
                AdManager.getInstance().showRewardVideo();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 广告返回结果回调 */
    private void onRewardEarned(Boolean aBoolean) {
        // Only a true result starts the coin flight from the reward view and records the gift
        // guide in prefs; false leaves the dialog as it is.
        if (aBoolean){
            positionCoins(binding.rewardView,true);
            Globals.prefs.setGiftGuideNow();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so binding is already set when the observers are attached.
        initDialog();
    }

    /**
     * 初始化对话框数据
     */
    private void initDialog() {
        //观察金币变化
        if (Globals.prefs.liveData.getCoins().getValue() != null){
            // The current coin count is shown at once, without the delay that scheduleCoinUpdate
            // applies to later changes.
            binding.tvCoins.setText(String.valueOf(Globals.prefs.liveData.getCoins().getValue().first));
        }

        // Each coin pair carries the new count in first and a delay in milliseconds in second.
        Globals.prefs.liveData.getCoins().observe(this,m -> scheduleCoinUpdate(m));

        //观察次数变化
        Globals.prefs.liveData.getRewardCount().observe(this,integer -> updateCount(integer));
    }

    /** 安排金币更新 */
    private void scheduleCoinUpdate(Pair<Integer, Long> m) {
        // Posted on the label's view so the text changes after m.second ms; for the pair 120 and
        // 500, the label shows 120 half a second later.
        binding.tvCoins.postDelayed(() -> updateCoinText(m), m.second);
    }

    /** 更新金币文本 */
    private void updateCoinText(Pair<Integer, Long> m) {
        try {
            // Any exception from setting the text after the delay is printed and ignored.
            binding.tvCoins.setText(String.valueOf(m.first));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 更新次数 */
    private void updateCount(Integer integer) {
        binding.tvCount.setText(String.valueOf(integer));
    }

    /** 金币飞行动画定位 */
    private void positionCoins(View targetView, boolean rewardByVideo) {
        // Without a start view no coins move and no reward is credited.
        if (targetView == null) return;

        int[] location = new int[2];
        targetView.getLocationInWindow(location);

        // All five coins start stacked on the target's window position.
        binding.coin1.setX(location[0]);
        binding.coin1.setY(location[1]);
        binding.coin2.setX(location[0]);
        binding.coin2.setY(location[1]);
        binding.coin3.setX(location[0]);
        binding.coin3.setY(location[1]);
        binding.coin4.setX(location[0]);
        binding.coin4.setY(location[1]);
        binding.coin5.setX(location[0]);
        binding.coin5.setY(location[1]);

        // The flight starts 300 ms later, so the positions set above are what flyCoin measures.
        ThreadUtils.postDelayed(() -> startCoinAnimation(rewardByVideo), 300);
    }

    /** 开始金币动画 */
    private void startCoinAnimation(boolean rewardByVideo) {
        animateCoins(rewardByVideo);
    }

    /** 执行金币飞行动画 */
    private void animateCoins(boolean rewardByVideo) {
        // One sound plays for the whole group. The coins leave 100 ms apart, and the coin with
        // delay 400 lands last, 900 ms after this call; onCoinArrived relies on that to finish.
        Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_GET);

        flyCoin(binding.coin1, binding.coinIcon, 0, rewardByVideo);
        flyCoin(binding.coin2, binding.coinIcon, 100, rewardByVideo);
        flyCoin(binding.coin3, binding.coinIcon, 200, rewardByVideo);
        flyCoin(binding.coin4, binding.coinIcon, 300, rewardByVideo);
        flyCoin(binding.coin5, binding.coinIcon, 400, rewardByVideo);
    }

    /** 单个金币飞行动画 */
    private void flyCoin(View coinView, View targetView, long delay, boolean rewardByVideo) {
        // The coin is cleared and made visible before the target check, so it shows even when
        // there is no target.
        coinView.clearAnimation();
        coinView.setVisibility(View.VISIBLE);

        if (targetView == null) return;

        int[] start = new int[2];
        int[] dest = new int[2];

        coinView.getLocationOnScreen(start);
        targetView.getLocationOnScreen(dest);

        coinView.setPivotX(0);
        coinView.setPivotY(0);

        // The translation is the screen distance from coin to icon; a coin at (100, 800) and an
        // icon at (40, 60) moves by (-60, -740) over 500 ms.
        ViewCompat.animate(coinView).translationXBy(dest[0] - start[0]).translationYBy(dest[1] - start[1])
                .setDuration(500)
                .withEndAction(() -> onCoinArrived(coinView, delay, rewardByVideo))
                .setStartDelay(delay)
                .start();
    }

    /** 金币到达目标点的处理 */
    private void onCoinArrived(View coinView, long delay, boolean rewardByVideo) {
        // Each coin hides itself on arrival.
        if (coinView != null) {
            coinView.setVisibility(View.GONE);
        }

        // Only the coin started with delay 400, the fifth and last, pays out, so the reward is
        // credited once per animation.
        if (delay == 400) {
            try {
                if (rewardByVideo) {
                    // Both branches add 50 coins.
                    Globals.prefs.addGoldCoins(50);
                } else {
                    Globals.prefs.addGoldCoins(50);
                }
                // The listener runs after the coins are added and before the dismiss posted 200 ms
                // later.
                if (listener != null) listener.onCompleted();

                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RewardDialog.this.dismissAllowingStateLoss();
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            // Any exception during this window setup is printed and ignored.
            super.setupDialog(dialog, style);
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            if (window != null) {
                // Sets the enter and exit animation style and stretches the window over the whole
                // screen.
                layoutParams.windowAnimations = R.style.settingDialogAnim;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    /** 设置屏幕适配 */
    private void setupScaling() {
        // Runs before each frame until the content has a width; returning true lets every frame
        // draw.
        binding.layoutContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The scaling is handed to ThreadUtils.runOnUiThread, and only that task removes
                // the listener.
                ThreadUtils.runOnUiThread(() -> scaleToScreen());
                return true;
            }

            private void scaleToScreen() {
                int parentW = binding.layoutContent.getWidth();
                // A width of zero or less means layout has not happened yet; returning keeps the
                // listener for the next frame.
                if (parentW <= 0) {
                    return;
                }

                // The factor makes the content as wide as the screen: a 720 px layout on a 1080 px
                // screen gives 1.5, applied to all four groups on both axes.
                float scaling = (float) com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / parentW;

                binding.layoutContent.setScaleX(scaling);
                binding.layoutContent.setScaleY(scaling);
                binding.layoutTitle.setScaleX(scaling);
                binding.layoutTitle.setScaleY(scaling);
                binding.ivBackground.setScaleX(scaling);
                binding.ivBackground.setScaleY(scaling);
                binding.layoutButtons.setScaleX(scaling);
                binding.layoutButtons.setScaleY(scaling);

                // Removed after the first successful scaling, so scaling is applied only once.
                binding.layoutContent.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        });
    }

    /**
     * 奖励监听器接口
     */
    public interface RewardListener {
        /**
         * Called once per animation, after the 50 coins are added.
         */
        void onCompleted();
    }
}
