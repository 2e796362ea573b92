/*
 * Stand-in for Facebook Audience Network (not served): called members only. Loads succeed a
 * moment later on the main looper with no network; a show runs the callbacks.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A native ad: plain placeholder texts. */
public class NativeAd extends NativeAdBase {

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "A placeholder ad";
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
    }
}
