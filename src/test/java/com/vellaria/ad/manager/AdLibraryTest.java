/*
 * Robolectric tests of the ad library's setup, banner and native ad manager, each run on an
 * activity driven through its full lifecycle. The @Before step registers three ad IDs before every
 * test, and the first test checks that each one lands in its own static field.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vellaria.ad.model.AdSlotModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

    private Activity activity;

    @Before
    public void init() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VellaRiaAd.init(activity, "splash", "fb-interstitial", "admob-interstitial");
    }

    @Test
    public void initKeepsEachIdInItsPlace() {
        assertEquals("splash", VellaRiaAd.sAdmobSplashId);
        assertEquals("fb-interstitial", VellaRiaAd.sFbInterstitialId);
        assertEquals("admob-interstitial", VellaRiaAd.sMobInterstitialId);
    }

    @Test
    public void aBannerRequestedAgainReusesItsViews() {
        AdBannerView banner = new AdBannerView(activity);
        banner.setAdIds("fb-banner", "admob-banner");
        banner.requestAdBanner();
        banner.requestAdBanner();
        // Two children after two requests: the second request must reuse the views the first one
        // added rather than add more.
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void aNativeManagerWithNewIdsKeepsItsAdsAndLeavesTheMapWhenDestroyed() {
        NativeAdManager manager = NativeAdManager.getInstance("admob-native", "fb-native");
        AdSlotModel model = new AdSlotModel();
        model.adIds = new AdSlotModel.AdIds();
        model.adIds.admobId = "admob-native-2";
        model.adIds.fbId = "fb-native-2";
        // updateAd hands the manager a second pair of IDs, and the test then checks that it still
        // loads an ad.
        manager.updateAd(model);
        manager.requestForce();
        // Runs the work that requestForce posted to the main looper before the load is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(manager.hasLoadedAd());
        manager.destroy();
        // This holds only if destroy dropped the manager from what getInstance returns for these
        // IDs, so that a new manager is built.
        assertNotSame(manager, NativeAdManager.getInstance("admob-native", "fb-native"));
    }
}
