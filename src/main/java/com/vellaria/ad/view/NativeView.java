/*
 * Requests a native ad through a NativeAdManager and shows it when its load event arrives on the
 * EventBus. Ids, layouts and flags come from XML attributes or setAdId. adManager() builds the
 * manager lazily from slotId and the two network ids, and throws if all three are null. While
 * attached, the view listens for AdStatusEvent and AdOpenEvent filtered by its ids. An AdMob load
 * inflates a NativeAdmobView, fills it, and reports the first display through Callback and
 * AdInflatedEvent. An optional timer re-requests the ad every cacheTime ms and is started and
 * stopped by attach/detach and by lifecycle ON_START/ON_STOP; currentShowId, currentAd and
 * adFilledType decide whether a new load replaces what is shown.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.vellaria.rx.SchedulerTransformers;
import com.vellaria.rx.bus.EventBus;
import com.vellaria.ad.res.R;
import com.vellaria.ad.event.AdInflatedEvent;
import com.vellaria.ad.model.AdOpenEvent;
import com.vellaria.ad.event.AdStatusEvent;
import com.vellaria.ad.util.NetworkUtil;
import com.vellaria.ad.util.RateLimiter;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.model.AdSlotModel;

import java.util.concurrent.TimeUnit;

/**
 * 加载并展示原生广告的View, 广告由NativeAdManager请求, 通过EventBus接收加载和点击事件.
 */

public class NativeView extends FrameLayout implements LifecycleObserver {

    private String admobId;
    private String facebookId;

    @LayoutRes
    private int admobLayout;

    @LayoutRes
    private int facebookLayout;

    private NativeAdManager adManager;

    /**
     * When true, an AdMob load is ignored while currentShowId equals facebookId.
     */
    private boolean isPriorityFacebook = true;
    private boolean isAutoRequest = false;
    private boolean isAutoRefresh = false;
    private Disposable refreshDisposable;
    /**
     * Time in ms of the last fetchAd or requestForce call; startRefresh uses it to delay the first
     * timer tick.
     */
    private long lastFetchTime;
    /**
     * Kept in ms; -1 means no cache_time attribute was given, and init may then take the manager's
     * value.
     */
    private long cacheTime;
    /**
     * 是不是 Banner 样式
     */
    private boolean isBanner;
    /**
     * 是否是圆形icon
     */
    private boolean isCircleIcon = false;
    /**
     * 是否铺满父布局
     */
    private boolean isFullLayout = false;


    private NativeAdmobView nativeAdmobView;
    private NativeFbAdView nativeFbAdView;

    /**
     * 是否只展示一次
     */
    private boolean isOneShow = false;
    /**
     * Id of the network whose ad is shown. Filling an AdMob ad sets it to admobId, and a click or
     * a timer tick clears it.
     */
    private String currentShowId = null;

    /**
     * 广告位ID
     */
    private String slotId;
    /**
     * Cleared after the first inflate, so the first-show callback and placeholder removal run only
     * once.
     */
    private boolean isFirstInflateAd = true;

    /**
     * 广告的填充类型
     */
    private int adFilledType = 3;


