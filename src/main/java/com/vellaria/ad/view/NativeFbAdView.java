/*
 * Shows a Facebook Audience Network NativeAd inside a layout inflated from layoutID. The
 * constructor inflates the layout and adds a one-shot layout listener that sizes the media view to
 * a 1.91:1 ratio. fillAd stores the ad, writes its texts into whichever optional child views the
 * layout has, registers the chosen views for clicks, and tags each component for the SDK. Child
 * views are found lazily by id and cached, so a layout may leave any of them out. Attaching to a
 * window runs fillAd again with the stored ad, and detaching unregisters it, so the two calls must
 * stay paired.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.vellaria.ad.res.R;
import com.vellaria.ad.model.AdSlotModel;

import java.util.ArrayList;
import java.util.List;

public class NativeFbAdView extends NativeBaseView {

    private TextView tvTitle;
    private MediaView iconView;
    private TextView tvBody;
    private TextView tvSponsored;
    private MediaView mediaView;
    private AdOptionsView adOptionsView;
    private NativeAdLayout nativeAdLayout;
    private TextView tvSocialContext;
    private NativeAd nativeAd;
    private ViewGroup lyChoicesContainer;
    private TextView tvCallAction;


    public NativeFbAdView(Context context, int layoutID, AdSlotModel slotModel) {
        super(context, layoutID, slotModel);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated straight into this view before initUI, because initUI and every
        // child getter look views up by id under this view.
        inflate(context, layoutID, this);
        initUI();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Detaching calls unregisterView, so reattaching has to register the stored ad again;
            // before the first fillAd the stored ad is null and nothing happens.
            if (nativeAd != null) {
                fillAd(nativeAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (nativeAd != null) {
                nativeAd.unregisterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void initUI() {
        if (getMediaView() != null) {
            // Width is still 0 on early layout passes, so the listener stays registered until a
            // pass reports a positive width.
            getMediaView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View view = getMediaView();
                    if (view == null || view.getWidth() <= 0) {
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();


                    // Height follows width at a 1.91:1 ratio; for example a width of 382 px gives
                    // 382 / 1.91 = 200 px.
                    layoutParams.height = (int) (view.getWidth() / 1.91f);
                    view.setLayoutParams(layoutParams);

                    // The listener is removed after the first sized pass; without this,
                    // setLayoutParams would start another layout and the listener would run on
                    // every pass.
                    getMediaView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void fillAd(NativeAd nativeAd) {
        try {
            // The incoming ad is unregistered before it is stored, which clears any earlier view
            // registration of that ad before registerViewForInteraction binds it to this view
            // again.
            nativeAd.unregisterView();
            this.nativeAd = nativeAd;
            // The options view is made for each ad, so a later ad shown in the same view gets its
            // own AdOptionsView.
            if (getChoicesContainer() != null) {
                adOptionsView = new AdOptionsView(getContext(), nativeAd, getNativeAdLayout());
                // The container is emptied first so it holds only the current ad's options view,
                // placed at index 0.
                getChoicesContainer().removeAllViews();
                getChoicesContainer().addView(adOptionsView, 0);
            }


            if (getSocialContextView() != null) {
                getSocialContextView().setText(nativeAd.getAdSocialContext());
            }

            if (getCallActionView() != null) {
                getCallActionView().setText(nativeAd.getAdCallToAction());
                // The call-to-action text is always set, but the button is shown only when the ad
                // reports a call to action.
                if (nativeAd.hasCallToAction()) {
                    getCallActionView().setVisibility(VISIBLE);
                } else {
                    getCallActionView().setVisibility(GONE);
                }
            }

            if (getTitleView() != null) {
                // The title shows the advertiser name and is hidden only when that name is null;
                // an empty name still leaves the view visible.
                getTitleView().setText(nativeAd.getAdvertiserName());
                if (nativeAd.getAdvertiserName() != null) {
                    getTitleView().setVisibility(VISIBLE);
                } else {
                    getTitleView().setVisibility(GONE);
                }
            }

            if (getBodyView() != null) {
                getBodyView().setText(nativeAd.getAdBodyText());
                if (nativeAd.getAdBodyText() != null) {
                    getBodyView().setVisibility(VISIBLE);
                } else {
                    getBodyView().setVisibility(GONE);
                }
            }


            if (getSponsoredView() != null) {
                getSponsoredView().setText(nativeAd.getSponsoredTranslation());
                if (nativeAd.getSponsoredTranslation() != null) {
                    getSponsoredView().setVisibility(VISIBLE);
                } else {
                    getSponsoredView().setVisibility(GONE);
                }
            }

            // A view is clickable when it exists and either there is no slot model, the model has
            // no clickViews config, or that view's flag is true. For example, clickViews.media set
            // to false leaves the media view out of this list, but it is still passed as the media
            // view below.
            List<View> clickableViews = new ArrayList<>();
            if (getIconView() != null && (slotModel == null || slotModel.clickViews == null || slotModel.clickViews.icon)) {
                clickableViews.add(getIconView());
            }
            if (getMediaView() != null && (slotModel == null || slotModel.clickViews == null || slotModel.clickViews.media)) {
                clickableViews.add(getMediaView());
            }
            if (getCallActionView() != null && (slotModel == null || slotModel.clickViews == null || slotModel.clickViews.cta)) {
                clickableViews.add(getCallActionView());
            }
            if (getTitleView() != null && (slotModel == null || slotModel.clickViews == null || slotModel.clickViews.title)) {
                clickableViews.add(getTitleView());
            }
            if (getBodyView() != null && (slotModel == null || slotModel.clickViews == null || slotModel.clickViews.desc)) {
                clickableViews.add(getBodyView());
            }

            // This whole view is registered as the ad container, with the media and icon views;
            // only views in clickableViews respond as ad clicks.
            nativeAd.registerViewForInteraction(this, getMediaView(), getIconView(), clickableViews);

            // Each present component is tagged with its ad role after registration; missing views
            // are skipped.
            if (getIconView() != null) {
                NativeAdBase.NativeComponentTag.tagView(getIconView(), NativeAdBase.NativeComponentTag.AD_ICON);
            }

            if (getTitleView() != null) {
                NativeAdBase.NativeComponentTag.tagView(getTitleView(), NativeAdBase.NativeComponentTag.AD_TITLE);
            }


            if (getBodyView() != null) {
                NativeAdBase.NativeComponentTag.tagView(getBodyView(), NativeAdBase.NativeComponentTag.AD_BODY);
            }


            if (getSocialContextView() != null) {
                NativeAdBase.NativeComponentTag.tagView(getSocialContextView(), NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            }

            if (getCallActionView() != null) {
                NativeAdBase.NativeComponentTag.tagView(getCallActionView(), NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
            }

        } catch (Exception e) {
            // Any exception stops filling partway, and views set before the failure keep their new
            // contents.
            e.printStackTrace();
            return;
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is caught as well: a garbage collection is requested and the ad
            // stays partly filled.
            System.gc();
            return;
        }

    }

    private NativeAdLayout getNativeAdLayout() {
        // A null result is not remembered, so a later call looks the id up again; a found view is
        // cached for the life of this view. The getters below follow the same rule.
        if (nativeAdLayout == null) {
            nativeAdLayout = findViewById(R.id.native_ad_layout);
        }
        return nativeAdLayout;
    }

    private MediaView getIconView() {
        if (iconView == null) {
            iconView = findViewById(R.id.native_ad_icon);
        }
        return iconView;
    }


    private TextView getTitleView() {
        if (tvTitle == null) {
            tvTitle = findViewById(R.id.native_ad_title);
        }
        return tvTitle;
    }


    private TextView getBodyView() {
        if (tvBody == null) {
            tvBody = findViewById(R.id.native_ad_body);
        }
        return tvBody;
    }

    private MediaView getMediaView() {
        if (mediaView == null) {
            mediaView = findViewById(R.id.native_ad_media);
        }
        return mediaView;
    }

    private TextView getSponsoredView() {
        if (tvSponsored == null) {
            tvSponsored = findViewById(R.id.native_ad_sponsored_label);
        }
        return tvSponsored;
    }

    private TextView getSocialContextView() {
        if (tvSocialContext == null) {
            tvSocialContext = findViewById(R.id.native_ad_social_context);
        }
        return tvSocialContext;
    }

    private TextView getCallActionView() {
        if (tvCallAction == null) {
            tvCallAction = findViewById(R.id.native_ad_call_to_action);
        }
        return tvCallAction;
    }

    private ViewGroup getChoicesContainer() {
        if (lyChoicesContainer == null) {
            lyChoicesContainer = findViewById(R.id.native_ad_choices_container);
        }
        return lyChoicesContainer;
    }
}
