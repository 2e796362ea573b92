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
        return repository.getSettings().getSoundsData();
    }

    /**
     * Flips dark mode from isDarkMode(), which prefers the live value over statistics.
     */
    public void toggleSetting() {
        if (repository.isDarkMode()) {
            repository.setDarkMode(false);
        } else {
            repository.setDarkMode(true);
        }
    }
}
