/*
 * Stand-in for Facebook Audience Network (not served): called members only. Loads succeed a
 * moment later on the main looper with no network; a show runs the callbacks.
 */
package com.facebook.ads;

public interface Ad {
}
