/*
 * Shows the game-won dialog. It is opened in one of two modes: a challenge mode, whose challenge
 * and rotate flag arrive as arguments, or a listener mode, which ends through a callback. Score,
 * moves, time and best score are captured once from globals in onCreate, saved on recreation, and
 * displayed in onViewCreated. initDialog then runs either an interstitial ad step or a rate prompt
 * before enabling the buttons. Collecting coins flies five coin views to the coin counter in a
 * staggered sequence. The last coin to land credits the coins and then either posts a state event
 * and dismisses, or calls the listener.
 */
package de.cytatra.solitaire.dialog;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.litegames.solitaire.R;

import de.cytatra.solitaire.AdManager;
import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.ChallengeArchive;
import de.cytatra.solitaire.databinding.GameWonDialogBinding;
import de.cytatra.solitaire.glide.AnalyticsLogger;
import com.vellaria.rx.bus.EventBus;
import de.cytatra.solitaire.glide.StateEvent;
import de.cytatra.solitaire.glide.ThreadUtils;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.ui.RateDialogFragment;
import de.cytatra.solitaire.ui.home.HomeActivity;

import java.util.Locale;

public class WinDialog extends BaseDialog {

    /**
     * The number of coins credited by the normal collect, also shown as the reward value; the
     * rewarded-ad path credits 50 instead.
     */
    private static final int COIN_COUNT = 20;
    private final String keyState = "KEY_STATE";
    /**
     * The value stored under this key feeds the replay field, both in the arguments and in the
     * saved state.
     */
    private final String keyRotate = "KEY_RTATE";
    private final String keyChallengeMode = "KEY_CHALLENGE_MODE";
    private final String keyChallenge = "KEY_CHALLENGE";
    private final String keyEnableComplete = "KEY_ENABLE_COMPLETE";
    private final String keyTime = "KEY_TIME";
    private final String keyHistoryScore = "KEY_HISTORY_SCORE";
    GameWonDialogBinding binding;
    /**
     * True skips the ad step in initDialog and shows the rate dialog instead.
     */
    private boolean replay;
    /**
     * Set in onViewCreated and sent with StateEvent(1, newRecord) when the coin flight finishes.
     */
    private boolean newRecord = false;
    /**
     * Taken from enableAd in showWithListener. When true, Finish replaces Complete, the ad
     * button's visibility is left alone, and the dialog ends through completionListener instead of
     * dismissing itself.
     */
    private boolean hasListener = false;
    private boolean adShown = false;
    private ChallengeArchive challenge;
    private final String keyScore = "KEY_SCORE";
    private final String keyMove = "KEY_MOVE";
    private AnimationDrawable animation;
    private boolean completeEnabled = false;
    /**
     * Captured once, at the win, so that later changes to the globals do not alter what the dialog
     * shows.
     */
    private long score=0, moves=0, time=0, historyScore=0;
    /**
     * Set only by showWithListener. It is called by Finish and at the end of the coin flight in
     * listener mode.
     */
    private CompletionListener completionListener;

