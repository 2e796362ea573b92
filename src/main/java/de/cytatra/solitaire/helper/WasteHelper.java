package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.ui.GameFragment;

/** The card animations of Pyramid: the win path ends with the cards hidden. */
public class WasteHelper extends CardAnimator {

    public WasteHelper(GameFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onCardAnimationEnd(Card card, boolean lastCard) {
        // Each card of the win path is hidden as it lands.
        card.hide();
    }
}
