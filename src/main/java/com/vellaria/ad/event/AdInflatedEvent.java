package com.vellaria.ad.event;

/**
 * A native view of a slot has shown an ad; first is true for the view's first one.
 */
public class AdInflatedEvent {
    public final String slotId;
    public final String showId;
    public final boolean first;

    private AdInflatedEvent(String slotId, String showId, boolean first) {
        this.slotId = slotId;
        this.showId = showId;
        this.first = first;
    }

    /**
     * Factory over the private constructor; all fields are final, so an event never changes once
     * created.
     */
    public static AdInflatedEvent create(String slotId, String showId, boolean first) {
        return new AdInflatedEvent(slotId, showId, first);
    }
}
