/*
 * Runs runnables on the main thread, either at once or later, through a Handler on the main
 * Looper.
 */
package de.cytatra.solitaire.glide;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the delay holds there too.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
