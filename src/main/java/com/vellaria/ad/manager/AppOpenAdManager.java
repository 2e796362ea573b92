package com.vellaria.ad.manager;

import android.app.Activity;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Manages app open ads.
 */
public final class AppOpenAdManager {
    private static final String LOG_TAG = "appopenad";
    private static AppOpenAdManager sInstance;

    private AppOpenAd appOpenAd = null;
    /**
     * These flags are static, while the ad and loadTime belong to the instance; through
     * getInstance they act as one state.
     */
    private static boolean isLoading;
    private static boolean isShowingAd;
    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private long loadTime = 0;

    private AppOpenAdManager() {
    }

    public static AppOpenAdManager getInstance() {
        if (sInstance == null) {
            synchronized (AppOpenAdManager.class) {
                if (sInstance == null) {
                    sInstance = new AppOpenAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo() {
        // Ads older than four hours count as unavailable: 4 x 3,600,000 = 14,400,000 ms.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
    }

    /**
     * Request an ad.
     */
    public void fetchAppOpenAd() {
        // Does nothing while a fresh ad is held or a load is in flight.
        if (isAdAvailable() || isLoading) {
            Log.d(LOG_TAG, "fetchAppOpenAd：isAdAvailable or isLoading");

            return;
        }
        Log.d(LOG_TAG, "fetchAppOpenAd：start");
        // Whichever comes first clears this flag: the load callback or the 2000 ms timer below.
        isLoading = true;

        // Clear the loading flag after two seconds even if no load callback has arrived.
        Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    isLoading = false;
                });

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(VellaRiaAd.applicationContext, VellaRiaAd.sAdmobSplashId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        Log.d(LOG_TAG, "fetchAppOpenAd：adLoaded");

                        isLoading = false;
                        appOpenAd = ad;
                        // Load time read by the four-hour check in isAdAvailable.
                        loadTime = (new Date()).getTime();

                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only clears the flag; the next show attempt starts another
                        // fetch.
                        isLoading = false;

                        Log.d(LOG_TAG, "adFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAppOpenAdIfAvailable(final Activity activity) {
        showAppOpenAdIfAvailable(activity, null);
    }

    /**
     * fun receives true when the ad shows and false when it fails to show. It is never called when
     * there is no ad or one is already showing.
     */
    public void showAppOpenAdIfAvailable(final Activity activity, final Function<Boolean, Void> fun) {
        if (activity == null) {
            Log.d(LOG_TAG, "currentActivity: null");
            return;
        }
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d(LOG_TAG, "isShowingAd");
            return;
        }

        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "showAppOpenAdIfAvailable: null");
            // Starts a fetch and returns at once; this call does not wait for the ad.
            fetchAppOpenAd();
            return;
        }
        appOpenAd.show(activity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d(LOG_TAG, "onAdDismissedFullScreenContent");

                // Set the reference to null so isAdAvailable() returns false.
                isShowingAd = false;
                appOpenAd = null;
                // Preloads the next ad right after this one is dismissed.
                fetchAppOpenAd();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                if (fun != null) {
                    try {
                        // Exceptions from the callback are printed and swallowed so the ad flow
                        // continues.
                        fun.apply(false);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // On failure appOpenAd is kept, so a later call may try to show the same ad again.
                Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent:" + adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(LOG_TAG, "onAdShowedFullScreenContent");

                // isShowingAd becomes true only here, not when show() is called.
                isShowingAd = true;
                if (fun != null) {
                    try {
                        fun.apply(true);

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }
}
