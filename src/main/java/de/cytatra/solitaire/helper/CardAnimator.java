/*
 * Animates the card views and overlay views of a solitaire board. A deal picks one path shape.
 * Each card then runs along that path with a staggered start, and `endedCount` counts the cards
 * that are finished or skipped. When that count reaches the number of cards, `phase` becomes 2 and
 * the `CardMover` runs. Its completion callback either starts a new deal (phase 1) or resets the
 * phase and reports the won game (phase 2). The remaining methods each chain their own steps
 * through animation end listeners: moving a card to a pile and fading it, flipping through the
 * middle, wiggling a stack, and a wand overlay that pops in, flies to a target and triggers a
 * spin, twinkle and fade. `speed` scales the durations of some moves, and `moveAllToCenter` starts
 * the deal cycle through the `CardMover`.
 */
package de.cytatra.solitaire.helper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.CardMover;
import de.cytatra.solitaire.classes.CustomImageView;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.glide.AnimationEndAdapter;
import de.cytatra.solitaire.ui.GameFragment;

import java.security.AccessController;
import java.util.Random;

/**
 * Subclasses must implement onCardAnimationEnd and may override the empty onCardLanded and onReset
 * hooks.
 */
public abstract class CardAnimator {

    /**
     * Counts finished and skipped path animations in the current deal. dealCards resets it to 0.
     */
    private int endedCount = 0;
    /**
     * Only stored and returned through isLocked and setLocked here; nothing in this class reads it
     * to block an animation.
     */
    private boolean locked = false;
    /**
     * Drawn from 0..4 once per deal, so every card of that deal follows the same shape in
     * animateCard.
     */
    private int pathStyle;
    /**
     * Divisor for the durations in moveToPile and animateMoveWithDelay, so a smaller value means
     * slower moves; animateMove does not use it.
     */
    private float speed;

    /**
     * Its width and height define the board center, the path sizes and the deal edges; most deal
     * methods return early when it is null.
     */
    private View boardView;
    /**
     * 1 until the last card of a deal finishes its path, then 2; the CardMover callback reads it
     * to choose between dealing again and reporting a win.
     */
    int phase = 1;

    public CardMover cardMover;

    public CardAnimator(GameFragment fragment) {

        this.boardView = fragment.binding.mainLayout;
        // Read from the preferences once, so a later change of the setting affects only animators
        // created afterwards, unless slowDown overrides it.
        this.speed = Globals.prefs.getMovementSpeed();

        this.cardMover = new CardMover(fragment, new CardMover.Callback() {
            @Override
            public void onComplete() {
                // Phase 1 means the mover finished before any deal completed, so a deal starts;
                // phase 2 means a deal just ended, so the phase goes back to 1 before onGameWon is
                // called.
                if (phase == 1) {
                    dealCards();
                } else {
                    phase = 1;
                    if (fragment != null) {
                        Globals.dealing = true;
                        fragment.onGameWon();
                    }
                }
            }

            @Override
            public boolean isWaiting() {
                // Always false, so the mover is never told to wait on this animator.
                return false;
            }
        });
    }

    public void slowDown() {
        // Halving speed doubles the speed-scaled durations: 300 px at a card width of 150 takes
        // 3*50*300/150/0.5 = 600 ms in moveToPile instead of 300 ms.
        speed = 0.5f; // set a slower transition speed for animations
    }

    public void moveAllToCenter() {
        if (boardView == null) return;

        // Integer division happens before the cast: a width of 1080 and a card width of 150 give
        // 540 - 75 = 465, the left edge of a centered card.
        float centerLeft = (float) (boardView.getWidth() / 2 - Card.cardWidth / 2);
        float centerTop = (float) (boardView.getHeight() / 2 - Card.cardHeight / 2);

        // animateMove skips cards without a view or already animating, so those cards stay where
        // they are.
        for (Card card : Globals.cards)
            animateMove(card, centerLeft, centerTop);

        Globals.soundPlayer.playSound(Sounds.SoundEffect.DEAL_CARDS);

        // Runs after every move is started; with phase still 1, its completion callback leads into
        // dealCards.
        cardMover.run();
    }

