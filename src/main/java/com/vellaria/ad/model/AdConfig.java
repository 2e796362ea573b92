/*
 * Immutable holder of an ad unit id, a fallback id and an enabled flag; of takes its arguments in
 * the same order as the constructor.
 */
package com.vellaria.ad.model;

public class AdConfig {
    public final String fallbackId;
    public final String adId;
    public final boolean enabled;

    public AdConfig(String adId, String fallbackId, boolean enabled) {
        this.fallbackId = fallbackId;
        this.adId = adId;
        this.enabled = enabled;
    }

    public static AdConfig of(String adId, String fallbackId, boolean enabled) {
        return new AdConfig(adId, fallbackId, enabled);
    }
}
