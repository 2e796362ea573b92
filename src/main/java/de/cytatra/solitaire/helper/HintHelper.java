package de.cytatra.solitaire.helper;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.CardMover;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.ui.GameFragment;

/**
 * Auto-complete: once every card lies open, the button plays the remaining cards onto the
 * foundations one by one.
 */
public class HintHelper {

    private final MutableLiveData<Boolean> visible = new MutableLiveData<>(false);
    private final CardMover mover;
    private boolean running, paused;

    public HintHelper(GameFragment fragment) {
        // Each finished card move starts the next step, so the cards go one after another until
        // step stops.
        mover = new CardMover(fragment, new CardMover.Callback() {
            @Override
            public void onComplete() {
                step();
            }

            @Override
            public boolean isWaiting() {
                // While paused, the mover holds the next move back.
                return paused;
            }
        });
    }

    public LiveData<Boolean> getDrawVisible() {
        return visible;
    }

    /** Shows the button when auto-complete can finish the game. */
    public void update() {
        // Only when no auto-complete is running, the stock is empty, there is no target pile, the
        // game is not won, the tableau is sorted and a foundation move exists.
        visible.setValue(!running && !Globals.rules.hasTargetPile() && Globals.rules.getStockCount() == 0
                && !Globals.rules.isWon() && Globals.rules.isTableauSorted() && Globals.rules.findFoundationMove() != null);
    }

    public void autoComplete() {
        // A press means the game is in front: a pause the menu left behind does not hold it up.
        paused = false;
        running = true;
        visible.setValue(false);
        step();
    }

    private void step() {
        // After stop, running is false, so a late callback ends the run here instead of moving
        // another card.
        Move m = running ? Globals.rules.findFoundationMove() : null;
        if (m == null) {
            stop();
            // The usual after-move work runs once the last card is placed, or once the run is
            // stopped.
            Globals.afterMoveTask.run();
            return;
        }
        // Every card placed by auto-complete counts as a move.
        Globals.cardPlacer.countMove();
        Globals.movingCards.reset();
        Globals.movingCards.add(m.getCard(), 0, 0);
        Globals.movingCards.moveDirectly(m.getDestination());
        mover.run();
    }

    public void stop() {
        running = false;
        // Clicks are turned on again however the run ends.
        Globals.clickEnabled = true;
        mover.cancel();
    }

    public boolean isAutoCompleting() {
        return running;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void saveState(Bundle bundle) {
    }

    /**
     * Nothing is saved, so a running auto-complete does not carry over; only the button is worked
     * out again.
     */
    public void restoreState(Bundle bundle) {
        update();
    }

    public void release() {
        stop();
    }
}
