package de.cytatra.solitaire.variants;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.ui.GameFragment;

import java.util.ArrayList;

/**
 * The rules of one game: its piles, layout, deal, legal moves and hints. Globals.rules holds the
 * rules of the game being played; Globals.piles and Globals.cards are allocated here.
 */
public abstract class GameRules {

    public enum CardRelation {ALTERNATING_COLOR, SAME_FAMILY, DOESNT_MATTER}

    public enum Order {ASCENDING, DESCENDING}

    public enum CardMatch {SAME_VALUE_AND_COLOR}

    /** The stock, created by the game screen; games without one leave it empty. */
    public Pile stock;
    /** The fanning of each pile, or null to fan the tableau piles. */
    public Pile.Mode[] pileModes;

    protected int[] tableauPiles = new int[0];
    protected int[] foundationPiles = new int[0];
    protected int stockPile = -1;
    private int[] faceUpFlags = new int[0];
    private CardRelation relation = CardRelation.ALTERNATING_COLOR;

    public abstract void layoutCards(RelativeLayout layout, View drawButton, boolean landscape, Context context);

    public abstract boolean isWon();

    public abstract void dealCards();

    public abstract boolean canMoveTo(Pile pile, Card card);

    // ---- set-up ----

    protected void setDecks(int decks) {
        // Only the array is made; its slots start null.
        Globals.cards = new Card[52 * decks];
    }

    protected void setPileCount(int count) {
        Globals.piles = new Pile[count];
    }

    protected void setTableauPiles(int... ids) {
        tableauPiles = ids;
    }

    protected void setFoundationPiles(int... ids) {
        foundationPiles = ids;
    }

    /** The pile that holds the deck before the deal. */
    protected void setStockPile(int id) {
        stockPile = id;
    }

    protected void setRelation(CardRelation relation) {
        this.relation = relation;
    }

    /** 1 for each pile whose cards are turned face up when the deal ends. */
    protected void setFaceUpFlags(int... flags) {
        faceUpFlags = flags;
    }

    // ---- layout ----

    /**
     * Sizes the cards so that the given columns fit the width and the given card heights the
     * height.
     */
    protected void setupLayout(RelativeLayout layout, int columns, int rows) {
        int width = layout.getWidth() / columns;
        // Height is 1.5 column widths, capped by the height share; Math.max keeps rows of 0 from
        // dividing by zero. For example, 800 x 1000 with 8 columns and 5 rows gives width 100,
        // height min(150, 200) = 150, card width 100.
        int height = Math.min(width * 3 / 2, layout.getHeight() / Math.max(1, rows));
        Card.cardHeight = height;
        Card.cardWidth = height * 2 / 3;
        // The step from one row of piles to the next: a card height plus an eighth of a width,
        // 162.5 in the example above.
        Card.cardSpacing = Card.cardHeight + Card.cardWidth / 8f;
        // The lowest y at which a whole card still fits.
        Pile.maxY = layout.getHeight() - Card.cardHeight;
    }

    /** The gap between the given number of card columns spread over the given slots. */
    protected int calculateGap(RelativeLayout layout, int cards, int slots) {
        // Clamped to 0 when the cards are wider than the layout.
        return Math.max(0, (layout.getWidth() - cards * Card.cardWidth) / slots);
    }

    /** Lays out piles in a centred row from the given pile on. */
    protected void layoutRow(RelativeLayout layout, int first, int count, float y) {
        int gap = calculateGap(layout, count, count + 1);
        // Example: width 800 with 7 cards of 100 gives gap 100 / 8 = 12 and x = (800 - 700 - 72) /
        // 2 = 14.
        float x = (layout.getWidth() - count * Card.cardWidth - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            Globals.piles[first + i].setX(x + i * (Card.cardWidth + gap));
            Globals.piles[first + i].setY(y);
        }
    }

    /** A hook after the layout, before the cards are placed. */
    public void updateLayout() {
    }

    /** Sizes every card and pile view to the card size and puts the cards on their places. */
    public void attachTo(RelativeLayout layout) {
        // Views get the card size before updateView places them.
        for (Card c : Globals.cards) size(c.view);
        for (Pile p : Globals.piles) {
            size(p.view);
            p.updateView();
        }
        if (stock != null) {
            size(stock.view);
            stock.reset();
            stock.view.setVisibility(hasStock() ? View.VISIBLE : View.INVISIBLE);
            stock.updateView();
        }
    }

