package de.cytatra.solitaire.classes;

/** A card, with the cards on it, going to a pile. */
public class Move {

    private final Card card;
    private final Pile destination;

    public Move(Card card, Pile destination) {
        this.card = card;
        this.destination = destination;
    }

    public Card getCard() {
        return card;
    }

    public Pile getDestination() {
        return destination;
    }

    public int getPileIndex() {
        // The pile index is the destination pile's id.
        return destination.getId();
    }
}
