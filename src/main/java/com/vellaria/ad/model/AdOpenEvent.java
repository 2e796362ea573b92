/*
 * Immutable event carrying a placement id; of passes its argument straight through as that id.
 */
package com.vellaria.ad.model;

public class AdOpenEvent {
    public final String placementId;

    public AdOpenEvent(String placementId) {
        this.placementId = placementId;
    }

    public static AdOpenEvent of(String action) {
        return new AdOpenEvent(action);
    }
}
