/*
 * Keeps the move count in a LiveData so observers see every change.
 */
package de.cytatra.solitaire.helper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Counts the moves of the game being played. */
public class CardPlacer {

    private final MutableLiveData<Long> moves = new MutableLiveData<>(0L);

    /**
     * Both arguments are ignored.
     */
    public CardPlacer(int gameType, boolean challenge) {
    }

    public void countMove() {
        // The value starts at 0L and is only ever set from longs, so unboxing does not meet null.
        moves.setValue(moves.getValue() + 1);
    }

    public long getMoves() {
        return moves.getValue();
    }

    public void setMoves(long count) {
        moves.setValue(count);
    }

    public void reset() {
        moves.setValue(0L);
    }

    /** Shows the count again. */
    public void updatePlacement() {
        // Sets the same value again so that observers are notified and redraw.
        moves.setValue(moves.getValue());
    }

    public LiveData<Long> getScoreLiveData() {
        return moves;
    }
}
