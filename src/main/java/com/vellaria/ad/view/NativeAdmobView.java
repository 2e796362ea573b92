/*
 * Shows an AdMob native ad in an inflated layout. fillAd keeps the ad and writes its headline,
 * body and call to action into the layout's text views, and destroy releases the ad it kept.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.vellaria.ad.model.AdSlotModel;
import com.vellaria.ad.res.R;

/**
 * AdMob native ad layout: the title, body and call to action it has are filled from the ad.
 */
public class NativeAdmobView extends NativeBaseView {

    private UnifiedNativeAd nativeAd;

    public NativeAdmobView(Context context, int layoutID, AdSlotModel slotModel) {
        super(context, layoutID, slotModel);
        // The layout is inflated with this view as its root, so its views become children here and
        // setText's findViewById can reach them.
        inflate(context, layoutID, this);
    }

    public void fillAd(UnifiedNativeAd nativeAd, boolean circleIcon) {
        this.nativeAd = nativeAd;
        setText(R.id.native_ad_title, nativeAd.getHeadline());
        setText(R.id.native_ad_body, nativeAd.getBody());
        setText(R.id.native_ad_call_to_action, nativeAd.getCallToAction());
    }

    /**
     * A layout without one of the three text views is simply left without that text instead of
     * failing.
     */
    private void setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulling the field makes a second destroy call do nothing.
            nativeAd = null;
        }
    }
}
