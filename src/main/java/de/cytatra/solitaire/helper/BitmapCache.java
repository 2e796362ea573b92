/*
 * Loads card art, table and background images, medal icons and small drawables for the solitaire
 * UI. The theme numbers stored in Globals.prefs decide whether each image comes from the bundled
 * assets or from files under the app's files directory. Card faces are cut out of one atlas image
 * using the regions a LayoutReader lists, and that atlas stays in tableBitmap; single sprites are
 * cut from a 9 by 2 grid resource. The card back, the sprite grid and several drawables are built
 * lazily and kept in fields, and reset recycles and clears them so the next getter call loads them
 * again. The theme loaders print errors and return null or a partial map rather than throwing.
 */
package de.cytatra.solitaire.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.glide.LayoutReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads and caches bitmaps and drawables used in the UI.
 */

public class BitmapCache {

    /**
     * The default width and height of the card views in pixels
     */
    static int
            defaultWidth = 10,
            defaultHeight = 10 ;

    /**
     * tableBitmap holds the face atlas last decoded by loadCardFaces or loadThemeFaces, not a
     * table image; faceAtlas is the grid used by getFaceSprite and cardBack is the cached back
     * image.
     */
    private Bitmap
            tableBitmap,
            faceAtlas,
            cardBack ;

    /**
     * Only getFaceSprite reads this field; the other loaders go through MainApplication.instance
     * instead.
     */
    private Resources resources;

    /**
     * Each is built on the first call of its getter and dropped by reset; dayViewBackground is
     * instead reloaded on every getDayBackground call.
     */
    private Drawable
            dotDrawable,
            bronzeIcon,
            silverIcon,
            goldIcon,
            dayViewBackground ;

    /**
     * Filled by loadIcons in a fixed order; reset leaves this list untouched.
     */
    public List<Bitmap> icons;


    /**
     * Theme numbers last read from the preferences; getCardBack compares backTheme with the
     * preference to notice that the chosen back has changed.
     */
    private int
            faceTheme = 0,
            backTheme = 0,
            tableTheme = 0;

    /**
     * Of these, only cellWidth and cellHeight are written here, by getFaceSprite when it decodes
     * its grid.
     */
    int
            tileCount,
            rowCount,
            cardCount,
            stackIndex,
            row,
            column,
            tileHeight,
            tileIndex,
            cellHeight,
            cellWidth,
            cardSpacing,
            gap;

    /**
     * Creates a new BitmapCache and loads the icons
     */

    public BitmapCache() {

        // Needs MainApplication.instance to be usable, because loadIcons decodes drawables right
        // away.
        loadIcons();

    }

    /**
     * Recycles the bitmaps and clears the cached drawables
     */

    public void reset() {

        // The isRecycled check keeps a second reset from recycling the same bitmap twice; a view
        // still holding the bitmap from getCardBack must drop it, since a recycled bitmap cannot
        // be drawn.
        if (faceAtlas != null && !faceAtlas.isRecycled()) {

            faceAtlas.recycle();

        }

        if (cardBack != null && !cardBack.isRecycled()) {

            cardBack.recycle();

        }

        if (tableBitmap != null && !tableBitmap.isRecycled()) {

            tableBitmap.recycle();

        }

        // Clearing the bitmaps and drawables makes the lazy getters below load fresh copies on
        // their next call.
        faceAtlas = null;
        cardBack = null;
        tableBitmap = null;
        dotDrawable = null;
        bronzeIcon = null;
        silverIcon = null;
        goldIcon = null;
        dayViewBackground = null;

    }

    public boolean hasResources() {
        return resources != null;
    }

    /**
     * Set the resources field
     * @param resources The resources
     */

    public void setResources(Resources resources){
        this.resources = resources;
    }

    // ===========================
    // General sprite drawing
    // ===========================

