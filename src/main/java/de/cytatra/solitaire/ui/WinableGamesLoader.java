package de.cytatra.solitaire.ui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads deals known to be winnable: one per line of an asset, as the card ids from the bottom of
 * the stock to its top.
 */
public final class WinableGamesLoader {

    private WinableGamesLoader() {
    }

    /** The Klondike deal on the given line, counted from 1. */
    public static List<Integer> loadWinableGames(Context context, int number) {
        return load(context, "games/winnable_klondike.txt", number);
    }

    /** The deal with the given index of a game type's own list. */
    public static List<Integer> loadWinableGamesByType(Context context, int index, int gameType) {
        // The index counts from 0 and the line from 1. For example, index 0 of game type 3 is the
        // first line of "games/winnable_3.txt".
        return load(context, "games/winnable_" + gameType + ".txt", index + 1);
    }

    private static List<Integer> load(Context context, String asset, int number) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset)))) {
            String line = null;
            // Reads up to the wanted line and keeps only that line.
            for (int i = 0; i < number; i++) line = reader.readLine();
            List<Integer> ids = new ArrayList<>();
            // Whitespace around each id is trimmed, so "3, 17,42" gives 3, 17 and 42.
            for (String id : line.split(",")) ids.add(Integer.parseInt(id.trim()));
            return ids;
        } catch (IOException e) {
            // A read failure is thrown again as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
