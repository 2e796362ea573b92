package de.cytatra.solitaire.variants;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;

import java.util.ArrayList;

/**
 * Spider with two decks: tableau 0-9, foundations 10-17 for the completed runs, and the stock,
 * which deals one card onto each tableau pile. The suit number (1, 2 or 4) sets which cards count
 * as one family.
 */
public class StackRules extends GameRules {

    /**
     * Always 1, 2 or 4 once a deal is complete; family() reads it.
     */
    private int suits;

    public StackRules() {
        setDecks(2);
        setPileCount(18);
        setTableauPiles(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        setFoundationPiles(10, 11, 12, 13, 14, 15, 16, 17);
    }

    /** Each deal plays with the suit number chosen in the settings. */
    @Override
    public void onDealComplete() {
        // The setting picks the index, capped at 2: 0 plays one suit, 1 two, and 2 or more four.
        suits = new int[]{1, 2, 4}[Math.min(2, Globals.prefs.getSpiderDifficulty())];
        super.onDealComplete();
    }

    /**
     * Four suits group by suit, two by colour, and one puts every card in family 0, so only the
     * values count.
     */
    private int family(Card card) {
        return suits >= 4 ? card.getSuit() : suits == 2 ? card.getColor() : 0;
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 11, 6);
        float top = Card.cardWidth / 4f;
        layoutRow(layout, 0, 10, top + Card.cardSpacing);
        // Foundations 10-17 sit above tableau piles 2-9, leaving the column of pile 0 for the
        // stock.
        for (int i = 0; i < 8; i++) {
            Globals.piles[10 + i].setX(Globals.piles[2 + i].getX());
            Globals.piles[10 + i].setY(top);
            Globals.piles[10 + i].setStackBackground(R.drawable.card_function_a);
        }
        stock.setX(Globals.piles[0].getX());
        stock.setY(top);
        pileModes = new Pile.Mode[18];
        // Only the tableau fans its cards downward; foundations and any other pile stack flat.
        for (int i = 0; i < 18; i++) pileModes[i] = i < 10 ? Pile.Mode.DOWN : Pile.Mode.NONE;
    }

    @Override
    public boolean isWon() {
        // Eight foundations of 13 cards hold all 104 cards of the two decks.
        for (int i = 10; i < 18; i++) if (Globals.piles[i].size() != 13) return false;
        return true;
    }

    @Override
    public void dealCards() {
        // 54 cards go round in turn, so piles 0-3 get six and piles 4-9 get five, leaving 50 cards
        // in the stock for five deals of ten.
        for (int i = 0; i < 54; i++) Globals.piles[i % 10].addCard(stock.getTopCard());
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        // No move ever targets a foundation; they fill only through resetBoard.
        if (pile.getId() >= 10) return false;
        // Any card goes on an empty pile; otherwise it must be one lower than the top card,
        // whatever its family.
        return pile.isEmpty() || pile.getTopCard().getValue() == card.getValue() + 1;
    }

    /** A card moves with the cards on it only when they run down in one family. */
    @Override
    public boolean isCardMovable(Card card) {
        Pile pile = card.getPile();
        if (pile.getId() >= 10) return false;
        // Each neighbouring pair from this card to the top is checked, so the top card alone is
        // always movable.
        for (int i = card.getIndexOnPile(); i < pile.size() - 1; i++) {
            Card a = pile.getCard(i), b = pile.getCard(i + 1);
            if (a.getValue() != b.getValue() + 1 || family(a) != family(b)) return false;
        }
        return true;
    }

    @Override
    public boolean hasStock() {
        return true;
    }

    @Override
    protected void drawFromStock() {
        // One card per tableau pile from pile 0, stopping early if the stock runs out.
        for (int i = 0; i < 10 && !stock.isEmpty(); i++) {
            Card c = stock.getTopCard();
            c.turnFaceUp();
            Globals.piles[i].addCard(c);
        }
    }

    /** A run from king to ace of one family goes to the next empty foundation. */
    @Override
    public void resetBoard() {
        super.resetBoard();
        for (int i = 0; i < 10; i++) {
            Pile pile = Globals.piles[i];
            // A shorter pile cannot hold a complete run.
            if (pile.size() < 13) continue;
            Card king = pile.getCard(pile.size() - 13);
            // A face-up king with 12 movable cards above it is a full run, since each step drops
            // by one down to the ace.
            if (king.getValue() != 13 || !king.isFaceUp() || !isCardMovable(king)) continue;
            for (int f = 10; f < 18; f++) {
                if (!Globals.piles[f].isEmpty()) continue;
                // The same index is read for all 13 cards, king first and ace last.
                int start = pile.size() - 13;
                for (int n = 0; n < 13; n++) Globals.piles[f].addCard(pile.getCard(start));
                // One run fills one foundation; without an empty foundation the run stays on the
                // tableau.
                break;
            }
            super.resetBoard();
        }
    }

    /** The wand plays the first useful move. */
    @Override
    public Move findMagicMove() {
        return findMove(new ArrayList<>());
    }
}
