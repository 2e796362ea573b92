/*
 * Parses a plain-text pile layout, read either from the app's assets or from its private files
 * directory, into a list of Pile records sorted by name. The text is a series of blocks separated
 * by blank lines: each block opens with an image file name and a few header lines, then holds pile
 * entries of a fixed shape with one key: value line per field. The static helpers readValues and
 * readValue each consume one line and take the text after its colon. readValues leaves its fields
 * in the static values array, which the constructor reads right after every call. Any parse error
 * stops reading but keeps the piles gathered so far, and they are still sorted.
 */
package de.cytatra.solitaire.glide;

import android.content.Context;

import de.cytatra.solitaire.MainApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LayoutReader {
    /**
     * One pile entry from the layout. header points to the Header of the block the entry appeared
     * in, so the piles of one block share that object. frontRect and backRect stay null when the
     * entry has no four-value rect lines.
     */
    public static class Pile {
        public Header header;
        public int frontX;
        public int frontY;
        public int backX;
        public int backY;
        public String name;
        public boolean faceUp;
        public int[] frontRect;
        public int[] backRect;
        public int width;
        public int height;
        /**
         * Offsets are parsed with Integer.parseInt and only then widened to float, so a value such
         * as 1.5 throws and stops the parse.
         */
        public float offsetX;
        public float offsetY;
        public int index;
    }

    /**
     * Block-level data: the image path resolved next to the layout file, and a size that is 0 by 0
     * when the block has no two-value line after the image name.
     */
    public static class Header {
        public final String imagePath;
        public final float width;
        public final float height;

        public Header(float width, float height, String imagePath) {
            this.width = width;
            this.height = height;
            this.imagePath = imagePath;
        }
    }

    /**
     * Shared by all readers and all calls, so its fields must be read before the next readValues
     * call overwrites them.
     */
    static final String[] values = new String[4];
    final List<Pile> piles = new ArrayList();
    private Header header;

    /**
     * Splits the text after the first colon at up to three commas, trims each part and returns how
     * many slots it filled; the fourth slot keeps the rest of the line. Example: "rect: 1, 2, 3,
     * 4" fills four slots and returns 4, and "size: 50,70" returns 2. A line without a colon
     * returns 0 and leaves the previous values in place.
     */
    static int readValues(BufferedReader reader) throws IOException {
        String line = reader.readLine();
        int i = line.indexOf(':');
        if (i == -1) return 0;
        i++;

        int j = 0;
        for (int n = 3; j < n; j++) {
            int comma = line.indexOf(',', i);
            if (comma == -1) break;
            values[j] = line.substring(i, comma).trim();
            i = comma + 1;
        }
        values[j] = line.substring(i).trim();
        return j + 1;
    }

    /**
     * Returns the trimmed text after the first colon; unlike readValues, a line without a colon
     * throws, which ends the whole parse.
     */
    static String readValue(BufferedReader reader) throws Exception {
        String line = reader.readLine();
        int i = line.indexOf(':');
        if (i == -1) throw new Exception("Invalid line: " + line);
        return line.substring(i + 1).trim();
    }

    /**
     * Reads the layout from assets. The path must contain a slash, because image paths are
     * resolved against its directory; without one the substring throws and no piles are read.
     */
    public LayoutReader(Context context, String layoutFile) {
        // The reader is closed after the parse, whether it ends or fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openAsset(context, layoutFile)), 64)) {
            String line;
            header = null;

            while ((line = reader.readLine()) != null) {
                // A blank line ends the current block, so the next non-blank line is taken as a
                // new image name.
                if (line.trim().length() == 0) {
                    header = null;
                    continue;
                }
                if (header == null) {
                    // look for image
                    String imageFile = layoutFile.substring(0, layoutFile.lastIndexOf("/")) + "/" + line;
                    int width, height;
                    int count = readValues(reader);
                    // A two-value line right after the image name is the width and height, and one
                    // more line is then read. With any other count, that line counts as the first
                    // of the remaining header lines and the size stays 0, so a block has four
                    // lines after the name with a size and three without.
                    if (count == 2) {
                        width = Integer.parseInt(values[0]);
                        height = Integer.parseInt(values[1]);
                        count = readValues(reader);
                    } else {
                        width = height = 0;
                    }

                    // These last two header lines are read only to step past them; the final one
                    // must contain a colon or readValue throws.
                    count = readValues(reader);
                    readValue(reader);
                    header = new Header(width, height, imageFile);
                    continue;
                }

                // read front
                boolean faceUp = Boolean.valueOf(readValue(reader));
                int count = readValues(reader);
                int frontX = Integer.parseInt(values[0]);
                int frontY = Integer.parseInt(values[1]);

                // read back
                count = readValues(reader);
                int backX = Integer.parseInt(values[0]);
                int backY = Integer.parseInt(values[1]);

                Pile pile = new Pile();
                pile.header = header;
                pile.frontX = frontX;
                pile.frontY = frontY;
                pile.backX = backX;
                pile.backY = backY;
                // The line read at the top of the loop becomes the pile name, which is also the
                // key for the final sort.
                pile.name = line;
                pile.faceUp = faceUp;

                // read front
                count = readValues(reader);
                // A four-value line is the front rect and may be followed by a four-value back
                // rect; the first line here with any other count supplies width and height through
                // values. Example: "rect: 0,0,50,70" then "size: 50,70" sets frontRect, leaves
                // backRect null and gives a 50 by 70 pile.
                if (count == 4) {
                    // rect
                    pile.frontRect = new int[]{Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]),
                            Integer.parseInt(values[3])};
                    // read back rect
                    count = readValues(reader);
                    if (count == 4) {
                        pile.backRect = new int[]{Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]),
                                Integer.parseInt(values[3])};
                        count = readValues(reader);
                    }
                }
                pile.width = Integer.parseInt(values[0]);
                pile.height = Integer.parseInt(values[1]);

                // offsets
                count = readValues(reader);
                pile.offsetX = Integer.parseInt(values[0]);
                pile.offsetY = Integer.parseInt(values[1]);
                // The index line closes the entry; after it the loop expects either the next pile
                // name or a blank line.
                pile.index = Integer.parseInt(readValue(reader));

                piles.add(pile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sort piles by name
        Collections.sort(piles, new Comparator<Pile>() {
            @Override
            public int compare(Pile p1, Pile p2) {
                return p1.name.compareTo(p2.name);
            }
        });

    }
    /**
     * Parses exactly like the asset constructor but opens the layout from the app's files
     * directory; the boolean only selects this overload.
     */
    public LayoutReader(Context context, String layoutFile, boolean contai) {
        // The reader is closed after the parse, whether it ends or fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openFile(context, layoutFile)), 64)) {
            String line;
            header = null;

            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    header = null;
                    continue;
                }
                if (header == null) {
                    // look for image
                    String imageFile = layoutFile.substring(0, layoutFile.lastIndexOf("/")) + "/" + line;
                    int width, height;
                    int count = readValues(reader);
                    if (count == 2) {
                        width = Integer.parseInt(values[0]);
                        height = Integer.parseInt(values[1]);
                        count = readValues(reader);
                    } else {
                        width = height = 0;
                    }

                    count = readValues(reader);
                    readValue(reader);
                    header = new Header(width, height, imageFile);
                    continue;
                }

                // read front
                boolean faceUp = Boolean.valueOf(readValue(reader));
                int count = readValues(reader);
                int frontX = Integer.parseInt(values[0]);
                int frontY = Integer.parseInt(values[1]);

                // read back
                count = readValues(reader);
                int backX = Integer.parseInt(values[0]);
                int backY = Integer.parseInt(values[1]);

                Pile pile = new Pile();
                pile.header = header;
                pile.frontX = frontX;
                pile.frontY = frontY;
                pile.backX = backX;
                pile.backY = backY;
                pile.name = line;
                pile.faceUp = faceUp;

                // read front
                count = readValues(reader);
                if (count == 4) {
                    // rect
                    pile.frontRect = new int[]{Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]),
                            Integer.parseInt(values[3])};
                    // read back rect
                    count = readValues(reader);
                    if (count == 4) {
                        pile.backRect = new int[]{Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]),
                                Integer.parseInt(values[3])};
                        count = readValues(reader);
                    }
                }
                pile.width = Integer.parseInt(values[0]);
                pile.height = Integer.parseInt(values[1]);

                // offsets
                count = readValues(reader);
                pile.offsetX = Integer.parseInt(values[0]);
                pile.offsetY = Integer.parseInt(values[1]);
                pile.index = Integer.parseInt(readValue(reader));

                piles.add(pile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sort piles by name
        Collections.sort(piles, new Comparator<Pile>() {
            @Override
            public int compare(Pile p1, Pile p2) {
                return p1.name.compareTo(p2.name);
            }
        });

    }
    /**
     * Returns the internal list itself, so a caller's changes alter this reader's piles.
     */
    public List<Pile> getPiles() {
        return piles;
    }

    /**
     * Takes the path from the header that was current when parsing ended; header is null if the
     * file ended after a blank line or no header was ever read.
     */
    public String getImagePath() {
        return header.imagePath;
    }

    private InputStream openAsset(Context context, String filename) throws IOException {
        return context.getResources().getAssets().open(filename);
    }
    private InputStream openFile(Context context, String filename) throws IOException {
        // Resolves filename against the files directory of MainApplication.instance, not of the
        // passed context.
        return new FileInputStream(new File(MainApplication.instance.getFilesDir(), filename));
    }
}
