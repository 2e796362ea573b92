/*
 * Draws a burst of card icons that spreads out and fades as an animated progress value moves from
 * 0 to 1. An animator drives DOTS_PROGRESS, whose setter stores the progress, recomputes ring
 * radii, icon scale, paint colours and alpha, and schedules a redraw. onDraw places two rings of
 * seven copies of the bitmap chosen by setCard: one on the outer orbit, one on a smaller ring
 * turned back by 10 degrees. The radii come from the size captured in onSizeChanged, so progress
 * set before the first layout works from zero radii until the next update.
 */
package de.cytatra.solitaire.animation;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;

public class DotsViewRed extends View {

    //the number of dots that should be drawn
    private static final int DOT_COUNT = 7;

    //dots colors
    private static final int COLOR_ORANGE = 0xFFFF9800;
    private static final int COLOR_RED = 0xFFFF5722;
    private static final int COLOR_BLUE = 0xFFFFC107;
    private static final int COLOR_YELLOW = 0xFFF44336;

    /**
     * Integer division makes this 51, not 51.43, so the icons sit at 0, 51, ... 306 degrees and
     * the gap from the last back to the first is 54 degrees.
     */
    private static final int ANGLE_STEP = 360 / DOT_COUNT;

    private Context context;
    // Property used to animate the progress of this view

    public static final Property<DotsViewRed, Float> DOTS_PROGRESS = new Property<DotsViewRed, Float>(
            Float.class, "dotsProgress") {
        @Override
        public Float get(DotsViewRed object) {
            return object.getCurrentProgress();
        }

        @Override
        public void set(DotsViewRed object, Float value) {
            object.setCurrentProgress(value);
        }
    };

    private float progress = 0;
    private float orbitRadius = 0;
    private float alphaSize = 0;
    private float dotSize = 0;

    private int centerX;
    private int centerY;
    private float maxDotSize;
    private float maxOrbitRadius;
    private float maxDotShift;

    /**
     * All four are recoloured and faded on each progress change; both draw loops pass dotPaints[0]
     * to drawBitmap, so its alpha sets how visible the icons are.
     */
    private final Paint[] dotPaints = new Paint[4];
    private Matrix matrix = new Matrix();
    private float dotShift = 0;
    private int card = 0;
    private float scale = 0;

    private int cardWidth;
    private int cardHeight;

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Picks which of the first four entries of Globals.images.icons is drawn; a value outside 0 to
     * 3 matches no switch case and nothing is drawn. No redraw is requested here, so the change
     * shows at the next progress update.
     */
    public void setCard(int i) {
        card = i;
    }

    public DotsViewRed(Context context) {
        super(context);
        init();
    }

    public DotsViewRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotsViewRed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DotsViewRed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Reads the size of the first card bitmap, so Globals.images.icons must already be
     * loaded and non-empty when this view is constructed.
     */
    private void init() {
        for (int i = 0; i < dotPaints.length; i++) {
            dotPaints[i] = new Paint();
            dotPaints[i].setStyle(Paint.Style.FILL);
        }

        cardWidth = Globals.images.icons.get(0).getWidth();
        cardHeight = Globals.images.icons.get(0).getHeight();
    }

    /**
     * Example: a 400 px wide view gives centerX 200, maxOrbitRadius 200 - 40 = 160 and maxDotShift
     * 128. Only the width feeds the radii, so a tall view still gets a burst sized by its width,
     * and w / 2 drops the half pixel of an odd width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        centerX = w / 2;
        centerY = h / 2;
        maxDotSize = 20f;
        maxOrbitRadius = w / 2 - maxDotSize * 2;
        maxDotShift = maxOrbitRadius * 0.8f;
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < DOT_COUNT; i++) {
            // i * ANGLE_STEP is in degrees and is converted to radians for Math.cos and Math.sin.
            final double cx = centerX + orbitRadius * Math.cos(i * ANGLE_STEP * Math.PI / 180);
            final double cy = centerY + orbitRadius * Math.sin(i * ANGLE_STEP * Math.PI / 180);

            // The matrix field is shared by every icon in both rings, so it must be reset before
            // each one is placed.
            matrix.reset();
            matrix.postScale(scale, scale);
            // Scaling first and then translating by half the scaled size centres the icon on (cx,
            // cy); a 200 px bitmap at scale 0.25 is 50 px wide, so its left edge lands at cx - 25.
            // The (int) casts truncate the centre to whole pixels.
            matrix.postTranslate((int) cx - ((float) cardWidth * scale) / 2, (int) cy - ((float)cardHeight * scale) / 2);


            switch (card) {
                case 0:
                    canvas.drawBitmap(Globals.images.icons.get(0), matrix, dotPaints[0]);
                    break;
                case 1:
                    canvas.drawBitmap(Globals.images.icons.get(1), matrix, dotPaints[0]);
                    break;
                case 2:
                    canvas.drawBitmap(Globals.images.icons.get(2), matrix, dotPaints[0]);
                    break;
                case 3:
                    canvas.drawBitmap(Globals.images.icons.get(3), matrix, dotPaints[0]);
                    break;
            }
        }
    }

    private void drawDotsShifted(Canvas canvas) {
        for (int i = 0; i < DOT_COUNT; i++) {
            // Same placement as drawDots, but on the dotShift radius and with every angle turned
            // back by 10 degrees, so these icons do not line up with the outer ring.
            final double cx = centerX + dotShift * Math.cos((ANGLE_STEP * i - 10) * Math.PI / 180);
            final double cy = centerY + dotShift * Math.sin((ANGLE_STEP * i - 10) * Math.PI / 180);
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate((int) cx - ((float) cardWidth * scale) / 2, (int) cy - ((float)cardHeight * scale) / 2);

            switch (card) {
                case 0:
                    canvas.drawBitmap(Globals.images.icons.get(0), matrix, dotPaints[0]);
                    break;
                case 1:
                    canvas.drawBitmap(Globals.images.icons.get(1), matrix, dotPaints[0]);
                    break;
                case 2:
                    canvas.drawBitmap(Globals.images.icons.get(2), matrix, dotPaints[0]);
                    break;
                case 3:
                    canvas.drawBitmap(Globals.images.icons.get(3), matrix, dotPaints[0]);
                    break;
            }
        }
    }

    /**
     * Each update reads only progress and values fixed outside this call, so their order does not
     * matter; postInvalidate lets this run from a thread other than the UI thread.
     */
    public void setCurrentProgress(float progress) {
        this.progress = progress;
        updateRadius();
        updateOrbit(); // 增大运动半径
        updateColors();
        updateAlpha();
        updateScale();
        postInvalidate();
    }

