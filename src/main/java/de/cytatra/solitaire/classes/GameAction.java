package de.cytatra.solitaire.classes;

import android.os.Bundle;

import de.cytatra.solitaire.ui.GameFragment;

/**
 * An action of the board that runs in phases: each phase starts its card animations and asks to
 * run again once they have ended. It follows the fragment's pause and resume and survives a
 * recreation through the saved state.
 */
public abstract class GameAction {

    private final String name;
    private final CardMover mover;
    private boolean running, paused, pending;

    public GameAction(GameFragment fragment, String name) {
        this.name = name;
        this.mover = new CardMover(fragment, new CardMover.Callback() {
            @Override
            public void onComplete() {
                pending = false;
                // A completion that arrives after reset or finish is ignored, because running is
                // then false.
                if (running) runPhase();
            }

            @Override
            public boolean isWaiting() {
                return false;
            }
        });
    }

    public void start() {
        // Cancels any mover still running from an earlier start before the first phase.
        reset();
        running = true;
        runPhase();
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        running = false;
        pending = false;
        mover.cancel();
    }

    protected abstract void saveState(Bundle bundle);

    protected abstract void restoreState(Bundle bundle);

    protected abstract void runPhase();

    /** Runs the next phase once the cards have stopped moving. */
    protected void requeue() {
        pending = true;
        // While paused, only pending is recorded; resume starts the mover later.
        if (!paused) mover.run();
    }

    protected void finish() {
        running = false;
        pending = false;
    }

    public void pause() {
        paused = true;
        // Keeps pending set, so resume can restart the wait that was cancelled here.
        mover.cancel();
    }

    public void resume() {
        paused = false;
        if (running && pending) mover.run();
    }

    public void writeState(Bundle bundle) {
        bundle.putBoolean(name, running);
        saveState(bundle);
    }

    public void readState(Bundle bundle) {
        // The subclass state is restored first, so the requeued phase runs on restored data.
        restoreState(bundle);
        running = bundle.getBoolean(name);
        if (running) requeue();
    }

    public void release() {
        reset();
    }
}
