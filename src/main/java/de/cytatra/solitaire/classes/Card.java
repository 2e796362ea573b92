package de.cytatra.solitaire.classes;

import android.graphics.Bitmap;
import android.view.View;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.animation.DotsViewRed;

import java.util.ArrayList;
import java.util.Map;

/**
 * One playing card. Ids run 0..51, thirteen per suit with the ace first, so id + 1 is the next
 * rank of the same suit; decks beyond the first repeat the ids modulo 52.
 */
public class Card {

    public static int cardWidth, cardHeight;
    /** The vertical step from one row of piles to the next. */
    public static float cardSpacing;

    private static Map<String, Bitmap> faces;

    public CustomImageView view;
    public DotsViewRed dots;

    private final int id;
    private boolean faceUp;
    private Pile pile;

    public Card(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** 1 for the ace up to 13 for the king. */
    public int getValue() {
        // id % 13 holds for every deck: id 27 gives 2, id 64 gives 13.
        return id % 13 + 1;
    }

    public int getSuit() {
        // The modulo 52 folds later decks onto the first: id 64 gives suit 0, as id 12 does.
        return id % 52 / 13;
    }

    /** 0 for black (clubs, spades), 1 for red (hearts, diamonds). */
    public int getColor() {
        // Relies on the suits alternating black and red in id order.
        return getSuit() % 2;
    }

    public Pile getPile() {
        return pile;
    }

    /**
     * Package-private, so only classes of this package, such as Pile, change it.
     */
    void setPile(Pile pile) {
        this.pile = pile;
    }

    public int getIndexOnPile() {
        // -1 when the card lies on no pile.
        return pile == null ? -1 : pile.cards.indexOf(this);
    }

    /** The top card of its pile, with nothing on it. */
    public boolean isBottomCard() {
        return pile != null && pile.getTopCard() == this;
    }

    /** A king lying at the base of its pile, where moving it gains nothing. */
    public boolean isLocked() {
        // A king on no pile has index -1 and so is not locked.
        return getValue() == 13 && getIndexOnPile() == 0;
    }

    public boolean canPlaceOn(Pile target) {
        return Globals.rules.canMoveTo(target, this);
    }

    public boolean isFaceUp() {
        return faceUp;
    }

    public void turnFaceUp() {
        faceUp = true;
        showImage();
    }

    public void turnFaceDown() {
        faceUp = false;
        showImage();
    }

    public void flip() {
        if (faceUp) turnFaceDown();
        else turnFaceUp();
    }

    public void showCardFront() {
        if (view == null) return;
        // Faces load on first need and again after resetCardImages clears them.
        if (faces == null || faces.isEmpty()) faces = Globals.images.loadCardFaces();
        // Keyed by id modulo 52, so every deck shares the same faces.
        view.setImageBitmap(faces.get(String.valueOf(id % 52)));
    }

    private void showImage() {
        // A card without a view only keeps its face state.
        if (view == null) return;
        if (faceUp) showCardFront();
        else view.setImageBitmap(Globals.images.getCardBack());
    }

    public void hide() {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public float getX() {
        return view.getX();
    }

    public float getY() {
        return view.getY();
    }

    /** Animates the card to the position and returns the animation's duration. */
    public long setLocation(float x, float y) {
        view.setVisibility(View.VISIBLE);
        // With no animator the card jumps straight there and 0 is returned.
        if (Globals.animations == null) {
            setLocationWithoutMovement(x, y);
            return 0;
        }
        return Globals.animations.animateMoveWithDelay(this, x, y, -1);
    }

    public void setLocationWithoutMovement(float x, float y) {
        // Cancelled first so that a running animation does not move the card away afterwards.
        view.cancelAnimation();
        view.setVisibility(View.VISIBLE);
        view.setX(x);
        view.setY(y);
    }

    public void bringToFront() {
        view.bringToFront();
        // The dots follow, so they stay above the card.
        if (dots != null) dots.bringToFront();
    }

    /** The deal delay of this card: the base plus one step for each card under it. */
    public long computeDelay(long base, long step) {
        // computeDelay(100, 30) for a card at index 3 is 190; a card on no pile counts as index 0.
        return base + step * Math.max(0, getIndexOnPile());
    }

    public boolean isAnimating() {
        return view != null && view.isAnimating();
    }

    /** Stops any running animation of the card at its target place. */
    public void pauseAll() {
        view.cancelAnimation();
    }

    public void resetPosition() {
        view.setRotation(0);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    public static void resetCardImages() {
        faces = null;
    }

    public static void reloadCardImages() {
        if (Globals.cards == null) return;
        // Null cards are skipped; the others redraw with their current face.
        for (Card c : Globals.cards) if (c != null) c.showImage();
    }

    public static void turnAllFaceDown() {
        for (Card c : Globals.cards) c.turnFaceDown();
    }

    public static void hideAll() {
        for (Card c : Globals.cards) c.hide();
    }

    /** Stores which cards lie face up. */
    public static void saveAll() {
        ArrayList<Integer> up = new ArrayList<>();
        // One entry per card in Globals.cards order, 1 for face up.
        for (Card c : Globals.cards) up.add(c.faceUp ? 1 : 0);
        Globals.prefs.saveCards(Globals.gameType, up);
    }

    public static void loadAll() {
        ArrayList<Integer> up = Globals.prefs.getCards(Globals.gameType);
        for (int i = 0; i < Globals.cards.length; i++) {
            // Expects one stored entry per card, in the order saveAll wrote them.
            if (up.get(i) == 1) Globals.cards[i].turnFaceUp();
            else Globals.cards[i].turnFaceDown();
        }
    }
}
