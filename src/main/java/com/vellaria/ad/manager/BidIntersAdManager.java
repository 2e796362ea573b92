/*
 * Manages a single AdMob interstitial whose ad unit id comes from VellaRiaAd.sBidInterstitialId,
 * held in a lazily created process-wide singleton. Construction builds the ad object only when
 * that id is non-empty. Callers then call requestInterstitialAd to load it, check canShow and call
 * a show method. AdMob listener events are forwarded to one optional BidInterstitialCallback.
 * Every show path first stops when VellaRiaAd.isBlockAds is set or the network is down, and the
 * limited paths also consult a per-key RateLimiter that each successful show records into.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.util.NetworkUtil;
import com.vellaria.ad.util.RateLimiter;

import java.util.concurrent.TimeUnit;

public final class BidIntersAdManager {
    /**
     * Set once by the first getInstance call; later calls return the same object.
     */
    private static BidIntersAdManager sInstance;
    private InterstitialAd mobInterstitialAd;
    private static final String INTERSTITIAL_KEY = "BID_INTERSTITIAL_KEY";

    /**
     * Starts with a one-minute window; setAdTimeLimit swaps in a different limiter object.
     */
    private RateLimiter<String> rateLimiter = new RateLimiter<>(1L, TimeUnit.MINUTES);

    /**
     * The unlocked null test avoids taking the class lock once the instance exists. The second
     * test inside the lock stops two racing first callers from both constructing.
     */
    public static BidIntersAdManager getInstance() {
        if (sInstance == null) {
            synchronized (BidIntersAdManager.class) {
                if (sInstance == null) {
                    sInstance = new BidIntersAdManager();
                }
            }
        }
        return sInstance;
    }

    private BidIntersAdManager() {
        // Interstitial ad
        initAd();
    }

    /**
     * With an empty id at construction, mobInterstitialAd stays null. Until forceInitAd runs after
     * the id is set, canShow returns false and request and show calls do nothing.
     */
    private void initAd(){
        if(!TextUtils.isEmpty(VellaRiaAd.sBidInterstitialId)){
            initAdmobInterstitialAd();
        }
    }

    /**
     * Holds one listener only: a new value replaces the old one, and null stops forwarding. The
     * field is read when each event fires, so a callback set after loading still gets later
     * events.
     */
    private BidInterstitialCallback callback;

    public void setInterstitialCallback(BidInterstitialCallback callback){
        this.callback = callback;
    }

    /**
     * 尝试强制初始化广告
     * 防止广告因为其他因素未被初始化
     */
    public void forceInitAd(){
        // Becomes true only when the ad object is rebuilt, so an existing ad with a matching id is
        // not reloaded by this call.
        boolean needRequest = false;
        try {
            if(!TextUtils.isEmpty(VellaRiaAd.sBidInterstitialId)){
                // Rebuilds when no ad exists yet or the configured id differs from the ad's unit
                // id, compared ignoring case. A freshly built ad is unloaded, which is why a
                // request follows.
                if(mobInterstitialAd == null || !VellaRiaAd.sBidInterstitialId.equalsIgnoreCase(mobInterstitialAd.getAdUnitId())){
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


    private void initAdmobInterstitialAd(){
        try {
            // Each call replaces the previous ad object and its listener, so an ad already loaded
            // on the old object can no longer be shown.
            mobInterstitialAd = new InterstitialAd(VellaRiaAd.applicationContext);
            mobInterstitialAd.setAdUnitId(VellaRiaAd.sBidInterstitialId);
            mobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("CCCBid", "initAdmobInterstitialAd onAdLoaded");
                    try {
                        // Logs the mediation adapter that served the fill, or "null" when there is
                        // no response info. An exception here is swallowed so the callback below
                        // still fires.
                        AdLogger.logEvent("BidInterstitial", "loadAd", (mobInterstitialAd.getResponseInfo() == null ? "null" : mobInterstitialAd.getResponseInfo().getMediationAdapterClassName()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(callback != null) callback.onInterstitialAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    Log.e("CCCBid", "interstitial onAdFailedToLoad errorCode " + adError.toString());
                    if(callback != null) callback.onInterstitialAdFailed();
                }

                @Override
                public void onAdClosed() {
                    if(callback != null) callback.onInterstitialAdClosed();
                }

                @Override
                public void onAdOpened() {
                    Log.e("CCCBid", "admob InterstitialAd Opened");
                    if(callback != null) callback.onInterstitialAdOpened();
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
     * Checks run in order: block flag, connectivity, the limiter for this key, then whether the ad
     * has loaded. A key still inside its limiter window gets false even when an ad is ready.
     */
    public boolean canShow(String value){
        if(VellaRiaAd.isBlockAds) return false;
        if(!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) return false;

        if(rateLimiter != null && !rateLimiter.isExpired(value)){
            return false;
        }

        try {
            if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()) return true;


        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /***
     * canShow but ignore rateLimiter
     */
    public boolean canShowWithoutLimiter(){
        // Runs the same checks as canShow(String) without the limiter, so it can return true
        // inside the window.
        if(VellaRiaAd.isBlockAds) return false;
        if(!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) return false;

        try {
            if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()) return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void requestInterstitialAd(){
        // Loading is skipped while an ad is already loaded, so repeated calls do not replace an ad
        // that is ready to show.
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
        // The key checked here is the same key passed to record below, so each caller-chosen key
        // is checked and recorded on its own.
        if(!canShow(type)) return;
        try {
            if(mobInterstitialAd != null && mobInterstitialAd.isLoaded()){
                mobInterstitialAd.show();
                // Recorded only after show() returns without throwing; if show throws, the catch
                // skips the record.
                if(rateLimiter != null) rateLimiter.record(type);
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
        // Bypasses the limiter check but still records INTERSTITIAL_KEY after a show, so the
        // default key's limiter entry is updated even though it was not checked.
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
     * only show admob interstitial ad
     * ignore rateLimiter
     */
    public void showAdMobInterstitialAdWithoutLimiter(){
        // Its body matches showInterstitialAdWithoutLimiter, since this manager holds only an
        // AdMob ad.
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
        // Replaces the limiter object instead of changing it, so keys recorded on the previous
        // limiter are no longer consulted. The value is in milliseconds: 30000 gives a 30-second
        // window in place of the one-minute default.
        rateLimiter = new RateLimiter<>(time, TimeUnit.MILLISECONDS);
    }

    /**
     * Called from the AdMob listener: loaded when a fill arrives, failed on a load error, and
     * opened and closed around display.
     */
    public interface BidInterstitialCallback{
        void onInterstitialAdLoaded();

        void onInterstitialAdFailed();

        void onInterstitialAdClosed();

        void onInterstitialAdOpened();
    }
}
