package de.cytatra.solitaire;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The game types: -1 Klondike, 0 Spider, 1 Pyramid, 2 TriPeaks, 3 FreeCell, 4 Golf, 5 Yukon, 6 Napoleon. */
@Retention(RetentionPolicy.SOURCE)
@IntDef({-1, 0, 1, 2, 3, 4, 5, 6})
public @interface GameType {
}
