/*
 * Keeps one manager per native ad slot in a static map, keyed by slot id or, when the slot id is
 * empty, by a hash of the two ids. Each manager builds an AdLoader for its admobId, loads through
 * requestAdmob, caches the returned UnifiedNativeAd and records the admobId in its RateLimiter, so
 * fetchAd and hasLoadedAd can tell whether the cached ad is still fresh. Status and open events
 * reach EventBus on the main thread after a 100 ms delay, and only while isNeedSendEvent is true.
 * preloadAd clears that flag; fetchAd, requestForce and an opened ad set it again. destroy removes
 * the manager from the map, so a load that finishes later destroys its ad instead of caching it.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.vellaria.rx.bus.EventBus;
import com.vellaria.ad.model.AdOpenEvent;
import com.vellaria.ad.event.AdStatusEvent;
import com.vellaria.ad.util.NetworkUtil;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.model.AdSlotModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个Native广告位都有一个NativeAdManager管理
 * <p>
 * 根据不同的输入 Admob ID 和 FB id 就能获得独立的一个实例  并且可以控制加载次数
 */
public final class NativeAdManager {

    /**
     * Registry shared by all managers: getInstance adds to it, destroy removes from it, and the
     * load callback checks it to decide whether a result still has an owner.
     */
    private static Map<String, NativeAdManager> sManagers = new HashMap<>();

    private String slotId;  // 当前实例对应的广告位ID

    private final String managerKey;  // the key this instance is stored under in sManagers

    private String admobId;

    private String facebookId;

    /**
     * Built by initAmAd; stays null when admobId is null or building threw, and requestAdmob then
     * returns without loading.
     */
    private AdLoader amAdLoader = null;

    private UnifiedNativeAd unifiedNativeAd = null;

    private boolean isAmRequesting = false; // 是否进行AM广告的请求中

    private boolean isNeedSendEvent = true; // 唯一的预加载请求，不需要进行event的发送，所以针对唯一一个预加载可以设置为 false，否则其他都设置为true

    // 推荐使用独立的一个interval控制
    @NonNull
    private RateLimiter<String> keyLimiter;

    /**
     * Bound to the main looper, so postEvent delivers every event on the main thread whatever
     * thread called it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * slotId is assigned before getAdSlotConfig runs because that lookup reads it. Ids from the
     * remote slot config win over the passed ids when the slot has an entry with adIds.
     */
    private NativeAdManager(String slotId, String admobId, String facebookId, boolean isSendEvent, @NonNull RateLimiter<String> limiter) {
        this.slotId = slotId;
        this.managerKey = generateManagerKey(slotId, admobId, facebookId);
        this.keyLimiter = limiter;

        AdSlotModel slotModel = getAdSlotConfig();
        if (slotModel != null && slotModel.adIds != null) {
            this.admobId = slotModel.adIds.admobId;
            this.facebookId = slotModel.adIds.fbId;
        } else {
            this.admobId = admobId;
            this.facebookId = facebookId;
        }

        initAmAd();
    }

    /**
     * Example: slotId "home" gives key "home"; a null or empty slotId gives the decimal string of
     * ObjectsCompat.hash(admobId, facebookId), so two unnamed requests with the same id pair share
     * one manager.
     */
    private static String generateManagerKey( String slotId, String admobId, String facebookId) {
        return TextUtils.isEmpty(slotId) ? String.valueOf(ObjectsCompat.hash(admobId, facebookId)) : slotId;
    }

    /**
     * The second lookup inside the lock keeps two callers from both creating a manager for one
     * key. A null limiter gives a new manager its own copy of the global limiter, so load times
     * are not shared between slots.
     */
    public static NativeAdManager getInstance(String slotId, String admobId, String facebookId, boolean isSendEvent, RateLimiter<String> limiter) {
        String managerKey = generateManagerKey(slotId, admobId, facebookId);
        if (sManagers.get(managerKey) == null) {

            synchronized (NativeAdManager.class) {
                if (sManagers.get(managerKey) == null) {
                    if (limiter == null) {
                        limiter = VellaRiaAd.sRateLimiter.copy();
                    }

                    NativeAdManager manager = new NativeAdManager(slotId, admobId, facebookId, isSendEvent, limiter);
                    sManagers.put(managerKey, manager);
                    return manager;
                }
            }
        }

        // For an existing manager a non-null limiter only has its settings copied in through
        // copySettingsFrom; a null argument leaves the current limiter as it is.
        NativeAdManager manager = sManagers.get(managerKey);
        RateLimiter<String> originLimiter = manager.keyLimiter;

        if (originLimiter != null && limiter != null) {
            manager.keyLimiter = originLimiter.copySettingsFrom(limiter);
        } else if (manager.keyLimiter == null) {
            manager.keyLimiter = limiter;
        }
        return manager;
    }

