package com.vellaria.ad.event;

/**
 * A native ad of a slot is ready: filledType 1 when a cached ad is reused, 2 for a fresh load.
 */
public class AdStatusEvent {
    public final String slotId;
    public final String adId;
    public final int filledType;

    public AdStatusEvent(String slotId, String adId, int filledType) {
        this.slotId = slotId;
        this.adId = adId;
        this.filledType = filledType;
    }

    public static AdStatusEvent create(String slotId, String adId, int filledType) {
        return new AdStatusEvent(slotId, adId, filledType);
    }
}
