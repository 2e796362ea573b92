/*
 * Runs a pyramid game on the base GameRules. dealCards gives each pyramid pile one card and
 * resetBoard turns those cards face up. canMoveTo allows only a king to the discard, or two
 * playable cards whose values add up to 13, and onMoveApplied then carries the pair to the
 * discard. drawFromStock feeds the waste one card at a time and turns the waste back into the
 * stock while runsLeft allows; onDealComplete resets runsLeft for every deal.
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
 * Pyramid: 28 cards in seven rows (piles 0-27), the waste 28 and the discard 29. Two free cards
 * adding up to 13 are discarded together, a king alone; the stock may be turned over as many
 * times as the stock runs allow.
 */
public class WasteRules extends GameRules {

    private static final int WASTE = 28, DISCARD = 29;
    /**
     * Stock turn-overs still allowed in this deal; drawFromStock lowers it, while canRefresh and
     * isLost read it.
     */
    private int runsLeft;

    public WasteRules() {
        setDecks(1);
        setPileCount(30);
        setFoundationPiles(DISCARD);
        rows = new int[28];
        halfX = new int[28];
        // Row r holds r+1 piles starting at index r(r+1)/2, and the k-th of them gets halfX 6 - r
        // + 2k. Pile 0 gets 6, and the bottom row, piles 21-27, gets 0, 2, ... 12, so every row is
        // centred with its piles two units apart.
        for (int r = 0, i = 0; r < 7; r++)
            for (int k = 0; k <= r; k++, i++) {
                rows[i] = r;
                halfX[i] = 6 - r + 2 * k;
            }
        pileModes = new Pile.Mode[30];
        Arrays.fill(pileModes, Pile.Mode.NONE);
    }

    /** Each deal starts with the stock runs chosen in the settings. */
    @Override
    public void onDealComplete() {
        runsLeft = Globals.prefs.getPyramidRecycleLimit();
        super.onDealComplete();
    }

    @Override
    public void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context) {
        setupLayout(layout, 8, 6);
        float top = Card.cardWidth / 4f;
        layoutRows(layout, top);
        float bottom = top + 4.5f * Card.cardHeight;
        // Stock, waste and discard line up under the bottom row's first, second and last piles,
        // four and a half card heights below the top margin.
        stock.setX(Globals.piles[21].getX());
        stock.setY(bottom);
        Globals.piles[WASTE].setX(Globals.piles[22].getX());
        Globals.piles[WASTE].setY(bottom);
        Globals.piles[DISCARD].setX(Globals.piles[27].getX());
        Globals.piles[DISCARD].setY(bottom);
        Globals.piles[DISCARD].setStackBackground(R.drawable.card_function_a);
    }

    @Override
    public boolean isWon() {
        for (int i = 0; i < 28; i++) if (!Globals.piles[i].isEmpty()) return false;
        return true;
    }

    @Override
    public void dealCards() {
        for (int i = 0; i < 28; i++) Globals.piles[i].addCard(stock.getTopCard());
    }

    @Override
    public void resetBoard() {
        for (int i = 0; i < 28; i++) {
            Card c = Globals.piles[i].getTopCard();
            // dealCards gives each pyramid pile a single card, so turning up its top card shows
            // the whole pyramid.
            if (c != null && !c.isFaceUp()) c.turnFaceUp();
        }
    }

    private boolean isPlayable(Card card) {
        Pile p = card.getPile();
        // A pyramid card counts only when isFree allows it, and a waste card only when
        // isBottomCard holds. A card on any pile numbered 29 or above, the discard included, is
        // never playable.
        return p != null && card.isFaceUp() && (p.getId() < 28 ? isFree(card) : p.getId() == WASTE && card.isBottomCard());
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        if (!isPlayable(card)) return false;
        if (pile.getId() == DISCARD) return card.getValue() == 13;
        Card partner = pile.getTopCard();
        // The card must pair with the target's top card: a 6 laid on a playable 7 makes 13 and is
        // allowed, while an empty target or the card itself is refused.
        return partner != null && partner != card && isPlayable(partner) && partner.getValue() + card.getValue() == 13;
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
        return Globals.piles[DISCARD];
    }

    @Override
    public Pile findTargetPile(Card card) {
        // The discard is tried first, so a king goes straight there. Pairs are then searched from
        // pile 0 up to the waste, skipping the card's own pile, so the lowest-numbered partner
        // wins.
        if (canMoveTo(Globals.piles[DISCARD], card)) return Globals.piles[DISCARD];
        for (int i = 0; i <= WASTE; i++)
            if (i != card.getPile().getId() && canMoveTo(Globals.piles[i], card)) return Globals.piles[i];
        return null;
    }

    /** A card laid on its partner takes the partner with it to the discard. */
    @Override
    public void onMoveApplied(Move move) {
        Pile to = move.getDestination();
        // A king has already reached the discard through the move itself.
        if (to.getId() == DISCARD) return;
        // canMoveTo required the partner to be the destination's top card, so after the move it
        // lies directly below the played card; both then go to the discard, partner first.
        Card card = move.getCard(), partner = to.getCardBelow(card);
        Globals.piles[DISCARD].addCard(partner);
        Globals.piles[DISCARD].addCard(card);
    }

    @Override
    public boolean hasStock() {
        return true;
    }

    @Override
    public boolean canRefresh() {
        return stock.isEmpty() && runsLeft > 0 && !Globals.piles[WASTE].isEmpty();
    }

    @Override
    protected void drawFromStock() {
        if (stock.isEmpty()) {
            // runsLeft is tested before it is lowered: with 1 run left the waste is turned over
            // once and runsLeft becomes 0.
            if (runsLeft-- > 0) activateWaste();
            return;
        }
        Card c = stock.getTopCard();
        c.turnFaceUp();
        Globals.piles[WASTE].addCard(c);
    }

    /** Turns the waste back into the stock. */
    @Override
    public void activateWaste() {
        turnWasteOver(Globals.piles[WASTE]);
    }

    @Override
    public boolean isLost() {
        // The game is lost only when the stock is empty, no turn-overs remain and findMove finds
        // neither a pair nor a king to play.
        return stock.isEmpty() && runsLeft <= 0 && findMove(new ArrayList<>()) == null;
    }

    @Override
    public Move findMagicMove() {
        return findMove(new ArrayList<>());
    }
}
