package de.cytatra.solitaire.helper;

import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.ui.GameFragment;

/** The card animations of Spider, Yukon and Napoleon: each card of the win path turns face up as it lands. */
public class SimpleHelper extends CardAnimator {

    public SimpleHelper(GameFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onCardAnimationEnd(Card card, boolean lastCard) {
        card.turnFaceUp();
    }
}
