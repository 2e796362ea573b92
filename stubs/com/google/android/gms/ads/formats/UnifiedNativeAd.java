/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x, not served): called members only.
 * Loads succeed a moment later on the main looper with no network; a show runs the callbacks.
 */
package com.google.android.gms.ads.formats;

/** A loaded native ad: plain placeholder texts. */
public class UnifiedNativeAd {
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "A placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
