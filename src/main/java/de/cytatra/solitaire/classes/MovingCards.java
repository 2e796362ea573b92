package de.cytatra.solitaire.classes;

import android.graphics.PointF;

import de.cytatra.solitaire.Globals;

import java.util.ArrayList;

/** The cards being dragged: a card and the cards lying on it. */
public class MovingCards {

    private final ArrayList<Card> cards = new ArrayList<>();
    private float offX, offY, downX, downY;
    private boolean moved;

    /** Picks up the card, touched at the given offset inside it, with the cards on it. */
    public void add(Card card, float offX, float offY) {
        reset();
        Pile pile = card.getPile();
        // Takes the cards from the touched one up to the top of the pile. The touched card is
        // first, and the rest follow in pile order.
        for (int i = card.getIndexOnPile(); i < pile.size(); i++) cards.add(pile.getCard(i));
        this.offX = offX;
        this.offY = offY;
        // The touch point in board coordinates; hasMoved measures from here.
        downX = card.getX() + offX;
        downY = card.getY() + offY;
    }

    public Card first() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    public boolean hasCards() {
        return !cards.isEmpty();
    }

    public boolean hasMoved(float x, float y) {
        // A drag starts once the finger has gone more than one eighth of a card width, for example
        // 10 px for a width of 80. It then stays started until reset.
        if (!moved) moved = Math.hypot(x - downX, y - downY) > Card.cardWidth / 8f;
        return moved;
    }

    public void moveTo(float x, float y) {
        for (int i = 0; i < cards.size(); i++) {
            Card c = cards.get(i);
            c.view.setX(x - offX);
            // Each following card sits a quarter card height lower, which is the unscaled face-up
            // fan of Pile.getPosition.
            c.view.setY(y - offY + i * Card.cardHeight / 4f);
            c.bringToFront();
        }
    }

    /** Lays the cards on the pile and counts the move. */
    public void moveToDestination(Pile pile) {
        Card card = first();
        if (card == null) return;
        Pile from = card.getPile();
        ArrayList<Card> moving = new ArrayList<>(cards);
        // Scored before any card moves, so the rules see the piles as they were before the move.
        Globals.scoreHelper.addScore(Globals.rules.scoreMove(moving, new int[]{from.getId()}, new int[]{pile.getId()}, true));
        for (Card c : moving) pile.addCard(c);
        reset();
        // Told only after every card has landed on the pile.
        Globals.rules.onMoveApplied(new Move(card, pile));
        Globals.afterMoveTask.run();
    }

    /** The wand's move: a card goes face up to a foundation alone, to any other pile with the cards on it. */
    public void moveDirectly(Pile pile) {
        Card card = first();
        if (card == null) return;
        Pile from = card.getPile();
        card.turnFaceUp();
        // A foundation takes only the first card. Any cards on it stay on the source pile, which
        // is then laid out again below.
        if (Globals.rules.isFoundation(pile)) pile.addCard(card);
        else for (Card c : new ArrayList<>(cards)) pile.addCard(c);
        if (from != null) from.updateView();
        reset();
        Globals.afterMoveTask.run();
    }

    public void returnToPos() {
        for (Card c : cards) {
            // Each card goes back to its own slot on its own pile.
            PointF p = c.getPile().getPosition(c.getIndexOnPile());
            c.setLocation(p.x, p.y);
        }
        reset();
    }

    public void reset() {
        cards.clear();
        moved = false;
    }
}
