package de.cytatra.solitaire;

import android.app.Activity;
import android.content.pm.PackageManager;

import de.cytatra.solitaire.helper.BitmapCache;
import de.cytatra.solitaire.helper.Preferences;
import de.cytatra.solitaire.helper.Sounds;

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
    }

    public static void release() {
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    public static int getVersionCode() {
        try {
            return MainApplication.instance.getPackageManager()
                    .getPackageInfo(MainApplication.instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
