/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x, not served): called members only.
 * Loads succeed a moment later on the main looper with no network; a show runs the callbacks.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