    private static Bitmap appendBitmap(Bitmap first,Bitmap second) {
        // Stacks second below first at the width of first: a 100 by 50 and a 100 by 30 bitmap give
        // a 100 by 80 result with second drawn from y 50.
        Bitmap bitmap = Bitmap.createBitmap(
                first.getWidth(),
                first.getHeight() + second.getHeight(),
                first.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return bitmap;
    }
    /**
     * Gets a sprite from the sprite sheet. Always returns null here.
     *
     * @param row           The sprite sheet's row
     * @param position      The sprite sheet's position
     *
     * @return              The requested sprite as a bitmap
     */

    public Bitmap getSpriteBitmap(int row, int position) {
        return null;
    }


    public Bitmap getSpriteBitmapAlt(int row, int position){
        return null;
    }

    // =================================================================================================================================
    // CARD FACES
    // =================================================================================================================================

    public Bitmap getFaceSprite(int col, int row) {
        // The grid is decoded once and split into 9 columns and 2 rows: a 900 by 200 image gives
        // 100 by 100 cells, and col 2, row 1 is cut from x 200, y 100. Leftover pixels from the
        // integer division are never used.
        if(faceAtlas == null) {
            final int count = 9;
            // Decodes with the resources field, so setResources must have been called first.
            faceAtlas = BitmapFactory.decodeResource(resources,R.drawable.backgrounds_stacks);
            cellWidth = faceAtlas.getWidth() / count;
            cellHeight = faceAtlas.getHeight() / 2;
        }
        return Bitmap.createBitmap(faceAtlas, col * cellWidth, row * cellHeight, cellWidth, cellHeight);
    }

    /*
    Loads the card face bitmaps from the texture atlas
     */
    public Map<String, Bitmap> loadCardFaces(){

        // Remote face themes (6 and up) are read where they were downloaded.
        if (Globals.prefs.getCardFaceTheme() >= 6) return loadThemeFaces();

        Map<String, Bitmap> cardFaces = new HashMap<>();

        String path ;

        faceTheme = Globals.prefs.getCardFaceTheme();


        // Theme 3 gives texture/card_face/003.atlas; the atlas names the image file and the card
        // regions inside it.
        path = "texture/card_face/00" + faceTheme + ".atlas";


        LayoutReader layoutReader = new LayoutReader(MainApplication.instance, path);

        try {
            // A failed open, a null image or a region outside the image throws and is caught
            // below, so the caller gets the faces added before the failure, possibly none.
            tableBitmap = BitmapFactory.decodeStream(MainApplication.instance.getResources().getAssets().open(layoutReader.getImagePath()));
            for (LayoutReader.Pile region : layoutReader.getPiles()) {
                Matrix matrix = new Matrix();
                // Face-up regions lie sideways in the atlas: a cut backY wide and backX tall is
                // rotated 90 degrees, so with backX 60 and backY 90 the 90 by 60 cut becomes a 60
                // by 90 card.
                if (region.faceUp) {
                    matrix.postScale(1, 1);
                    matrix.postRotate(90);
                    cardFaces.put(region.name,Bitmap.createBitmap(tableBitmap, region.frontX, region.frontY, region.backY, region.backX, matrix, false));
                }else {
                    // Other regions are copied upright, backX wide and backY tall, from frontX,
                    // frontY.
                    cardFaces.put(region.name,Bitmap.createBitmap(tableBitmap, region.frontX, region.frontY, region.backX, region.backY));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardFaces;

    }


    // ===========================
    // Card back
    // ===========================
    public Bitmap getCardBack(){
        String path;

        // Reloads only when nothing is cached or the back theme preference differs from the one
        // last loaded; theme 4 reads texture/card_back/004.png from the assets.
        if(cardBack == null || backTheme != Globals.prefs.getCardBackTheme()) {

            backTheme = Globals.prefs.getCardBackTheme();

            path = "texture/card_back/00" + backTheme + ".png";

            try {
                // Remote backs (12 and up) are read where they were downloaded.
                cardBack = backTheme >= 12 ? loadBackground() : BitmapFactory.decodeStream(MainApplication.instance.getResources().getAssets().open(path));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cardBack;
    }

    // ===========================
    // Table
    // ===========================

    public Bitmap loadTable(boolean isLandscape){
        String path ;

        // The table image follows the face theme preference; landscape theme 2 reads
        // texture/card_table/land/002.png.
        tableTheme = Globals.prefs.getCardFaceTheme();

        if (isLandscape) {
            path = "texture/card_table/" + (isLandscape ? "land" : "portrait") + "/00" + tableTheme + ".png";
        } else {
            path = "texture/card_table/" + (isLandscape ? "land" : "portrait") + "/00" + tableTheme + ".png";
        }

        // Returns a new bitmap on each call without caching it, or null if the asset cannot be
        // opened.
        try {
            return BitmapFactory.decodeStream(MainApplication.instance.getResources().getAssets().open(path));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }


    // ===========================
    // Backgrounds
    // ===========================

    public Bitmap loadBackground(){
        String path;

        backTheme = Globals.prefs.getCardBackTheme();

        path = "theme/backs/theme" + backTheme + "/bg.png";

        // Themes 12 and up are decoded from the files directory, theme 12 from
        // theme/backs/theme12/bg.png; lower themes are assets, theme 3 from card_back/3/bg.png.
        if(backTheme >= 12){

            path = "theme/backs/theme" + backTheme + "/bg.png";

            try {

                // decodeFile returns null rather than throwing when the file is missing or cannot
                // be decoded.
                return BitmapFactory.decodeFile(new File(MainApplication.instance.getFilesDir(), path).getPath());

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                // Running out of memory on a large image is caught too, and the method then falls
                // through to return null.
                System.gc();
            }

        } else {

            path = "card_back/" + backTheme + "/bg.png";

            try {

                return BitmapFactory.decodeStream(MainApplication.instance.getResources().getAssets().open(path));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;

    }

    // ===========================
    // Card faces
    // ===========================
    public Map<String, Bitmap> loadThemeFaces(){

        Map<String, Bitmap> cardFaces = new HashMap<>();

        String path ;

        faceTheme = Globals.prefs.getCardFaceTheme();

        LayoutReader layoutReader ;

        // Face theme 7 reads theme/faces/theme7/bg.atlas from the files directory; theme 2 reads
        // card_face/2/bg.atlas from the assets.
        if(faceTheme >= 6){

            path = "theme/faces/theme" + faceTheme + "/bg.atlas";

            layoutReader = new LayoutReader(MainApplication.instance, path, true);

            try {

                tableBitmap = BitmapFactory.decodeFile(new File(MainApplication.instance.getFilesDir(), layoutReader.getImagePath()).getPath());

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                System.gc();
            }

        } else {

            path = "card_face/" + faceTheme + "/bg.atlas";

            layoutReader = new LayoutReader(MainApplication.instance, path);

            try {

                tableBitmap = BitmapFactory.decodeStream(MainApplication.instance.getResources().getAssets().open(layoutReader.getImagePath()));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                System.gc();
            }

        }

        // Regions are cut as in loadCardFaces; an out-of-range region, a missing image or running
        // out of memory ends the loop, and the faces cut so far are returned.
        try {

            for (LayoutReader.Pile region : layoutReader.getPiles()) {
                Matrix matrix = new Matrix();
                if (region.faceUp) {
                    matrix.postScale(1, 1);
                    matrix.postRotate(90);
                    cardFaces.put(region.name,Bitmap.createBitmap(tableBitmap, region.frontX, region.frontY, region.backY, region.backX, matrix, false));
                }else {
                    cardFaces.put(region.name,Bitmap.createBitmap(tableBitmap, region.frontX, region.frontY, region.backX, region.backY));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return cardFaces;

    }

    // ===========================
    // Tables
    // ===========================
    public Bitmap loadTableTheme(){
        String path ;

        tableTheme = Globals.prefs.getGameTheme();
        // Game themes 9 and up are read from theme/tables/theme9/bg.png and onward in the files
        // directory, lower ones from the assets, theme 3 from theme/3/bg.png. Nothing is cached,
        // and any failure returns null.
        if(tableTheme >= 9){
            path = "theme/tables/theme" + tableTheme + "/bg.png";

            try {

                return BitmapFactory.decodeFile(new File(MainApplication.instance.getFilesDir(), path).getPath());

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                System.gc();
            }

        } else {
            path = "theme/" + tableTheme + "/bg.png";

            try {
                return BitmapFactory.decodeStream(MainApplication.instance.getResources().getAssets().open(path));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;

    }

    // ===========================
    // Bitmaps and Drawables
    // ===========================

    public Drawable getDotDrawable(){

        // Loaded once and reused until reset clears it; the bronze, silver and gold getters below
        // follow the same pattern.
        if (dotDrawable != null) {

            return dotDrawable;

        } else {

            dotDrawable = MainApplication.instance.getResources().getDrawable(R.drawable.ic_dot);
            return dotDrawable;

        }

    }

    public Drawable getDayBackground(){

        // The drawable is chosen again from the current game type on every call, so switching
        // games changes the result. Types 5 and 6 reuse the spider and freecell images, and -1 or
        // any unknown type gets the generic background.
        switch (Globals.gameType) {

            case 0:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.spider_bg_dayview);
                break;
            case 1:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.pyramid_bg_dayview);
                break;
            case 2:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.tripeaks_bg_dayview);
                break;
            case 3:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.freecell_bg_dayview);
                break;
            case 4:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.golf_bg_dayview);
                break;
            case 5:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.spider_bg_dayview);
                break;
            case 6:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.freecell_bg_dayview);
                break;
            case -1:
            default:
                dayViewBackground = MainApplication.instance.getResources().getDrawable(R.drawable.bg_dayview);
                break;

        }

        return dayViewBackground;

    }

    public Drawable getBronzeIcon(){

        if (bronzeIcon != null) {

            return bronzeIcon;

        } else {

            bronzeIcon = MainApplication.instance.getResources().getDrawable(R.drawable.ic_tongpai_cir);
            return bronzeIcon;

        }

    }

    public Drawable getSilverIcon(){

        if (silverIcon != null) {

            return silverIcon;

        } else {

            silverIcon = MainApplication.instance.getResources().getDrawable(R.drawable.ic_yinpai_cir);
            return silverIcon;

        }

    }

    public Drawable getGoldIcon(){

        if (goldIcon != null) {

            return goldIcon;

        } else {

            goldIcon = MainApplication.instance.getResources().getDrawable(R.drawable.ic_jinpai_cir);
            return goldIcon;

        }

    }

    // ===========================
    // Icons
    // ===========================

    public void loadIcons(){
        // A new list replaces any earlier one, and the add order fixes each position: 0 and 1 red,
        // 2 and 3 black, 4 the day view background.
        icons = new ArrayList<>();
        icons.add(drawableToBitmap(MainApplication.instance.getResources().getDrawable(R.drawable.icon_red_1)));
        icons.add(drawableToBitmap(MainApplication.instance.getResources().getDrawable(R.drawable.icon_red_2)));
        icons.add(drawableToBitmap(MainApplication.instance.getResources().getDrawable(R.drawable.icon_black_1)));
        icons.add(drawableToBitmap(MainApplication.instance.getResources().getDrawable(R.drawable.icon_black_2)));
        icons.add(drawableToBitmap(MainApplication.instance.getResources().getDrawable(R.drawable.bg_dayview)));
    }

    private Bitmap drawableToBitmap (Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so the drawable must report positive
        // dimensions; one without an intrinsic size reports -1 and createBitmap throws.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888, so a 100
        // by 100 icon takes 20,000 bytes instead of 40,000.
        Bitmap bitmap =  Bitmap.createBitmap(width, height, drawable.getOpacity () != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565 );
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, which start empty, so they are set to the full
        // bitmap before drawing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @DrawableRes
    public int getStackNumberRes() {

        // Spider difficulty 0 maps to num_1, 1 to num_2, and 2 or any other value to num_4.
        switch (Globals.prefs.getSpiderDifficulty()) {

            case 0:

                return R.drawable.num_1;

            case 1:

                return R.drawable.num_2;

            case 2:
            default:

                return R.drawable.num_4;

        }

    }

    @DrawableRes
    public int getCounterNumberRes() {

        // Pyramid difficulty runs the other way: 0 gives num_5, 1 gives num_3, and 2 or anything
        // else gives num_1.
        switch (Globals.prefs.getPyramidDifficulty()) {

            case 0:

                return R.drawable.num_5;

            case 1:

                return R.drawable.num_3;

            case 2:
            default:

                return R.drawable.num_1;

        }

    }

}
