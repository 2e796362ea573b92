package de.cytatra.solitaire.classes;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import de.cytatra.solitaire.Globals;

import java.util.ArrayList;
import java.util.List;

/**
 * A place on the board holding cards: tableau, foundation, cell, waste or stock. Mode DOWN fans
 * the cards downwards, NONE stacks them on one spot.
 */
public class Pile {

    public enum Mode {NONE, DOWN}

    public static int halfWidth;
    /** The lowest y a fanned card may reach; fans squeeze to stay above it. */
    public static float maxY;

    public CustomImageView view;
    public final List<Card> cards = new ArrayList<>();

    private final int id;
    private float x, y;
    private Mode mode = Mode.NONE;

    public Pile(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int size() {
        return cards.size();
    }

    public boolean isEmpty() {
        return cards.isEmpty();
    }

    public Card getCard(int i) {
        // An index out of range gives null. So getCardBelow returns null for the bottom card and
        // for a card not on this pile, where indexOf gives -1.
        return i >= 0 && i < cards.size() ? cards.get(i) : null;
    }

    public Card getTopCard() {
        return cards.isEmpty() ? null : cards.get(cards.size() - 1);
    }

    public Card getCardBelow(Card card) {
        return getCard(cards.indexOf(card) - 1);
    }

    /** Moves the card onto this pile, animated. */
    public void addCard(Card card) {
        take(card);
        // The slot of the card just placed on top.
        PointF p = getPosition(cards.size() - 1);
        card.setLocation(p.x, p.y);
        card.bringToFront();
    }

    /** Moves the card onto this pile, animated over the given time. */
    public void addCard(Card card, long delay) {
        take(card);
        PointF p = getPosition(cards.size() - 1);
        card.view.setVisibility(View.VISIBLE);
        // Without the animation helper, the card is placed at once.
        if (Globals.animations != null) Globals.animations.animateMoveWithDelay(card, p.x, p.y, delay);
        else card.setLocationWithoutMovement(p.x, p.y);
        card.bringToFront();
    }

    private void take(Card card) {
        // Removing the card from its old pile first keeps it on one pile only. Adding a card to
        // its own pile moves it to the top.
        if (card.getPile() != null) card.getPile().cards.remove(card);
        cards.add(card);
        card.setPile(this);
    }

    /** Exchanges the places of two cards, which may lie on different piles. */
    public void swap(Card a, Card b) {
        if (a == b) return;
        Pile pa = a.getPile(), pb = b.getPile();
        // Works within one pile as well, since each card takes the other's index.
        int ia = pa.cards.indexOf(a), ib = pb.cards.indexOf(b);
        pa.cards.set(ia, b);
        pb.cards.set(ib, a);
        a.setPile(pb);
        b.setPile(pa);
        // Saved before a is turned, because b then takes a's old face. Each place keeps its face
        // state, whichever card lands there.
        boolean aUp = a.isFaceUp();
        if (b.isFaceUp()) a.turnFaceUp(); else a.turnFaceDown();
        if (aUp) b.turnFaceUp(); else b.turnFaceDown();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
        if (view != null) view.setX(x);
    }

    public void setY(float y) {
        this.y = y;
        if (view != null) view.setY(y);
    }

    public void setStackBackground(int res) {
        if (view != null) view.setImageResource(res);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The area a dropped card may land on: the pile and its fanned cards. */
    public RectF getBounds() {
        // From the pile's top edge to the bottom of its last card. An empty pile uses slot 0, so
        // the area is one card.
        PointF last = getPosition(Math.max(0, cards.size() - 1));
        return new RectF(x, y, x + Card.cardWidth, last.y + Card.cardHeight);
    }

    /** Puts the empty-pile view back on the pile's place and size. */
    public void reset() {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = Card.cardWidth;
            lp.height = Card.cardHeight;
            view.setLayoutParams(lp);
        }
        view.setX(x);
        view.setY(y);
    }

    /** Places every card's view on its spot at once, in order. */
    public void updateView() {
        for (int i = 0; i < cards.size(); i++) {
            PointF p = getPosition(i);
            cards.get(i).setLocationWithoutMovement(p.x, p.y);
            cards.get(i).bringToFront();
        }
    }

    /** Where the card with the given index sits. Face-down cards fan half as far as face-up ones. */
    public PointF getPosition(int index) {
        if (mode != Mode.DOWN) return new PointF(x, y);
        float down = Card.cardHeight / 8f, up = Card.cardHeight / 4f;
        float full = 0;
        // Sums the gaps below every card except the top one, which adds no gap.
        for (int i = 0; i < cards.size() - 1; i++) full += cards.get(i).isFaceUp() ? up : down;
        // Squeezes the fan to end at maxY. For example, y = 100, maxY = 300 and full = 400 give a
        // scale of 0.5. A maxY of 0 means no limit.
        float scale = maxY > 0 && y + full > maxY ? (maxY - y) / full : 1;
        float offset = 0;
        // An index at or past the size gives the full fan, which is where a new card would go.
        for (int i = 0; i < index && i < cards.size(); i++) offset += (cards.get(i).isFaceUp() ? up : down) * scale;
        return new PointF(x, y + offset);
    }

    public long getDelayBase() {
        return 100;
    }

    public long getDelayStep() {
        return 40;
    }

    public void save() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Card c : cards) ids.add(c.getId());
        // Stored under the game type and this pile's id; load reads the same key.
        Globals.prefs.saveStack(Globals.gameType, ids, id);
    }

    public void load(boolean animationsBlocked) {
        cards.clear();
        for (int cardId : Globals.prefs.getStack(Globals.gameType, id)) {
            // Globals.cards is indexed by card id, the value save writes.
            Card c = Globals.cards[cardId];
            // Takes the card off its previous pile, as take does, so no card ends up on two piles.
            if (c.getPile() != null) c.getPile().cards.remove(c);
            cards.add(c);
            c.setPile(this);
        }
        updateView();
    }
}
