/*
 * When a card's animation ends and the card is a king (value 13), the deal sound is scheduled
 * after a delay the card computes from its pile's base and step values; other cards play nothing.
 */
package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.ui.GameFragment;
import de.cytatra.solitaire.glide.ThreadUtils;

/**
 * Plays the deal sound when a king is placed
 */

public class KingDealSoundHelper extends CardAnimator {

    public KingDealSoundHelper(GameFragment parent) {
        super(parent);
    }

    @Override
    protected void onCardAnimationEnd(Card card, boolean lastCard) {

        Pile pile = card.getPile();

        long delay = card.computeDelay(pile.getDelayBase(), pile.getDelayStep());

        // The delay is computed for every card, but only a king uses it.
        if (card.getValue() == 13) {
            ThreadUtils.postDelayed(KingDealSoundHelper::playDealSound, delay);
        }
    }

    private static void playDealSound() {
        Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
    }

}
