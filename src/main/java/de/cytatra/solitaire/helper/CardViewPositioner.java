package de.cytatra.solitaire.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.ui.GameFragment;

/**
 * Manages the setting the card's size, position and visibility
 */

public class CardViewPositioner {

    int
            offset,
            viewWidth,
            viewHeight ;

    private boolean dragging;

    /**
     * Place the cardview, set its width and height and make it visible.
     * Hide the card and all cards on top of it
     *
     * @param view      The cardview
     * @param card      The card to take the information from
     */

    public void placeCardView(View view, Card card) {

        final Pile pile = card.getPile();

        // The margin is a quarter of the card width. With Card.cardWidth 80, offset is 20 and the view
        // is 100 wide.
        offset = (int) (Card.cardWidth *  0.25d);

        viewWidth = offset + Card.cardWidth ;
        // The height spans from this card to the bottom of the pile's top card, plus the margin.
        // Card y 100, top card y 160 and height 120 give 160 + 120 - 100 + 20 = 200.
        viewHeight = (int) (pile.getTopCard().getY() + Card.cardHeight - card.getY() + offset);

        final ViewGroup.LayoutParams parameters = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        view.setLayoutParams(parameters);

        // Shifting by half the margin centers the card, leaving 10 px on each side when offset is
        // 20.
        view.setX(card.getX() - offset / 2);
        view.setY(card.getY() - offset / 2);

        view.setVisibility(View.VISIBLE);
        view.bringToFront();

        // Hide the card and all cards that are above

        for (int index = card.getIndexOnPile(); index < pile.size(); index++) {

            pile.getCard(index).hide();

        }

        dragging = false;

    }

    /**
     * Hide a cardview
     *
     * @param view  The cardview
     */

    public void hideView(View view) {

        view.setVisibility(View.GONE);

    }

    public void onCardSelected(GameFragment fragment,Card card){

    }

}
