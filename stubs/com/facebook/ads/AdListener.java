/*
 * Stand-in for Facebook Audience Network (not served): called members only. Loads succeed a
 * moment later on the main looper with no network; a show runs the callbacks.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
