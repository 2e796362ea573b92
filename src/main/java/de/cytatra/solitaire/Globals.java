package de.cytatra.solitaire;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.create.SettingsRepository;
import de.cytatra.solitaire.helper.BitmapCache;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.helper.Preferences;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;

/**
 * The app's shared state while the home screen lives: the player's stored data, the sounds and
 * the game being played.
 */
public final class Globals {

    public static Preferences prefs;
    public static Sounds soundPlayer;
    /** The card, table and calendar images. */
    public static BitmapCache images;
    /** The game type: -1 Klondike, 0 Spider, 1 Pyramid, 2 TriPeaks, 3 FreeCell, 4 Golf, 5 Yukon, 6 Napoleon. */
    public static int gameType = -1;
    public static boolean challengeMode;
    /** The game type of the daily challenges shown. */
    public static int currentGameType = -1;

    private Globals() {
    }

    public static void init(Activity activity) {
        prefs = new Preferences(activity.getApplicationContext());
        soundPlayer = new Sounds(activity.getApplicationContext());
        images = new BitmapCache();
        // The shop's daily gift can be collected again on the first start of a new day.
        if (prefs.updateDate(getToday())) {
            prefs.setDailyReward(false);
        }
    }

    public static void release() {
        BackgroundMusic.stop();
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /** Today's date key, as DisplayUtils.toDateKey writes it. */
    public static String getToday() {
        return DisplayUtils.toDateKey(CalendarDay.today());
    }

    public static int getVersionCode() {
        try {
            return MainApplication.instance.getPackageManager()
                    .getPackageInfo(MainApplication.instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The background music, playing while the player has it on. */
    public static final class BackgroundMusic {
        private static MediaPlayer player;

        private BackgroundMusic() {
        }

        /** Starts or pauses the music to match the setting, as the settings show it. */
        public static void update(Context... contexts) {
            if (SettingsRepository.getInstance(MainApplication.instance).isSounds()) {
                if (player == null) {
                    player = MediaPlayer.create(MainApplication.instance, R.raw.background_music);
                    player.setLooping(true);
                }
                player.start();
            } else if (player != null) {
                player.pause();
            }
        }

        static void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
