package com.vellaria.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vellaria.ad.model.AdSlotModel;

/**
 * A native ad view over a layout, for the slot it shows.
 */
public class NativeBaseView extends FrameLayout {

    protected int layoutID;
    protected AdSlotModel slotModel;

    /**
     * This does not inflate the layout; subclasses do it in their own constructors.
     */
    public NativeBaseView(Context context, int layoutID, AdSlotModel slotModel) {
        super(context);
        this.layoutID = layoutID;
        this.slotModel = slotModel;
    }

    /**
     * Replaces only the slot; the layout id stays as given at construction.
     */
    public void setSlotModel(AdSlotModel slotModel) {
        this.slotModel = slotModel;
    }
}
