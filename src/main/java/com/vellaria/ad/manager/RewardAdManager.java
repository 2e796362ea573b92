/*
 * Wraps one rewarded ad: loadRewardAd creates a new RewardedAd for mobRewardAdId and loads it,
 * canShow reports whether it is loaded, and showRewardAd shows it while forwarding each callback
 * to the caller. setMobRewardAdId has to be called before loading, and VellaRiaAd must already
 * hold the application context. isRequestingAdmob blocks overlapping loads until a load callback
 * or an exception clears it. Closing the ad or failing to show it drops the reference, so a new
 * load is needed before the next show.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * 激励广告入口
 */

public class RewardAdManager {
    private final String testAdmobAdId = "ca-app-pub-3940256099942544/5224354917";

    private RewardedAd rewardedAd;// Admob

    private boolean isRequestingAdmob = false;

    private static RewardAdManager singleton;
    private String mobRewardAdId;

    private static final String TAG = "RewardAdManager";

    public RewardAdManager() {
        initAd();
    }

    /**
     * Created lazily on the first call; the re-check inside the lock keeps two threads from both
     * creating it.
     */
    public static RewardAdManager getInstance(){
        if(singleton == null){
            synchronized (RewardAdManager.class){
                if(singleton == null){
                    singleton = new RewardAdManager();
                }
            }
        }

        return singleton;
    }

    public void setMobRewardAdId(String rewardAdId) {
        this.mobRewardAdId = rewardAdId;
    }

    /**
     * False before any load, while a load is pending, after release and after the ad was closed or
     * failed to show.
     */
    public boolean canShow() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    /**
     * Only drops the reference; a load in flight keeps isRequestingAdmob set until its callback
     * runs.
     */
    public void release(){
        rewardedAd = null;
    }

    /**
     * Does nothing when no loaded ad is held. The caller's callback may be null, and each event is
     * forwarded only when it is not.
     */
    public void showRewardAd(Activity activity, RewardedAdCallback callback) {
        try {
            if (canShow()) {
                rewardedAd.show(activity, new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        if(callback != null){
                            callback.onRewardedAdOpened();
                        }
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        // Clearing here makes canShow false until another load completes.
                        rewardedAd = null;

                        if(callback != null){
                            callback.onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        if(callback != null){
                            callback.onUserEarnedReward(rewardItem);
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToShow(AdError adError) {
                        rewardedAd = null;

                        if(callback != null){
                            callback.onRewardedAdFailedToShow(adError);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 常规调用方式
    public void loadRewardAd(RewardedAdLoadCallback loadCallback) {
        // A call made during a pending load returns without ever calling its loadCallback.
        if(isRequestingAdmob){
            return;
        }

        isRequestingAdmob = true;

        try {
            // Each call replaces the held ad, even a loaded one that was never shown.
            rewardedAd = new RewardedAd(VellaRiaAd.applicationContext,this.mobRewardAdId);
            rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    Log.d(TAG,"onRewardedAdLoaded ");
                    isRequestingAdmob = false;

                    if(loadCallback != null){
                        loadCallback.onRewardedAdLoaded();
                    }
                }

                @Override
                public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG,"onRewardedAdFailedToLoad = " + loadAdError.getMessage());
                    isRequestingAdmob = false;

                    if(loadCallback != null){
                        loadCallback.onRewardedAdFailedToLoad(loadAdError);
                    }
                }

                @Override
                public void onRewardedAdFailedToLoad(int i) {
                    super.onRewardedAdFailedToLoad(i);
                    isRequestingAdmob = false;

                    if(loadCallback != null){
                        loadCallback.onRewardedAdFailedToLoad(i);
                    }
                }
            });
        }catch (Exception e){
            // If building or loading throws, the flag is cleared so a later load can run.
            isRequestingAdmob = false;
            e.printStackTrace();
        }
    }

    private void initAd() {
    }
}
