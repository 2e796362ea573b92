/*
 * Klondike rules: the tableau builds down in alternating colours with kings on empty piles, and
 * the foundations build up by suit from the ace. The deal gives tableau pile j j+1 face-down
 * cards, and the base onDealComplete then turns each top card up. The stock deals onto waste 11;
 * once it is empty, a tap turns the waste back over.
 */
package de.cytatra.solitaire.variants;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;

/**
 * Klondike: tableau 0-6, foundations 7-10, waste 11 and the stock; one or three cards are drawn
 * as the deal mode says.
 */
public class KlondikeRules extends GameRules {

    private static final int WASTE = 11;

    public KlondikeRules() {
        setDecks(1);
        setPileCount(12);
        setTableauPiles(0, 1, 2, 3, 4, 5, 6);
        setFoundationPiles(7, 8, 9, 10);
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 8, 5);
        float top = Card.cardWidth / 4f;
        // cardSpacing, one card height plus an eighth of a width, keeps the row above free for the
        // stock, waste and foundations.
        layoutRow(layout, 0, 7, top + Card.cardSpacing);
        // Left-handed, the row above the tableau is mirrored: foundations left, stock right.
        boolean left = Globals.prefs.isLeftHandedMode();
        for (int i = 0; i < 4; i++) {
            Globals.piles[7 + i].setX(Globals.piles[left ? i : 3 + i].getX());
            Globals.piles[7 + i].setY(top);
            Globals.piles[7 + i].setStackBackground(R.drawable.card_function_a);
        }
        Globals.piles[WASTE].setX(Globals.piles[left ? 5 : 1].getX());
        Globals.piles[WASTE].setY(top);
        stock.setX(Globals.piles[left ? 6 : 0].getX());
        stock.setY(top);
        stock.setStackBackground(R.drawable.stack_bg);
    }

    @Override
    public boolean isWon() {
        for (int i = 7; i <= 10; i++) if (Globals.piles[i].size() != 13) return false;
        return true;
    }

    @Override
    public void dealCards() {
        // Pass i deals one card to each pile from i on, so pile j gets j+1 cards, 28 in all.
        for (int i = 0; i < 7; i++)
            for (int j = i; j < 7; j++) Globals.piles[j].addCard(stock.getTopCard());
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        if (pile.getId() < 7) {
            if (pile.isEmpty()) return card.getValue() == 13;
            // Only a face-up top takes a card, one rank lower and of the other colour, such as a 7
            // on an 8.
            return pile.getTopCard().isFaceUp() && matchesRelation(pile, card, CardRelation.ALTERNATING_COLOR, Order.DESCENDING);
        }
        // Only a single card for which isBottomCard holds reaches a foundation; an empty one takes
        // just the ace.
        if (pile.getId() <= 10 && card.isBottomCard()) {
            if (pile.isEmpty()) return card.getValue() == 1;
            return matchesRelation(pile, card, CardRelation.SAME_FAMILY, Order.ASCENDING);
        }
        return false;
    }

    @Override
    public boolean isCardMovable(Card card) {
        // Tableau cards move with the cards on them; on the waste or a foundation only the card
        // for which isBottomCard holds moves.
        return card.getPile().getId() < 7 || card.isBottomCard();
    }

    @Override
    public boolean hasStock() {
        return true;
    }

    @Override
    public boolean canRefresh() {
        // Offered only when the stock is out and the waste has cards to turn back.
        return stock.isEmpty() && !Globals.piles[WASTE].isEmpty();
    }

    /** Draws one or three cards onto the waste; an empty stock takes the waste back. */
    @Override
    protected void drawFromStock() {
        Pile waste = Globals.piles[WASTE];
        // This tap only restores the stock; the next one draws again.
        if (stock.isEmpty()) {
            turnWasteOver(waste);
            return;
        }
        int count = Globals.prefs.isThreeCardDealMode() ? 3 : 1;
        // The stock may run out mid-draw: with two cards left, three-card mode moves both.
        for (int i = 0; i < count && !stock.isEmpty(); i++) {
            Card c = stock.getTopCard();
            c.turnFaceUp();
            waste.addCard(c);
        }
    }
}
