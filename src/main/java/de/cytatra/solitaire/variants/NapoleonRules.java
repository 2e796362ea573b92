package de.cytatra.solitaire.variants;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.helper.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Napoleon's Tomb: four corner piles (0-3) built up from Seven to King, the centre pile (4) built
 * down from Six to Ace four times over, four cells (5-8) holding one card each, and the waste (9).
 * The stock turns one card at a time onto the waste and may be turned over again as the recycle
 * count allows.
 */
public class NapoleonRules extends GameRules {

    private static final int CENTRE = 4, WASTE = 9;
    /**
     * Reset at the end of each deal; each turnover of the waste spends one.
     */
    private int recyclesLeft;

    public NapoleonRules() {
        setDecks(1);
        setPileCount(10);
        setTableauPiles(5, 6, 7, 8);
        setFoundationPiles(0, 1, 2, 3, CENTRE);
        pileModes = new Pile.Mode[10];
        Arrays.fill(pileModes, Pile.Mode.NONE);
    }

    /** Each deal starts with the recycles the settings allow. */
    @Override
    public void onDealComplete() {
        // The default is kept as a string and parsed here; a value that is not a number throws
        // NumberFormatException.
        recyclesLeft = Globals.prefs.getGameRecycleCount(Integer.parseInt(Preferences.napoleonsTombNumberOfRecyclesDefault));
        super.onDealComplete();
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 5, 6);
        // Piles are 1.3 card widths apart; i % 3 gives the column and i / 3 the row.
        float step = Card.cardSpacing, left = (layout.getWidth() - 3 * Card.cardWidth * 1.3f) / 2f, top = Card.cardWidth / 4f;
        // A three by three square: corners, cells on the sides and the centre pile in the middle.
        int[] order = {0, 5, 1, 6, CENTRE, 7, 2, 8, 3};
        for (int i = 0; i < 9; i++) {
            Globals.piles[order[i]].setX(left + i % 3 * Card.cardWidth * 1.3f);
            Globals.piles[order[i]].setY(top + i / 3 * step);
            if (order[i] <= CENTRE) Globals.piles[order[i]].setStackBackground(R.drawable.card_function_a);
        }
        stock.setX(left);
        stock.setY(top + 3.3f * step);
        Globals.piles[WASTE].setX(left + Card.cardWidth * 1.3f);
        Globals.piles[WASTE].setY(top + 3.3f * step);
    }

    @Override
    public boolean isWon() {
        int laid = 0;
        for (int i = 0; i <= CENTRE; i++) laid += Globals.piles[i].size();
        // Won once all 52 cards lie on the corner and centre piles.
        return laid == Globals.cards.length;
    }

    @Override
    public void dealCards() {
        // One card to each cell; the rest stays in the stock.
        for (int i = 5; i <= 8; i++) Globals.piles[i].addCard(stock.getTopCard());
    }

    /** Whether the card is the one the pile takes next, wherever the card lies. */
    private boolean fits(Pile pile, Card card) {
        Card top = pile.getTopCard();
        // Corners take a Seven first, then one higher up to King; a King on top closes the pile.
        if (pile.getId() < CENTRE) return top == null ? card.getValue() == 7 : top.getValue() < 13 && top.getValue() + 1 == card.getValue();
        // The centre takes a Six when empty or topped by an Ace; the size check stops after four
        // runs of 6 to 1, 24 cards.
        if (pile.getId() == CENTRE)
            return top == null || top.getValue() == 1 ? card.getValue() == 6 && pile.size() < 24 : top.getValue() - 1 == card.getValue();
        // Cells take a card only when empty and only from the waste; id 9 fails the id test, so
        // the waste takes nothing.
        return pile.getId() <= 8 && top == null && card.getPile().getId() == WASTE;
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        // Only top cards of the cells and the waste (ids 5 and up) move; foundation cards never
        // leave.
        return card.isBottomCard() && card.getPile().getId() >= 5 && fits(pile, card);
    }

    @Override
    public boolean isCardMovable(Card card) {
        return card.isBottomCard() && card.getPile().getId() >= 5;
    }

    @Override
    public boolean hasStock() {
        return true;
    }

    @Override
    public boolean canRefresh() {
        return stock.isEmpty() && recyclesLeft > 0 && !Globals.piles[WASTE].isEmpty();
    }

    @Override
    protected void drawFromStock() {
        Pile waste = Globals.piles[WASTE];
        if (stock.isEmpty()) {
            // The counter drops on every tap on an empty stock, even below zero; canRefresh and
            // isLost compare it with zero, so the result is the same.
            if (recyclesLeft-- > 0) turnWasteOver(waste);
            return;
        }
        Card c = stock.getTopCard();
        c.turnFaceUp();
        waste.addCard(c);
    }

    /** The wand: the card the emptiest pile needs, taken from wherever it lies. */
    @Override
    public Move findMagicMove() {
        // Sizes rise from 0, so the emptiest foundation is tried first, lower id first on ties. A
        // card may come from anywhere outside the foundations, stock included.
        for (int size = 0; size <= 24; size++)
            for (int i = 0; i <= CENTRE; i++) {
                Pile pile = Globals.piles[i];
                if (pile.size() != size) continue;
                for (Card c : Globals.cards) if (!isFoundation(c.getPile()) && fits(pile, c)) return new Move(c, pile);
            }
        return null;
    }

    /** The wand plays the card at once. */
    @Override
    public void activateCards() {
        Move m = findMagicMove();
        if (m == null) return;
        // The card may come face down from the stock.
        m.getCard().turnFaceUp();
        // Read before addCard, which moves the card to the destination.
        Pile from = m.getCard().getPile();
        m.getDestination().addCard(m.getCard());
        from.updateView();
        Globals.afterMoveTask.run();
    }

    @Override
    public boolean isLost() {
        // Lost only with the stock empty, no recycles left and no move to hint.
        return stock.isEmpty() && recyclesLeft <= 0 && findMove(new ArrayList<>()) == null;
    }
}