    public NativeView(Context context) {
        this(context, null);
    }

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before init, because init reads slotId, cacheTime and isAutoRequest from
     * the attributes. With null attrs every attribute takes the default given in initAttrs.
     */
    public NativeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttrs(attributeSet);
        init(context);
    }


    public interface Callback {

        void onFirstShowAd();

        void onClickedAd();
    }

    private Callback callback;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * 广告的占位符View
     */
    private int placeHolderId = -1;


    /**
     * With a slotId and a slot model, the model's ids replace the XML ids, and the manager's cache
     * time is used only when XML gave none. getSlotModel builds the manager here, so its limiter
     * is built from cacheTime as it was before this step.
     */
    private void init(Context context) {

        if (slotId != null) {
            AdSlotModel model = getSlotModel();
            if (model != null) {
                admobId = model.adIds.admobId;
                facebookId = model.adIds.fbId;
                if (cacheTime == -1) {
                    cacheTime = adManager().getCacheTime();
                }
            }
        }


        // registerEvent runs again on attach; its disposable checks keep a second subscription
        // from being made.
        registerEvent();

        if (isAutoRequest) {
            fetchAd();
        }
    }


    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NativeView);
        admobLayout = typedArray.getResourceId(R.styleable.NativeView_admob_layout, -1);
        facebookLayout = typedArray.getResourceId(R.styleable.NativeView_facebook_layout, -1);
        admobId = typedArray.getString(R.styleable.NativeView_admob_id);
        facebookId = typedArray.getString(R.styleable.NativeView_facebook_id);
        isBanner = typedArray.getBoolean(R.styleable.NativeView_is_banner, false);
        isPriorityFacebook = typedArray.getBoolean(R.styleable.NativeView_priority_fb, true);
        // The attribute is in seconds, so 30 becomes 30000 ms; the -1 default is left as the unset
        // marker.
        cacheTime = typedArray.getInt(R.styleable.NativeView_cache_time, -1);
        if (cacheTime != -1) {
            //传入的cacheTime是S, 乘以1000, 但内部存的是ms
            cacheTime *= 1000;
        }
        isAutoRequest = typedArray.getBoolean(R.styleable.NativeView_auto_request, false);
        isAutoRefresh = typedArray.getBoolean(R.styleable.NativeView_auto_refresh, true);

        isCircleIcon = typedArray.getBoolean(R.styleable.NativeView_circle_icon, false);

        isFullLayout = typedArray.getBoolean(R.styleable.NativeView_full_layout, false);
        slotId = typedArray.getString(R.styleable.NativeView_slot_id);
        placeHolderId = typedArray.getResourceId(R.styleable.NativeView_holder_id, -1);
        isOneShow = typedArray.getBoolean(R.styleable.NativeView_one_show, false);
        typedArray.recycle();

    }


    /**
     * The event filters read these fields when each event arrives, so they see the new ids. The
     * manager is built only once, though, so ids passed after adManager() first runs do not reach
     * it.
     */
    public void setAdId(String slotId, String fbId, String admobId) {
        this.slotId = slotId;
        this.facebookId = fbId;
        this.admobId = admobId;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        startRefresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        stopRefresh();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events, refresh timer and lifecycle observer are set up on each attach and torn down on
        // detach, so a view moved between parents does not keep subscriptions while detached.
        registerEvent();
        startRefresh();
        registerLifecycler();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRefresh();
        unregisterEvent();
        unregisterLifecycler();
        super.onDetachedFromWindow();
    }

    private void registerLifecycler() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterLifecycler() {
        try {

            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动刷新
     */
    private void startRefresh() {
        // Keeps a second interval from starting while one is live, since attach and ON_START both
        // call this.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            return;
        }

        if (isAutoRefresh && cacheTime > 0) {

            // The first tick waits cacheTime + 1000 ms minus the time since the last fetch,
            // floored at 0. For example, with cacheTime 30000 and a fetch 10000 ms ago, the first
            // tick comes after 21000 ms, then every 30000 ms. With no fetch yet, lastFetchTime is
            // 0, so the delay is 0.
            refreshDisposable = Observable.interval(Math.max(cacheTime + 1000 - (System.currentTimeMillis() - lastFetchTime), 0)
                    , cacheTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter(tick -> shouldFetch())
                    .subscribe(tick -> {
                        // Clearing currentShowId first keeps the next load from being blocked by
                        // the one-show rule or by Facebook priority.
                        currentShowId = null;
                        requestForce();
                    }, throwable -> {
                    });

        }
    }

    public void requestForce() {
        this.lastFetchTime = System.currentTimeMillis();
        adManager().requestForce();
    }


    /**
     * Returns false when detached, without a context, or on any exception. With a lifecycle owner,
     * ticks fetch only while it is at least RESUMED; with none, they fetch only while the network
     * is connected.
     */
    private boolean shouldFetch() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }

            if (getContext() == null) {
                return false;
            }

            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            } else {
                return NetworkUtil.isNetworkConnected(getContext());
            }

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * The parent is checked before the context; null means neither is a LifecycleOwner, and
     * lifecycle registration is then skipped.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        return null;
    }

    private void stopRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
    }

    public UnifiedNativeAd getAdmobAd() {
        if (adManager() == null) {
            return null;
        }
        return adManager().getUnifiedNativeAd();
    }

    public void fetchAd() {
        this.lastFetchTime = System.currentTimeMillis();
        adManager().fetchAd(false, admobLayout != -1);
    }


    public void preloadAd() {
        adManager().preloadAd();
    }

    protected final NativeAdManager adManager() {
        // The manager is built once and reused. A limiter is made only when cacheTime >= 0, so -1
        // gives none and 0 gives a zero-length window.
        if (adManager != null) {
            return adManager;
        }
        RateLimiter<String> limiter = null;
        if (cacheTime >= 0) {
            limiter = new RateLimiter<>(cacheTime, TimeUnit.MILLISECONDS);
        }
        if (slotId != null || admobId != null || facebookId != null) {
            adManager = NativeAdManager.getInstance(slotId, admobId, facebookId, isBanner, limiter);
        } else {
            throw new IllegalArgumentException("native init failed: reseon: slotId, admobId, facebookId all null");
        }
        return adManager;
    }


    protected final AdSlotModel getSlotModel() {
        NativeAdManager manager = adManager();
        if (manager != null) {
            return manager.getAdSlotConfig();
        }
        return null;
    }


    /**
     * 如果该Native已经加载了广告, 则返回True
     */
    public final boolean hasLoaded() {
        NativeAdManager adManager = adManager();
        if (adManager == null) {
            return false;
        }
        return adManager.hasLoadedAd();
    }


    private Disposable adLoadedDisposable;
    private Disposable adClickedDisposable;

    //防止重复注册
    private void registerEvent() {
        //广告加载
        if (adLoadedDisposable == null || adLoadedDisposable.isDisposed()) {

            // The touch predicate is checked on the posting thread; the id filter runs on the main
            // thread and reads admobId and facebookId at the time of each event.
            adLoadedDisposable = EventBus.getInstance().toObservable(AdStatusEvent.class)
                    .filter(adEvent -> {

                        if (predicate != null && !predicate.shouldTouch()) {
                            return false;
                        }
                        return true;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .hide()
                    .filter(adEvent -> ObjectsCompat.equals(adEvent.adId, this.facebookId) || ObjectsCompat.equals(adEvent.adId, this.admobId))
                    .subscribe(this::handleLoadedEvent,
                            throwable -> {
                            });
        }

        //广告点击
        if (adClickedDisposable == null || adClickedDisposable.isDisposed()) {

            // Only clicks whose placementId matches one of this view's ids reach
            // handleClickedEvent.
            adClickedDisposable = EventBus.getInstance().toObservable(AdOpenEvent.class)
                    .compose(SchedulerTransformers.mainOnly())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(adEvent -> ObjectsCompat.equals(adEvent.placementId, this.facebookId) || ObjectsCompat.equals(adEvent.placementId, this.admobId))
                    .subscribe(this::handleClickedEvent, throwable -> {
                    });
        }

    }


    private void handleLoadedEvent(AdStatusEvent adEvent) {

        // With isOneShow, once an ad is shown and the last fill type was 2, further loads are
        // ignored until currentShowId is cleared by a click or a timer tick.
        if (isOneShow && currentShowId != null && adFilledType == 2) {
            return;
        }

        try {
            // Only an event for admobId leads to filling; an admobLayout of -1 means no AdMob
            // layout was given, so nothing is shown.
            if (ObjectsCompat.equals(adEvent.adId, admobId)) {

                if (admobLayout == -1) {
                    return;
                } else if (currentShowId != null && ObjectsCompat.equals(currentShowId, facebookId)) {
                    //已经有开始展示facebook广告，则不展示admob广告
                    if (isPriorityFacebook) {
                        return;
                    }
                }
                fillAdmobNative(adEvent.filledType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    protected void onPostInflateAdView(View loadedView, Object data) {

        // Both steps run on the first inflate only; the placeholder is removed only when a
        // holder_id attribute was given.
        if (isFirstInflateAd) {
            if (callback != null) {
                callback.onFirstShowAd();
            }

            if (placeHolderId != -1) {
                replaceHolderView();
            }
        }

        // The event carries isFirstInflateAd before it is cleared, so receivers can tell the first
        // display from refills.
        EventBus.getInstance().post(AdInflatedEvent.create(slotId, currentShowId, isFirstInflateAd));
        isFirstInflateAd = false;
    }

    private void replaceHolderView() {
        try {
            if (getParent() instanceof ViewGroup) {

                ViewGroup viewGroup = (ViewGroup) getParent();

                // The placeholder is searched under this view's parent, so it must be a sibling or
                // a sibling's descendant.
                View holderView = viewGroup.findViewById(placeHolderId);
                if (holderView != null) {
                    viewGroup.removeView(holderView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Object currentAd;


    /**
     * The same ad object is only refilled in place, without re-adding the view or notifying. A new
     * ad clears this view's children, adds the AdMob view sized by isFullLayout, fills it, and
     * records it as current before notifying.
     */
    private void fillAdmobNative(int type) {
        UnifiedNativeAd nativeAd = getAdmobAd();
        if (nativeAd == null) {
            return;
        }
        NativeAdmobView nativeAdView = getAdmobView();
        // The fill type is recorded even when no AdMob view can be made, and handleLoadedEvent
        // checks it on the next load.
        adFilledType = type;
        if (nativeAdView != null) {
            if (currentAd == nativeAd) {
                nativeAdView.fillAd(nativeAd, isCircleIcon);
                return;
            }

            removeAllViews();
            destroyAd();
            if (isFullLayout) {
                addView(nativeAdView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                addView(nativeAdView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            nativeAdView.fillAd(nativeAd, isCircleIcon);
            currentAd = nativeAd;
            currentShowId = admobId;
            onPostInflateAdView(nativeAdView, currentAd);
        }
    }


    private void handleClickedEvent(AdOpenEvent adOpenEvent) {
        // Clearing currentShowId lets the next load event replace the clicked ad.
        currentShowId = null;
        if (callback != null) {
            callback.onClickedAd();
        }
    }


    /**
     * 设置自定义的 AdmobView
     */
    @Deprecated
    public void setAdmobView(NativeAdmobView customAdmobView) {
        // If the current AdMob view is not attached, the new view only replaces the reference.
        // Otherwise it is swapped in and filled right away when an AdMob ad is loaded.
        try {
            customAdmobView.setSlotModel(getSlotModel());
            if (nativeAdmobView == null || nativeAdmobView.getParent() == null) {
                nativeAdmobView = customAdmobView;
                return;
            }
            removeAllViews();
            nativeAdmobView = customAdmobView;
            if (getAdmobAd() != null) {
                addView(nativeAdmobView);
                nativeAdmobView.fillAd(getAdmobAd(), isCircleIcon);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private NativeAdmobView getAdmobView() {
        NativeAdManager manager = adManager();
        AdSlotModel model = null;
        if (manager != null) {
            model = manager.getAdSlotConfig();
        }

        // The AdMob view is created once and reused; an admobLayout of 0 makes none, so callers
        // get null.
        if (nativeAdmobView == null) {
            if (admobLayout != 0) { //如果admobLayout传0就不实例化admob的nativeView
                nativeAdmobView = new NativeAdmobView(getContext(), admobLayout, model);
            }
        }
        return nativeAdmobView;
    }


    private void unregisterEvent() {
        if (adLoadedDisposable != null && !adLoadedDisposable.isDisposed()) {
            adLoadedDisposable.dispose();
        }

        if (adClickedDisposable != null && !adClickedDisposable.isDisposed()) {
            adClickedDisposable.dispose();
        }


    }

    private void destroyAd() {
    }

    private void destroyCurrentAd() {
        if (currentAd instanceof NativeAdBase) {
            ((NativeAdBase) currentAd).destroy();
        } else if (currentAd instanceof UnifiedNativeAd) {
            ((UnifiedNativeAd) currentAd).destroy();
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Frees the AdMob view, clears the children, and destroys the manager, which adManager()
        // builds first if it does not exist yet.
        if (nativeAdmobView != null) {
            nativeAdmobView.destroy();
        }


        removeAllViews();
        adManager().destroy();

    }

    public static class CallbackAdapter implements Callback {

        @Override
        public void onFirstShowAd() {

        }

        @Override
        public void onClickedAd() {

        }
    }


    public interface AdTouchPredicate {
        boolean shouldTouch();
    }

    /**
     * Defaults to always true, so load events pass until setPredicate supplies another rule.
     */
    private AdTouchPredicate predicate = () -> true;

    public void setNativeButtonColor(int nativeButtonColor) {
        try {
            if (getAdmobView() != null) {
                // The value is used as a background resource id on the AdMob call-to-action view;
                // calling this may create that view.
                getAdmobView().findViewById(R.id.ad_call_to_action).setBackgroundResource(nativeButtonColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setPredicate(AdTouchPredicate predicate) {
        this.predicate = predicate;
    }
}