    /**
     * The challenge and rotate flag travel in arguments, so onCreate can read them back. Any
     * exception from show is printed and ignored.
     */
    public static void showChallenge(FragmentManager manager, boolean rotate, ChallengeArchive challengeArchive) {

        WinDialog winGameDialog = new WinDialog();
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable(winGameDialog.keyChallenge, challengeArchive);
            bundle.putBoolean(winGameDialog.keyRotate, rotate);
            winGameDialog.setArguments(bundle);
            winGameDialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here the fields are assigned directly on the instance instead of through arguments.
     */
    public static void showWithListener(FragmentManager manager, CompletionListener completionListener, boolean enableAd) {
        WinDialog winGameDialog = new WinDialog();
        try {
            winGameDialog.hasListener = enableAd;
            winGameDialog.completionListener = completionListener;
            winGameDialog.show(manager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the globals, so a recreated dialog shows the numbers
        // captured at the win.
        if (savedInstanceState != null) {
            replay = savedInstanceState.getBoolean(keyRotate);
            challenge = savedInstanceState.getParcelable(keyChallenge);
            completeEnabled = savedInstanceState.getBoolean(keyEnableComplete);
            score = savedInstanceState.getLong(keyScore);
            moves = savedInstanceState.getLong(keyMove);
            time = savedInstanceState.getLong(keyTime);
            historyScore = savedInstanceState.getLong(keyHistoryScore);
        } else {
            Bundle bundle = getArguments();

            if (bundle != null) {
                replay = bundle.getBoolean(keyRotate);
                challenge = bundle.getParcelable(keyChallenge);
            }

            // On a fresh creation, every figure is read from Globals. The best score is looked up
            // for the current game type and three-card deal mode.
            score = Globals.scoreHelper.getScore();
            moves = Globals.cardPlacer.getMoves();
            time = Globals.timer.getTime();
            historyScore = Globals.prefs.getHistoryScore(Globals.gameType, Globals.prefs.isThreeCardDealMode());
        }



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GameWonDialogBinding.inflate(inflater, container, false);
        // This analytics event is logged every time the view is created.
        AnalyticsLogger.logSingleEvent("\u6e38\u620f\u80dc\u5229\u6b21\u6570");
        return binding.getRoot();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These are the same keys that onCreate restores from.
        outState.putBoolean(keyRotate, replay);
        outState.putParcelable(keyChallenge, challenge);
        outState.putBoolean(keyEnableComplete, completeEnabled);
        outState.putLong(keyScore, score);
        outState.putLong(keyMove, moves);
        outState.putLong(keyTime, time);
        outState.putLong(keyHistoryScore, historyScore);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // 禁止对话框被点击背景或BACK键关闭
        setCancelable(false);

        // 初始时禁用按钮
        setButtonsEnabled(false);

        // Both action buttons start disabled, and initDialog enables them later. Listener mode
        // shows Finish; the other mode shows Complete.
        if (hasListener) {
            binding.btnComplete.setVisibility(View.GONE);
            binding.btnFinish.setVisibility(View.VISIBLE);
        } else {
            binding.btnComplete.setVisibility(View.VISIBLE);
            binding.btnFinish.setVisibility(View.GONE);
        }

        binding.btnComplete.setOnClickListener(v -> onNextClick(v));
        binding.btnFinish.setOnClickListener(v -> onDoneClick(v));
        binding.btnReward.setOnClickListener(v -> showRewardedAd(v));
        animateRays();
        

        // Time is treated as seconds and formatted as hh:mm:ss. For example, 3725 gives 3725/3600
        // = 1, 125/60 = 2 and 3725%60 = 5, so the text is "01:02:05".
        long passed = time;
        binding.tvTimeValue.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                passed / 3600L,
                passed % 3600L / 60L,
                passed % 60L
        ));

        binding.tvMoveValue.setText(String.valueOf(moves));

        // The comparison is strict, so equalling the best score (1200 vs 1200) is not a record.
        // The result is also kept in newRecord for the final state event.
        boolean isNewRecord = newRecord = score > historyScore;
        if (isNewRecord) {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.CHEER);
        }

        binding.imgNewRecord.setVisibility(isNewRecord ? View.VISIBLE : View.GONE);

        binding.tvHistoryRecord.setText(String.valueOf(historyScore));
        binding.tvHightScore.setText(String.valueOf(score));
        // The history view ends up showing the localized high-score label followed by the stored
        // best score.
        binding.tvHistoryRecord.setText(String.format(Locale.getDefault(), "%s: %d", getString(R.string.statistics_high_scores), historyScore));
        binding.tvRewardValue.setText(String.valueOf(COIN_COUNT));

        initDialog();
    }

    /**
     * Complete starts the coin flight from the coin image, with the normal amount.
     */
    private void onNextClick(View v) {
        moveCoinsToTarget(binding.imgCoinView, false);
    }

    /**
     * Finish calls the listener directly, without any coin flight.
     */
    private void onDoneClick(View v) {
        completionListener.complete();
    }

