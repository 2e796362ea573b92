/*
 * Loads each font from the app's fonts asset folder once per file name and keeps it in a static
 * map for reuse. Lookups lock the map, so concurrent first calls create a font only once. Any
 * failure, such as a missing asset, returns null and caches nothing.
 */
package de.cytatra.solitaire.glide;

import android.graphics.Typeface;

import de.cytatra.solitaire.MainApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * HashMap for caching typefaces. Helps to load a typeface faster and reduces garbage collection
 */
public class TypefaceCache {

    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(String name) {

        try {

            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey(name)) {
                    Typeface t = Typeface.createFromAsset(MainApplication.instance.getAssets(), "fonts/" + name);
                    typefaceCache.put(name, t);
                }

                return typefaceCache.get(name);
            }

        } catch (Exception e) {
            return null;
        }

    }

    public static Typeface getDefaultTypeface() {
        return loadTypeface("Corki-Regular.otf");
    }
}