    private static void size(View view) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Card.cardWidth, Card.cardHeight);
        view.setLayoutParams(lp);
    }

    public void updateViews() {
        for (Pile p : Globals.piles) p.updateView();
        if (stock != null) stock.updateView();
    }

    // ---- the deck ----

    /** The pile the cards are gathered on before the deal. */
    public Pile getDealStack() {
        // A game that names a stock pile deals from it, otherwise from the stock view.
        return stockPile >= 0 ? Globals.piles[stockPile] : stock;
    }

    /** Gathers every card on the deal stack. */
    protected void dealFromStock() {
        // Cards already on the deal stack stay; the others go on top in Globals.cards order.
        for (Card c : Globals.cards) if (c.getPile() != getDealStack()) getDealStack().addCard(c);
    }

    public boolean hasStock() {
        return false;
    }

    public boolean touchesStock(float x, float y) {
        return stock != null && new RectF(stock.getX(), stock.getY(), stock.getX() + Card.cardWidth, stock.getY() + Card.cardHeight).contains(x, y);
    }

    public int getStockCount() {
        return stock == null ? 0 : stock.size();
    }

    public boolean isStockCard(Card card) {
        return card.getPile() == stock;
    }

    /** A tap on a pile; a tap on the stock draws from it. */
    public void onPileClicked(Pile pile) {
        if (pile == stock && hasStock()) drawFromStock();
    }

    protected void drawFromStock() {
    }

    /** Turns the waste over face down onto the stock, its top card last. */
    protected void turnWasteOver(Pile waste) {
        // The waste's top card goes onto the stock first, so the waste's first card ends on top
        // and is drawn first again.
        while (!waste.isEmpty()) {
            Card c = waste.getTopCard();
            c.turnFaceDown();
            stock.addCard(c);
        }
    }

    /** Turns the cards of the flagged piles face up once the deal has ended, and starts the history. */
    public void onDealComplete() {
        // The flag index is the pile id; piles past the array keep their deal state.
        for (int i = 0; i < faceUpFlags.length; i++)
            if (faceUpFlags[i] == 1) for (Card c : Globals.piles[i].cards) c.turnFaceUp();
        resetBoard();
        Globals.drawHelper.clearHistory();
    }

    /** After each move: the top card of each tableau pile lies face up. */
    public void resetBoard() {
        for (int id : tableauPiles) {
            Card top = Globals.piles[id].getTopCard();
            if (top != null && !top.isFaceUp()) top.turnFaceUp();
        }
    }

    public void onStatusChanged(GameFragment fragment) {
        Card.reloadCardImages();
    }

    // ---- moves ----

    public boolean isSelectable(Card card) {
        // Stock cards are never selectable, even face up.
        return card.isFaceUp() && !isStockCard(card);
    }

    public boolean canDrag(Card card) {
        return isSelectable(card) && isCardMovable(card);
    }

    /** Whether a tap moves the card to its target whatever the tap setting. */
    public boolean tapMovesDirectly(Card card) {
        return false;
    }

    public boolean hasTargetPile() {
        return false;
    }

    public Pile getTargetPile() {
        return null;
    }

    public Move findMove(Card card) {
        Pile target = findTargetPile(card);
        return target == null ? null : new Move(card, target);
    }

    public int getStackLimit() {
        // The highest tableau id, or -1 with no tableau piles.
        return getLastTableauId();
    }

    public int getLastTableauId() {
        int last = -1;
        for (int id : tableauPiles) last = Math.max(last, id);
        return last;
    }

    public boolean isFoundation(Pile pile) {
        for (int id : foundationPiles) if (pile.getId() == id) return true;
        return false;
    }

    /** The best pile for a card: a foundation for a top card, then a tableau pile with cards, then an empty one. */
    public Pile findTargetPile(Card card) {
        // Only a top card goes to a foundation, and never to the foundation it already lies on.
        if (card.isBottomCard())
            for (int id : foundationPiles)
                if (card.getPile() != Globals.piles[id] && card.canPlaceOn(Globals.piles[id])) return Globals.piles[id];
        // Pass 0 tries piles with cards, pass 1 empty ones. A pile's first card never goes to an
        // empty pile, and a move whose card below matches the target's top is skipped.
        for (int pass = 0; pass < 2; pass++)
            for (int id : tableauPiles) {
                Pile p = Globals.piles[id];
                if (p != card.getPile() && p.isEmpty() == (pass == 1) && card.canPlaceOn(p)
                        && !(p.isEmpty() && card.getIndexOnPile() == 0) && !isDuplicate(card, p, CardMatch.SAME_VALUE_AND_COLOR)) return p;
            }
        return null;
    }

    /** A legal move of a face-up card that is not in the given list, for hints. */
    public Move findMove(ArrayList<Card> alreadyMoved) {
        // Piles by id, cards from the pile's first card up; the first hit wins, and alreadyMoved
        // lets callers step on to the next hint.
        for (Pile pile : Globals.piles) {
            if (isFoundation(pile)) continue;
            for (Card card : pile.cards) {
                if (!card.isFaceUp() || alreadyMoved.contains(card) || !canDrag(card)) continue;
                Pile target = findTargetPile(card);
                if (target != null) return new Move(card, target);
            }
        }
        return null;
    }

    public Move findFoundationMove() {
        for (Pile pile : Globals.piles) {
            Card top = pile.getTopCard();
            if (top == null || isFoundation(pile) || !canDrag(top)) continue;
            for (int id : foundationPiles) if (top.canPlaceOn(Globals.piles[id])) return new Move(top, Globals.piles[id]);
        }
        return null;
    }

    /** The magic wand: the next card the least-filled foundation needs, wherever it lies. */
    public Move findMagicMove() {
        Pile best = null;
        // Full piles (13) are skipped; ties keep the lowest id. Only this one pile is tried, so no
        // move is found if its card cannot be found.
        for (int id : foundationPiles)
            if (Globals.piles[id].size() < 13 && (best == null || Globals.piles[id].size() < best.size())) best = Globals.piles[id];
        if (best == null) return null;
        Card top = best.getTopCard();
        // An empty foundation wants an ace, otherwise the same suit one higher; the card may lie
        // anywhere outside the foundations.
        for (Card c : Globals.cards)
            if (!isFoundation(c.getPile()) && (top == null ? c.getValue() == 1 : c.getSuit() == top.getSuit() && c.getValue() == top.getValue() + 1))
                return new Move(c, best);
        return null;
    }

    // ---- rows of overlapping cards (pyramid, peaks) ----

    /** Per pile: its row and its x in half card widths. */
    protected int[] rows = new int[0], halfX = new int[0];

    /** A card of a row is free when no card of the next row overlaps it. */
    protected boolean isFree(Card card) {
        int id = card.getPile().getId();
        // Piles past the rows, such as stock and waste, free only their top card.
        if (id >= rows.length) return card.isBottomCard();
        // Covered means a card one row down, half a width left or right, is present. In TriPeaks,
        // pile 0 (row 0, x 3) is covered by piles 3 and 4 (x 2 and 4).
        for (int j = 0; j < rows.length; j++)
            if (rows[j] == rows[id] + 1 && Math.abs(halfX[j] - halfX[id]) == 1 && !Globals.piles[j].isEmpty()) return false;
        return true;
    }

    protected void layoutRows(RelativeLayout layout, float top) {
        // The rows span the largest half x plus two halves, one card; TriPeaks gives 18 + 2 = 20
        // halves, 10 card widths.
        float left = (layout.getWidth() - (maxHalfX() + 2) * Card.cardWidth / 2f) / 2f;
        for (int i = 0; i < rows.length; i++) {
            Globals.piles[i].setX(left + halfX[i] * Card.cardWidth / 2f);
            Globals.piles[i].setY(top + rows[i] * Card.cardHeight / 2f);
        }
    }

    private int maxHalfX() {
        int max = 0;
        for (int x : halfX) max = Math.max(max, x);
        return max;
    }

    public Move findAutoMove(ArrayList<Card> alreadyMoved) {
        return null;
    }

    public boolean prepareAutoMove(Card card) {
        return canDrag(card);
    }

    public boolean isTableauSorted() {
        // Each tableau pile must form one run from its first card.
        for (int id : tableauPiles)
            if (!matchesRelation(Globals.piles[id], 0, CardRelation.DOESNT_MATTER)) return false;
        return true;
    }

    /** Points for a move: 10 onto a foundation, 15 taken off one. */
    public int scoreMove(ArrayList<Card> cards, int[] from, int[] to, boolean record) {
        // An index of -1 means no pile.
        boolean fromFoundation = from[0] >= 0 && isFoundation(Globals.piles[from[0]]);
        boolean toFoundation = to[0] >= 0 && isFoundation(Globals.piles[to[0]]);
        // A move between piles of the same kind scores 0.
        return toFoundation == fromFoundation ? 0 : toFoundation ? 10 : -15;
    }

    public int getDifficulty() {
        return 0;
    }

    public void animateMove(Pile from, Card movedCard, long speed) {
    }

    public void onMoveApplied(Move move) {
    }

    public boolean isCardMovable(Card card) {
        return true;
    }

    /** Whether cards may be laid on foundations and cells. */
    public boolean foundationMovesAllowed() {
        return true;
    }

    public boolean isMagicAllowed() {
        return true;
    }

    public void activateWaste() {
    }

    public void activateCards() {
    }

    public void activateRules() {
    }

    public boolean isLost() {
        return false;
    }

    public boolean canRefresh() {
        return false;
    }

    /** Turns the waste back into the stock: 0 when done, 2 when no more runs are left. */
    public int refreshStock() {
        return 2;
    }

    public boolean canShowAds() {
        return true;
    }

    public void onGameEnd() {
    }

    public void onShuffled(Card[] cards) {
    }

    public void setup(boolean newGame) {
    }

    public boolean hasPickCount() {
        return false;
    }

    public void setPickCount(int count) {
    }

    public void save() {
        if (stock != null) stock.save();
    }

    public void load() {
        if (stock != null) stock.load(false);
    }

    // ---- card relations ----

    /** Whether the card fits on the pile's top card by colour and order. */
    protected boolean matchesRelation(Pile pile, Card card, CardRelation relation, Order order) {
        Card top = pile.getTopCard();
        if (top == null) return false;
        int step = order == Order.ASCENDING ? 1 : -1;
        return top.getValue() + step == card.getValue() && fits(top, card, relation);
    }

    /** Whether the cards from the index to the top form one run in the game's order. */
    protected boolean matchesRelation(Pile pile, int index, CardRelation relation) {
        for (int i = index; i < pile.size() - 1; i++) {
            Card a = pile.getCard(i), b = pile.getCard(i + 1);
            // A descending run of face-up cards; DOESNT_MATTER stands for the game's own relation
            // here, not for any relation.
            if (!a.isFaceUp() || a.getValue() != b.getValue() + 1 || !fits(a, b, relation == CardRelation.DOESNT_MATTER ? this.relation : relation))
                return false;
        }
        return true;
    }

    /** Whether the cards lying on the given one form one run to the top; null stands below the pile's first card. */
    protected boolean matchesRelation(Pile pile, Card below, CardRelation relation) {
        // Checking starts just above below; null checks the whole pile.
        return matchesRelation(pile, below == null ? 0 : below.getIndexOnPile() + 1, relation);
    }

    private static boolean fits(Card a, Card b, CardRelation relation) {
        switch (relation) {
            case ALTERNATING_COLOR:
                return a.getColor() != b.getColor();
            case SAME_FAMILY:
                return a.getSuit() == b.getSuit();
            default:
                return true;
        }
    }

    /** Whether the pile's top already holds a card like this one, so the move gains nothing. */
    protected boolean isDuplicate(Card card, Pile pile, CardMatch match) {
        Card below = card.getPile().getCardBelow(card);
        Card top = pile.getTopCard();
        // Example: moving a red 6 off a black 7 onto another black 7 gains nothing.
        return below != null && top != null && below.isFaceUp() && below.getValue() == top.getValue() && below.getColor() == top.getColor();
    }

    /** An empty pile, where a king from the base of another pile would gain nothing. */
    protected boolean isLockedPile(int id) {
        return Globals.piles[id].isEmpty();
    }

    /** How many cards may move at once with the empty cells and tableau piles. */
    protected int countFreeSpacesIn(int[] cells, int[] tableau, boolean targetEmpty) {
        int freeCells = 0, freePiles = 0;
        for (int id : cells) if (Globals.piles[id].isEmpty()) freeCells++;
        for (int id : tableau) if (Globals.piles[id].isEmpty()) freePiles++;
        if (targetEmpty) freePiles--;
        // (cells + 1) times 2 per empty pile, not counting the target. For example, 2 free cells
        // and 1 empty pile give 3 << 1 = 6.
        return (freeCells + 1) << Math.max(0, freePiles);
    }
}