    /**
     * The tap does nothing unless a rewarded video is ready. The reward itself arrives through the
     * rewardEarned observer.
     */
    private static void showRewardedAd(View v) {
        if (AdManager.getInstance().isRewardVideoReady()) {
            AnalyticsLogger.logEventSilently("\u6fc0\u52b1\u89c6\u9891", "\u5c55\u793a\u6765\u6e90", "\u6e38\u620f\u80dc\u5229\u70b9\u51fb");
            AdManager.getInstance().showRewardVideo();
        }
    }

    
    private void initDialog() {
        // Ads are considered only when ads have not been removed and isAdDue is true. The first
        // check logs analytics whenever a network connection exists, while the second check also
        // needs a ready interstitial.
        if (!replay) {
            boolean adsRemoved = Globals.prefs.hasRemovedAds();
            boolean showAd = Globals.prefs.isAdDue();
            if (!adsRemoved && NetworkUtils.isConnected() && showAd) {
                AnalyticsLogger.logSingleEvent("\u63d2\u5c4f\u9700\u8981\u5c55\u793a");
                AnalyticsLogger.logSingleEvent("\u63d2\u5c4f\u8d62\u5c40\u9700\u8981\u5c55\u793a");
            }

            if (!adsRemoved && AdManager.getInstance().isInterstitialReady() && showAd) {
                AnalyticsLogger.logSingleEvent("\u63d2\u5c4f\u5c55\u793a");
                AnalyticsLogger.logSingleEvent("\u63d2\u5c4f\u8d62\u5c40\u5c55\u793a");

                // A loading dialog is shown as a child fragment; 1500 ms later, onAdFinished shows
                // the interstitial and enables the buttons.
                LoadingDialog loadingDialog = LoadingDialog.showLoading(getChildFragmentManager(), "AdLoading");

                ThreadUtils.postDelayed(() -> onAdFinished(loadingDialog), 1500);
            } else {
                setButtonsEnabled(true);
            }
        } else {
            // In replay mode, the buttons are enabled after 1500 ms, and the rate dialog opens
            // with an empty action listener.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setButtonsEnabled(true);

                    RateDialogFragment.display(getChildFragmentManager(), new ActionListener() {
                        @Override
                        public void onAction() {

                        }
                    });
                }
            }, 1500);
        }
    }

    private void onAdFinished(LoadingDialog loadingDialog) {
        AdManager.getInstance().showInterstitial();
        setButtonsEnabled(true);
        // Finish may have closed the win dialog, and its loading dialog with it, in the meantime.
        if (loadingDialog.isAdded()) loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * This enables or disables both the reward and the Complete buttons; Finish is never touched.
     */
    void setButtonsEnabled(boolean enableAds) {
        binding.btnReward.setEnabled(enableAds);
        binding.btnComplete.setEnabled(enableAds);
    }

    private void observeViewModel() {
        // The coin counter text follows the stored coin count.
        Globals.prefs.liveData.getCoinCount().observe(this, integer -> setScoreText(integer));
        AdManager.getInstance().getRewardEarned().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                onCoinsStateChanged(aBoolean);
            }

            public void onCoinsStateChanged(@Nullable Boolean coinsPresent) {
                // An earned reward flies the coins from the reward button in ad mode, which
                // credits 50 coins.
                if (coinsPresent) {
                    moveCoinsToTarget(binding.imgReward, true);
                }
            }
        });

        AdManager.getInstance().getRewardAvailable().observe(this, aBoolean -> setAdButtonVisible(aBoolean));
    }

    private void setScoreText(Integer integer) {
        binding.txCoinNum.setText(String.valueOf(integer));
    }

    private void setAdButtonVisible(Boolean aBoolean) {
        // In listener mode, the reward button keeps whatever visibility it already has.
        if (!hasListener) {
            binding.btnReward.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The five collect coins are stacked on the source view's window position, and their flight
     * starts 300 ms later.
     */
    private void moveCoinsToTarget(View image, boolean showRewardedAd) {
        if (image == null) {
            return;
        }

        //动画需要在获取到当前按钮的位置后开展
        int[] location = new int[2];
        image.getLocationInWindow(location);
        binding.imgCoinCollect1.setX(location[0]);
        binding.imgCoinCollect1.setY(location[1]);

        binding.imgCoinCollect2.setX(location[0]);
        binding.imgCoinCollect2.setY(location[1]);

        binding.imgCoinCollect3.setX(location[0]);
        binding.imgCoinCollect3.setY(location[1]);

        binding.imgCoinCollect4.setX(location[0]);
        binding.imgCoinCollect4.setY(location[1]);

        binding.imgCoinCollect5.setX(location[0]);
        binding.imgCoinCollect5.setY(location[1]);

        ThreadUtils.postDelayed(() -> startCoinAnimation(showRewardedAd), 300);

    }

    private void startCoinAnimation(boolean showRewardedAd) {
        animateCoins(showRewardedAd);
    }

    private void animateCoins(boolean showRewardedAd) {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.COIN_GET);
        // Start delays run from 0 to 400 ms in 100 ms steps, and each flight lasts 500 ms, so the
        // 400 ms coin lands last, at 900 ms. onCoinAnimationEnd relies on this.
        animateCoin(binding.imgCoinCollect1, binding.imgCoin, 0, showRewardedAd);
        animateCoin(binding.imgCoinCollect2, binding.imgCoin, 100, showRewardedAd);
        animateCoin(binding.imgCoinCollect3, binding.imgCoin, 200, showRewardedAd);
        animateCoin(binding.imgCoinCollect4, binding.imgCoin, 300, showRewardedAd);
        animateCoin(binding.imgCoinCollect5, binding.imgCoin, 400, showRewardedAd);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is made transparent and full screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The game is marked as won when the dialog attaches.
        Globals.scoreHelper.setGameWon(true);
        observeViewModel();

        if (getActivity() instanceof HomeActivity) {
            // StateEvent(7) is posted only when the host is HomeActivity.
            EventBus.getInstance().post(new StateEvent(7));
        }
    }


    /**
     * The two rays spin 960 degrees over 18 s in opposite directions. Light 1's end action
     * restarts both, so the loop continues while binding is non-null, until onDestroy cancels it.
     */
    private void animateRays() {
        if (binding == null) {
            return;
        }

        ViewCompat.animate(binding.imgLight1).rotationBy(960f).setDuration(18000).setInterpolator(new LinearInterpolator()).withEndAction(() -> animateRays()).start();
        ViewCompat.animate(binding.imgLight2).rotationBy(-960f).setDuration(18000).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception while cancelling is printed and ignored.
            ViewCompat.animate(binding.imgLight1).cancel();
            ViewCompat.animate(binding.imgLight2).cancel();

            if (animation != null) {
                animation.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the target is null, the coin is left visible where it was placed, without moving.
     */
    private void animateCoin(View coinIcon, View view, long delay, boolean showAd) {

        coinIcon.clearAnimation();

        //将硬币动画的起始值转为可见
        coinIcon.setVisibility(View.VISIBLE);
        if (view == null) {
            return;
        }

        // 获取硬币与目标的屏幕位置
        int[] path = new int[2];
        int[] targetLocation = new int[2];

        coinIcon.getLocationOnScreen(path);
        view.getLocationOnScreen(targetLocation);

        // 以左上角为缩放中心
        coinIcon.setPivotX(0f);
        coinIcon.setPivotY(0f);
        if (showAd) {
            coinIcon.setScaleX(.5f);
            coinIcon.setScaleY(.5f);
        }

        // The coin is translated by the difference between the two screen positions. For example,
        // a coin at (100, 800) and a target at (40, 60) move by (-60, -740).
        ViewCompat.animate(coinIcon).translationXBy(targetLocation[0] - path[0]).translationYBy(targetLocation[1] - path[1]).scaleX(1.f).scaleY(1).setDuration(500L).withEndAction(() -> onCoinAnimationEnd(coinIcon, delay, showAd)).setStartDelay(delay).start();
    }

    private void onCoinAnimationEnd(View coinIcon, long delay, boolean showAd) {
        if (coinIcon != null) {
            coinIcon.setVisibility(View.GONE);
        }

        // Only the 400 ms coin credits anything, so the coins are added once per flight. The
        // dialog then dismisses or calls the listener 200 ms later.
        if (delay == 400) {
            try {
                if (showAd) {
                    Globals.prefs.addGoldCoins(50);
                } else {
                    Globals.prefs.addGoldCoins(COIN_COUNT);
                }

                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!hasListener) {
                            EventBus.getInstance().post(new StateEvent(1, newRecord));
                            dismissAllowingStateLoss();
                        } else {
                            completionListener.complete();
                        }
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by whoever opens the dialog through showWithListener.
     */
    public interface CompletionListener{
        void complete();
    }
}