    /**
     * Passing a null limiter means a copy of the global limiter for a new manager and no change
     * for an existing one.
     */
    public static NativeAdManager getInstance(String slotId, String admobId, String facebookId, boolean isSendEvent) {
        return getInstance(slotId, admobId, facebookId, isSendEvent, null);
    }

    public static NativeAdManager getInstance(String slotId, String admobId, String facebookId) {
        return getInstance(slotId, admobId, facebookId, false);
    }

    /**
     * Without a slot id the slot config lookup returns null, so the passed ids are the ones used.
     */
    public static NativeAdManager getInstance(String admobId, String facebookId) {
        return getInstance(null, admobId, facebookId, false);
    }

    /**
     * Only a changed admobId drops the cached ad and rebuilds the loader; the requesting flag is
     * cleared so the next request runs on the new loader. facebookId is overwritten every time,
     * and managerKey stays as it was.
     */
    public void updateAd(AdSlotModel model) {
        if (model == null || model.adIds == null)
            return;

        if (!ObjectsCompat.equals(this.admobId, model.adIds.admobId)) {
            this.admobId = model.adIds.admobId;
            if (this.unifiedNativeAd != null) {
                this.unifiedNativeAd.destroy();
                this.unifiedNativeAd = null;
            }

            isAmRequesting = false; // 可能还在请求中
            initAmAd(); // 重新获取
        }

        this.facebookId = model.adIds.fbId;
    }

