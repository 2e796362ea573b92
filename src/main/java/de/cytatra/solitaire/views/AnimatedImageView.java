/*
 * Image view whose playAnimation restarts an animated drawable.
 */
package de.cytatra.solitaire.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that plays its animated image (an animation-list) on request.
 */
public class AnimatedImageView extends AppCompatImageView {

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        Drawable drawable = getDrawable();
        // Stopping first makes a running animation start over from its first frame; a drawable
        // that is not Animatable, or no drawable at all, is left alone.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            ((Animatable) drawable).start();
        }
    }
}
