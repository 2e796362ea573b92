/*
 * Stand-in for Facebook Audience Network (not served): called members only. Loads succeed a
 * moment later on the main looper with no network; a show runs the callbacks.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
