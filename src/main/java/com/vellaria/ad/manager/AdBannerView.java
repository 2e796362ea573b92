/*
 * Hosts up to two banner views in one FrameLayout, one from the Facebook Audience Network SDK and
 * one from Google Mobile Ads, and shows whichever has an ad, preferring the Facebook one. Callers
 * set the unit ids with setAdIds, place the view in a RelativeLayout with setAdContainer, then
 * call requestAdBanner to start both asynchronous loads. The two listeners share the fbLoaded and
 * admobLoaded flags and switch the visibility of both banners and of the container, which is
 * hidden once neither network has an ad. Container visibility changes are skipped until
 * setAdContainer has been called.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public class AdBannerView extends FrameLayout {

    private com.facebook.ads.AdView fbAdView;
    private String fbId;
    private boolean fbLoaded = false;

    private com.google.android.gms.ads.AdView admobAdView;
    private String admobId;
    private boolean admobLoaded = false;

    private RelativeLayout adContainer;

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private AdListener fbAdListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("AdBanner", "Error: " + adError.getErrorMessage());
            // Clearing the flag lets isAdLoaded and the AdMob listener treat the Facebook slot as
            // empty from now on.
            fbLoaded = false;
            if (fbAdView != null) {
                fbAdView.setVisibility(GONE);
            }
            // A loaded AdMob banner takes the place again.
            if (admobLoaded && admobAdView != null) {
                admobAdView.setVisibility(VISIBLE);
            }


            // With neither network loaded, the whole container is hidden; a later AdMob success
            // shows it again.
            if (!admobLoaded && adContainer != null) {
                adContainer.setVisibility(GONE);
            }

        }

        @Override
        public void onAdLoaded(Ad ad) {

            // Facebook wins whatever the arrival order: its success hides the AdMob banner even
            // when that one has loaded too.
            fbLoaded = true;
            if (fbAdView != null) {
                fbAdView.setVisibility(VISIBLE);
            }
            if (admobAdView != null) {
                admobAdView.setVisibility(GONE);
            }
            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }


            // Ad loaded callback
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    };

    private com.google.android.gms.ads.AdListener admobListener = new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            admobLoaded = true;
            // An AdMob success is shown only while no Facebook banner has loaded; otherwise only
            // admobLoaded is recorded, so the Facebook error path can fall back to it.
            if (fbAdView == null || !fbLoaded) {
                if (fbAdView != null) {
                    fbAdView.setVisibility(GONE);
                }

                if (admobAdView != null) {
                    admobAdView.setVisibility(VISIBLE);
                }
                if (adContainer != null) {
                    adContainer.setVisibility(VISIBLE);
                }
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Code to be executed when an ad request fails.
            admobLoaded = false;
            // The container is hidden only if Facebook has no ad either.
            if (!fbLoaded && adContainer != null) {
                adContainer.setVisibility(GONE);
            }
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
        }
    };

    /**
     * The ids are read when requestAdBanner runs; a null or empty id makes that network's request
     * return without doing anything.
     */
    public void setAdIds(String fbId, String admobId) {
        this.fbId = fbId;
        this.admobId = admobId;
    }

    /**
     * Both calls return at once; results arrive later through the two listeners.
     */
    public void requestAdBanner() {
        requestFbAd();
        requestAdMobAd();

    }

    public void setAdContainer(RelativeLayout layout) {
        this.adContainer = layout;
        // A view can have only one parent, so the old parent is emptied of all its children, not
        // just this one, and hidden.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeAllViews();
            ((ViewGroup) getParent()).setVisibility(GONE);
        }

        // If an ad is already loaded the container is shown now; otherwise its visibility is left
        // as it is until a listener changes it.
        if (isAdLoaded()) {
            layout.setVisibility(VISIBLE);
        }

        // -1 is MATCH_PARENT for both width and height.
        layout.addView(this, new ViewGroup.LayoutParams(-1, -1));

    }

    public boolean isAdLoaded() {
        return (fbAdView != null && fbLoaded)
                || (admobAdView != null && admobLoaded);
    }

    private void requestAdMobAd() {
        if (TextUtils.isEmpty(admobId)) {
            return;
        }

        if (admobAdView == null) {
            // Created once and reused, so the ad unit id and listener set here stay fixed; a later
            // setAdIds with another admobId does not change this view.
            admobAdView = new com.google.android.gms.ads.AdView(VellaRiaAd.applicationContext);
            admobAdView.setAdSize(AdSize.LARGE_BANNER);
            admobAdView.setAdUnitId(admobId);
            admobAdView.setAdListener(admobListener);
        }

        // A repeated request reuses the view already added here.
        if (admobAdView.getParent() == null) addView(admobAdView, new ViewGroup.LayoutParams(-1, -1));
        // Every call issues a fresh load on the same view, and admobListener runs again for the
        // result.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobAdView.loadAd(adRequest);
    }

    private void requestFbAd() {
        if (TextUtils.isEmpty(fbId)) {
            return;
        }

        if (fbAdView == null) {
            // Likewise created once and bound to the fbId given at that time.
            fbAdView = new com.facebook.ads.AdView(getContext(), fbId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
        }

        // Adding a view that already has a parent throws an IllegalStateException, so a repeated
        // request reuses the view already attached.
        if (fbAdView.getParent() == null) addView(fbAdView, new ViewGroup.LayoutParams(-1, -1));

        // Set the ad listener and initiate ad loading.
        fbAdView.loadAd(
                fbAdView.buildLoadAdConfig()
                        .withAdListener(fbAdListener)
                        .build());
    }
}