    /**
     * Returns without building when admobId is null. Videos in loaded ads start muted.
     */
    private void initAmAd() {
        if (this.admobId == null) {
            return;
        }

        try {
            final NativeAdManager self = this;
            amAdLoader = new AdLoader.Builder(VellaRiaAd.applicationContext, admobId)
                    .forUnifiedNativeAd(unifiedNativeAd -> {
                                try {
                                    String tmpKey = self.managerKey;
                                    // A loaded ad whose manager has been removed from the map is
                                    // destroyed instead of cached. The key is the one the manager
                                    // was stored under, whatever updateAd changed since.
                                    if (!TextUtils.isEmpty(tmpKey) && sManagers.get(tmpKey) == null) {
                                        // 出现了混乱现象，一个放弃的实例，存在未处理的callback
                                        unifiedNativeAd.destroy();
                                        return;
                                    }
                                } catch (Exception ignore) {
                                    ignore.printStackTrace();
                                }

                                // On success the flag is cleared, the ad cached and admobId
                                // recorded in the limiter; fetchAd and hasLoadedAd treat the ad as
                                // fresh while keyLimiter.isExpired(admobId) is false. Then the
                                // status event with code 2 is posted.
                                self.isAmRequesting = false;

                                self.unifiedNativeAd = unifiedNativeAd;
                                self.keyLimiter.record(self.admobId);
                                self.postEvent(AdStatusEvent.create(self.slotId, self.admobId, 2));
                            }
                    )
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing the flag lets the next requestAdmob call start a new load.
                            self.isAmRequesting = false;
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                            // An opened ad is dropped from the cache, events are switched back on,
                            // AdOpenEvent is posted and a forced load refills the slot.
                            self.unifiedNativeAd = null;
                            self.isNeedSendEvent = true; // 点击后还原这个状态

                            self.postEvent(AdOpenEvent.of(self.admobId));
                            self.requestAdmob(true);
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build())
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The limiter's time-to-live in milliseconds.
     */
    public final long getCacheTime() {
        return this.keyLimiter.getTtlMillis();
    }

    /**
     * Null when there is no slot id or the slot has no remote entry.
     */
    public AdSlotModel getAdSlotConfig() {
        if (slotId != null) {
            return VellaRiaAd.slotConfig.get(this.slotId);
        }

        return null;
    }

    /**
     * 允许动态修改
     */
    public void setKeyLimiter(RateLimiter<String> keyLimiter) {
        this.keyLimiter = keyLimiter;
    }

    public void fetchAd() {
        fetchAd(true, true);
    }

    /**
     * The flag is set before the checks, so even a blocked call leaves events on. A cached,
     * unexpired ad only posts status event 1; otherwise a forced load runs, which starts even
     * while another load is in flight.
     */
    public void fetchAd(boolean fb, boolean admob) {
        isNeedSendEvent = true;

        if (!shouldRequestAd()) return;

        if (admob) {
            if (TextUtils.isEmpty(this.admobId) || this.unifiedNativeAd == null || keyLimiter.isExpired(this.admobId)) {
                requestAdmob(true);
            } else {
                postEvent(new AdStatusEvent(this.slotId, this.admobId, 1));
            }
        }
    }

    /**
     * False when ads are blocked globally or the device has no network connection.
     */
    private boolean shouldRequestAd() {
        if (VellaRiaAd.isBlockAds()) {
            return false;
        }

        if (!NetworkUtil.isNetworkConnected(VellaRiaAd.applicationContext)) {
            return false;
        }
        return true;
    }

    /**
     * 只加载还不会进行event状态的改变
     */
    public void preloadAd() {
        // The flag is read when postEvent runs, so a fetchAd call made before this load finishes
        // turns its events back on.
        isNeedSendEvent = false;

        if (!shouldRequestAd()) return;

        requestAdmob(true);
    }

    /**
     * Unlike preloadAd, the flag is set only after the checks pass.
     */
    public void requestForce() {
        if (!shouldRequestAd()) return;

        isNeedSendEvent = true;
        requestAdmob(true);
    }

    /**
     * With force false the call is skipped while a load is in flight, and a cached, unexpired ad
     * posts status event 1 instead of loading; every caller in this class passes true.
     */
    protected void requestAdmob(boolean force) {
        try {
            if (VellaRiaAd.isBlockAds()) {
                return;
            }

            if (TextUtils.isEmpty(this.admobId)) {
                return;
            }

            // 没有进入init的时候 也不能发起请求
            if (amAdLoader == null || (!force && this.isAmRequesting)) {
                return;
            }

            // 普通请求的时候会有一个时间间隔的设置，避免太频繁，而强制请求则可以点击一次进行一次请求
            if (!force && !keyLimiter.isExpired(this.admobId) && this.unifiedNativeAd != null) {
                postEvent(new AdStatusEvent(this.slotId, this.admobId, 1));
                return;
            }

            AdRequest.Builder builder = new AdRequest.Builder();

            AdRequest adRequest = builder
                    .build();
            amAdLoader.loadAd(adRequest);


            // Set after loadAd returns; if loadAd throws, the catch below clears it again.
            this.isAmRequesting = true; // 请求中~

        } catch (Exception e) {
            e.printStackTrace();
            this.isAmRequesting = false;
        }
    }

    /**
     * After removal a getInstance call with the same key creates a new manager, and a load still
     * pending here destroys its ad in the callback.
     */
    public void destroy() {
        try {
            if (this.unifiedNativeAd != null) {
                this.unifiedNativeAd.destroy();
                this.unifiedNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The key is the one this manager was stored under, also after updateAd changed ids.
            String tmpKey = this.managerKey;
            if (sManagers != null && tmpKey != null)
                sManagers.remove(tmpKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 当已经有一个广告显示在页面上的时候，使用这个方法
     */
    public void destroyAd(Object object) {
        // Acts only when the object is the ad cached right now; its limiter entry is invalidated
        // and, with the cache null, the next fetchAd loads a new ad.
        try {
            if (object instanceof UnifiedNativeAd && object == unifiedNativeAd) {
                keyLimiter.invalidate(admobId);

                ((UnifiedNativeAd) object).destroy();
                this.unifiedNativeAd = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasLoadedAd() {
        // True only for a cached ad whose limiter entry is not expired.
        return this.unifiedNativeAd != null && !this.keyLimiter.isExpired(admobId);
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void postEvent(Object event) {
        // The flag is checked when the event is queued, not when it is delivered 100 ms later.
        if (isNeedSendEvent) {
            handler.postDelayed(() -> EventBus.getInstance().post(event), 100);
        }
    }
}
