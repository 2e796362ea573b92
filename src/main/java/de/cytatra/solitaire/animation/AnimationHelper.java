package de.cytatra.solitaire.animation;

/** Value mapping for the dot animations. */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    /** Maps a value from one range linearly onto another. */
    public static double mapRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        // mapRange(5, 0, 10, 100, 200) is 150; values outside the source range map beyond the
        // target, and equal fromLow and fromHigh give infinity or NaN.
        return toLow + (value - fromLow) / (fromHigh - fromLow) * (toHigh - toLow);
    }

    public static double clamp(double value, double low, double high) {
        // When low exceeds high, the result is always high.
        return Math.min(Math.max(value, low), high);
    }
}
