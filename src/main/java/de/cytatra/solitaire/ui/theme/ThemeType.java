package de.cytatra.solitaire.ui.theme;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a theme's files are: 0 bundled in the assets, 1 in Firebase Storage.
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface ThemeType {
}
