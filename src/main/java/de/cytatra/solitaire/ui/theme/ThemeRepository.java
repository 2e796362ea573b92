/*
 * Reads the theme list from the themes.json asset once, into a lazily created singleton, and sorts
 * it by Theme's own ordering. Callers get a new list holding only the themes of one source type.
 */
package de.cytatra.solitaire.ui.theme;

import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.glide.JsonUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The themes of the theme page (the list in assets/themes.json), cheapest first.
 */
public class ThemeRepository {

    private static ThemeRepository instance;

    private final List<Theme> themes = new ArrayList<>();

    /**
     * Synchronized, so concurrent first calls create only one instance. The first call reads and
     * parses the asset on the calling thread.
     */
    public static synchronized ThemeRepository getInstance() {
        if (instance == null) {
            instance = new ThemeRepository();
        }
        return instance;
    }

    private ThemeRepository() {
        try (Reader reader = new InputStreamReader(MainApplication.instance.getAssets().open("themes.json"))) {
            Collections.addAll(themes, JsonUtils.fromReader(reader, Theme[].class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorts by Theme's natural ordering.
        Collections.sort(themes);
    }

    public List<Theme> getThemes(@ThemeSourceType int sourceType) {
        // A new list on each call, in sorted order, so callers can change it without touching the
        // repository.
        List<Theme> result = new ArrayList<>();
        for (Theme theme : themes) {
            if (theme.sourceType == sourceType) {
                result.add(theme);
            }
        }
        return result;
    }
}
