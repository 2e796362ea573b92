package de.cytatra.solitaire.classes;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The view of a card or of a pile. Its id is the card's or pile's index, and a move animation
 * leaves it on the target position.
 */
public class CustomImageView extends ImageView {

    public enum ImageKind {STACK, CARD}

    private final ImageKind kind;
    private boolean animating;
    private float targetX, targetY;
    private boolean hasTarget;
    /** Ends an animation that the screen never drew, as on a hidden board. */
    private final Runnable finish = () -> {
        // Does nothing if the animation already ended normally.
        if (animating) {
            clearAnimation();
            onAnimationEnd();
        }
    };

    public CustomImageView(Context context, View.OnTouchListener listener, ImageKind kind, int index) {
        super(context);
        this.kind = kind;
        setId(index);
        setScaleType(ScaleType.FIT_XY);
        if (listener != null) setOnTouchListener(listener);
    }

    public boolean isCard() {
        return kind == ImageKind.CARD;
    }

    public void setTargetPosition(float x, float y) {
        targetX = x;
        targetY = y;
        hasTarget = true;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void cancelAnimation() {
        if (getAnimation() != null) {
            getAnimation().cancel();
            clearAnimation();
        }
        // Runs even when no animation is attached, so a pending target position is still applied.
        onAnimationEnd();
    }

    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
        animating = true;
        // Drops any earlier fallback so that a restarted animation is ended only by its own timer.
        removeCallbacks(finish);
        // The fallback fires 100 ms after the animation should have ended. For example, an offset
        // of 0 and a duration of 300 give 400 ms.
        postDelayed(finish, animation.getStartOffset() + animation.getDuration() + 100);
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
        // The target is applied once and then dropped, so a later animation end does not move the
        // view back.
        if (hasTarget) {
            hasTarget = false;
            setX(targetX);
            setY(targetY);
        }
    }
}
