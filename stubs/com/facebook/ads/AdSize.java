/*
 * Stand-in for Facebook Audience Network (not served): called members only. Loads succeed a
 * moment later on the main looper with no network; a show runs the callbacks.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
