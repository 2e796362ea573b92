package de.cytatra.solitaire.glide;

import android.view.animation.Animation;

/** An animation listener for callers that only need the end. */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {

    /**
     * Start and repeat are ignored, so a subclass writes only onAnimationEnd.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
