/*
 * Holds the score in a LiveData and writes it to and reads it from the prefs and the
 * instance-state bundle. save and load also carry the move count of Globals.cardPlacer, so these
 * calls need that object in place.
 */
package de.cytatra.solitaire.helper;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.ui.GameFragment;

/** The score of the game being played. */
public class ScoreHelper {

    private static final String KEY = "BUNDLE_SCORE";
    private final MutableLiveData<Long> score = new MutableLiveData<>(0L);
    private boolean won;

    public ScoreHelper(GameFragment fragment) {
    }

    /** Adds points until the game is won. */
    public void addScore(int points) {
        // After setGameWon(true), points are ignored until reset or setGameWon(false).
        if (won) return;
        // The score never drops below zero: at 3, adding -5 gives max(0, -2) = 0.
        score.setValue(Math.max(0, getScore() + points));
    }

    public long getScore() {
        return score.getValue();
    }

    public LiveData<Long> getScoreLiveData() {
        return score;
    }

    /** A new deal: score and moves start from zero. */
    public void reset() {
        won = false;
        score.setValue(0L);
        // Guarded, since reset may run before the move counter exists. save and load have no such
        // guard.
        if (Globals.cardPlacer != null) Globals.cardPlacer.reset();
    }

    /** Keeps the score and the moves with the saved game. */
    public void save() {
        Globals.prefs.setScore(Globals.gameType, false, getScore());
        Globals.prefs.setMovement(Globals.gameType, false, Globals.cardPlacer.getMoves());
    }

    public void load() {
        // The score and the moves are read under the current Globals.gameType, so the type must be
        // set before loading.
        score.setValue(Globals.prefs.getScore(Globals.gameType, false));
        Globals.cardPlacer.setMoves(Globals.prefs.getMovement(Globals.gameType, false));
    }

    public void setGameWon(boolean won) {
        this.won = won;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void saveState(Bundle bundle) {
        bundle.putLong(KEY, getScore());
    }

    public void restoreState(Bundle bundle) {
        // Bundle.getLong gives 0 when the key is absent.
        score.setValue(bundle.getLong(KEY));
    }

    public void release() {
    }
}
