/*
 * Checks that SettingsRepository seeds its live data from Preferences when it is created, and that
 * each setter or toggle shows up in its own holder. The countdown preference is set before the
 * singleton is cleared by reflection, so the new repository reads it at creation.
 */
package de.cytatra.solitaire.create;

import static org.junit.Assert.assertEquals;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.helper.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {

    @Test
    public void eachHolderStartsFromItsSettingAndShowsItsOwnChanges() throws Exception {
        Globals.prefs = new Preferences(RuntimeEnvironment.getApplication());
        Globals.prefs.setDaojishiMode(true);
        Field instance = SettingsRepository.class.getDeclaredField("instance");    // a fresh start of the app
        instance.setAccessible(true);
        instance.set(null, null);
        SettingsRepository repository = SettingsRepository.getInstance(RuntimeEnvironment.getApplication());
        SettingsRepository.SettingsLiveData settings = repository.settings;

        // The holder starts with the countdown value that was stored before the repository
        // existed.
        assertEquals(true, settings.getCountdownData().getValue());
        repository.toggleLeftHandedMode();
        assertEquals(true, settings.getLeftHandedModeData().getValue());      // left hand on
        repository.toggleLeftHandedMode();
        assertEquals(false, settings.getLeftHandedModeData().getValue());
        repository.setWinAnimation(true);
        assertEquals(true, settings.getWinAnimationData().getValue());
        // Toggling flips the preloaded true to false, read here through the mutable countdown
        // holder.
        repository.toggleCountdown();
        assertEquals(false, settings.getCountdownMutable().getValue());
        repository.setGameTheme(4);
        repository.setCardFaceTheme(5);
        // Game theme and card face are separate holders, and setting one leaves the other
        // unchanged.
        assertEquals(4, (int) settings.getGameThemeData().getValue());
        assertEquals(5, (int) settings.getCardFaceThemeData().getValue());
    }
}
