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
    private final boolean countdown;
    private long startTime, elapsed, pausedAt;
    private boolean running, paused;

    public TimerHelper(int gameType, boolean challenge) {
        countdown = challenge || Globals.prefs.isDaojishiMode();
    }

    private int tick() {
        return countdown ? 2 : 0;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        paused = false;
        handler.removeMessages(tick());
        handler.sendEmptyMessage(tick());
    }

    public void reset() {
        stopTimer();
        elapsed = 0;
        handler.sendEmptyMessage(countdown ? 5 : 1);
    }

    public void pause() {
        if (!running || paused) return;
        paused = true;
        pausedAt = System.currentTimeMillis();
        handler.removeMessages(tick());
    }

    /** Continues a paused clock when asked to run. */
    public void resume(boolean run) {
        if (!run || !running) return;
        if (paused) startTime += System.currentTimeMillis() - pausedAt;
        paused = false;
        handler.removeMessages(tick());
        handler.sendEmptyMessage(tick());
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public void stopTimer() {
        running = false;
        handler.removeMessages(0);
        handler.removeMessages(2);
    }

    /** The seconds played. */
    public long getTime() {
        if (startTime == 0) return 0;
        long end = paused || !running ? (pausedAt > startTime ? pausedAt : System.currentTimeMillis()) : System.currentTimeMillis();
        return (end - startTime) / 1000;
    }

    public void setTime(long seconds) {
        startTime = System.currentTimeMillis() - seconds * 1000;
    }

    public LiveData<String> getTimerText() {
        return handler.getTimeText();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public long getElapsed() {
        return elapsed;
    }
}
