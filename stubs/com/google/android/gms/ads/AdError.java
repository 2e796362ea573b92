/*
 * Stand-in for Google Mobile Ads (play-services-ads 19.x, not served): called members only.
 * Loads succeed a moment later on the main looper with no network; a show runs the callbacks.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
