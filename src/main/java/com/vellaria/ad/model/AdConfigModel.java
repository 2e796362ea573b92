package com.vellaria.ad.model;

import java.util.List;

/**
 * The remote ad config: the native slots and the interstitial ids.
 */
public class AdConfigModel {
    /**
     * Plain public fields; nothing here checks them for null or emptiness.
     */
    public List<AdSlotModel> adSlots;
    public InterstitialAdModel interstitialAdModel;
}
