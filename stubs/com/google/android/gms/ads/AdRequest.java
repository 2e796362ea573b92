/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x, not served): called members only.
 * Loads succeed a moment later on the main looper with no network; a show runs the callbacks.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
