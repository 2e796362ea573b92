package de.cytatra.solitaire.variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The rules, played on the game screen as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Offline so no remote themes are fetched; the first-run flag of the game type is cleared
     * before its tile is tapped, then 4 s of looper time let the deal finish.
     */
    private static void open(int tile, int gameType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Globals.prefs.setFirstRun(gameType, false);
        idle(2);
        activity.findViewById(tile).performClick();
        idle(20);
    }

    /** Lays the cards (ids, the last on top) face up on the pile. */
    private static Pile lay(int pile, int... ids) {
        // A negative pile index means the stock.
        Pile p = pile < 0 ? Globals.rules.stock : Globals.piles[pile];
        while (!p.isEmpty()) Globals.rules.stock.addCard(p.getTopCard());
        // Any cards already on the pile go to the stock first, so the pile holds exactly the given
        // cards.
        for (int id : ids) {
            Globals.cards[id].turnFaceUp();
            p.addCard(Globals.cards[id]);
        }
        return p;
    }

    /**
     * Ids run suit by suit, 13 each, ace first: clubs 0–12, hearts 13–25, spades 26–38, so id 24 =
     * 13 + 11 is the queen of hearts.
     */
    private static Card card(int id) {
        return Globals.cards[id];
    }

    @Test
    public void klondikeBuildsDownInAlternatingColoursAndUpInSuitOnFoundations() {
        open(R.id.btn_klondike, -1);
        Pile tableau = lay(0, 12);          // king of clubs
        lay(1);
        assertTrue(card(24).canPlaceOn(tableau));       // queen of hearts on a black king
        assertFalse(card(37).canPlaceOn(tableau));      // queen of spades: same colour
        assertFalse(card(23).canPlaceOn(tableau));      // jack of hearts: not one below
        lay(2, 25);                                     // king of hearts
        assertTrue(card(25).canPlaceOn(Globals.piles[1]));  // a king goes on an empty pile
        lay(3, 0);
        // Piles 0–6 are the tableau, so pile 7 is the first foundation.
        assertTrue(card(0).canPlaceOn(Globals.piles[7]));   // ace on an empty foundation
        Globals.piles[7].addCard(card(0));
        lay(4, 14);
        assertFalse(card(14).canPlaceOn(Globals.piles[7])); // two of hearts on the ace of clubs
        lay(5, 1);
        // The two of clubs (id 1) follows the ace of clubs.
        assertTrue(card(1).canPlaceOn(Globals.piles[7]));
    }

    @Test
    public void klondikeDrawsFromTheStockTurnsTheWasteOverAndUndoes() {
        open(R.id.btn_klondike, -1);
        int stock = Globals.rules.getStockCount();
        Globals.gameHelper.dealFromStock();
        Globals.afterMoveTask.run();
        idle(5);
        // One card or three leave the stock, by the deal-mode preference; pile 11 is the waste,
        // after 7 tableau piles and 4 foundations.
        assertEquals(stock - (Globals.prefs.isThreeCardDealMode() ? 3 : 1), Globals.rules.getStockCount());
        assertTrue(Globals.piles[11].getTopCard().isFaceUp());
        assertTrue(Globals.drawHelper.canUndo());
        Globals.drawHelper.undo(false);
        idle(5);
        assertEquals(stock, Globals.rules.getStockCount());
        assertTrue(Globals.piles[11].isEmpty());
        while (Globals.rules.getStockCount() > 0) Globals.gameHelper.dealFromStock();
        Globals.gameHelper.dealFromStock();
        assertEquals(stock, Globals.rules.getStockCount());
        assertFalse(Globals.rules.stock.getTopCard().isFaceUp());
    }

    @Test
    public void spiderLaysAFinishedRunOnAFoundation() {
        open(R.id.ly_spider, 0);
        int[] run = new int[13];
        // Ids 12 down to 0 stack king to ace of clubs, the ace on top.
        for (int i = 0; i < 13; i++) run[i] = 12 - i;  // clubs, king down to ace
        lay(3, run);
        // The finished run goes to pile 10, the first pile after the ten tableau piles.
        Globals.rules.resetBoard();
        idle(5);
        assertTrue(Globals.piles[3].isEmpty());
        assertEquals(13, Globals.piles[10].size());
    }

    @Test
    public void pyramidDiscardsPairsOfThirteenAndKingsAlone() {
        // Five (id 4) and eight (id 20) make 13 and are discarded together; nine and five make 14
        // and are refused; a king (id 38) goes to the target pile alone.
        open(R.id.ly_pyramid, 1);
        lay(27, 4);                         // five of clubs, free in the bottom row
        lay(26, 20);                        // eight of hearts
        lay(25, 21);                        // nine of hearts
        lay(24, 38);                        // king of spades
        assertFalse(card(21).canPlaceOn(Globals.piles[27]));
        assertTrue(card(38).canPlaceOn(Globals.rules.getTargetPile()));
        assertFalse(card(20).canPlaceOn(Globals.rules.getTargetPile()));
        assertTrue(card(20).canPlaceOn(Globals.piles[27]));
        Globals.movingCards.add(card(20), 0, 0);
        Globals.movingCards.moveToDestination(Globals.piles[27]);
        idle(5);
        // Discarding the pair empties both pyramid piles and puts 2 cards on the target pile.
        assertTrue(Globals.piles[27].isEmpty());
        assertTrue(Globals.piles[26].isEmpty());
        assertEquals(2, Globals.rules.getTargetPile().size());
        // A covered card can't be taken, even a king.
        lay(0, 51);                         // a king at the top of the pyramid, covered by piles 1 and 2
        lay(1, 49);
        lay(2, 50);
        assertFalse(card(51).canPlaceOn(Globals.rules.getTargetPile()));
    }

    @Test
    public void triPeaksTakesOneRankEitherSideWithKingAndAceJoined() {
        open(R.id.ly_tripeaks, 2);
        lay(28, 12);                        // king on the waste
        lay(27, 13);                        // an ace, free in the bottom row
        lay(26, 24);                        // a queen
        lay(25, 23);                        // a jack
        // From the king on the waste, a queen (one below) or an ace (one above across the king–ace
        // join) may be played; a jack, two below, may not.
        assertTrue(card(13).canPlaceOn(Globals.piles[28]));
        assertTrue(card(24).canPlaceOn(Globals.piles[28]));
        assertFalse(card(23).canPlaceOn(Globals.piles[28]));
        // Pile 0 is a peak, covered by piles 3 and 4, so its queen can't be played.
        lay(0, 11);                         // a queen on a peak, covered by piles 3 and 4
        lay(3, 2);
        lay(4, 3);
        assertFalse(card(11).canPlaceOn(Globals.piles[28]));
    }
}