    private void updateScale() {
        // The cast avoids integer division. Scale runs from 0.2 to 0.5 of the ratio; for example,
        // Card.cardWidth 100 with a 200 px bitmap gives 0.1 at progress 0 and 0.25 at progress 1.
        float ratio = (float) Card.cardWidth / cardWidth;
        scale = 0.2f * ratio + ratio * 0.3f * progress;
    }

    public float getCurrentProgress() {
        return progress;
    }

    /**
     * dotShift grows over the first 30% of progress and then holds at maxDotShift. dotSize runs in
     * three phases, full until 0.2, shrinking between 0.2 and 0.5, then shrinking to 0 by 1, and
     * each phase ends on the value the next one starts from.
     */
    private void updateRadius() {
        float shiftStartValue = 0f;
        float shiftEndValue = maxDotShift;
        if (progress < 0.3f) {
            dotShift = (float) AnimationHelper.mapRange(progress, 0, 0.3f,
                    shiftStartValue, shiftEndValue);
        } else {
            dotShift = maxDotShift;
        }

        if (progress < 0.2) {
            dotSize = maxDotSize;
        } else if (progress < 0.5) {
            float sizeStartValue = maxDotSize;
            double sizeEndValue = maxDotSize * 0.3;
            dotSize = (float) AnimationHelper.mapRange(progress, 0.2f, 0.5f,
                    sizeStartValue, sizeEndValue);
        } else {
            float sizeStartValue = maxDotSize * 0.3f;
            float sizeEndValue = 0f;
            dotSize = (float) AnimationHelper.mapRange(progress, 0.5f, 1f,
                    sizeStartValue, sizeEndValue);
        }
    }

    /**
     * Both branches use orbitEndValue * 0.8f at progress 0.3, so the ring does not jump there;
     * with maxOrbitRadius 160 the radius is 128 at 0.3 and 160 at 1. alphaSize holds at maxDotSize
     * until 0.7 and then shrinks toward 0.
     */
    private void updateOrbit() {
        float orbitStartValue = 0f;
        float orbitEndValue = maxOrbitRadius;
        if (progress < 0.3f) {
            orbitRadius = (float) AnimationHelper.mapRange(progress, 0, 0.3f,
                    orbitStartValue, orbitEndValue * 0.8f);
        } else {
            orbitRadius = (float) AnimationHelper.mapRange(progress, 0.3f, 1,
                    orbitEndValue * 0.8f, orbitEndValue);
        }

        if (progress < 0.7f) {
            alphaSize = maxDotSize;
        } else {
            float sizeStartValue = maxDotSize;
            float sizeEndValue = 0f;
            alphaSize = (float) AnimationHelper.mapRange(progress, 0.7f, 1f,
                    sizeStartValue, sizeEndValue);
        }
    }

    /**
     * Each paint moves one step along the colour cycle in each half, so over the whole run paint 0
     * goes COLOR_BLUE to COLOR_ORANGE to COLOR_RED; at progress 0.5 the second half starts on the
     * colour the first half ended on.
     */
    private void updateColors() {
        float colorProgress;
        if (progress < 0.5f) {
            colorProgress = (float) AnimationHelper.mapRange(progress, 0, 0.5f, 0, 1);
            dotPaints[0].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_BLUE, COLOR_ORANGE));
            dotPaints[1].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_ORANGE, COLOR_RED));
            dotPaints[2].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_RED, COLOR_YELLOW));
            dotPaints[3].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_YELLOW, COLOR_BLUE));
        } else {
            colorProgress = (float) AnimationHelper.mapRange(progress, 0.5f, 1f, 0, 1);
            dotPaints[0].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_ORANGE, COLOR_RED));
            dotPaints[1].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_RED, COLOR_YELLOW));
            dotPaints[2].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_YELLOW, COLOR_BLUE));
            dotPaints[3].setColor((int) argbEvaluator.evaluate(colorProgress, COLOR_BLUE, COLOR_ORANGE));
        }
    }

    private void updateAlpha() {
        // Clamping progress to 0.6..1 before mapping onto 255..0 keeps the icons opaque until 0.6
        // and fully clear at 1; the int cast drops the fraction.
        int alpha = (int) AnimationHelper.mapRange((float) AnimationHelper.clamp(progress, 0.6f, 1), 0.6f, 1, 255, 0);
        dotPaints[0].setAlpha(alpha);
        dotPaints[1].setAlpha(alpha);
        dotPaints[2].setAlpha(alpha);
        dotPaints[3].setAlpha(alpha);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outer ring is drawn first, so the shifted inner ring paints over it where the two
        // overlap.
        drawDots(canvas);
        drawDotsShifted(canvas);
    }

}
