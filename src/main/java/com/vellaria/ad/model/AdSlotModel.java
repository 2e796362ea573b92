package com.vellaria.ad.model;

/**
 * A native ad slot of the remote ad config: its ad ids and which of its views open the ad.
 */
public class AdSlotModel {
    public String id;
    public AdIds adIds;
    public ClickViews clickViews;

    /**
     * One id per ad network for the slot; either may be null until set.
     */
    public static class AdIds {
        public String admobId;
        public String fbId;
    }

    /**
     * Flags left unset stay false, so that view does not open the ad.
     */
    public static class ClickViews {
        public boolean icon;
        public boolean media;
        public boolean cta;
        public boolean title;
        public boolean desc;
    }
}
