/*
 * Defines a one-deck solitaire variant on sixteen piles: cascades 0-7, free cells 8-11 and
 * foundations 12-15. Cascades build down in alternating colours, and foundations build up in one
 * family starting from a card of value 1. The number of cards that can move as one sequence is
 * capped by countFreeSpaces, which both canMoveTo and findMove use. findTargetPile, findMove,
 * findFoundationMove and the hint methods all search the piles through Globals.piles and
 * Globals.cards and return a Move, or null when they find none.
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
import de.cytatra.solitaire.helper.Sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AlternatingColorRules extends GameRules {


    public AlternatingColorRules() {
        // Pile ids follow the layout: 0-7 are cascades, 8-11 free cells and 12-15 foundations.
        // setFaceUpFlags gets one entry for each of the twelve tableau ids listed above.
        setDecks(1);
        setPileCount(16);
        setTableauPiles(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        setFoundationPiles(12, 13, 14, 15);
        setStockPile(0);
        setRelation(CardRelation.ALTERNATING_COLOR);
        setFaceUpFlags(1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0);
    }


    @Override
    public void layoutCards(RelativeLayout mainView, View layout, boolean initAnimation, Context context) {
        setupLayout(mainView, 9, 10);

        int spacing = calculateGap(mainView, 8, 9);

        // Sets the position of the 16 piles
        int startSpace = (mainView.getWidth() - Card.cardWidth * 8 - spacing * 7) / 2;

        for (int i = 0; i < 8; i++){
            Globals.piles[i+8].setX(i * spacing + startSpace + i * Card.cardWidth);
            // The top row holds piles 8-15. With card width 100 its Y is 26 during the opening
            // animation and 51 otherwise.
            Globals.piles[i+8].setY((initAnimation ? Card.cardWidth / 4 : Card.cardWidth / 2 ) + 1);
        }

        for (int i = 0; i < 8; i++){
            Globals.piles[i].setX(i * spacing + startSpace + i * Card.cardWidth);
            // The cascades sit one card spacing plus the same offset below pile 8, so they follow
            // the top row when the animation flag changes.
            Globals.piles[i].setY(Globals.piles[8].getY() + Card.cardSpacing + ((initAnimation ? Card.cardWidth / 4 : Card.cardWidth / 2 )));
        }

        for (int i = 8; i < 12; i++) {
            Globals.piles[i].setStackBackground(R.drawable.stack_bg);
        }

        for (int i = 12; i < 16; i++) {
            Globals.piles[i].setStackBackground(R.drawable.card_function_a);
        }
    }

    @Override
    public boolean isWon() {
        // The game is won only when all four foundations hold 13 cards each, which is the whole
        // 52-card deck.
        for (int i = 12; i <= 15; i++)
            if (Globals.piles[i].size() != 13)
                return false;

        return true;
    }


    @Override
    public void dealCards() {
        dealFromStock();

        // deal seven cards to piles 1-3 and six cards to piles 4-7
        for (int i = 1; i < 8; i++){
            for (int j = 0; j < 7; j++){
                if (i < 4 || j != 6) {
                    Globals.moveCard(getDealStack().getTopCard(), Globals.piles[i], 2);
                }
            }
        }

        for (int i = 0; i < 8; i++) {
            // Adds 20 points for each cascade whose first card has value 13; a deal with two such
            // cascades scores 40.
            if (Globals.piles[i].getCard(0) != null && Globals.piles[i].getCard(0).getValue() == 13) {
                Globals.scoreHelper.addScore(20);
            }
        }
    }


    @Override
    public Move findAutoMove(ArrayList<Card> excludeList) {
        return null;
    }


    @Override
    public Pile findTargetPile(Card card) {
        // The search order is: foundations for a lone top card, then non-empty cascades, then
        // empty cascades, then empty free cells. Cascades that already hold a card of the same
        // value and colour are passed over.
        if (card.isBottomCard())
            for(int i = 12; i < 16; i++){

                if (card.canPlaceOn(Globals.piles[i]))
                    return Globals.piles[i];
            }

        for (int i = 0; i < 8; i++)
            if (card.canPlaceOn(Globals.piles[i]) && !Globals.piles[i].isEmpty() && !isDuplicate(card, Globals.piles[i], CardMatch.SAME_VALUE_AND_COLOR))
                return Globals.piles[i];

        for (int i = 0; i < 8; i++)
            if (card.canPlaceOn(Globals.piles[i]) && Globals.piles[i].isEmpty() && !isDuplicate(card, Globals.piles[i], CardMatch.SAME_VALUE_AND_COLOR))
                return Globals.piles[i];

        if (card.isBottomCard())
            for(int i = 8; i < 12; i++)
                if (card.canPlaceOn(Globals.piles[i]) && Globals.piles[i].isEmpty() && !isDuplicate(card, Globals.piles[i], CardMatch.SAME_VALUE_AND_COLOR))
                    return Globals.piles[i];

        return null;
    }

    @Override
    public void animateMove(Pile src, Card card, long delay) {
        if (src == null || card == null)
            return;

        // A negative delay becomes 100, so the card is re-added after 180. Only cards coming from
        // foundations 12-15 are animated.
        if (delay < 0)
            delay = 100;

        if (src.getId() >= 12 && src.getId() <= 15)
            src.addCard(card, delay + 80);
        else {
            return;
        }
    }


    // true if every tableau pile forms one sequence from its first card
    @Override
    public boolean isTableauSorted() {
        for (int i = 0; i < 8; i++) {
            if (!matchesRelation(Globals.piles[i], 0, CardRelation.DOESNT_MATTER))
                return false;
        }

        return true;
    }


    @Override
    public Move findMove(ArrayList<Card> excludeList) {
        int fieldCount = 12;

        // Scans cascades and free cells. Only the last countFreeSpaces(false) cards can start a
        // move: with a pile of 10 and 3 free spaces, j runs from 7 to 9.
        for(int i = 0; i < fieldCount; i++) {
            Pile pile = Globals.piles[i];

            // skip empty cascades
            if (pile.isEmpty())
                continue;

            // find valid sequences for movement
            for (int j = Globals.max(pile.size() - countFreeSpaces(false), 0); j < pile.size(); j++) {
                final Card card = pile.getCard(j);

                if (excludeList.contains(card))
                    continue;

                // Skips a start card if the cards from j to the top do not alternate in colour.
                if (!matchesRelation(pile, j, CardRelation.ALTERNATING_COLOR))
                    continue;

                // if an ace can go to a foundation, return that move
                if (card.getValue() == 1 && card.isBottomCard()) {
                    for(int f = 12; f < 16; f++){
                        Pile foundation = Globals.piles[f];
                        if (card.canPlaceOn(foundation))
                            return new Move(card, foundation);
                    }
                }

                // do not put kings on other piles, unless they are face down
                if (card.getValue() == 13 && card.isFaceUp())
                    continue;

                // Only non-empty cascades are targets, so findMove never suggests a free cell or
                // an empty column.
                for (int k = 0; k < 8; k++) {
                    Pile target = Globals.piles[k];

                    // do not place on the same pile and never place any cards on empty piles
                    if (i == k || target.isEmpty())
                        continue;

                    // skip targets holding a card of the same value and color
                    if (card.canPlaceOn(target) && !isDuplicate(card, target, CardMatch.SAME_VALUE_AND_COLOR))
                        return new Move(card, target);
                }
            }
        }

        return null;
    }


    @Override
    public void onMoveApplied(Move move) {
    }

    @Override
    public boolean canMoveTo(Pile target, Card card) {

        if (target.getId() < 8) {
            // The run length is the pile size minus the card's index. A card at index 4 in a pile
            // of 7 moves 3 cards, so it needs at least 3 free spaces.
            if (card.getPile().size() - card.getIndexOnPile() > countFreeSpaces(target.isEmpty()))
                return false;

            return matchesRelation(target, card, CardRelation.ALTERNATING_COLOR, Order.DESCENDING);
        }

        if (target.getId() < 12) {
            // Free-cell moves depend on the same foundationMovesAllowed switch as foundation
            // moves.
            if (!Globals.rules.foundationMovesAllowed())
                return false;

            // only allow a lone card into an empty free cell
            return target.isEmpty() && card.isBottomCard();
        }

        // Foundations take a lone top card: an ace first, then the same family, ascending.
        if (!Globals.rules.foundationMovesAllowed() || target.getId() >= 16 || !card.isBottomCard()) return false;

        if (target.isEmpty()) {
            // An empty foundation accepts only a card of value 1.
            return card.getValue() == 1;
        }

        return matchesRelation(target, card, CardRelation.SAME_FAMILY, Order.ASCENDING);
    }

    @Override
    public boolean isCardMovable(Card card) {
        if (card == null)
            return false;

        Pile below = card.getPile();

        // A card is movable when it keeps the alternating relation with the card below it on its
        // pile.
        return matchesRelation(below, below.getCardBelow(card), CardRelation.ALTERNATING_COLOR);
    }

    @Override
    public int getDifficulty() {
        return 0;
    }

    private int countFreeSpaces(boolean inTarget) {
        // Free cells 8-11 and cascades 0-7 are counted. inTarget tells countFreeSpacesIn whether
        // the destination is itself an empty cascade.
        return countFreeSpacesIn(new int[]{8, 9, 10, 11}, new int[]{0, 1, 2, 3, 4, 5, 6, 7}, inTarget);
    }

    @Override
    public int scoreMove(ArrayList<Card> cards, int[] fromIndexes, int[] toIndexes, boolean deal) {
        // Only the first source and target index are checked: +20 for a move onto a foundation,
        // -25 for a move off one, and 0 for any other move.
        if (fromIndexes[0] < 12 && toIndexes[0] >= 12)
            return 20;

        if (toIndexes[0] < 12 && fromIndexes[0] >= 12)
            return -25;

        return 0;
    }

    @Override
    public void onPileClicked(Pile pile) {
        switch(pile.getId()){
            case 12:
            case 13:
            case 14:
            case 15:
                // Tapping a foundation plays the score sound instead of the base class's handling.
                Globals.soundPlayer.playSound(Sounds.SoundEffect.SCORE);
                break;

            default:
                super.onPileClicked(pile);
                break;
        }
    }


    @Override
    public Move findMagicMove() {
        List<Pile> piles = new ArrayList<>();
        for (int f = 12; f < 16; f++) {
            Pile cellPile = Globals.piles[f];
            piles.add(cellPile);
        }

        // Sorts the foundations by ascending size, so the emptiest one is tried first.
        Collections.sort(piles,
                (first, second) -> comparePiles(first, second));

        for (Pile pile : piles){
            if (pile.isEmpty()) {
                for (int i = 0; i < 4; i++) {
                    // Looks at Globals.cards[0], [13], [26] and [39] and suggests the first one
                    // still on a pile below id 12.
                    Card card = Globals.cards[i * 13];
                    if (card.getPile().getId() < 12) // = tableau piles
                        return new Move(card, pile);
                }
            } else {
                if (pile.getTopCard().getValue() == 13)
                    continue;

                // The next card up is the one whose id follows the top card's. A top card of value
                // 13 is skipped above, so id + 1 stays inside that block of 13.
                Card card = Globals.cards[pile.getTopCard().getId() + 1];

                if (card.getPile().getId() < 12)
                    return new Move(card, pile);
            }
        }

        // When no sorted foundation gives a move, the randomised search is tried; any exception is
        // printed and null is returned.
        try {
            return findRandomHint();
        }catch (Exception e) {e.printStackTrace();}

        return null;
    }

    private static int comparePiles(Pile first, Pile second) {
        int stack1 = first.size();
        int stack2 = second.size();

        // A plain size difference; sizes stay at 13 or below, so the subtraction cannot overflow.
        return stack1 - stack2;
    }

    public Move findRandomHint() {
        int startFoundation = new Random().nextInt(4);
        for (int f = 0; f < 4; f++) {
            // Starts at a random foundation and wraps around: a start of 2 checks piles 14, 15, 12
            // and 13.
            int currentFIndex = (f + startFoundation) % 4;
            Pile cellPile = Globals.piles[currentFIndex + 12];
            if (cellPile.isEmpty()) {
                for (int i = 0; i < 4; i++) {
                    Card card = Globals.cards[i * 13];
                    if (card.getPile().getId() < 12) // = tableau piles
                        return new Move(card, cellPile);
                }
                if (cellPile.isEmpty())
                    continue;
            }
            else {
                if (cellPile.getTopCard().getValue() == 13)
                    continue;

                Card card = Globals.cards[cellPile.getTopCard().getId() + 1];

                // The condition comes down to the card being on a pile below id 12 and
                // isBottomCard() being true.
                if (card.getPile().getId() < 12 && (card.getPile().getId() >= 12 || card.isBottomCard()))
                    return new Move(card, cellPile);
            }
        }

        return null;
    }

    @Override
    public Move findFoundationMove() {

        int fieldCount = 12;

        for(int i = 0; i < fieldCount; i++){
            Pile pile = Globals.piles[i];

            if (pile.isEmpty())
                continue;

            // checks if the top card can be placed on a foundation
            for(int f = 12; f < 16; f++){
                Pile foundation = Globals.piles[f];
                // Returns the top card of the first of piles 0-11 that any foundation accepts,
                // scanning foundations 12 to 15 in order.
                if (pile.getTopCard().canPlaceOn(foundation))
                    return new Move(pile.getTopCard(), foundation);
            }
        }

        return null;
    }
}
