package de.cytatra.solitaire;

import android.app.Activity;

import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.VellaRiaAd;
import com.vellaria.ad.util.RateLimiter;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * The app's ads, over the bundled ad library: the interstitial shown between games.
 */
public class AdManager {

    private static final String ADMOB_SPLASH_ID = "ca-app-pub-3940256099942544/3419835294";
    private static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String FB_INTERSTITIAL_ID = "IMG_16_9_APP_INSTALL#interstitial";

    private static AdManager instance;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        VellaRiaAd.init(activity, ADMOB_SPLASH_ID, FB_INTERSTITIAL_ID, ADMOB_INTERSTITIAL_ID,
                new RateLimiter<>(60L, TimeUnit.SECONDS));
        loadInterstitial();
    }

    public void onResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onPause(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }

    public boolean isInterstitialReady() {
        return InterstitialAdManager.getInstance().canShowWithoutLimiter();
    }

    public void loadInterstitial() {
        InterstitialAdManager.getInstance().requestInterstitialAd();
    }

    public void showInterstitial() {
        InterstitialAdManager.getInstance().showInterstitialAd();
    }
}
