/*
 * TriPeaks rules over 28 peak piles and a waste at index 28, with the stock kept apart. The
 * constructor gives each peak pile a row and a column in half card widths; isFree and layoutRows
 * in GameRules read these to tell which cards are covered and where each lies. The deal leaves the
 * peaks face down, resetBoard turns up each uncovered card, and a move goes only from such a card
 * to the waste.
 */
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
import java.util.Arrays;

/**
 * TriPeaks: three peaks of 28 cards (piles 0-27) and the waste 28. A free card one rank above or
 * below the waste's top card, king and ace joining, goes onto the waste.
 */
public class FoundationRules extends GameRules {

    /**
     * Index of the waste. GolfRules sets it to 8, and isWon, resetBoard and activateRules treat
     * every lower index as a playing pile.
     */
    protected int waste = 28;

    public FoundationRules() {
        setDecks(1);
        setPileCount(29);
        setFoundationPiles(28);
        rows = new int[28];
        halfX = new int[28];
        // Rows 0-3 hold 3, 6, 9 and 10 piles, 28 in all, numbered row by row. A card is covered by
        // the next-row piles half a width to each side: pile 0 at x 3 by piles 3 and 4 at x 2 and
        // 4.
        int[][] xs = {{3, 9, 15}, {2, 4, 8, 10, 14, 16}, {1, 3, 5, 7, 9, 11, 13, 15, 17}, {0, 2, 4, 6, 8, 10, 12, 14, 16, 18}};
        for (int r = 0, i = 0; r < 4; r++)
            for (int x : xs[r]) {
                rows[i] = r;
                halfX[i++] = x;
            }
        pileModes = new Pile.Mode[29];
        Arrays.fill(pileModes, Pile.Mode.NONE);
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 11, 6);
        float top = Card.cardWidth / 2f;
        layoutRows(layout, top);
        // Row 3 starts 1.5 card heights down, so the stock and waste lie one card height below its
        // cards, under piles 21 and 24.
        float bottom = top + 3.5f * Card.cardHeight;
        stock.setX(Globals.piles[21].getX());
        stock.setY(bottom);
        Globals.piles[waste].setX(Globals.piles[24].getX());
        Globals.piles[waste].setY(bottom);
        Globals.piles[waste].setStackBackground(R.drawable.card_function_a);
    }

    @Override
    public boolean isWon() {
        for (int i = 0; i < waste; i++) if (!Globals.piles[i].isEmpty()) return false;
        return true;
    }

    @Override
    public void dealCards() {
        for (int i = 0; i < 28; i++) Globals.piles[i].addCard(stock.getTopCard());
        // The first stock card opens the waste, so canMoveTo has a top card to compare with.
        drawFromStock();
    }

    /** The free cards lie face up. */
    @Override
    public void resetBoard() {
        for (int i = 0; i < waste; i++) {
            Card c = Globals.piles[i].getTopCard();
            if (c != null && !c.isFaceUp() && isFree(c)) c.turnFaceUp();
        }
    }

    protected boolean isPlayable(Card card) {
        return card.getPile().getId() < waste && card.isFaceUp() && isFree(card);
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        Card top = pile.getTopCard();
        if (pile.getId() != waste || top == null || !isPlayable(card)) return false;
        int d = Math.abs(top.getValue() - card.getValue());
        // A difference of 12 joins king and ace: an ace on a king gives 13 - 1 = 12.
        return d == 1 || d == 12;
    }

    @Override
    public boolean isCardMovable(Card card) {
        return isPlayable(card);
    }

    @Override
    public boolean tapMovesDirectly(Card card) {
        return true;
    }

    @Override
    public boolean hasTargetPile() {
        return true;
    }

    @Override
    public Pile getTargetPile() {
        return Globals.piles[waste];
    }

    @Override
    public boolean hasStock() {
        return true;
    }

    @Override
    protected void drawFromStock() {
        // The waste is never turned back, so an empty stock ends the draws.
        if (stock.isEmpty()) return;
        Card c = stock.getTopCard();
        c.turnFaceUp();
        Globals.piles[waste].addCard(c);
    }

    /** The wand lays the first playable card on the waste whatever its rank. */
    @Override
    public void activateRules() {
        // Cards are tried in Globals.cards order, and resetBoard turns up the cards this move
        // frees before the after-move task runs.
        for (Card c : Globals.cards)
            if (c.getPile().getId() < waste && isPlayable(c)) {
                Globals.piles[waste].addCard(c);
                resetBoard();
                Globals.afterMoveTask.run();
                return;
            }
    }

    @Override
    public boolean isLost() {
        // With the waste as the only foundation and no tableau piles, the base search only finds
        // moves onto the waste.
        return stock.isEmpty() && !isWon() && findMove(new ArrayList<>()) == null;
    }

    @Override
    public Move findMagicMove() {
        // Replaces the base wand, which seeks the next card of a suit, with the first hint move.
        return findMove(new ArrayList<>());
    }
}
