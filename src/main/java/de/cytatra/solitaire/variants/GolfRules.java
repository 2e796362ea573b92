/*
 * Golf reuses the TriPeaks flow: a playable column card goes onto waste 8 when its rank is next to
 * the waste's top card, and the inherited draw, wand, win and loss tests follow the new waste
 * index. Every column card lies face up, only a column's end card plays, and king and ace do not
 * join.
 */
package de.cytatra.solitaire.variants;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;

/**
 * Golf: seven columns of five face-up cards (piles 0-6), the stock's place 7 and the waste 8. The
 * top card of a column one rank above or below the waste's top card goes onto the waste.
 */
public class GolfRules extends FoundationRules {

    /**
     * Runs after the FoundationRules constructor, so it replaces that class's 29 piles, waste
     * index and peak arrays.
     */
    public GolfRules() {
        setPileCount(9);
        setTableauPiles(0, 1, 2, 3, 4, 5, 6);
        setFoundationPiles(8);
        waste = 8;
        rows = new int[0];
        halfX = new int[0];
        pileModes = null;
        setFaceUpFlags(1, 1, 1, 1, 1, 1, 1);
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 8, 6);
        float top = Card.cardWidth / 4f;
        layoutRow(layout, 0, 7, top);
        float bottom = layout.getHeight() - Card.cardHeight * 1.2f;
        // Pile.maxY, set by setupLayout to one card height above the bottom, is raised to 1.2 card
        // heights above the stock and waste row.
        Pile.maxY = bottom - Card.cardHeight * 1.2f;
        Globals.piles[7].setX(Globals.piles[2].getX());
        Globals.piles[7].setY(bottom);
        stock.setX(Globals.piles[2].getX());
        stock.setY(bottom);
        Globals.piles[8].setX(Globals.piles[4].getX());
        Globals.piles[8].setY(bottom);
    }

    @Override
    public void dealCards() {
        // 35 cards dealt round by round give each of the seven columns five.
        for (int i = 0; i < 35; i++) Globals.piles[i % 7].addCard(stock.getTopCard());
        drawFromStock();
    }

    @Override
    public void resetBoard() {
        for (int i = 0; i < 7; i++) for (Card c : Globals.piles[i].cards) if (!c.isFaceUp()) c.turnFaceUp();
    }

    @Override
    protected boolean isPlayable(Card card) {
        return card.getPile().getId() >= 0 && card.getPile().getId() < 7 && card.isBottomCard();
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        Card top = pile.getTopCard();
        // Exactly one apart, so a king does not go on an ace as in TriPeaks: 13 and 1 differ by
        // 12.
        return pile.getId() == waste && top != null && isPlayable(card) && Math.abs(top.getValue() - card.getValue()) == 1;
    }
}
