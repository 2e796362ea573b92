/*
 * Finds the hint moves through Globals.rules.findMove and wiggles the card of each move. It keeps
 * the cards already shown so that each press can pass them back to findMove.
 */
package de.cytatra.solitaire.helper;

import android.os.Bundle;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.ui.GameFragment;

import java.util.ArrayList;

/** The hint button: wiggles the next card that has a move, going through all of them in turn. */
public class MoveHelper {

    /**
     * Cards hinted since the last reset. useHint passes them to findMove and clears them when
     * nothing more turns up.
     */
    private final ArrayList<Card> shown = new ArrayList<>();

    public MoveHelper(GameFragment fragment) {
    }

    public void useHint() {
        Move m = Globals.rules.findMove(shown);
        // When no move is found but some cards were already shown, the round starts over from an
        // empty list. Only when even that finds nothing does the shake sound play.
        if (m == null && !shown.isEmpty()) {
            shown.clear();
            m = Globals.rules.findMove(shown);
        }
        if (m == null) {
            Globals.soundPlayer.playSound(Sounds.SoundEffect.SHAKE);
            return;
        }
        shown.add(m.getCard());
        // The card is recorded before it is animated, so the next press hands it to findMove.
        Globals.animations.animateStackFrom(m.getCard());
    }

    public void reset() {
        shown.clear();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void saveState(Bundle bundle) {
    }

    public void restoreState(Bundle bundle) {
    }

    public void release() {
        shown.clear();
    }
}
