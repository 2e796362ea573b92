package de.cytatra.solitaire.ui.theme;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What a theme dresses: 1 the table, 2 the card fronts, 3 the card backs.
 */
@IntDef({1, 2, 3})
@Retention(RetentionPolicy.SOURCE)
public @interface ThemeSourceType {
}
