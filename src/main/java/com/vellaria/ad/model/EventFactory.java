package com.vellaria.ad.model;

public class EventFactory {
    public final String unitId;

    public EventFactory(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * The argument becomes unitId; no other state is kept.
     */
    public static EventFactory of(String action) {
        return new EventFactory(action);
    }
}
