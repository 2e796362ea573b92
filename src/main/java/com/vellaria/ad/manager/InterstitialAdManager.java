/*
 * Manages up to two interstitial ads, one from Facebook Audience Network and one from AdMob, in a
 * lazily created process-wide singleton whose ids come from VellaRiaAd static fields. Each ad
 * object is built only when its id is non-empty. requestInterstitialAd loads whichever ads are not
 * ready, and the show methods prefer a loaded, valid Facebook ad and fall back to AdMob. A per-key
 * RateLimiter with a fifteen-minute default gates canShow and the limited show paths, and every
 * successful show records its key.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.util.NetworkUtil;
import com.vellaria.ad.util.RateLimiter;

import java.util.concurrent.TimeUnit;

public final class InterstitialAdManager {
    private static InterstitialAdManager sInstance;
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mobInterstitialAd;
    private static final String INTERSTITIAL_KEY = "INTERSTITIAL_KEY";

    /**
     * True from the start of a Facebook load until onError, onAdLoaded or a thrown exception
     * clears it. While it is true, requestInterstitialAd skips the Facebook load.
     */
    private boolean isFbNetworkWorkLoading = false;

    /**
     * Starts with a fifteen-minute window; setAdTimeLimit replaces it.
     */
    private RateLimiter<String> rateLimiter = new RateLimiter<>(15L, TimeUnit.MINUTES);

    /**
     * The unlocked test skips the lock once the instance exists, and the locked re-test keeps
     * racing first callers from building two instances.
     */
    public static InterstitialAdManager getInstance() {
        if (sInstance == null) {
            synchronized (InterstitialAdManager.class) {
                if (sInstance == null) {
                    sInstance = new InterstitialAdManager();
                }
            }
        }
        return sInstance;
    }

    private InterstitialAdManager() {
        // Interstitial ad
        initAd();
    }

    /**
     * The two networks are set up independently. An empty id leaves that ad null, and every later
     * path skips it.
     */
    private void initAd(){
        if(!TextUtils.isEmpty(VellaRiaAd.sFbInterstitialId)){
            initFbInterstitialAd();
        }

        if(!TextUtils.isEmpty(VellaRiaAd.sMobInterstitialId)){
            initAdmobInterstitialAd();
        }
    }

    /**
     * 尝试强制初始化广告
     * 防止广告因为其他因素未被初始化
     */
    public void forceInitAd(){
        // Set when either ad is rebuilt. The single requestInterstitialAd call that follows loads
        // every unloaded ad, not only the rebuilt one.
        boolean needRequest = false;
        try {
            if(!TextUtils.isEmpty(VellaRiaAd.sFbInterstitialId)){
                // Rebuild when there is no Facebook ad or its placement id no longer matches the
                // configured id, ignoring case.
                if(fbInterstitialAd == null || !VellaRiaAd.sFbInterstitialId.equalsIgnoreCase(fbInterstitialAd.getPlacementId())){
                    initFbInterstitialAd();
                    needRequest = true;
                }
            }

            if(!TextUtils.isEmpty(VellaRiaAd.sMobInterstitialId)){
                if(mobInterstitialAd == null || !VellaRiaAd.sMobInterstitialId.equalsIgnoreCase(mobInterstitialAd.getAdUnitId())){
                    initAdmobInterstitialAd();
                    needRequest = true;
                }
            }

            if(needRequest){
                requestInterstitialAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created together with the Facebook ad but attached only when requestInterstitialAd builds
     * the load config.
     */
    private InterstitialAdListener fbAdListener;

    private void initFbInterstitialAd(){
        try {
            Log.e("InterstitialAd", "initFbInterstitialAd");
            // Replaces any earlier Facebook ad and its listener with ones bound to the current
            // placement id.
            fbInterstitialAd = new InterstitialAd(VellaRiaAd.applicationContext, VellaRiaAd.sFbInterstitialId);
            fbAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Clearing the flag on failure lets the next requestInterstitialAd call retry
                    // the Facebook load.
                    isFbNetworkWorkLoading = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    isFbNetworkWorkLoading = false;

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initAdmobInterstitialAd(){
        try {
            // Written in full because the Facebook InterstitialAd import already uses the simple
            // name.
            mobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(VellaRiaAd.applicationContext);
            mobInterstitialAd.setAdUnitId(VellaRiaAd.sMobInterstitialId);
            mobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("CCC", "initAdmobInterstitialAd onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e("CCC", "interstitial onAdFailedToLoad errorCode " + i);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Log.e("CCC", "interstitial onAdFailedToLoad errorMsg " + (adError == null ? "null" : adError.getMessage()));
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {
                    Log.e("CCC", "admob InterstitialAd Opened");
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean canShow(){
        return canShow(INTERSTITIAL_KEY);
    }

    /**
     * Unlike canShowWithoutLimiter, this does not check whether any ad has loaded. It returns true
     * once the block flag, connectivity and this key's limiter pass, so a later show call may find
     * no ready ad and then neither shows nor records.
     */
    public boolean canShow(String value){
        if(VellaRiaAd.isBlockAds) return false;
        if(!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) return false;

        if(rateLimiter != null && !rateLimiter.isExpired(value)){
            return false;
        }

        return true;
    }

    /***
     * canShow but ignore rateLimiter
     */
    public boolean canShowWithoutLimiter(){
        if(VellaRiaAd.isBlockAds) return false;
        if(!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) return false;

        try {
            // Facebook is tested first. An ad that loaded but has since been invalidated counts as
            // not ready, and the check falls through to AdMob.
            if(fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()){
                return true;
            }else if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()){
                return true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void requestInterstitialAd(){
        // Example: a loaded but invalidated Facebook ad with no load in progress passes all three
        // tests and is reloaded. A valid loaded ad, or one already loading, is left alone.
        if(fbInterstitialAd != null && (!fbInterstitialAd.isAdLoaded() || fbInterstitialAd.isAdInvalidated()) && !isFbNetworkWorkLoading){
            try {
                isFbNetworkWorkLoading = true;
                // The listener is attached to each load through the config builder, so every load
                // reports to fbAdListener.
                fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(fbAdListener)
                        .build());
            }catch (Exception e){
                e.printStackTrace();
                // Clearing the flag when loadAd throws keeps a failed start from blocking later
                // requests.
                isFbNetworkWorkLoading = false;
            }

        }

        // The AdMob load is tried regardless of the Facebook branch, so one call can start both
        // loads.
        if(mobInterstitialAd != null && !mobInterstitialAd.isLoaded()){
            try {
                AdRequest.Builder builder = new AdRequest.Builder();
                mobInterstitialAd.loadAd(builder.build());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * show interstitial ad
     */
    public void showInterstitialAd(){
        showInterstitialAd(INTERSTITIAL_KEY);
    }

    /**
     * show interstitial ad
     */
    public void showInterstitialAd(String type){
        if(!canShow(type)) return;
        try {
            // At most one ad shows per call. The limiter is recorded only when an ad actually
            // shows, so if neither is ready nothing is recorded for this key.
            if(fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()){
                fbInterstitialAd.show();
                if(rateLimiter != null) rateLimiter.record(type);
            }else if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()){
                mobInterstitialAd.show();
                if(rateLimiter != null) rateLimiter.record(type);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * only show admob interstitial ad
     */
    public void showOnlyAdmobInterstitialAd(){
        showOnlyAdmobInterstitialAd(INTERSTITIAL_KEY);
    }

    /**
     * only show admob interstitial ad
     */
    public void showOnlyAdmobInterstitialAd(String key){
        // Skips the Facebook ad even when it is ready, but uses the same limiter and key, so a
        // show here counts toward the same window.
        if(!canShow(key)) return;
        try {
            if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()){
                mobInterstitialAd.show();
                if(rateLimiter != null) rateLimiter.record(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * show interstitial ad
     * ignore rateLimiter
     */
    public void showInterstitialAdWithoutLimiter(){
        // Bypasses the limiter check but records INTERSTITIAL_KEY after a show, which updates the
        // entry that later limited calls on the default key consult.
        if(VellaRiaAd.isBlockAds) return;
        if(!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) return;

        try {
            if(fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()){
                fbInterstitialAd.show();
                if(rateLimiter != null) rateLimiter.record(INTERSTITIAL_KEY);
            }else if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()){
                mobInterstitialAd.show();
                if(rateLimiter != null) rateLimiter.record(INTERSTITIAL_KEY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * only show admob interstitial ad
     * ignore rateLimiter
     */
    public void showAdMobInterstitialAdWithoutLimiter(){
        // Same checks as showInterstitialAdWithoutLimiter, except that only the AdMob ad is
        // considered.
        if(VellaRiaAd.isBlockAds) return;
        if(!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) return;

        try {

            if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()){
                mobInterstitialAd.show();
                if(rateLimiter != null) rateLimiter.record(INTERSTITIAL_KEY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * set interstitial ad show time limit
     * @param time time limit in milliseconds
     */
    public void setAdTimeLimit(long time){
        // Replaces the limiter object, so keys recorded on the old one are no longer consulted.
        // The value is in milliseconds: 900000 matches the fifteen-minute default.
        rateLimiter = new RateLimiter<>(time, TimeUnit.MILLISECONDS);
    }
}
