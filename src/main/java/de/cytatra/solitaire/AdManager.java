package de.cytatra.solitaire;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.RewardAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.util.RateLimiter;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * The app's ads, over the bundled ad library: the interstitial shown between games and the
 * rewarded video that pays magic wands and coins.
 */
public class AdManager {

    private static final String ADMOB_SPLASH_ID = "ca-app-pub-3940256099942544/3419835294";
    private static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String FB_INTERSTITIAL_ID = "IMG_16_9_APP_INSTALL#interstitial";
    private static final String ADMOB_REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";

    private static AdManager instance;
    /**
     * Weak, so this singleton does not keep a paused activity alive; empty until the first
     * onResume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private final MutableLiveData<Boolean> rewardAvailable = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> rewardEarned = new MutableLiveData<>(false);

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Builds the limiter with a 60 second window and starts loading both the interstitial and the
     * rewarded video.
     */
    public void init(Activity activity) {
        VellaRiaAd.init(activity, ADMOB_SPLASH_ID, FB_INTERSTITIAL_ID, ADMOB_INTERSTITIAL_ID,
                new RateLimiter<>(60L, TimeUnit.SECONDS));
        loadInterstitial();
        // Set before loadAd so that the first rewarded request already has the id.
        RewardAdManager.getInstance().setMobRewardAdId(ADMOB_REWARDED_ID);
        loadAd();
    }

    public void onResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onPause(Activity activity) {
        // Clears only when the paused activity is the current one, so a late pause of an old
        // activity does not drop a newer one.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    /** An interstitial is loaded and the show's rate limiter lets it through. */
    public boolean isInterstitialReady() {
        return InterstitialAdManager.getInstance().canShowWithoutLimiter() && InterstitialAdManager.getInstance().canShow();
    }

    public void loadInterstitial() {
        InterstitialAdManager.getInstance().requestInterstitialAd();
    }

    /** Shows a ready interstitial and records when, for Preferences.isAdDue. */
    public void showInterstitial() {
        if (!isInterstitialReady()) return;
        InterstitialAdManager.getInstance().showInterstitialAd();
        // Reached only when a show was attempted, so the stored time never moves for an
        // interstitial that was not ready.
        Globals.prefs.setLastAdShowTime(System.currentTimeMillis());
    }

    /** Loads a rewarded video; the reward becomes available once it is loaded. */
    public void loadAd() {
        RewardAdManager.getInstance().loadRewardAd(new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // LiveData.setValue must run on the main thread.
                rewardAvailable.setValue(true);
            }
        });
    }

    public boolean isRewardVideoReady() {
        return RewardAdManager.getInstance().canShow();
    }

    public void showRewardVideo() {
        Activity activity = currentActivity.get();
        // Without a resumed activity nothing is shown and no reward or close callback fires.
        if (activity == null) {
            return;
        }
        RewardAdManager.getInstance().showRewardAd(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // Observers see true once; the value does not stay, so no later observer pays again.
                rewardEarned.setValue(true);
                rewardEarned.setValue(false);
            }

            @Override
            public void onRewardedAdClosed() {
                // Availability drops at close and turns true again when the next load finishes.
                rewardAvailable.setValue(false);
                loadAd();
            }
        });
    }

    /** True while a rewarded video is ready to show. */
    public LiveData<Boolean> getRewardAvailable() {
        return rewardAvailable;
    }

    /** Turns true at the moment a rewarded video has earned its reward. */
    public LiveData<Boolean> getRewardEarned() {
        return rewardEarned;
    }
}
