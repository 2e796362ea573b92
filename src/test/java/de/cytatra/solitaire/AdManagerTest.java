/*
 * Walks the interstitial gate step by step. After init the ad is ready and due, and a show makes
 * it neither. Fifteen minutes later it is ready again, until the next show closes it once more.
 */
package de.cytatra.solitaire;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void anInterstitialIsReadyOnlyWhenItsShowWouldPassAndTheShowIsRecorded() {
        // The ad managers are singletons and each test's clock starts anew: an hour on, no show
        // that an earlier test recorded still counts.
        SystemClock.sleep(TimeUnit.HOURS.toMillis(1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Globals.init(activity);
        AdManager ads = AdManager.getInstance();
        ads.init(activity);
        // Lets the loading work that init posts to the main looper finish before readiness is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isInterstitialReady());
        assertTrue(Globals.prefs.isAdDue());

        ads.showInterstitial();
        assertFalse("no ad is due right after one", Globals.prefs.isAdDue());
        assertFalse("the AdMob interstitial waits out the Facebook one's window", ads.isInterstitialReady());

        // The extra millisecond carries the clock past the fifteen-minute mark.
        SystemClock.sleep(TimeUnit.MINUTES.toMillis(15) + 1);
        assertTrue(ads.isInterstitialReady());
        ads.showInterstitial();
        assertFalse(ads.isInterstitialReady());
    }
}
