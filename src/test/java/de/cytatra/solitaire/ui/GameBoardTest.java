/*
 * Drives HomeActivity under Robolectric the way a player would: clicking a home tile, laying
 * chosen cards straight onto the static Globals piles, then dragging, tapping and pressing the
 * game screen's buttons. Results are read back from Globals (piles, cards, rules, prefs, images)
 * and from the views of whichever dialog fragments are shown. open must run first in every test,
 * since it builds the activity that button, shown and tap search. Time passes either in fixed 200
 * ms looper steps (idle) or task by task (step) once a win dialog's animation keeps the looper
 * from ever idling. Theme tests point a storage-bucket system property at a temporary folder and
 * clear it afterwards.
 */
package de.cytatra.solitaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.dialog.LoadingDialog;
import de.cytatra.solitaire.dialog.LostDialog;
import de.cytatra.solitaire.dialog.MessageDialog;
import de.cytatra.solitaire.dialog.SettingsDialog;
import de.cytatra.solitaire.dialog.MenuDialog;
import de.cytatra.solitaire.dialog.GameSettingsDialog;
import de.cytatra.solitaire.dialog.StatisticsDialog;
import de.cytatra.solitaire.dialog.StockRunsDialog;
import de.cytatra.solitaire.dialog.SuitNumberDialog;
import de.cytatra.solitaire.dialog.UnlockThemeDialog;
import de.cytatra.solitaire.dialog.WinDialog;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.ui.challenge.ChallengeSelectDialog;
import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;
import de.cytatra.solitaire.ui.home.HomeActivity;
import de.cytatra.solitaire.ui.theme.ThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The game board played as a user plays it: touches on the cards, the stock and the tools. */
@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    /**
     * Each step runs the main-looper tasks due within the next 200 ms and moves the clock on, so
     * idle(20) covers four simulated seconds.
     */
    private static void idle(int steps) {
        for (int i = 0; i < steps; i++) ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /**
     * The tile is the home view clicked to start a game. gameType selects whose first-run flag is
     * cleared before that click.
     */
    private void open(int tile, int gameType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored once the activity is up.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);    // the theme page starts offline: it fetches no remote themes
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        Globals.prefs.setFirstRun(gameType, false);
        idle(2);
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);  // online again, so interstitials load
        activity.findViewById(tile).performClick();
        idle(20);
    }

    /** Runs the main looper's tasks for the given time, by hand: while a win dialog's rays turn it never idles. */
    private static void step(long ms) {
        // Each pass looks at the earliest queued task. A time of 0 means nothing is queued.
        ShadowLooper looper = Shadows.shadowOf(android.os.Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            long next = looper.getNextScheduledTaskTime().toMillis(), now = SystemClock.uptimeMillis();
            // No task, or none before the end: the clock jumps to the end and the loop stops.
            // Math.max keeps that jump from going negative.
            if (next == 0 || next > end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - now)));
                return;
            }
            // The clock is moved forward to the task's time before exactly one task runs. For
            // example, step(100) with tasks due 30 and 150 ms ahead runs the first, then jumps the
            // remaining 70 ms and leaves the second queued.
            if (next > now) ShadowSystemClock.advanceBy(Duration.ofMillis(next - now));
            looper.runOneTask();
        }
    }

    /** Plays a Klondike deal to its end: every card but the kings on the foundations, a king dragged home, then auto-complete. */
    private void winKlondike() {
        // For each suit, the twelve cards suit*13 to suit*13+11 go onto piles 7 to 10, and card
        // suit*13+12 alone onto tableau pile suit. Anything already there moves to pile 11.
        for (int suit = 0; suit < 4; suit++) {
            int[] run = new int[12];
            for (int i = 0; i < 12; i++) run[i] = suit * 13 + i;
            lay(11, 7 + suit, run);
            lay(11, suit, suit * 13 + 12);
        }
        // Card 12 sits on pile 0 and is dragged onto pile 7. Auto-complete is left to move the
        // other three suits' last cards.
        drag(Globals.cards[12], Globals.piles[7]);
        button(R.id.btn_auto_complete).performClick();
        // Polls in 100 ms steps, at most ten seconds, until the win dialog exists. One more step
        // lets it settle.
        for (int i = 0; i < 100 && find(activity.getSupportFragmentManager(), WinDialog.class) == null; i++) step(100);
        step(100);
    }

    /** Lays the cards (ids, the last on top) face up on the pile; the cards there go to the given spare pile. */
    private static Pile lay(int spare, int pile, int... ids) {
        // A pile index below zero means the stock.
        Pile p = pile < 0 ? Globals.rules.stock : Globals.piles[pile];
        while (!p.isEmpty()) Globals.piles[spare].addCard(p.getTopCard());
        for (int id : ids) {
            Globals.cards[id].turnFaceUp();
            p.addCard(Globals.cards[id]);
        }
        // Lets the views settle onto the new positions before the next touch reads them.
        idle(3);
        return p;
    }

    /** A touch event on the view, at a place given in the board's coordinates. */
    private static void touch(View v, int action, long down, float x, float y) {
        // getX/getY are the view's offset in its parent. Subtracting them turns board coordinates
        // into the view-local coordinates that dispatchTouchEvent expects.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - v.getX(), y - v.getY(), 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the card by small steps to the pile, quickly: the card follows the finger. */
    private static void drag(Card card, Pile target) {
        View v = card.view;
        // The card is grabbed at its horizontal centre, a quarter of its height from the top, and
        // let go at the same point of the target pile.
        float x = v.getX() + Card.cardWidth / 2f, y = v.getY() + Card.cardHeight / 4f;
        float tx = target.getX() + Card.cardWidth / 2f, ty = target.getY() + Card.cardHeight / 4f;
        // Moves are at most 5 px along the longer axis. A target 240 px to the side and 60 px down
        // takes 48 moves.
        int steps = (int) Math.ceil(Math.max(Math.abs(tx - x), Math.abs(ty - y)) / 5);
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, down, x, y);
        for (int i = 1; i <= steps; i++) {
            // About 20 ms of looper time passes between moves, so the drag reads as quick, steady
            // finger motion.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            touch(v, MotionEvent.ACTION_MOVE, down, x + (tx - x) * i / steps, y + (ty - y) * i / steps);
        }
        touch(v, MotionEvent.ACTION_UP, down, tx, ty);
        idle(5);
    }

    /** A tap in the window at the given place, on whatever the user sees there. */
    private void tap(float x, float y) {
        // Events go to the decor view in window coordinates, so whatever lies on top at that point
        // receives them, dialogs included.
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down by event time, at the same point, so it counts
        // as a tap and not a drag.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(5);
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Taps 4 px inside the view's top-left corner in the window.
        tap(at[0] + 4, at[1] + 4);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Searches depth first through each fragment's child fragments and returns the first
        // instance of the type, or null when none is attached.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        T f = find(activity.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f;
    }

    /** Each pile's cards, face up or down, and the score, moves and clock shown. */
    private String board() {
        StringBuilder b = new StringBuilder();
        for (Pile p : Globals.piles) {
            // Each card appears as its id followed by + (face up) or - (face down), and each pile
            // ends with a bar. Two equal strings therefore mean the same cards in the same order
            // and orientation.
            for (Card c : p.cards) b.append(c.getId()).append(c.isFaceUp() ? '+' : '-');
            b.append('|');
        }
        // The score, moves and time texts follow, each ending with a bar. This is what lets tests
        // strip from Time to the end.
        for (int id : new int[]{R.id.tv_scores, R.id.tv_move, R.id.tv_time})
            b.append(((TextView) button(id)).getText()).append('|');
        return b.toString();
    }

    /** A Klondike move that scores: an ace laid on the tableau dragged to its foundation. */
    private void playAnAce() {
        // Card 0 goes onto pile 0 and is dragged to pile 7, which counts as one move.
        lay(11, 0, 0);
        drag(Globals.cards[0], Globals.piles[7]);
    }

    /** A view of the game screen. */
    private View button(int id) {
        // Looks only inside the game fragment's view, and fails when no game fragment is shown.
        return shown(GameFragment.class).getView().findViewById(id);
    }

    @Test
    public void freeCellTakesAQuickDragOfALoneTopCardAsADrop() {
        open(R.id.ly_freecell, 3);
        lay(15, 0, 11, 23);                 // queen of clubs, jack of hearts on top
        Pile target = lay(15, 2, 37);       // queen of spades
        drag(Globals.cards[23], target);
        // A legal drop lands the jack in the target's second slot, one card down the pile.
        assertSame(target, Globals.cards[23].getPile());
        assertEquals(target.getPosition(1).x, Globals.cards[23].getX(), 0.5f);
        drag(Globals.cards[11], Globals.piles[8]);   // the queen, now alone, to a free cell
        assertSame(Globals.piles[8], Globals.cards[11].getPile());
        // Card 37 now has the jack on it, so the cell refuses it and it snaps back to the pile's
        // first slot.
        drag(Globals.cards[37], Globals.piles[9]);   // a card with one on it does not fit a cell
        assertSame(target, Globals.cards[37].getPile());
        assertEquals(target.getX(), Globals.cards[37].getX(), 0.5f);
        lay(15, 12, 0);                     // ace of clubs on a foundation
        lay(15, 3, 1, 13);                  // two of clubs under the ace of hearts
        // Card 1 has card 13 on top of it, so the foundation keeps only the ace and card 1 stays
        // put.
        drag(Globals.cards[1], Globals.piles[12]);
        assertEquals(1, Globals.piles[12].size());
        assertSame(Globals.piles[3], Globals.cards[1].getPile());
    }

    @Test
    public void yukonFoundationsTakeOnlyALoneTopCard() {
        open(R.id.ly_yukon, 5);
        lay(0, 7, 0);                       // ace of clubs on a foundation
        lay(0, 3, 1, 13);                   // two of clubs under the ace of hearts
        // Refused while card 13 still covers card 1. Once 13 moves to pile 8, the same drag is
        // taken and the foundation holds two cards.
        drag(Globals.cards[1], Globals.piles[7]);
        assertEquals(1, Globals.piles[7].size());
        drag(Globals.cards[13], Globals.piles[8]);
        drag(Globals.cards[1], Globals.piles[7]);
        assertEquals(2, Globals.piles[7].size());
    }

    @Test
    public void aTapOnTheEmptyTableStaysOnTheGame() {
        open(R.id.btn_klondike, -1);
        Fragment game = shown(GameFragment.class);
        int[] tile = new int[2];
        // The tap lands at the spot of a home tile that lies under the game's empty table area.
        activity.findViewById(R.id.ly_pyramid).getLocationInWindow(tile);     // a home tile under the empty table
        tap(tile[0] + 20, tile[1] + 20);
        assertSame(game, shown(GameFragment.class));
        // The game type is still -1 and pile 6 still holds its dealt seven cards, so the tap
        // reached neither the home tile nor the deal.
        assertEquals(-1, Globals.gameType);
        assertEquals(7, Globals.piles[6].size());
    }

    @Test
    public void klondikeTurnsTheWasteOverWithATapOnTheEmptyStock() {
        open(R.id.btn_klondike, -1);
        Pile stock = Globals.rules.stock;
        int cards = stock.size();
        while (!stock.isEmpty()) tap(stock.view);
        tap(stock.view);
        assertEquals(cards, stock.size());
        assertTrue(Globals.piles[11].isEmpty());
        assertTrue(!stock.getTopCard().isFaceUp());
        // Undoing that turn puts every card back on the waste.
        button(R.id.ly_undo).performClick();
        idle(5);
        assertEquals(cards, Globals.piles[11].size());
    }

    @Test
    public void pyramidRecyclesAsOftenAsTheChosenStockRunsThenIsLost() {
        open(R.id.ly_pyramid, 1);
        button(R.id.img_setting).performClick();
        idle(3);
        // Opens the stock-runs choice from the game's settings. Confirming the message that
        // follows redeals the pyramid.
        shown(GameSettingsDialog.class).getView().findViewById(R.id.ly_stock_runs).performClick();
        idle(3);
        View runs = shown(StockRunsDialog.class).getView();
        runs.findViewById(R.id.item_2).performClick();      // three runs through the stock
        runs.findViewById(R.id.btn_ok).performClick();
        idle(3);
        shown(MessageDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        idle(20);
        // A two with nothing to pair: a three in the stock, every other card discarded.
        for (int i = 0; i < 29; i++) lay(29, i);
        lay(29, 0, 1);
        lay(29, -1, 2);
        View draw = button(R.id.btn_draw);
        int recycled = 0;
        // Presses draw at most eight times, stopping once the lost dialog appears. A press after
        // which the stock holds more cards than before counts as a recycle, and three runs allow
        // two of them.
        for (int press = 0; press < 8 && find(activity.getSupportFragmentManager(), LostDialog.class) == null; press++) {
            int before = Globals.rules.getStockCount();
            draw.performClick();
            idle(3);
            if (Globals.rules.getStockCount() > before) recycled++;
        }
        assertEquals(2, recycled);
        shown(LostDialog.class).getView().findViewById(R.id.btn_new_game).performClick();
        idle(20);
        // Starting a new game from the lost dialog records one pyramid game played in the current
        // deal mode.
        assertEquals(1, Globals.prefs.getGameNumberPlayed(1, Globals.prefs.isThreeCardDealMode()));
    }

    @Test
    public void theWandLaysEachCardFaceUpAndGoesOn() {
        open(R.id.btn_klondike, -1);
        int wands = Globals.prefs.getMagicWandCount();
        // Each press spends one wand. Fifteen idle steps give its card time to land.
        for (int press = 0; press < 5; press++) {
            button(R.id.btn_card_any_where).performClick();
            idle(15);
        }
        assertEquals(wands - 5, Globals.prefs.getMagicWandCount());
        int laid = 0;
        // Piles 7 to 10 hold exactly the five cards the wand laid, all face up.
        for (int f = 7; f <= 10; f++)
            for (Card c : Globals.piles[f].cards) {
                assertTrue(c.isFaceUp());
                laid++;
            }
        assertEquals(5, laid);
    }

    @Test
    public void golfsWandLaysAColumnsCardNotTheStocks() {
        open(R.id.ly_golf, 4);
        // The stock is left holding only card 0, turned face down, with the other stock cards
        // moved to pile 7.
        Pile stock = lay(7, -1, 0);         // the stock's top card comes first in the cards
        Globals.cards[0].turnFaceDown();
        int wands = Globals.prefs.getMagicWandCount(), waste = Globals.piles[8].size();
        button(R.id.btn_card_any_where).performClick();
        idle(15);
        assertEquals(wands - 1, Globals.prefs.getMagicWandCount());
        // The stock keeps its one card while the waste, pile 8, gains one face-up card, so the
        // wand's card came from a column.
        assertEquals(1, stock.size());
        assertEquals(waste + 1, Globals.piles[8].size());
        assertTrue(Globals.piles[8].getTopCard().isFaceUp());
    }

    @Test
    public void everyRedealStartsFaceDownWithTheTopsFaceUp() {
        open(R.id.btn_klondike, -1);
        // Turning a stock card first gives the restart a face-up card that it has to turn back.
        tap(Globals.rules.stock.view);
        button(R.id.ly_setting).performClick();
        idle(3);
        shown(MenuDialog.class).getView().findViewById(R.id.btn_restart).performClick();
        idle(20);
        for (Card c : Globals.rules.stock.cards) assertTrue(!c.isFaceUp());
        for (int i = 0; i < 7; i++)
            for (Card c : Globals.piles[i].cards) assertEquals(c == Globals.piles[i].getTopCard(), c.isFaceUp());
    }

    @Test
    public void aWonDealPaysTheWinRewardAndRecordsTheFewestMovesAndBestScore() {
        open(R.id.btn_klondike, -1);
        int coins = Globals.prefs.getGoldCoins();
        // Three-card mode makes the win count in the three-card statistics tab.
        Globals.prefs.setThreeCardDealMode(true);
        // A best score of 1 for three-card play, below anything this win scores.
        Globals.prefs.setHistoryScore(-1, true, 1);     // a lower best score than this win's
        // 3725 seconds is 62 * 60 + 5, which the one-card tab shows as 62:05.
        Globals.prefs.setFastestTime(-1, false, 3725);  // an hour's best in draw-one
        winKlondike();
        long score = Globals.scoreHelper.getScore();
        // Step, not idle, is needed here because the win dialog's turning rays keep the looper
        // busy.
        step(1600);                                     // Next waits for the interstitial's turn
        shown(WinDialog.class).getView().findViewById(R.id.btn_complete).performClick();
        step(2000);
        // Completing the win pays 20 coins.
        assertEquals(coins + 20, Globals.prefs.getGoldCoins());
        shown(MenuDialog.class).getView().findViewById(R.id.ly_statistics).performClick();
        step(500);
        View statistics = shown(StatisticsDialog.class).getView();
        statistics.findViewById(R.id.tab_3_cards).performClick();
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_won_num)).getText().toString());
        // The fewest moves recorded is 4: the dragged king plus one auto-completed king for each
        // of the other three suits.
        assertEquals("4", ((TextView) statistics.findViewById(R.id.tv_fest_moves)).getText().toString());
        assertEquals(String.valueOf(score), ((TextView) statistics.findViewById(R.id.tv_top_score)).getText().toString());
        statistics.findViewById(R.id.tab_1_card).performClick();
        assertEquals("62:05", ((TextView) statistics.findViewById(R.id.tv_fastest_time)).getText().toString());
        // The loading dialog shows its text only when asked to.
        FragmentManager fm = activity.getSupportFragmentManager();
        // Each dialog is added under its own tag, so both can be found afterwards.
        LoadingDialog.showLoading(fm, "plain");
        LoadingDialog.showLoadingWithText(fm, "text");
        step(100);
        assertEquals(View.INVISIBLE, fm.findFragmentByTag("plain").getView().findViewById(R.id.tv_loading).getVisibility());
        assertEquals(View.VISIBLE, fm.findFragmentByTag("text").getView().findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void aWonChallengeRecordsTheDayAndPaysOnTheCalendarThoughFinishIsTappedAtOnce() {
        open(R.id.ly_klondike_challenge, -1);
        // Start opens the challenge selection, and play_1 deals the challenge game.
        activity.findViewById(R.id.btn_start).performClick();
        idle(3);
        shown(ChallengeSelectDialog.class).getView().findViewById(R.id.btn_play_1).performClick();
        idle(20);
        int coins = Globals.prefs.getGoldCoins();
        winKlondike();
        // Finish is pressed as soon as the dialog appears. Six seconds of stepping then let the
        // calendar record the day and pay out.
        shown(WinDialog.class).getView().findViewById(R.id.btn_finish).performClick();
        step(6000);
        // The first value stored for today's date key under game type -1 is 1.
        assertEquals(1, (int) Globals.prefs.getDailyChallenge(-1, DisplayUtils.toDateKey(CalendarDay.today()))[0]);
        assertEquals(1, Globals.prefs.getCrownNum());
        assertEquals(coins + 20, Globals.prefs.getGoldCoins());
    }

    @Test
    public void aReopenedGameGoesOnWithItsBoardScoreMovesAndClock() throws InterruptedException {
        open(R.id.btn_klondike, -1);
        playAnAce();
        // The sleep is real time, so the clock shows two seconds when the board is read.
        Thread.sleep(2100);                             // the game clock counts the real time
        String before = board();
        button(R.id.ly_exit_other_game).performClick();
        idle(5);
        activity.findViewById(R.id.btn_klondike).performClick();
        idle(20);
        // The regex drops everything from Time to the final bar, so piles, score and moves must
        // match exactly while the clock is checked on its own.
        assertEquals(before.replaceAll("Time.*\\|$", ""), board().replaceAll("Time.*\\|$", ""));
        assertTrue(board(), board().endsWith("Time: 00:00:02|"));
        // A stock tap adds the second move. The clock, after about 1.1 s more of real time, may
        // read anywhere from 3 to 5 seconds.
        tap(Globals.rules.stock.view);
        Thread.sleep(1100);
        idle(6);
        assertTrue(board(), board().matches(".*Moves: 2\\|Time: 00:00:0[3-5]\\|"));
    }

    @Test
    public void aRecreatedScreenShowsTheSameGame() {
        open(R.id.btn_klondike, -1);
        playAnAce();
        tap(Globals.rules.stock.view);
        String before = board();
        // Recreation replaces the activity instance, so the field must be refreshed before button
        // looks up views again.
        controller.recreate();
        activity = controller.get();
        idle(20);
        assertEquals(before.replaceAll("Time.*", ""), board().replaceAll("Time.*", ""));
    }

    /** Presses a switch of the game screen's settings. */
    private void inGameSetting(int id) {
        button(R.id.img_setting).performClick();
        idle(3);
        shown(GameSettingsDialog.class).getView().findViewById(id).performClick();
        idle(10);
    }

    @Test
    public void theCountdownSwitchRedealsCountingDownAndBack() {
        open(R.id.btn_klondike, -1);
        inGameSetting(R.id.switch_daojishi);
        // The first press redeals with a two-minute countdown. The second press redeals with a
        // clock counting up from zero.
        assertTrue(board(), board().endsWith("Time: 00:02:00|"));
        inGameSetting(R.id.switch_daojishi);
        assertTrue(board(), board().endsWith("Time: 00:00:00|"));
    }

    @Test
    public void aNewSuitNumberHoldsInTheRunningSpider() {
        open(R.id.ly_spider, 0);
        // With one suit, card 4 carrying card 16 forms a run that can be dragged.
        lay(17, 0, 4, 16);                  // five of clubs, four of hearts: one family with one suit
        assertTrue(Globals.rules.canDrag(Globals.cards[4]));
        inGameSetting(R.id.ly_suit_number);
        View suits = shown(SuitNumberDialog.class).getView();
        suits.findViewById(R.id.item_3).performClick();     // four suits
        suits.findViewById(R.id.btn_ok).performClick();
        idle(3);
        shown(MessageDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        idle(20);
        // The deal is laid again because switching to four suits redealt it. The same pair now no
        // longer drags.
        lay(17, 0, 4, 16);
        assertTrue(!Globals.rules.canDrag(Globals.cards[4]));
    }

    @Test
    public void leftHandMirrorsTheKlondikeTable() {
        open(R.id.btn_klondike, -1);
        inGameSetting(R.id.switch_left_hand);
        Pile stock = Globals.rules.stock;
        // Left-handed, the stock sits at pile 6's x and foundation 7 at pile 0's x. Switching back
        // puts the stock's top card at pile 0's x.
        assertEquals(Globals.piles[6].getX(), stock.getX(), 0.5f);
        assertEquals(stock.getX(), stock.getTopCard().getX(), 0.5f);
        assertEquals(Globals.piles[0].getX(), Globals.piles[7].getX(), 0.5f);
        inGameSetting(R.id.switch_left_hand);
        assertEquals(Globals.piles[0].getX(), stock.getTopCard().getX(), 0.5f);
    }

    @Test
    public void theScreenModeSwitchKeepsTheGameUprightOrLetsItTurn() {
        open(R.id.btn_klondike, -1);
        inGameSetting(R.id.switch_screen);
        ImageView icon = shown(GameSettingsDialog.class).getView().findViewById(R.id.switch_screen);
        // After the first press the switch shows its off drawable and the screen is locked to
        // portrait. A second press leaves the orientation unspecified.
        assertEquals(R.drawable.setting_btn_off, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        inGameSetting(R.id.switch_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void theHomeSettingsHideAndShowTheClockAndMoves() {
        // The settings tile opens the home settings dialog, whose switch then hides both texts in
        // any game opened afterwards.
        open(R.id.ly_setting, -1);
        View home = shown(SettingsDialog.class).getView();
        home.findViewById(R.id.switch_time_move).performClick();
        home.findViewById(R.id.btn_close).performClick();
        idle(3);
        activity.findViewById(R.id.btn_klondike).performClick();
        idle(20);
        assertEquals(View.INVISIBLE, button(R.id.tv_time).getVisibility());
        assertEquals(View.INVISIBLE, button(R.id.tv_move).getVisibility());
    }

    @Test
    public void autoCompleteRunsAfterTheMenuWasClosed() {
        open(R.id.btn_klondike, -1);
        // Opens and closes the menu before the win, so auto-complete must still run once the menu
        // is gone.
        button(R.id.ly_setting).performClick();
        idle(3);
        shown(MenuDialog.class).getView().findViewById(R.id.btn_close).performClick();
        idle(3);
        winKlondike();
        assertTrue(Globals.rules.isWon());
        shown(WinDialog.class);
    }

    /** Buys and selects the theme at the position of a Theme page (0 tables, 1 fronts, 2 backs), downloading it when remote. */
    private void buyTheme(int page, int position, int themeId) throws InterruptedException {
        activity.findViewById(R.id.ly_theme).performClick();
        idle(3);
        Fragment themes = shown(ThemeFragment.class);
        ViewPager pager = themes.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(page);
        idle(3);
        // The tag is the one FragmentPagerAdapter gives each page fragment, built from the pager
        // id and the page index.
        RecyclerView list = themes.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        idle(3);
        // Clicking a row opens the unlock dialog, whose confirm buys the theme.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(3);
        shown(UnlockThemeDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        // The download and the stored choice finish on background threads.
        int[] selected = {0};
        // Polls up to 100 times, sleeping 20 ms of real time and running one idle step each time,
        // until the stored choice for that page equals themeId. After that it carries on
        // regardless, and the caller's asserts decide.
        for (int i = 0; i < 100 && selected[0] != themeId; i++) {
            Thread.sleep(20);
            idle(1);
            selected[0] = page == 0 ? Globals.prefs.getGameTheme() : page == 1 ? Globals.prefs.getCardFaceTheme() : Globals.prefs.getCardBackTheme();
        }
        // Returns to the home page so the next step can open a game or the theme page again.
        activity.findViewById(R.id.ly_home).performClick();
        idle(3);
    }

    private static Bitmap shownOn(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void copyAsset(String asset, File to) throws IOException {
        // Creates the target folders first and overwrites any earlier copy.
        to.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private Bitmap asset(String path) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(path));
    }

    /** Opens Klondike: its table and backs are those given, its faces the chosen theme's, the first game's or others. */
    private void assertGameShows(Bitmap table, Bitmap back, Map<String, Bitmap> firstFaces, boolean sameFaces) {
        activity.findViewById(R.id.btn_klondike).performClick();
        idle(20);
        ImageView tableView = (ImageView) button(R.id.img_background);
        // Bitmap.sameAs compares size, configuration and pixels.
        assertTrue(shownOn(tableView).sameAs(table));
        // The table image must span the game view's full width.
        assertEquals(shown(GameFragment.class).getView().getWidth(), tableView.getWidth());
        assertTrue(shownOn(Globals.rules.stock.getTopCard().view).sameAs(back));
        Card card = Globals.piles[0].getTopCard();
        Bitmap face = shownOn(card.view);
        // The shown face must match what the image helper currently loads for that card id. It is
        // also compared with the first game's faces, and sameFaces says whether the two should
        // match.
        assertTrue(face.sameAs(Globals.images.loadCardFaces().get(String.valueOf(card.getId()))));
        assertEquals(sameFaces, face.sameAs(firstFaces.get(String.valueOf(card.getId()))));
        // Leaves the game so that the next call can open it again from home.
        button(R.id.ly_exit_other_game).performClick();
        idle(5);
    }

    @Test
    public void aFrontsThemeWhoseZipDoesNotUnpackIsNeitherChargedNorApplied() throws Exception {
        File bucket = Files.createTempDirectory("bucket").toFile();
        new File(bucket, "theme/faces/theme6").mkdirs();
        // Face theme 6's bg.zip holds only five bytes. Per the asserts, it is neither charged for
        // nor applied.
        Files.write(new File(bucket, "theme/faces/theme6/bg.zip").toPath(), new byte[]{'P', 'K', 3, 4, 0});
        // Points theme downloads at the temporary bucket. The finally block clears the property so
        // later tests do not inherit it.
        System.setProperty("firebase.storage.bucket", bucket.getPath());
        try {
            open(R.id.ly_home, -1);
            Globals.prefs.addGoldCoins(5000);
            int coins = Globals.prefs.getGoldCoins();
            buyTheme(1, 6, 6);
            // Neither the coin balance nor the chosen face theme changes.
            assertEquals(coins, Globals.prefs.getGoldCoins());
            assertEquals(0, Globals.prefs.getCardFaceTheme());
        } finally {
            System.clearProperty("firebase.storage.bucket");
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boughtThemesShowInTheGameBundledOrDownloaded() throws Exception {
        // The storage bucket holds the remote table 9, face 6 and back 12.
        File bucket = Files.createTempDirectory("bucket").toFile();
        // Remote table 9 and back 12 are copies of bundled assets, so their pixels are known.
        copyAsset("theme/5/bg.png", new File(bucket, "theme/tables/theme9/bg.png"));
        copyAsset("texture/card_back/0011.png", new File(bucket, "theme/backs/theme12/bg.png"));
        new File(bucket, "theme/faces/theme6").mkdirs();
        // Face 6 is a zip holding an atlas and its image, copied from the bundled 002 face assets.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(bucket, "theme/faces/theme6/bg.zip")))) {
            for (String[] entry : new String[][]{{"bg.atlas", "texture/card_face/002.atlas"}, {"002.png", "texture/card_face/002.png"}}) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(entry[1])) {
                    in.transferTo(zip);
                }
            }
        }
        System.setProperty("firebase.storage.bucket", bucket.getPath());
        try {
            open(R.id.btn_klondike, -1);
            // The faces of the first game opened are kept as the baseline for later comparisons.
            Map<String, Bitmap> firstFaces = Globals.images.loadCardFaces();
            button(R.id.ly_exit_other_game).performClick();
            idle(5);
            Globals.prefs.addGoldCoins(5000);
            // Bundled table 3 and back 2 leave the faces untouched. Buying face 1 then changes
            // them.
            buyTheme(0, 3, 3);
            buyTheme(2, 2, 2);
            assertGameShows(asset("theme/3/bg.png"), asset("texture/card_back/002.png"), firstFaces, true);
            buyTheme(1, 1, 1);
            assertGameShows(asset("theme/3/bg.png"), asset("texture/card_back/002.png"), firstFaces, false);
            // Buying the remote themes downloads them. The table is then read from where it lands
            // under the app's files folder.
            buyTheme(0, 9, 9);
            buyTheme(1, 6, 6);
            buyTheme(2, 12, 12);
            assertGameShows(BitmapFactory.decodeFile(new File(activity.getFilesDir(), "theme/tables/theme9/bg.png").getPath()), asset("texture/card_back/0011.png"), firstFaces, false);
            // After a reset, getCardBack must hand out a bitmap that has not been recycled.
            Globals.images.reset();
            assertTrue(!Globals.images.getCardBack().isRecycled());
        } finally {
            System.clearProperty("firebase.storage.bucket");
        }
    }
}