    public void dealCards() {

        if (boardView == null) return;

        Globals.dealing = false;
        // Each card adds exactly one to this count, either when it is skipped in animateCard or
        // when its path ends, so the last card of the deal can be detected.
        endedCount = 0;

        // Compute start positions around the edges of the play area
        PointF startPosition[] = new PointF[Globals.cards.length];

        Random rand = new Random();

        // 0 right edge, 1 bottom edge, 2 left edge, 3 top edge
        int direction = 0;

        int offset = 0;

        // Each card gets a point just outside one edge, with the offset stepping by one card size
        // along that edge. Past the edge length, the next edge (right, bottom, left, top, then
        // right again) starts at a random offset below one card size. Example: height 1800 and
        // card height 200 put nine cards on the right edge at y = 0..1600 before switching.
        for (int i = 0; i < Globals.cards.length; i++) {

            switch (direction) {
                case 1:                                        // bottom
                    // A y of height plus one card height places the point fully below the board.
                    startPosition[i] = new PointF(offset, boardView.getHeight() + Card.cardHeight);
                    offset += Card.cardWidth;

                    if (offset >= boardView.getWidth()) {
                        direction = 2;
                        offset = rand.nextInt(Card.cardWidth);
                    }
                    break;

                case 2:                                        // left
                    startPosition[i] = new PointF(-Card.cardWidth, offset);
                    offset += Card.cardHeight;

                    if (offset >= boardView.getHeight()) {
                        direction = 3;
                        offset = rand.nextInt(Card.cardHeight);
                    }
                    break;

                case 3:                                        // top
                    startPosition[i] = new PointF(offset, -Card.cardHeight);
                    offset += Card.cardWidth;

                    if (offset >= boardView.getWidth()) {
                        offset = rand.nextInt(Card.cardWidth);
                        direction = 0;
                    }
                    break;

                default:                                       // right
                    startPosition[i] = new PointF(boardView.getWidth(), offset);
                    offset += Card.cardHeight;

                    if (offset >= boardView.getHeight()) {
                        offset = rand.nextInt(Card.cardHeight);
                        direction = 1;
                    }
                    break;
            }
        }
        // nextInt(5) yields 0..4, and the final else branch in animateCard handles 4.
        pathStyle = (new Random()).nextInt(5);

        for (int i = 0; i < Globals.cards.length; i++) {
            // Staggers the starts by 18 ms per card index; with 52 cards the last one starts after
            // 51*18 = 918 ms, as long as one pass of a path.
            animateCard(Globals.cards[i], i * 18);
        }
    }

