/*
 * Holds a version number and the name lists for card themes, card faces and card backs, which Gson
 * fills from the JSON keys card_themes, card_face and card_back.
 */
package de.cytatra.solitaire.ui.theme;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeConfig {
    private ThemeConfig(int version, List<String> cardThemes, List<String> cardFaces, List<String> cardBacks) {
        this.version = version;
        this.cardThemes = cardThemes;
        this.cardFaces = cardFaces;
        this.cardBacks = cardBacks;
    }

    @SerializedName(value = "card_themes")
    public final List<String> cardThemes;

    @SerializedName(value = "card_face")
    public final List<String> cardFaces;

    @SerializedName(value = "card_back")
    public final List<String> cardBacks;

    public final int version;
}
