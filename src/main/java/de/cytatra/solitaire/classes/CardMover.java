/*
 * Runs a callback once the board is quiet. run posts a check to the main thread, which posts
 * itself again every POLL_MS while any card is animating or the callback still reports waiting,
 * and otherwise calls onComplete.
 */
package de.cytatra.solitaire.classes;

import android.os.Handler;
import android.os.Looper;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.ui.GameFragment;

/**
 * Waits on the main thread until no card is animating and the callback stops waiting, then calls
 * it once.
 */
public class CardMover {

    public interface Callback {
        void onComplete();

        boolean isWaiting();
    }

    private static final long POLL_MS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GameFragment fragment;
    private final Callback callback;
    private final Runnable check = this::check;

    public CardMover(GameFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    public void run() {
        // Removing a queued check first keeps at most one check pending, so several run calls in a
        // row lead to one onComplete.
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void cancel() {
        handler.removeCallbacks(check);
    }

    private void check() {
        // Once the fragment is detached, polling stops and onComplete is not called.
        if (fragment.getContext() == null) return;
        if ((Globals.animations != null && Globals.animations.anyCardAnimating()) || callback.isWaiting()) {
            handler.postDelayed(check, POLL_MS);
        } else {
            callback.onComplete();
        }
    }
}
