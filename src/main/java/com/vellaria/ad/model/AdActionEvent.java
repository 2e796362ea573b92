package com.vellaria.ad.model;

/**
 * Holds one action string; the field is final, so an event never changes.
 */
public class AdActionEvent {
    public final String action;

    public AdActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * The argument becomes action; no other state is kept.
     */
    public static AdActionEvent of(String action) {
        return new AdActionEvent(action);
    }
}
