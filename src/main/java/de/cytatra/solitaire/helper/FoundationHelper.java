package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.ui.GameFragment;

/** The card animations of TriPeaks: the win path gathers the cards on the waste. */
public class FoundationHelper extends CardAnimator {

    public FoundationHelper(GameFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onCardAnimationEnd(Card card, boolean lastCard) {
        // Each card of the win path joins the target pile as its animation ends.
        Globals.rules.getTargetPile().addCard(card);
    }
}
