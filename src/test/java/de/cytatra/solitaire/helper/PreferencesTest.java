/*
 * Checks Preferences against the Robolectric application. It covers a first-launch flag kept per
 * version number, gold coins and magic wands published through its liveData, a Vegas draw stored
 * as text turning on three-card dealing, and a wand count that stays at zero. Each test gets a new
 * Preferences from setUp.
 */
package de.cytatra.solitaire.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private Preferences prefs;

    @Before
    public void setUp() {
        prefs = new Preferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachVersionHasOneFirstLaunch() {
        // The first query for version 7 reports a first launch and records it, so the second query
        // for the same version is false. Version 8, asked through another instance, still counts
        // as a first launch of its own.
        assertTrue(prefs.isFirstLaunch(7));
        assertFalse(prefs.isFirstLaunch(7));
        assertTrue(new Preferences(RuntimeEnvironment.getApplication()).isFirstLaunch(8));
    }

    @Test
    public void coinsAndMagicReachTheirObservers() {
        // Coins start at 100. The liveData pair's second element starts at 0.
        assertEquals(Pair.create(100, 0L), prefs.liveData.getCoins().getValue());

        // 100 + 3 = 103, so a spend of 104 is refused and a spend of 3 succeeds, leaving 100.
        // Adding 5 then gives 105, and the pair's second element follows the latest addCoins
        // argument, 400.
        prefs.addCoins(3, 1000);
        assertFalse(prefs.spendGoldCoins(104));
        assertTrue(prefs.spendGoldCoins(3));
        prefs.addCoins(5, 400);
        // Idling the main looper first lets any update queued there reach the LiveData before its
        // value is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Pair.create(105, 400L), prefs.liveData.getCoins().getValue());

        // A new instance holds no wands, so adding ten and using one leaves 9.
        prefs.addMagicWands(10);
        assertTrue(prefs.useMagicWand());
        ShadowLooper.idleMainLooper();
        assertEquals(Pair.create(9, 0L), prefs.liveData.getMagicNum().getValue());
        assertEquals(9, prefs.getMagicWandCount());
    }

    @Test
    public void aVegasDrawStoredAsTextSetsTheDealMode() {
        prefs.setVegasDrawString("3");
        assertTrue(prefs.isVegasDrawThree());
        assertTrue(prefs.isThreeCardDealMode());
    }

    @Test
    public void magicNeverGoesBelowZero() {
        // With no wands stored the use is refused and the count stays 0 instead of dropping to -1.
        assertFalse(prefs.useMagicWand());
        assertEquals(0, prefs.getMagicWandCount());
    }
}
