/*
 * Holds global ad state in static fields: the application context, splash and interstitial ids,
 * the block flag, the default RateLimiter that NativeAdManager copies for new managers, and the
 * remote slot config that NativeAdManager reads its ids from. The init variants fill these fields;
 * when MobileAds initialization completes, hasInit is set and AdActionEvent "AdmobInit" is posted
 * on EventBus. setSlotConfig replaces the slot map and pushes each slot's ids into its
 * NativeAdManager, creating managers as needed. An init method has to run before any manager
 * loads, since loaders are built with applicationContext.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vellaria.rx.bus.EventBus;
import com.vellaria.ad.model.AdActionEvent;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.model.AdConfigModel;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.model.InterstitialAdModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 广告全局配置入口
 */
public final class VellaRiaAd {

    /**
     * 测试ID
     */
    public static String sAdmobTestId;
    /**
     * testing 是否要屏蔽广告
     */
    static boolean isBlockAds = false;
    /**
     * Null until an init method runs; NativeAdManager and RewardAdManager build their loaders with
     * it.
     */
    static Context applicationContext;
    /**
     * admob splash id
     */
    static String sAdmobSplashId;
    /**
     * mob 插页广告id
     */
    static String sMobInterstitialId;
    /**
     * fb 插页广告id
     */
    static String sFbInterstitialId;
    /**
     * Bid插页广告id
     */
    static String sBidInterstitialId;
    /**
     * 加载频率限制
     */
    static RateLimiter<String> sRateLimiter = Configuration.DEFAULT_RATE_LIMITER;

    static String debugSlotAd;

    // 远程配置广告位信息
    static Map<String, AdSlotModel> slotConfig = new HashMap<>();

    private VellaRiaAd() {
    }

    static boolean hasInit = false;

    public static void init(Context context, String admobSplashId, String fbInterstitialId, String mobInterstitialId) {
        // Uses a limiter with a 60 second window.
        init(context, admobSplashId, fbInterstitialId, mobInterstitialId, new RateLimiter<>(60L, TimeUnit.SECONDS));
    }

    /**
     * MobileAds is initialized only when the context is an Activity; otherwise ids and limiter are
     * stored and hasInit stays false. The block flag and slot config are left unchanged.
     */
    public static void init(Context context, String admobSplashId, String fbInterstitialId, String mobInterstitialId, RateLimiter<String> rateLimiter) {
        applicationContext = context.getApplicationContext();

        if(context instanceof Activity){
            Log.d("VellaRiaAd","MobileAds.initialize ");
            MobileAds.initialize(applicationContext, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d("VellaRiaAd","MobileAds.initialize finished");
                    hasInit = true;

                    // 通知admob 初始化结束，可以加载广告了
                    EventBus.getInstance().post(AdActionEvent.of("AdmobInit"));
                }
            });
        }

        sAdmobSplashId = admobSplashId;
        sFbInterstitialId = fbInterstitialId;
        sMobInterstitialId = mobInterstitialId;


        sRateLimiter = rateLimiter;
    }

    public static void init(Configuration configuration) {
        try {

            // The context is set before initAdmob because that call passes applicationContext to
            // MobileAds.
            applicationContext = configuration.getContext().getApplicationContext();
            sAdmobSplashId = configuration.getAdmobSplashId();
            initAdmob();

            sFbInterstitialId = configuration.getFbInterstitialId();
            sMobInterstitialId = configuration.getMobInterstitialId();
            sBidInterstitialId = configuration.getFbBidIntersId();
            isBlockAds = configuration.isNoAd();

            sRateLimiter = configuration.getRateLimiter();

            // A null remote config keeps the current slot map. Any exception in this method is
            // caught, so fields set before it keep their new values and later ones keep their old
            // ones.
            AdConfigModel adConfigModel = configuration.getAdRemoteConfig();
            if (adConfigModel != null) {
                setSlotConfig(adConfigModel.adSlots);

                setInterstitialId(adConfigModel.interstitialAdModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAdmob(){
        Log.d("VellaRiaAd","MobileAds.initialize ");

        MobileAds.initialize(applicationContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus error) {
                Log.d("VellaRiaAD","onInitializationComplete");
                hasInit = true;

                // 通知admob 初始化结束，可以加载广告了
                EventBus.getInstance().post(AdActionEvent.of("AdmobInit"));
            }
        });
    }

    /**
     * The two interstitial ids are overwritten even with null, the bid id only when the new one is
     * non-empty.
     */
    public static void setInterstitialId(InterstitialAdModel interstitialAdModel) {

        if (interstitialAdModel == null) {
            return;
        }
        sFbInterstitialId = interstitialAdModel.fbId;
        sMobInterstitialId = interstitialAdModel.admobId;
        if(!TextUtils.isEmpty(interstitialAdModel.bidAdId)) {
            sBidInterstitialId = interstitialAdModel.bidAdId;
        }
    }

    public static void updateAdConfig(AdConfigModel adConfigModel) {
        if (adConfigModel == null)
            return;
        setInterstitialId(adConfigModel.interstitialAdModel);
        setSlotConfig(adConfigModel.adSlots);
    }

    public static void setSlotConfig(List<AdSlotModel> adSlots) {
        if (adSlots == null) {
            return;
        }

        // Slots missing from the new list drop out of the map, while their managers stay
        // registered in NativeAdManager.
        slotConfig.clear();

        for (AdSlotModel model : adSlots) {
            // The slot is stored before getInstance so a newly created manager's constructor
            // already finds its ids in the map.
            slotConfig.put(model.id, model);

            // 更新广告 ID
            NativeAdManager.getInstance(model.id, model.adIds.admobId, model.adIds.fbId).updateAd(model);
        }
    }

    public static boolean hasRemoteConfig() {
        // True once at least one slot has been stored.
        return (slotConfig != null) && (!slotConfig.isEmpty());
    }

    public static void setDebugSlotAd(String debugSlotAd) {
        VellaRiaAd.debugSlotAd = debugSlotAd;
    }

    public static void setBlockAds(boolean blockAds){
        isBlockAds = blockAds;
    }

    public static boolean isBlockAds() {
        return isBlockAds;
    }


    public static boolean isHasInit() {
        return hasInit;
    }
}
