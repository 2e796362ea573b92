package de.cytatra.solitaire.helper;

import android.content.Context;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;

import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;

import java.util.Locale;

/**
 * Display and formatting helpers.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Rounded to the nearest pixel, for example 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A tablet: a screen at least 600 dp wide at its narrowest, or the tablet layout forced. */
    public static boolean isTablet() {
        // The preference overrides the screen check, so a phone can be given the tablet layout.
        return MainApplication.instance.getResources().getConfiguration().smallestScreenWidthDp >= 600
                || Globals.prefs.isForceTabletLayout();
    }

    /** The key a day's challenge results are stored under, such as "2026-12-12". */
    public static String toDateKey(CalendarDay day) {
        // Locale.US keeps the digits ASCII on any device locale. The year is padded to four
        // digits, and month and day to two.
        return String.format(Locale.US, "%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay());
    }
}
