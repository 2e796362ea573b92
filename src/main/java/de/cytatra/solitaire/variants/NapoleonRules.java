package de.cytatra.solitaire.variants;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;

/**
 * Napoleon at St Helena with two decks: ten tableau piles of four open cards (0-9), eight
 * foundations (10-17), the waste 18 and the stock, dealt one card at a time in a single pass.
 * Tableau cards build down in suit and move one at a time.
 */
public class NapoleonRules extends GameRules {

    private static final int WASTE = 18;

    public NapoleonRules() {
        setDecks(2);
        setPileCount(19);
        setTableauPiles(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        setFoundationPiles(10, 11, 12, 13, 14, 15, 16, 17);
        setRelation(CardRelation.SAME_FAMILY);
        setFaceUpFlags(1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 11, 6);
        float top = Card.cardWidth / 4f;
        layoutRow(layout, 0, 10, top + Card.cardSpacing);
        for (int i = 0; i < 8; i++) {
            Globals.piles[10 + i].setX(Globals.piles[2 + i].getX());
            Globals.piles[10 + i].setY(top);
            Globals.piles[10 + i].setStackBackground(R.drawable.card_function_a);
        }
        stock.setX(Globals.piles[0].getX());
        stock.setY(top);
        Globals.piles[WASTE].setX(Globals.piles[1].getX());
        Globals.piles[WASTE].setY(top);
    }

    @Override
    public boolean isWon() {
        for (int i = 10; i < 18; i++) if (Globals.piles[i].size() != 13) return false;
        return true;
    }

    @Override
    public void dealCards() {
        for (int i = 0; i < 40; i++) Globals.piles[i % 10].addCard(stock.getTopCard());
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        if (!card.isBottomCard()) return false;
        if (pile.getId() < 10) return pile.isEmpty() || matchesRelation(pile, card, CardRelation.SAME_FAMILY, Order.DESCENDING);
        if (pile.getId() < 18) return pile.isEmpty() ? card.getValue() == 1 : matchesRelation(pile, card, CardRelation.SAME_FAMILY, Order.ASCENDING);
        return false;
    }

    @Override
    public boolean isCardMovable(Card card) {
        return card.isBottomCard() && (card.getPile().getId() < 10 || card.getPile().getId() == WASTE);
    }

    @Override
    public boolean hasStock() {
        return true;
    }

    @Override
    protected void drawFromStock() {
        if (stock.isEmpty()) return;
        Card c = stock.getTopCard();
        c.turnFaceUp();
        Globals.piles[WASTE].addCard(c);
    }

    /** The wand plays the card the emptiest foundation needs at once. */
    @Override
    public void activateCards() {
        Move m = findMagicMove();
        if (m == null) return;
        m.getCard().turnFaceUp();
        Pile from = m.getCard().getPile();
        m.getDestination().addCard(m.getCard());
        from.updateView();
        Globals.afterMoveTask.run();
    }
}
