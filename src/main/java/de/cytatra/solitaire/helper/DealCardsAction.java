/*
 * Runs the deal as a game action in two passes: the first asks the rules to deal, plays the deal
 * sound and requeues itself; the second marks the game dealt, finishes and posts state event 4.
 * The phase is saved to and restored from a bundle, while autoContinue is not saved.
 */
package de.cytatra.solitaire.helper;

import android.os.Bundle;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.GameAction;
import de.cytatra.solitaire.ui.GameFragment;
import com.vellaria.rx.bus.EventBus;
import de.cytatra.solitaire.glide.StateEvent;

/**
 * Deals the cards in two phases.
 */

public class DealCardsAction extends GameAction {

    private int phase = 1; // 1: dealing cards, then 2: finishing

    private boolean autoContinue = true;

    public DealCardsAction(GameFragment parent) {
        super(parent, "DEAL_CARDS");
    }

    @Override
    public void reset() {
        this.phase = 1;
        super.reset();
    }

    @Override
    protected void saveState(Bundle bundle) {
        bundle.putInt("BUNDLE_DEAL_CARDS_PHASE", phase);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        phase = bundle.getInt("BUNDLE_DEAL_CARDS_PHASE");
    }

    @Override
    protected void runPhase() {

        if (phase != 1) {

            Globals.gameHelper.setDealt(true);
            finish();

            // disableAutoContinue skips only one event: the flag is set back to true here, so the
            // following deal posts again.
            if (!autoContinue) {
                autoContinue = true;
            } else {
                EventBus.getInstance().post(new StateEvent(4));
            }


        } else {

            Globals.rules.dealCards();
            Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
            phase = 2;
            // Setting phase 2 before requeue makes the next runPhase call take the finishing
            // branch.
            requeue();
        }

    }

    /**
     * Skips posting the state event once, when the next deal finishes.
     */
    public void disableAutoContinue() {
        this.autoContinue = false;
    }

}
