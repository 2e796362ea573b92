/*
 * Defines the rules of a one-deck variant on eleven piles: ids 0 to 6 are tableau piles and ids 7
 * to 10 are foundations. canMoveTo decides where a card may go: alternating colour and one lower
 * on the tableau, a king on an empty tableau, and same family ascending from an ace on a
 * foundation. The hint searches test candidates with card.canPlaceOn and often reject duplicate
 * targets. They read and write the shared Globals.piles and Globals.cards arrays. The two layout
 * methods put the tableau piles and the first foundation in one centred row and stack the other
 * foundations beneath it. scoreMove rewards moves to a foundation and penalises moves back from
 * one.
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
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class YukonGame extends GameRules {

    /**
     * The ranges 0 to 6 and 7 to 10 are hard-coded throughout this class, so the pile indices
     * fixed here must not change on their own.
     */
    public YukonGame() {
        setDecks(1);

        setPileCount(11);

        //tableau piles
        setTableauPiles(0, 1, 2, 3, 4, 5, 6);

        //foundation piles
        setFoundationPiles(7, 8, 9, 10);

        setStockPile(0);
    }

    public void layoutPiles(RelativeLayout gameLayout, boolean isWideScreen, Context context) {

        setupLayout(gameLayout, 9, 5);

        int foundationOffsetX = calculateGap(gameLayout, 8, 9);
        // The free height is split into five gaps around four card rows; with height 1000 and card
        // height 200 the gap is (1000 - 800) / 5 = 40 before fitSize.
        int h_space = Globals.fitSize((gameLayout.getHeight() - 4 * Card.cardHeight) / 5, Card.cardWidth / 4);
        // Centres eight piles with seven gaps; at width 1000, card width 100 and gap 10 this gives
        // 500 - 400 - 35 = 65, so pile 7 ends at 935, leaving 65 on the right too.
        int foundationX = (int) (gameLayout.getWidth() / 2 - Card.cardWidth * 4 - 3.5 * foundationOffsetX);

        //tableau piles and the first foundation in one row
        for (int i = 0; i <= 7; i++) {
            Globals.piles[i].setX(foundationX + i * foundationOffsetX + i * Card.cardWidth);
            Globals.piles[i].setY(h_space);
        }

        // Piles 8 to 10 share pile 7's x and each sits one card height plus a gap below the
        // previous one.
        for (int i = 8; i <= 10; i++) {
            Globals.piles[i].setX(Globals.piles[7].getX());
            Globals.piles[i].setY(Globals.piles[i - 1].getY() + Card.cardHeight + h_space);
        }

        //set piles background
        for (int i = 7; i <= 10; i++)
            Globals.piles[i].setStackBackground(R.drawable.stack_bg);
    }

    /**
     * same layout, with the alternative foundation background
     */
    @Override
    public void layoutCards(RelativeLayout gameLayout, View bg, boolean isWideScreen, Context context) {
        // Positions here must stay in step with layoutPiles, which repeats them.
        setupLayout(gameLayout, 9, 5);

        int foundationOffsetX = calculateGap(gameLayout, 8, 9);
        int h_space = Globals.fitSize((gameLayout.getHeight() - 4 * Card.cardHeight) / 5, Card.cardWidth / 4);
        int foundationX = (int) (gameLayout.getWidth() / 2 - Card.cardWidth * 4 - 3.5 * foundationOffsetX);

        //tableau piles and the first foundation in one row
        for (int i = 0; i <= 7; i++) {
            Globals.piles[i].setX(foundationX + i * foundationOffsetX + i * Card.cardWidth);
            Globals.piles[i].setY(h_space);
        }

        for (int i = 8; i <= 10; i++) {
            Globals.piles[i].setX(Globals.piles[7].getX());
            Globals.piles[i].setY(Globals.piles[i - 1].getY() + Card.cardHeight + h_space);
        }

        //set piles background
        for (int i = 7; i <= 10; i++)
            Globals.piles[i].setStackBackground(R.drawable.card_function_a);
    }

    @Override
    public boolean isWon() {
        // Won only when each of the four foundations holds 13 cards.
        for(int i = 7; i < 11; i++) {
            if(Globals.piles[i].size() != 13)
                return false;
        }
        return true;
    }

    @Override
    public void dealCards() {
        // Pile 1 gets 6 dealing steps and pile 6 gets 11, while pile 0 gets none here; flip runs
        // from step index pile onward, so pile 3 flips on steps 3 to 7.
        for (int pile = 1; pile <= 6; ++pile) {
            for (int card = 0; card < pile + 5; ++card) {
                Globals.moveCards(getDealStack(), Globals.piles[pile], 2);
                if (card >= pile) Globals.piles[pile].getTopCard().flip();
            }
        }
        getDealStack().getTopCard().turnFaceUp();
    }

    @Override
    public boolean canMoveTo(Pile pile, Card card) {
        // Example: a tableau top of value 8 accepts only a 7 of the alternating colour.
        if (pile.getId() < 7) {
            if (pile.isEmpty()) return card.getValue() == 13;
            return canStackOnTableau(pile, card) && pile.getTopCard().getValue() == card.getValue() + 1;
        } else {
            // With foundation moves disabled, nothing may be dropped on any foundation, empty or
            // not; otherwise a foundation takes only a lone top card.
            if (Globals.rules.foundationMovesAllowed() && card.isBottomCard()) {
                if (pile.isEmpty()) return card.getValue() == 1;
                else {
                    return matchesRelation(pile, card, CardRelation.SAME_FAMILY, Order.ASCENDING);
                }
            } else return false;
        }
    }

    /**
     * whether a card can be stacked on a tableau stack
     */
    boolean canStackOnTableau(Pile pile, Card card) {
        return matchesRelation(pile, card, CardRelation.ALTERNATING_COLOR, Order.DESCENDING);
    }

    @Override
    public Move findMove(ArrayList<Card> alreadyMoved) {

        // Every card of each tableau pile is tried, not just the top one, against all eleven
        // piles, and the first passing pair is returned. Cards in alreadyMoved are skipped, aces
        // only go to foundations, and a locked king is not offered to a pile that isLockedPile
        // reports true for.
        for (int start = 0; start < 7; ++start) {
            Pile startPile = Globals.piles[start];

            for (int i = 0; i < startPile.size(); ++i) {
                Card card = startPile.getCard(i);

                for (int target = 0; target < 11; ++target) {
                    Pile targetPile = Globals.piles[target];

                    if (startPile.isEmpty() || start == target) continue;
                    if (target >= 7 && !card.isBottomCard()) continue;

                    if (card.isFaceUp()
                            && !alreadyMoved.contains(card)
                            && card.canPlaceOn(targetPile)
                            && (card.getValue() != 1 || target >= 7)
                            && (card.getValue() != 13 || !card.isLocked() || !isLockedPile(target))) {
                        if (!isDuplicate(card, targetPile, CardMatch.SAME_VALUE_AND_COLOR)) {
                            return new Move(card, targetPile);
                        }
                    }
                }
            }

        }
        return null;
    }

    /**
     * Targets are tried in priority order: foundations for a bottom card, then non-empty tableau
     * piles without a duplicate, then empty tableau piles.
     */
    @Override
    public Pile findTargetPile(Card card) {

        //first try the foundations
        if (card.isBottomCard()) {
            for (int target = 7; target <= 10; ++target) {
                if (card.getPile().getId() != target && card.canPlaceOn(Globals.piles[target])) {
                    return Globals.piles[target];
                }
            }
        }

        //then a non-empty tableau pile
        for (int target = 0; target < 7; ++target) {
            if (!Globals.piles[target].isEmpty()
                    && card.getPile().getId() != target
                    && card.canPlaceOn(Globals.piles[target])
                    && !isDuplicate(card, Globals.piles[target], CardMatch.SAME_VALUE_AND_COLOR)) {
                return Globals.piles[target];
            }
        }

        //finally move onto an empty pile, but not with a locked king
        for (int target = 0; target < 7; ++target) {
            // A locked king is never sent to an empty tableau pile.
            if ((card.getValue() == 13)
                    && card.isLocked()
                    && Globals.piles[target].isEmpty()) {
                continue;
            }
            if (Globals.piles[target].isEmpty() && card.canPlaceOn(Globals.piles[target])) {
                return Globals.piles[target];
            }
        }

        return null;
    }

    @Override
    public int getDifficulty() {
        // Always reports difficulty 0.
        return 0;
    }

    @Override
    public boolean isTableauSorted() {
        for (int i = 0; i < 7; ++i) {
            // Each tableau pile is checked from index 0 with no colour rule, and the first failing
            // pile ends the check.
            if (!matchesRelation(Globals.piles[i], 0, CardRelation.DOESNT_MATTER)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Move findFoundationMove() {
        // Returns the first tableau top card, scanning piles 0 to 6, that fits any foundation from
        // 7 to 10.
        for (int pile = 0; pile < 7; ++pile) {
            Pile start = Globals.piles[pile];
            if (!start.isEmpty())
                for (int target = 7; target < 11; ++target) {
                    if (start.getTopCard().canPlaceOn(Globals.piles[target])) {
                        return new Move(start.getTopCard(), Globals.piles[target]);
                    }
                }
        }

        return null;
    }

    /**
     * The first matching rule wins, so order matters. Example: an unlocked king leaving a pile of
     * five cards for pile 2 scores 20, but from a pile of one card it scores 0.
     */
    @Override
    public int scoreMove(ArrayList<Card> cards, int[] from, int[] to, boolean record) {

        //big points to foundation
        if (from[0] < 7 && to[0] >= 7) return 60;
            //large negative to move back to tableau
        else if (to[0] < 7 && from[0] >= 7) return -75;
            //moving on the same stack scores points as well
        else if (from[0] == to[0]) return 25;
            //unlocked king moved to the tableau from a pile with other cards
        else if (!cards.get(0).isLocked() && cards.get(0).getValue() == 13 && to[0] < 7
                && Globals.piles[from[0]].size() != 1)
            return 20;

        return 0;
    }

    @Override
    public boolean prepareAutoMove(Card card) {
        // The relation is set before the base method runs.
        setRelation(CardRelation.ALTERNATING_COLOR);
        return super.prepareAutoMove(card);
    }

    @Override
    public void animateMove(Pile from, Card movedCard, long speed) {
        if (from == null || movedCard == null) return;

        // A negative speed falls back to 100.
        if (speed < 0) speed = 100;

        // Only a card coming from a foundation is re-added, with 80 added to the speed.
        if (from.getId() >= 7 && from.getId() <= 10) {
            from.addCard(movedCard, speed + 80);
        }
    }

    @Override
    public Move findMagicMove() {
        List<Pile> foundations = new ArrayList<>();
        for (int i = 7; i < 11; i++) {
            foundations.add(Globals.piles[i]);
        }
        // Sorting by size gives the emptiest foundation the first try.
        Collections.sort(foundations, (foundation1, foundation2) -> foundation1.size() - foundation2.size());

        for (Pile foundation : foundations) {
            if (foundation.isEmpty()) {
                for (int j = 0; j < 4; j++) {
                    // Index j * 13 is taken as an ace, and a top card's id plus one as the next
                    // card for that foundation.
                    Card aceCard = Globals.cards[j * 13];
                    // Only face-down aces lying in the tableau are suggested.
                    if (!aceCard.isFaceUp()) {
                        if (aceCard.getPile().getId() < 7) {
                            return new Move(aceCard, foundation);
                        }
                    }
                }
            } else {
                // A foundation topped by a king has no next card.
                if (foundation.getTopCard().getValue() == 13) {
                    continue;
                }
                Card nextCard = Globals.cards[foundation.getTopCard().getId() + 1];
                if (nextCard != null && nextCard.getPile().getId() < 7) {
                    return new Move(nextCard, foundation);
                }
            }
        }

        // Any exception from the random search is printed and the method returns null.
        try {
            return findRandomHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Move findRandomHint() {
        Random random = new Random();
        // The random start rotates the search; startPoint 2 visits foundations 9, 10, 7 and 8 in
        // that order.
        int startPoint = random.nextInt(4);
        for (int counter = 0; counter < 4; counter ++) {
            int i = (counter + startPoint) % 4;
            Pile pile = Globals.piles[i + 7];
            if (pile.isEmpty()) {
                for (int j = 0; j < 4; j ++) {
                    Card aceCard = Globals.cards[j * 13];
                    if (aceCard.getPile().getId() < 7 || aceCard.getPile().getId() > 13) {
                        return new Move(aceCard, pile);
                    }
                }
            }

            if (pile.isEmpty()) {
                continue;
            }
            if (pile.getTopCard().getValue() == 13) {
                continue;
            }
            Card nextCard = Globals.cards[pile.getTopCard().getId() + 1];
            if (nextCard.getPile().getId() < 7 || nextCard.getPile().getId() > 13) {
                // skip face-up tableau cards that are not on a stack
                if (nextCard.getPile().getId() < 7 && nextCard.isFaceUp() && !nextCard.isBottomCard()) {
                    continue;
                }
                return new Move(nextCard, pile);
            }
        }
        return null;
    }

    @Override
    public Move findAutoMove(ArrayList<Card> alreadyMoved) {
        // This variant never offers automatic moves.
        return null;
    }

    @Override
    public void onMoveApplied(Move move) {
    }

    @Override
    public boolean isCardMovable(Card card) {
        // Every card counts as movable, so no card is rejected before the placement rules are
        // checked.
        return true;
    }
}
