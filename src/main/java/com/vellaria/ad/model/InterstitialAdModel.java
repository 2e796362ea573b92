package com.vellaria.ad.model;

/**
 * The interstitial ids of the remote ad config.
 */
public class InterstitialAdModel {
    /**
     * Plain mutable fields, null until set; nothing here checks them.
     */
    public String fbId;
    public String admobId;
    public String bidAdId;
}
