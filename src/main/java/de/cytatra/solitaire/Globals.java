package de.cytatra.solitaire;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.CardMover;
import de.cytatra.solitaire.classes.MovingCards;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.create.SettingsRepository;
import de.cytatra.solitaire.dialog.MovabilityDialog;
import de.cytatra.solitaire.helper.CardAnimator;
import de.cytatra.solitaire.helper.CardPlacer;
import de.cytatra.solitaire.helper.CardViewPositioner;
import de.cytatra.solitaire.helper.DealCardsAction;
import de.cytatra.solitaire.helper.DialogHelper;
import de.cytatra.solitaire.helper.DrawHelper;
import de.cytatra.solitaire.helper.GameHelper;
import de.cytatra.solitaire.helper.HintHelper;
import de.cytatra.solitaire.helper.MovabilityChecker;
import de.cytatra.solitaire.helper.MoveHelper;
import de.cytatra.solitaire.helper.ScoreHelper;
import de.cytatra.solitaire.helper.TimerHelper;
import de.cytatra.solitaire.helper.BitmapCache;
import de.cytatra.solitaire.helper.DisplayUtils;
import de.cytatra.solitaire.helper.Preferences;
import de.cytatra.solitaire.helper.Sounds;
import de.cytatra.solitaire.variants.GameRules;
import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Random;

/**
 * The app's shared state while the home screen lives: the player's stored data, the sounds and
 * the game being played.
 */
public final class Globals {

    public static Preferences prefs;
    public static Sounds soundPlayer;
    /** The card, table and calendar images. */
    public static BitmapCache images;
    /** The game type: -1 Klondike, 0 Spider, 1 Pyramid, 2 TriPeaks, 3 FreeCell, 4 Golf, 5 Yukon, 6 Napoleon. */
    public static int gameType = -1;
    public static boolean challengeMode;
    /** The game type of the daily challenges shown. */
    public static int currentGameType = -1;

    // The game being played, set up by the game screen.
    public static GameRules rules;
    public static CardAnimator animations;
    public static Pile[] piles;
    public static Card[] cards;
    public static final MovingCards movingCards = new MovingCards();
    public static final CardViewPositioner overlay = new CardViewPositioner();
    public static CardMover afterMoveTask, checkTask, idleTask, dealTask;
    public static ScoreHelper scoreHelper;
    public static MoveHelper moveHelper;
    public static DialogHelper dialogHelper;
    public static CardPlacer cardPlacer;
    public static HintHelper hintHelper;
    public static TimerHelper timer;
    public static DealCardsAction dealCardsAction;
    public static MovabilityChecker movabilityChecker;
    public static MovabilityDialog movabilityDialog;
    public static DrawHelper drawHelper;
    public static GameHelper gameHelper;
    public static boolean clickEnabled = true, isResumed, isLoading, dealing, autoMoveEnabled, countdownEnabled;
    /**
     * One shared generator, so every caller draws from the same sequence.
     */
    private static final Random random = new Random();

    private Globals() {
    }

    public static void init(Activity activity) {
        // The application context is used, so the stored data and the sounds do not hold on to the
        // activity.
        prefs = new Preferences(activity.getApplicationContext());
        soundPlayer = new Sounds(activity.getApplicationContext());
        images = new BitmapCache();
        // The shop's daily gift can be collected again on the first start of a new day.
        if (prefs.updateDate(getToday())) {
            prefs.setDailyReward(false);
        }
    }

    /**
     * Stops the music and frees the sounds; a second call finds soundPlayer null and skips it.
     * prefs and images are kept.
     */
    public static void release() {
        BackgroundMusic.stop();
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    public static Random getRandom() {
        return random;
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    /** A size no larger than the limit and not below zero. */
    public static int fitSize(int size, int limit) {
        // fitSize(120, 100) is 100 and fitSize(-5, 100) is 0; a negative limit always gives 0.
        return Math.max(0, Math.min(size, limit));
    }

    /** Whether cards lie on the board, to be placed again after a new layout. */
    public static boolean shouldRelayout() {
        // Only the first card is checked; a null or empty array, or a first card on no pile, means
        // nothing to place again.
        return cards != null && cards.length > 0 && cards[0] != null && cards[0].getPile() != null;
    }

    /** Moves the card onto the pile, animated. */
    public static void moveCard(Card card, Pile pile, int mode) {
        pile.addCard(card);
    }

    /** Moves the top card of one pile onto another. */
    public static void moveCards(Pile from, Pile to, int mode) {
        to.addCard(from.getTopCard());
    }

    public static void moveToStack(ArrayList<Card> cards, Pile pile) {
        // Cards are added one by one in list order.
        for (Card c : cards) pile.addCard(c);
    }

    /** Today's date key, as DisplayUtils.toDateKey writes it. */
    public static String getToday() {
        return DisplayUtils.toDateKey(CalendarDay.today());
    }

    /**
     * 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        try {
            return MainApplication.instance.getPackageManager()
                    .getPackageInfo(MainApplication.instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The background music, playing while the player has it on. */
    public static final class BackgroundMusic {
        private static MediaPlayer player;

        private BackgroundMusic() {
        }

        /** Starts or pauses the music to match the setting, as the settings show it. */
        public static void update(Context... contexts) {
            // The setting is read on each call, so calling update after a change is enough to
            // follow it.
            if (SettingsRepository.getInstance(MainApplication.instance).isBackgroundMusic()) {
                // The player is created once and kept; later calls only start or pause it.
                if (player == null) {
                    player = MediaPlayer.create(MainApplication.instance, R.raw.background_music);
                    player.setLooping(true);
                }
                // Calling start while it is already playing keeps it playing.
                player.start();
            } else if (player != null) {
                player.pause();
            }
        }

        /**
         * Releases the player, so the next update builds a new one.
         */
        static void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
