package de.cytatra.solitaire;

import android.app.Application;

import de.cytatra.solitaire.glide.AnalyticsLogger;

/**
 * The application: the app-wide context and the feature switches.
 */
public class MainApplication extends Application {

    /** The store app that market links open in. */
    public static final String marketPackage = "com.android.vending";
    /**
     * Feature switches; both start on.
     */
    public static boolean shopEnabled = true;
    public static boolean leaderboardEnabled = true;
    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the analytics setup, so instance is already available to anything that reads
        // it from here on.
        instance = this;
        AnalyticsLogger.setContext(this, getPackageName());
    }
}
