package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.ui.GameFragment;

/** The card animations of Klondike: each card of the win path lands face up, the last with the deal sound. */
public class KlondikeDealHelper extends CardAnimator {

    public KlondikeDealHelper(GameFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onCardAnimationEnd(Card card, boolean lastCard) {
        card.turnFaceUp();
        if (lastCard) Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);
    }
}
