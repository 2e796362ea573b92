package de.cytatra.solitaire.create;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * Thin view-facing wrapper; every instance shares the one SettingsRepository.
 */
public class SettingViewModel {

    private SettingsRepository repository;

    public SettingViewModel(Context context) {
        repository = SettingsRepository.getInstance(context);
    }

    public LiveData<Boolean> observeSetting() {
        return repository.getSettings().getThreeCardDealModeData();
    }

    /**
     * Flips the three-card deal mode from isThreeCardDealMode(), which prefers the live value over
     * the preferences.
     */
    public void toggleSetting() {
        if (repository.isThreeCardDealMode()) {
            repository.setThreeCardDealMode(false);
        } else {
            repository.setThreeCardDealMode(true);
        }
    }
}
