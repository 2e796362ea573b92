package de.cytatra.solitaire.helper;

import androidx.lifecycle.LiveData;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.handlers.TimerHandler;

/**
 * The game clock. It counts up, or down from two minutes in challenges and in countdown mode; its
 * handler ticks every second and writes the time text.
 */
public class TimerHelper {

    public final TimerHandler handler = new TimerHandler();
    private final boolean challenge;
    /** Seconds played before the current run, and when the current run began. */
    private long seconds, runStart, elapsed;
    private boolean running, paused;

    public TimerHelper(int gameType, boolean challenge) {
        this.challenge = challenge;
    }

    /** Read at each use, so the countdown switch takes effect with the next deal. */
    private boolean countdown() {
        return challenge || Globals.prefs.isDaojishiMode();
    }

    /**
     * The tick message for the current mode.
     */
    private int tick() {
        return countdown() ? 2 : 0;
    }

    /**
     * Keeps the banked seconds, so the clock goes on from where it stood.
     */
    public void start() {
        runStart = System.currentTimeMillis();
        running = true;
        paused = false;
        // Clearing a pending tick first keeps the clock to a single chain of ticks.
        handler.removeMessages(tick());
        handler.sendEmptyMessage(tick());
    }

    public void reset() {
        stopTimer();
        seconds = 0;
        elapsed = 0;
        handler.sendEmptyMessage(countdown() ? 5 : 1);
    }

    public void pause() {
        if (!running || paused) return;
        // Banks the time so far, because getTime counts nothing while paused.
        seconds = getTime();
        paused = true;
        handler.removeMessages(tick());
    }

    /** Continues a paused clock when asked to run. */
    public void resume(boolean run) {
        if (!run || !running || !paused) return;
        runStart = System.currentTimeMillis();
        paused = false;
        handler.sendEmptyMessage(tick());
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Banks the running time before stopping, so getTime still returns the full count afterwards.
     */
    public void stopTimer() {
        if (running && !paused) seconds = getTime();
        running = false;
        handler.removeMessages(0);
        // Both tick messages are removed, since the mode may have changed since start.
        handler.removeMessages(2);
    }

    /** The seconds played. */
    public long getTime() {
        // Only whole seconds of the current run count. For example, 30 banked and a run begun 4.5
        // s ago give 34.
        return seconds + (running && !paused ? (System.currentTimeMillis() - runStart) / 1000 : 0);
    }

    /** Sets the seconds played, as a saved game had them, and shows them. */
    public void setTime(long seconds) {
        this.seconds = seconds;
        handler.sendEmptyMessage(countdown() ? 4 : 3);
    }

    public LiveData<String> getTimerText() {
        return handler.getTimeText();
    }

    /** When a clock running without pauses would have started. */
    public long getStartTime() {
        // For example, 90 seconds played gives now minus 90,000 ms.
        return System.currentTimeMillis() - getTime() * 1000;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public long getElapsed() {
        return elapsed;
    }
}
