package de.cytatra.solitaire.helper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.ui.GameFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The undo history: the board as it stood after each move. Undo puts the board back to the state
 * before the last move.
 */
public class DrawHelper {

    /**
     * After clearHistory the list is never empty, and its last entry is the board as it stands
     * now.
     */
    private final List<int[][]> history = new ArrayList<>();
    private final MutableLiveData<Boolean> undoPossible = new MutableLiveData<>(false);

    public DrawHelper(GameFragment fragment, int gameType) {
    }

    public LiveData<Boolean> getUndoPressed() {
        return undoPossible;
    }

    /** Records the board after a move, unless it has not changed. */
    public void finishDraw() {
        int[][] state = snapshot();
        // Skipping an unchanged board means a call without a real move adds no undo step.
        if (history.isEmpty() || !Arrays.deepEquals(history.get(history.size() - 1), state)) history.add(state);
        undoPossible.setValue(canUndo());
    }

    public boolean isBusy() {
        return Globals.animations != null && Globals.animations.anyCardAnimating();
    }

    /**
     * One entry is only the current board, so a second one is needed before there is a move to
     * undo.
     */
    public boolean canUndo() {
        return history.size() > 1;
    }

    /** Puts the board back one move; a bypass places the cards without animation. */
    public void undo(boolean bypass) {
        if (!canUndo()) return;
        // Drops the current board; the entry before it becomes the current one and stays in the
        // list.
        history.remove(history.size() - 1);
        int[][] state = history.get(history.size() - 1);
        // The same pile order as snapshot, which state's row indexes depend on.
        List<Pile> piles = piles();
        for (Pile p : piles) p.cards.clear();
        for (int i = 0; i < piles.size(); i++) {
            for (int n = 0; n < state[i].length; n++) {
                int id = state[i][n];
                // For example, 13 is card 6 face up and 12 is card 6 face down.
                Card c = Globals.cards[id >> 1];
                if ((id & 1) == 1) c.turnFaceUp();
                else c.turnFaceDown();
                // A bypass adds the cards without animation and redraws each pile once, after all
                // cards are placed.
                if (bypass) piles.get(i).addCard(c, 0);
                else piles.get(i).addCard(c);
            }
        }
        if (bypass) for (Pile p : piles) p.updateView();
        undoPossible.setValue(canUndo());
    }

    /** Starts the history at the board as it is now. */
    public void clearHistory() {
        history.clear();
        finishDraw();
    }

    private static List<Pile> piles() {
        List<Pile> piles = new ArrayList<>(Arrays.asList(Globals.piles));
        // The stock, if the rules have one, always comes last, after the piles.
        if (Globals.rules.stock != null) piles.add(Globals.rules.stock);
        return piles;
    }

    /** Each pile's cards from the bottom, as id * 2 plus 1 when face up. */
    private static int[][] snapshot() {
        List<Pile> piles = piles();
        int[][] state = new int[piles.size()][];
        for (int i = 0; i < piles.size(); i++) {
            Pile p = piles.get(i);
            state[i] = new int[p.size()];
            // For example, card 6 face up is stored as 13.
            for (int n = 0; n < p.size(); n++) state[i][n] = p.getCard(n).getId() * 2 + (p.getCard(n).isFaceUp() ? 1 : 0);
        }
        return state;
    }
}