    /**
     * animates a Card along one of several paths around the center of the board. The delay is needed,
     * so there is a delay between every card. Else all cards start and stop animating at the
     * same time.
     *
     * @param card  The  Card to animate
     * @param delay The time before starting the animation
     */
    private void animateCard(final Card card, long delay) {
        if (boardView == null) return;
        // A card with no view, or one already animating, gets no path animation and never reaches
        // onAnimationEnd, so it is counted as ended here.
        if (card.view == null || card.isAnimating()) {
            endedCount++;
            return;
        }
        // Stops the card's running animations before the path animator takes over its position.
        card.pauseAll();
        // The radius is 35% of the shorter side: 1080 x 1920 gives 1080*0.7/2 = 378.
        int radius = (int) (Math.min(boardView.getWidth(), boardView.getHeight()) * 0.7f / 2);

        int x = boardView.getWidth() / 2;
        int y = boardView.getHeight() / 2;

        Path path = new Path();

        int w = boardView.getWidth();
        // h is the lowest point of the circle, and the other shapes scale from it: with y = 960
        // and radius 378, h = 1338, yOffset = 401 and xOffset = 162.
        int h = y + radius;
        int available = w;
        int yOffset = (int) (h * .30);
        int xOffset = (int) (available * .15);

        if (pathStyle == 0) {
            //circle around Cards' center
            path.moveTo(x, y - radius);
            path.addCircle(x, y, radius, Path.Direction.CCW);
        } else if (pathStyle == 1) {
            //heart
            float centerX = (float) (available * .5);
            float centerY = (float) (h * .17 + yOffset);
            path.moveTo(centerX, centerY);
            float xOffsetBottom = xOffset;
            float bottomYOffset0 = (float) (h * -.35 + yOffset);
            float bottomYOffset1 = (float) (h * .45 + yOffset);
            // Two cubic curves run from the top center down to (centerX, h) and back, with control
            // points mirrored about the board's middle. Their x values are 0.3w and -0.25w on one
            // side and 0.7w and 1.25w on the other, so some controls lie outside the board.
            path.cubicTo((float) (available * .15 + xOffsetBottom), bottomYOffset0, (float) (available * -0.4 + xOffsetBottom), bottomYOffset1, centerX, (float) h);
            path.cubicTo((float) (available * 0.4 + available - xOffsetBottom), bottomYOffset1, (float) (available - available * .15 - xOffsetBottom), bottomYOffset0, centerX, centerY);
        } else if (pathStyle == 2) {
            //diamond
            float centerX = (float) (available * .5);
            float centerY = (float) (h * .17 + yOffset);
            // These three segments form a triangle: the top center, a bottom left corner at 10% of
            // the width and a bottom right corner at 90%, then back to the start.
            float bottomY = (float) (h * .31 + yOffset * 2);
            float leftX = available * .1f;
            float rightX = available * .9f;
            path.moveTo(centerX, centerY);
            path.lineTo(leftX, bottomY);
            path.lineTo(rightX, bottomY);
            path.lineTo(centerX, centerY);
        } else if (pathStyle == 3) {
            //8
            float centerX = (float) (available * .5);
            float centerY = (float) (h * .17 + yOffset - (yOffset * 0.5));
            float centerBelowY = (float) (h * .31 + yOffset * 2 - (yOffset * 0.5));
            float leftX = available * .1f;
            float rightX = available * .9f;
            path.moveTo(centerX, centerY);
            path.lineTo(leftX, centerBelowY);
            // The lowest point lies a full board width below the top point, so this four-segment
            // outline is taller than it is wide.
            path.lineTo(centerX, (float) (h * .17 + yOffset - (yOffset * 0.5) + available));
            path.lineTo(rightX, centerBelowY);
            path.lineTo(centerX, centerY);
        } else {
            //hourglass
            float centerX = (float) (available * .5);
            double topY = h * .17;
            // Two triangles meet at this center point: the path goes up to the upper corners, back
            // to the center, down to the lower corners and back again.
            float centerY = (float) (yOffset * 1.7 + topY);
            path.moveTo(centerX, centerY);
            float rightX = available * .9f;
            float upperY = (float) (topY + yOffset * .5);
            path.lineTo(rightX, upperY);
            float leftX = available * .1f;
            path.lineTo(leftX, upperY);
            path.lineTo(centerX, centerY);
            float lowerY = (float) (topY + yOffset * 2.9);
            path.lineTo(leftX, lowerY);
            path.lineTo(rightX, lowerY);
            path.lineTo(centerX, centerY);
        }

        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animated value is a distance in pixels along the first contour, so a linear
        // interpolator moves the card at constant speed.
        final ValueAnimator pathAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        pathAnimator.setDuration(918);
        // One repeat makes the card travel the path twice, taking 2*918 = 1836 ms after its start
        // delay.
        pathAnimator.setRepeatCount(1);
        pathAnimator.setStartDelay(delay);

        final float pos[] = new float[2];

        pathAnimator.setInterpolator(new LinearInterpolator());
        // Places the card at the path start right away, so it waits there during its start delay;
        // subtracting half the card size centers the card on the path point.
        pathMeasure.getPosTan(0, pos, null);
        if (card.view != null) {
            card.view.setX(pos[0] - Card.cardWidth / 2);
            card.view.setY(pos[1] - Card.cardHeight / 2);
        }

        pathAnimator.addUpdateListener(valueAnimator -> updatePathPosition(pathMeasure, pos, card, valueAnimator));

        pathAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boolean lastCard = false;
                // The card whose end brings the count to the number of cards becomes lastCard. It
                // switches the phase to 2 and runs the mover, whose completion then calls
                // onGameWon. Example: with 52 cards and 3 skipped, the 49th path end reaches 52.
                if (Globals.cards != null && ++endedCount >= Globals.cards.length) {
                    lastCard = true;
                    phase = 2;
                    cardMover.run();
                }
                onCardAnimationEnd(card, lastCard);
            }
        });

        pathAnimator.start();
    }

    /**
     * Called on every frame. The pos array is shared by all frames of one card and is overwritten
     * with the point at the current distance.
     */
    private static void updatePathPosition(PathMeasure pathMeasure, float[] pos, Card card, ValueAnimator valueAnimator) {
        try {
            float value = (Float) valueAnimator.getAnimatedValue();
            pathMeasure.getPosTan(value, pos, null);
            if (card.view != null) {
                card.view.setX(pos[0] - Card.cardWidth / 2);
                card.view.setY(pos[1] - Card.cardHeight / 2);
            }
        } catch (Exception e) {
            // A failing frame is only logged; the next frame repositions the card.
            e.printStackTrace();
        }
    }


    /**
     * Called once per animated card when its path animation ends; lastCard is true only for the
     * card that completed the deal's count.
     */
    protected abstract void onCardAnimationEnd(Card card, boolean lastCard);

    /**
     * This method brings a card just to a pile. It does not change its pile
     */
    public void moveToPile(final Card card, final int index, final Pile pile) {

        if (card.view == null) return;
        card.pauseAll();
        // The start point is read after resetPosition, so the translation deltas are measured from
        // the card's reset location.
        card.resetPosition();

        PointF wantedPosition = pile.getPosition(index);

        float startPosX = card.getX();
        float startPosY = card.getY();

        float endPosX = wantedPosition.x;
        float endPosY = wantedPosition.y;

        int distance = (int) Math.sqrt((endPosX - startPosX) * (endPosX - startPosX) + (endPosY - startPosY) * (endPosY - startPosY));

        final TranslateAnimation anim = new TranslateAnimation(0, endPosX - startPosX, 0, endPosY - startPosY);

        try {
            // The duration is 150 ms per card width divided by speed, using integer math before
            // the division by speed. Example: 300 px at a card width of 150 and speed 1 gives 300
            // ms. A card width of 0 throws here, and the catch falls back to 150 ms.
            anim.setDuration((long) (3 * 50 * distance / Card.cardWidth / speed));
        } catch (ArithmeticException e) {
            anim.setDuration(3 * 50);
        }

        anim.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                PointF wantedPosition = pile.getPosition(index);

                // A TranslateAnimation only draws the view offset, so the final position is
                // written to the view itself once the movement ends.
                card.view.setX(wantedPosition.x);
                card.view.setY(wantedPosition.y);

                // start the second animation, after the movement finished
                fadeOut(card);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //start the movement
        card.view.startAnimation(anim);
    }

    /**
     * Make a card fade out. At animation end turn its view invisible
     */
    private void fadeOut(final Card card) {
        if (card.view == null) return;

        Animation animation = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.card_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden between the two fades; fadeIn makes the card visible again when it
                // starts.
                card.view.setVisibility(View.INVISIBLE);

                fadeIn(card);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        card.view.startAnimation(animation);
    }

    /**
     * Make a card fade in. At animation start the card front is shown
     */
    private void fadeIn(final Card card) {
        if (card.view == null) return;

        Animation animation = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.card_fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The front is shown at the start of the fade-in, so the face appears as the card
                // fades back in.
                card.showCardFront();
                card.view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        card.view.startAnimation(animation);
    }

    /**
     * Just animates the movement of the given card. Does not change its pile.
     */
    public void animateMove(Card card, float endPosX, float endPosY) {
        CustomImageView view = card.view;

        // Unlike animateMoveWithDelay, a card that is already animating is left alone here.
        if (view == null || card.isAnimating()) return;

        // Calculate how long the animation will take. Generally, it's about 100 milliseconds per cardWidth
        int distance = (int) Math.sqrt(Math.pow(endPosX - view.getX(), 2) + Math.pow(endPosY - view.getY(), 2));

        TranslateAnimation anim = new TranslateAnimation(0, endPosX - view.getX(), 0, endPosY - view.getY());

        try {
            // 100 ms per card width in integer math, ignoring speed: 450 px at a card width of 150
            // gives 300 ms. A card width of 0 falls back to 200 ms.
            anim.setDuration(100 * distance / Card.cardWidth);
        } catch (ArithmeticException e) {
            anim.setDuration(200);
            Log.e("Animate moveCard()", e.toString());
        }

        anim.setFillEnabled(true);

        // The end point is given to the view before the animation starts.
        view.setTargetPosition(endPosX, endPosY);

        // start the movement
        view.startAnimation(anim);
    }


    /**
     * wrapper for animateMoveWithDelay
     */
    public void moveCard(Card card, float endPosX, float endPosY) {
        // Passing -1 selects the default of 100 ms per card width in animateMoveWithDelay.
        animateMoveWithDelay(card, endPosX, endPosY, -1);
    }


    /**
     * Just animates the movement of the given card. Does not change its pile. Returns the duration
     * of the animation.
     */
    public long animateMoveWithDelay(Card card, float endPosX, float endPosY, long delay) {

        CustomImageView view = card.view;

        if (view == null) return 0;

        // Calculate how long the animation will take. By default, it's about 100 milliseconds per cardWidth
        int distance = (int) Math.sqrt(Math.pow(endPosX - view.getX(), 2) + Math.pow(endPosY - view.getY(), 2));

        TranslateAnimation anim = new TranslateAnimation(0, endPosX - view.getX(), 0, endPosY - view.getY());

        // delay is the number of milliseconds per card width, not a start delay; any negative
        // value selects 100.
        if (delay < 0)
            delay = 100;

        try {
            // Example: delay 100, 300 px, card width 150 and speed 0.5 give 100*300/150 = 200,
            // then 200/0.5 = 400 ms.
            anim.setDuration((long) (delay * distance / Card.cardWidth / speed));
        } catch (ArithmeticException e) {
            anim.setDuration(delay);
            Log.e("Animate moveCard()", e.toString());
        }

        anim.setFillEnabled(true);

        view.setTargetPosition(endPosX, endPosY);

        // start the movement
        view.startAnimation(anim);

        // Returns the duration actually set, including the fallback, so callers can schedule work
        // after the move.
        return anim.getDuration();
    }



    /**
     * checks every card for being currently animated
     *
     * @return true, if one of the cards is animated
     */
    public boolean anyCardAnimating() {
        // A card without a view is not animating.
        for (final Card card : Globals.cards) {
            // Stops at the first animating card; an empty card array yields false.
            if (card.isAnimating()) return true;
        }
        return false;
    }


    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * clear all animations of all cards
     */
    public void cancelCardAnimations() {
        for (Card card : Globals.cards) {
            if (card.view == null) continue;
            // Cards without a view are skipped above, so only existing views are cancelled.
            card.view.cancelAnimation();
        }
    }

    /**
     * A flip in two animator sets: card_to_middle runs first, and its end starts moveFromMiddle,
     * which turns the card at the start of the second set.
     */
    public void moveToMiddle(final Card card, final boolean faceUp) {
        if (card.view == null) return;

        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(MainApplication.instance, R.animator.card_to_middle);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the second half, so the face change happens only after the first set has
                // finished.
                moveFromMiddle(card, faceUp);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(card.view);
        animator.start();
    }

    /**
     * Same two-step flip as moveToMiddle, but with the long-press animator resources; clickedOne
     * is passed through to the second step.
     */
    public void moveToMiddleLongPress(final Card card, final boolean faceUp, final boolean clickedOne) {
        if (card.view == null) return;

        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(MainApplication.instance, R.animator.card_to_middle_long_press);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                moveFromMiddleLongPress(card, faceUp, clickedOne);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(card.view);
        animator.start();
    }

    private void moveFromMiddle(final Card card, final boolean faceUp) {
        if (card.view == null) return;

        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(MainApplication.instance, R.animator.card_from_middle);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The card turns at the start of the return animation, so the new face is shown
                // while the card moves back.
                if (faceUp)
                    card.turnFaceUp();
                else
                    card.turnFaceDown();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(card.view);
        animator.start();
    }


    private void moveFromMiddleLongPress(final Card card, final boolean faceUp, final boolean clickedOne) {
        if (card.view == null) return;

        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(MainApplication.instance, R.animator.card_from_middle_long_press);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (faceUp)
                    card.turnFaceUp();
                else
                    card.turnFaceDown();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setTarget(card.view);
        animator.start();
    }

    public void animateStackFrom(Card card) {
        if (card.view == null) return;

        // No wiggle starts while any card is moving, and a card outside any pile, or not found in
        // its pile, is ignored below.
        if (anyCardAnimating()) return;

        Pile pile = card.getPile();
        if(pile == null) return;
        int index = pile.cards.indexOf(card);
        if(index < 0) return;

        // Wiggles the given card and every card above it in its pile, from its index to the end.
        for (int x = index; x < pile.size(); x++) {
            Card c = pile.getCard(x);
            wiggleCard(c);
        }
    }


    public void wiggleCard(final Card card) {
        if (card.view == null) return;

        final Property<View, Float> rotation = View.ROTATION;
        final float a = 10;          // swing angle in degrees
        final float b = -a;          // opposite angle in degrees

        // Keyframe positions in the 0.0..1.0 timeline
        Keyframe k0 = Keyframe.ofFloat(0.0f, 0f);
        // The angle alternates between -10 and +10 degrees and returns to 0 at both ends; at 26%
        // of 400 ms (104 ms) the card is at +10 degrees.
        Keyframe k1 = Keyframe.ofFloat(0.10f, b);
        Keyframe k2 = Keyframe.ofFloat(0.26f, a);
        Keyframe k3 = Keyframe.ofFloat(0.42f, b);
        Keyframe k4 = Keyframe.ofFloat(0.58f, a);
        Keyframe k5 = Keyframe.ofFloat(0.74f, b);
        Keyframe k6 = Keyframe.ofFloat(0.90f, a);
        Keyframe k7 = Keyframe.ofFloat(1.0f, 0f);


        PropertyValuesHolder pvCircuit =
                PropertyValuesHolder.ofKeyframe(rotation, k0, k1, k2, k3, k4, k5, k6, k7);

        // No target is set on this animator, so the rotation reaches the view only through the
        // update listener below.
        ValueAnimator core = ObjectAnimator.ofPropertyValuesHolder(pvCircuit);
        core.setDuration(400);

        core.addUpdateListener(valueAnimator -> applyRotation(card, valueAnimator));

        core.start();
    }

    private static void applyRotation(Card card, ValueAnimator valueAnimator) {
        try {
            Float angle = (Float) valueAnimator.getAnimatedValue();
            // A card whose view becomes null during the wiggle throws here, and the exception is
            // only logged.
            card.view.setRotation(angle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fadeInButton(final View view) {

        Animation animation = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.button_fade_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                try {
                    // The view becomes visible as the fade-in starts, so it does not pop up before
                    // the animation is drawn.
                    view.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


    /**
     * Returns 12 floats as x,y pairs: the center, outer left, inner right, inner left, outer
     * right, then the center again. Outer points lie 18 degrees off the vertical below the center,
     * since y grows downward. Example: center (0,0) and radius 100 give outer points (±30.9, 95.1)
     * and inner points (±50, 36.3).
     */
    public float[] computeStarPoints(double centerX, double centerY, double radius) {
        double outerRadius = radius;
        double halfRadius = radius / 2;

        // Compute outer points
        float p1x = (float) (centerX - Math.sin(Math.toRadians(18)) * outerRadius);
        float p1y = (float) (Math.cos(Math.toRadians(18)) * outerRadius + centerY);

        float p2x = (float) (Math.sin(Math.toRadians(18)) * outerRadius + centerX);
        float p2y = p1y;

        // Compute inner points
        float p3x = (float) (centerX + halfRadius);
        // The span between the outer points is 2*sin(18°)*r, about 0.618r, which exceeds
        // halfRadius, so the square root is never negative for a positive radius.
        float p3y = (float) (Math.sqrt(Math.pow(p2x - p1x, 2) - Math.pow(halfRadius, 2)) + centerY);

        float p4x = (float) (centerX - halfRadius);
        float p4y = p3y;  // Same y as inner right point

        float[] starPoints = new float[]{
                (float) centerX,
                (float) centerY,// Start at center
                p1x, p1y,   // outer left
                p3x, p3y,   // inner right
                p4x, p4y,   // inner left
                p2x, p2y,   // outer right
                (float) centerX, (float) centerY  // Back to center

        };

        return starPoints;
    }

    /**
     * Code for doing animations for the Magic Wand
     */



    public void popInAt(View view, View targetTileView) {
        if(view == null) return;

        final int[] loc = new int[2];
        // The target's window coordinates are read, and the wand is then placed half a card left
        // and a third of a card above that point.
        targetTileView.getLocationInWindow(loc);

        final View wand = view;

        // Start the overlay on top-left of the tile
        float scale =  1;

        wand.setX(loc[0] - (Card.cardWidth / 2 * scale));
        wand.setY(loc[1] - (Card.cardHeight / 3 * scale));
        // Cancels any running wand animation before its scale and rotation are reset, so an old
        // animation does not overwrite the new start values.
        ViewCompat.animate(wand).cancel();
        wand.setScaleX(0.1f);
        wand.setScaleY(0.1f);
        wand.setRotation(-60f);
        wand.setVisibility(View.VISIBLE);

        // First step of the wand chain: it grows from 0.1 to 0.7 scale in 400 ms, then
        // shrinkAndHide rotates it, then fadeOutView scales it out. If any step is cancelled, the
        // view is hidden.
        ViewCompat.animate(wand).scaleX(0.7f)
                .scaleY(0.7f)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(View view) {
                        view.setVisibility(View.INVISIBLE);
                    }
                })

                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(400)
                .withEndAction(() -> onPopInEnd(wand))
                .start();
    }

    private void onPopInEnd(View view) {
        shrinkAndHide(view);
    }

    // Rotate the view, then scale it out and hide it
    private void shrinkAndHide(final View view) {
        if (view == null) return;

        Globals.soundPlayer.playSound(Sounds.SoundEffect.USE_MAGIC_WOND);

        ViewCompat.animate(view).cancel();
        // The pivot is set at the bottom middle, so the -15 degree turn swings the wand around its
        // base.
        view.setPivotX(Card.cardWidth / 2);
        view.setPivotY(Card.cardHeight);
        ViewCompat.animate(view).rotation(-15f)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(View view) {
                        view.setVisibility(View.INVISIBLE);
                    }
                })

                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(300)
                .withEndAction(() -> fadeOutView(view))
                .start();
    }

    private static void fadeOutView(View view) {
        Animation fadeout = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.dialog_scale_out);
        view.startAnimation(fadeout);
        // Hide the view after the animation
        new Handler().postDelayed(() -> setHidden(view), 200);
    }

    private static void setHidden(View view) {
        view.setVisibility(View.INVISIBLE);
    }



    public void flyToView(View view, View target, View startView, View endView) {

        if(view == null || target == null) return;

        ViewCompat.animate(view).cancel();
        view.setVisibility(View.VISIBLE);

        Globals.soundPlayer.playSound(Sounds.SoundEffect.MAGIC);


        final View jumpingWand = view;

        int[] fromLoc = new int[2];
        int[] toLoc = new int[2];


        // Scale and translation are reset before the window location is read, so fromLoc is the
        // view's untransformed position.
        jumpingWand.setScaleX(1.0f);
        jumpingWand.setScaleY(1.0f);

        jumpingWand.setTranslationX(0f);
        jumpingWand.setTranslationY(0f);

        jumpingWand.getLocationInWindow(fromLoc);
        target.getLocationInWindow(toLoc);

        // With the pivot at the top-left, shrinking keeps that corner fixed, and the translation
        // moves that corner onto the target's top-left.
        jumpingWand.setPivotX(0);
        jumpingWand.setPivotY(0);

        float scaleFactor = 0.1f;

        ViewCompat.animate(view).scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .translationXBy(toLoc[0] - fromLoc[0])
                .translationYBy( toLoc[1] - fromLoc[1])
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(View view) {
                        try{
                            jumpingWand.setVisibility(View.INVISIBLE);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                })

                .setInterpolator(new AnticipateOvershootInterpolator())
                .setDuration(1400)
                .withEndAction(() -> finishFlight(jumpingWand, startView, endView))
                .start();


    }

    private void finishFlight(View jumpingWand, View startView, View endView) {
        try {
            jumpingWand.setScaleX(1.0f);
            jumpingWand.setScaleY(1.0f);

            //spin the start view, then twinkle the end view and fade both out
            spin(startView, endView);
            jumpingWand.setVisibility(View.INVISIBLE);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void spin(final View view, final View endview) {
        // Each step of the spin, twinkle and fade chain returns without animating when
        // AccessController.getContext() returns null.
        if(AccessController.getContext() == null) return;

        // Turns the start view 45 degrees about its own center in 300 ms; its end starts the
        // twinkle on the end view.
        Animation animationSpin = new RotateAnimation(0,
                45, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animationSpin.setDuration(300);
        animationSpin.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                twinkle(view, endview);
            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSpin);
    }

    private void twinkle(final View view, final View endview) {
        if(AccessController.getContext() == null) return;

        Animation animationSpin = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.twinkle);

        animationSpin.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                fadeOutPair(view, endview);
            }
        });
        endview.setVisibility(View.VISIBLE);
        endview.startAnimation(animationSpin);
    }

    private void fadeOutPair(final View view, final View endview) {
        if(AccessController.getContext() == null) return;

        Animation fadeOut = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.fade_out);
        fadeOut.setDuration(300);
        // fillAfter keeps the faded state drawn until both views are set to GONE in the end
        // listener.
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    endview.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Only endview runs the fade; view, the spun start view, is hidden only when the fade
        // ends.
        endview.startAnimation(fadeOut);
    }



    public void onCardLanded(Card card) {
        // Empty by default; subclasses may override
    }

    public void onReset() {
        // Empty by default; subclasses may override
    }



}
