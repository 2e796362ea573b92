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

        assertEquals(true, settings.getDarkModeData().getValue());     // the countdown switch's data
        repository.toggleTutorial();
        assertEquals(true, settings.getTutorialData().getValue());      // left hand on
        repository.toggleTutorial();
        assertEquals(false, settings.getTutorialData().getValue());
        repository.setTutorial(true);
        assertEquals(true, settings.getWinAnimationData().getValue());
        repository.toggleAnimations();
        assertEquals(false, settings.getAnimationsMutable().getValue());
        repository.setStatsA(4);
        repository.setStatsB(5);
        assertEquals(4, (int) settings.getStatsAData().getValue());
        assertEquals(5, (int) settings.getStatsBData().getValue());
    }
}
