/*
 * Keeps the solitaire app's settings, per-game saved state, statistics, rewards and player
 * currencies in one SharedPreferences file, behind typed getters and setters. The constructor
 * first fills the static key and default fields from app resources, then opens the private file,
 * then seeds the liveData holders with the stored coins, wands, daily-reward flag and video count.
 * Most other methods read or write that file through sharedPrefs, and many build per-game keys by
 * appending ":" and a game number, and sometimes ":" and the left-handed flag, to a base key.
 * Lists and daily records are stored as delimited text and parsed back on read. Writes use apply,
 * so a later read in the same process sees the new value at once while the disk write happens in
 * the background.
 */
package de.cytatra.solitaire.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.ChallengeArchive;
import de.cytatra.solitaire.views.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

/**
 * Key and default fields are static, so all instances share them and each constructor call
 * rewrites them from resources; only the per-instance sharedPrefs and liveData differ between
 * instances.
 */
public class Preferences {

    /**
     * The single store that every getter and setter here uses; it is null until the constructor
     * runs, and openPrefs replaces it, so anything that held the previous object does not see
     * later writes.
     */
    private SharedPreferences sharedPrefs;

    /**
     * Static keys with an initializer here are usable before any Preferences exists; the ones
     * without stay null until the first constructor call runs loadResourceStrings.
     */
    public static String currentGamePositionKey = "PREF_KEY_CURRENT_GAME_POSITION";
    public static String pyramidDifficultyKey = "PREF_KEY_PYRAMID_DIFFICULTY";
    public static String spiderDifficultyKey;
    public static String spideretteDifficultyKey;
    public static String spideretteDifficultyOldKey;
    public static String languageKey;
    public static String developerDealCorrectSequencesKey;
    public static String runCounterKey;
    public static String longestRunKey;
    public static String orderKey;
    public static String statisticsHideWinPercentageKey;
    public static String ensureMovabilityKey;
    public static String ensureMovabilityMinMovesKey;
    public static String settingsOnlyForThisGameKey;
    public static String dealingCardsKey;

    public static String golfCyclicKey;
    public static String showAdvancedSettingsKey;
    public static String currentGameKey;
    public static String menuGamesKey;
    public static String hideMenuButtonKey;
    public static String orientationKey;
    public static String improveAutoMoveKey;
    public static String fourColorModeKey;
    public static String leftHandedModeKey;
    public static String menuBarPositionPortraitKey;
    public static String menuBarPositionLandscapeKey;
    public static String doubleTapEnableKey;
    public static String doubleTapAllCardsKey;

    public static String doubleTapFoundationFirstKey;
    public static String tapToSelectEnableKey;
    public static String singleTapSpecialGamesKey;
    public static String backgroundColorTypeKey;
    public static String backgroundColorKey;
    public static String backgroundColorCustomKey;
    public static String textColorKey;
    public static String movementSpeedKey;
    public static String soundEnabledKey;
    public static String winSoundKey;
    public static String backgroundVolumeKey;
    public static String pyramidLimitRecyclesKey;

    public static String fortyeightLimitRecyclesKey;

    public static String pyramidNumberOfRecyclesKey;
    public static String fortyeightNumberOfRecyclesKey;

    public static String vegasNumberOfRecyclesKey;
    public static String vegasBetAmountKey;

    public static String vegasWinAmountKey;
    public static String vegasBetAmountOldKey;
    public static String vegasTimeKey;
    public static String vegasOldScoreKey;
    public static String vegasWinAmountOldKey;
    public static String menuOrderKey;
    public static String savedScoresKey;
    public static String savedRecentScoresKey;
    public static String recordListEntriesSizeKey;
    public static String autoStartNewGameKey;
    public static String forceTabletLayoutKey;
    public static String klondikeLimitRecyclesKey;

    public static String klondikeNumberOfRecyclesKey;
    public static String napoleonsTombNumberOfRecyclesKey;
    public static String calculationAlternativeKey;
    public static String hideMenuBarKey;
    public static String immersiveModeKey;
    public static String calculationAlternativeOldKey;
    public static String hideScoreKey;
    public static String vegasMoneyKey;
    public static String vegasMoneyEnabledKey;
    public static String vegasResetMoneyKey;


    public static String mod3AutoMoveKey;
    public static String pyramidAutoMoveKey;
    public static String singleTapAllGamesKey;
    public static String canfieldSizeOfReserveKey;

    public static String useTrueRandomisationKey;

    public static String maxNumberUndosKey;
    public static String hideAutoCompleteButtonKey;
    public static String totalTimePlayedKey;
    public static String totalNumberUndosKey;
    public static String totalHintsShownKey;
    public static String totalPointsEarnedKey;
    public static String showDialogNewGameKey;
    public static String showDialogRedealKey;
    public static String showDialogMixCardsKey;
    public static String disableUndoCostsKey;
    public static String disableHintCostsKey;
    public static String gameRecycleCountKey;

    public static String gameWonKey;
    public static String gameWonAndReloadedKey;

    public static String gameRandomCardsKey;
    public static String gameFirstRunKey;
    public static String firstRunKey = "PREF_KEY_GAME_FIRST_RUN_NOC";
    public static String gameMovedFirstCardKey;
    public static String gameLayoutMarginsPortraitKey;
    public static String gameLayoutMarginsLandscapeKey;

    public static String canfieldStartValueKey;
    public static String scoreKey;

    /**
     * A fixed literal, so isGameLost and setGameLost work even if no resources have been loaded.
     */
    public static final String gameLostKey = "game_lost";

    public static String recordListEntryKey;
    public static String flipCardKey;
    public static String originKey;
    public static String cardKey;
    public static String cardsKey;
    public static String stackKey;
    public static String savedCurrentTimeKey;
    public static String savedStartTimeKey;
    public static String savedShownTimeKey;

    public static String cardDrawablesKey;
    public static String cardsBackgroundKey;
    public static String cardsBackgroundColorKey;
    public static String menuColumnsPortraitKey;
    public static String menuColumnsLandscapeKey;
    public static String developerMoveCardsEverywhereKey;
    public static String developerPlayEveryCardKey;
    public static String developerInstantWinKey;
    public static String developerNoSavingKey;
    public static final String movementKey = "PREF_KEY_MOVEMENT";
    public static String klondikeDrawKey;
    public static final String vegasDrawKey = "PREF_KEY_VEGAS_DRAW";
    public static String canfieldDrawKey;
    public static String yukonRulesKey;
    public static String yukonRulesOldKey;
    public static String klondikeDrawOldKey;
    public static String vegasDrawOldKey;
    public static String canfieldDrawOldKey;
    public static String nextCardValuesKey;
    public static String pyramidDifficultyDefault;
    public static String startMenuKey;
    public static String hideStatusBarKey;
    public static String languageDefault;
    public static String spiderDifficultyDefault;
    public static String spideretteDifficultyDefault;
    public static String orientationDefault;
    public static String backgroundColorDefault;
    public static int textColorDefault;
    public static String menuColumnsPortraitDefault;
    public static String menuColumnsLandscapeDefault;
    public static String menuBarPositionPortraitDefault;
    public static String menuBarPositionLandscapeDefault;
    public static String movementSpeedDefault;

    public static final String backgroundMusicKey = "PREF_KEY_BACKGROUND_MUSIC";
    public static final String magicWandKey = "PREF_PREF_MAGIC_WAND";

    public static String backgroundMusicDefault;
    public static int backgroundVolumeDefault;
    public static String yukonRulesDefault;
    public static String drawDefault;
    public static String drawThreeDefault;
    public static String klondikeDrawDefault;
    public static String winSoundDefault;
    public static boolean forceTabletLayoutDefault;
    public static boolean leftHandedModeDefault;
    public static boolean hideStatusBarDefault;
    public static boolean fourColorModeDefault;
    public static boolean golfCyclicDefault;
    public static boolean doubleTapAllCardsDefault;
    public static boolean doubleTapEnableDefault;
    public static boolean doubleTapFoundationFirstDefault;
    public static boolean tapToSelectEnableDefault;
    public static boolean singleTapEnableDefault;
    public static boolean soundEnabledDefault;
    public static boolean autoStartNewGameDefault;
    public static boolean klondikeLimitRecyclesDefault;
    public static boolean statisticsHideWinPercentageDefault;
    public static boolean calculationAlternativeDefault;
    public static boolean hideTimeDefault;
    public static boolean hideScoreDefault;
    public static boolean vegasMoneyEnabledDefault;
    public static boolean vegasResetMoneyDefault;
    public static boolean mod3AutoMoveDefault;
    public static boolean pyramidAutoMoveDefault;
    public static boolean singleTapAllGamesDefault;
    public static boolean developerNoSavingDefault;
    public static boolean showAdvancedSettingsDefault;
    public static boolean showDialogNewGameDefault;
    public static boolean showDialogRedealDefault;
    public static boolean showDialogMixCardsDefault;
    public static boolean hideMenuBarDefault;
    public static boolean immersiveModeDefault;
    public static boolean hideMenuButtonDefault;
    public static boolean ensureMovabilityDefault;
    public static boolean improveAutoMoveDefault;
    public static boolean firstRunDefault;
    public static boolean wonDefault;
    public static boolean hideAutoCompleteButtonDefault;
    public static boolean wonAndReloadedDefault;
    public static boolean movedFirstCardDefault;
    public static boolean developerMoveCardsEverywhereDefault;
    public static boolean developerPlayEveryCardDefault;
    public static boolean developerInstantWinDefault;
    public static String developerDealCorrectSequencesDefault;
    public static boolean useTrueRandomisationDefault;
    public static int cardsBackgroundDefault;
    public static int gameLayoutMarginsPortraitDefault;
    public static int gameLayoutMarginsLandscapeDefault;
    public static int backgroundColorCustomDefault;
    public static int cardBackgroundColorDefault;
    public static int winningTimeDefault;
    public static int backgroundColorTypeDefault;
    public static String sizeOfReserveDefault;
    public static int vegasBetAmountDefault;
    public static int vegasWinAmountDefault;
    public static boolean disableUndoCostsDefault;
    public static boolean disableHintCostsDefault;
    public static int vegasMoneyDefault;
    public static String vegasNumberOfRecyclesDefault;
    public static int ensureMovabilityMinMovesDefault;
    public static String klondikeNumberOfRecyclesDefault;
    public static int maxNumberUndosDefault;
    public static String pyramidNumberOfRecyclesDefault;
    public static String fortyeightNumberOfRecyclesDefault;

    public static boolean pyramidLimitRecyclesDefault;
    public static boolean fortyeightLimitRecyclesDefault;

    public static int currentGameDefault;
    public static String napoleonsTombNumberOfRecyclesDefault;

    /**
     * Appended to a base key to form its backup key, for example the Vegas bet amount backed up by
     * backupVegasBetAmount and read by getVegasBetAmountBackup.
     */
    public static String oldSuffix;

    /**
     * These private literal keys are read and written only through the methods of this class, so
     * callers cannot reach them by name.
     */
    private static final String dealModeKey = "KEY_CURRENT_DEAL_MODE";
    private static final String historyScoreKey = "key_history_scores";
    private static final String removedAdKey = "KEY_REMOVE_ADS";
    private static final String lastAdShowTimeKey = "KEY_RECORD_LAST_AD_SHOW_TIME";
    private static final String currentPyramidDifficultyKey = "KEY_CURRENT_PYRAMID_DIFF";
    private static final String rateKey = "KEY_RATE_ME";
    private static final String rateLaunchKey = "KEY_RATE_LAUNCH";
    private static final String rateFiveStartKey = "KEY_RATE_FIVE_START";

    public static final String goldCoinsKey = "KEY_GOLD_CONINS";
    public static final String modeKey = "KEY_MODE";

    public static final String recordLastTimeKey = "KEY_RECORD_LAST_TIME";
    public static final String firstLaunchKey = "KEY_FIRST_LAUNCH";
    public static final String videoNumKey = "KEY_VIDEO_NUM_NEW";
    public static final String dateKey = "KEY_DATE";
    public static final String dailyRewardKey = "KEY_DAILY_REWARD";
    public static final String themeKey = "PREF_KEY_THEME";
    public static final String showTimeAndMovementKey = "key_show_time_and_movement";
    public static final String fastestTimeKey = "key_fastest_time";
    public static final String fewestMovesKey = "key_fewest_moves";
    public static String gameNumberWonKey = "game_number_won";
    public static String gameNumberPlayedKey = "game_number_played";
    public static final String positionKey = "PREF_KEY_POSITION";
    public static final String cardDataIdKey = "PREF_KEY_CARD_DATA_ID";
    public static final String crownNumKey = "KEY_CROWN_NUM";
    public static final String dailyChallengeKey = "KEY_DAILY_CHALLENGE";
    public static final String challengeArchiveKey = "KEY_CHALLENGE_ARCHIVE";
    public static final String dailyDayKey = "KEY_DAILY_DAY";
    public static final String vegasScreenKey = "PREF_KEY_VEGAS_SCREEN";
    public static final String giftGuideKey = "PREF_KEY_GIFT_GUIDE";
    public static final String gameThemeKey = "PREF_KEY_GAME_THEME";
    public static final String cardFaceThemeKey = "PREF_KEY_CARD_FACE_THEME";
    public static final String cardBackThemeKey = "PREF_KEY_CARD_BACK_THEME";
    public static final String downloadThemeKey = "PREF_KEY_DOWN_LOAD_THEME";
    public static final String shopCallbackVideoKey = "PREF_KEY_ENABLE_SHOP_CALLBACK_VIDEO";
    public static final String shopSuccessKey = "PREF_KEY_SHOP_SUCESS";
    public static final String daojishiModeKey = "PREF_KEY_DAOJISHI_MODE";
    public static final String oneTimeOfferPurchasedKey = "ONE_TIME_OFFER_PURCHASED";
    public static final String launchVersionKey = "KEY_LAUNCH_VERSION";
    public static final String newUserKey = "KEY_NEW_USER";
    public static final String rewardShownKey = "KEY_REWARD_SHOWN";
    public static final String autoSaveKey = "KEY_AUTO_SAVE";
    public static final String rewardClaimedKey = "KEY_REWARD_CLAIMED";
    public static final String cardStyleKey = "KEY_CARD_STYLE";
    public static final String backgroundKey = "KEY_BACKGROUND";
    public static final String timerLimitKey = "KEY_TIMER_LIMIT";
    public static final String scoreValueKey = "KEY_SCORE_VALUE";

    /** The coins, magic wands and one-time gift as the screens observe them. */
    public final PlayerLiveData liveData = new PlayerLiveData();

    /**
     * Points sharedPrefs at the private file named "solitarie"; listeners registered on the
     * previous SharedPreferences object stay on that object and are not moved over.
     */
    public void openPrefs(Context context){
        sharedPrefs = context.getSharedPreferences("solitarie", Context.MODE_PRIVATE);
    }

    /**
     * Attaches the listener to whichever file sharedPrefs points to at call time, so it must run
     * after the constructor; SharedPreferences keeps listeners by weak reference, so the caller
     * must keep its own strong reference or callbacks may stop.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
        if (sharedPrefs != null){
            sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    /**
     * Detaches from the current sharedPrefs only; if openPrefs replaced the store after
     * registering, the listener stays on the old object.
     */
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
        if (sharedPrefs != null){
            sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    /**
     * Must run on the main thread because the four liveData seeds below use setValue, which
     * LiveData allows only there.
     */
    public Preferences(Context context) {
        // Runs before any key-based read so the static resource keys and defaults are filled in
        // for this and later calls.
        loadResourceStrings(context.getResources());
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Overrides the default preferences assigned just above, so every read and write in this
        // class goes to the "solitarie" file.
        openPrefs(context);
        // The delay part is 0, so an observer shows the stored balance at once on first delivery;
        // the same holds for the wand count below.
        liveData.coins.setValue(new Pair<>(getGoldCoins(), 0L));
        liveData.magic.setValue(new Pair<>(getMagicWandCount(), 0L));
        liveData.dailyReward.setValue(isDailyRewardClaimed());
        liveData.rewardCount.setValue(getVideoCount());
    }


    /**
     * Fills the static key names and defaults from resources; keys built from a base key plus
     * oldSuffix must come after both pieces are set, which is why oldSuffix is assigned first.
     */
    private void loadResourceStrings(Resources resources) {

        // Must be set before the backup keys below are built from it, or they would end in the
        // text null.
        oldSuffix = "_old";

        statisticsHideWinPercentageKey = resources.getString(R.string.pref_key_statistics_hide_win_percentage);
        ensureMovabilityKey = resources.getString(R.string.pref_key_ensure_movability);
        ensureMovabilityMinMovesKey = resources.getString(R.string.pref_key_ensure_movability_min_moves);
        settingsOnlyForThisGameKey = resources.getString(R.string.pref_key_settings_only_for_this_game);

        dealingCardsKey = "pref_key_dealing_cards";

        vegasTimeKey = "pref_key_vegas_time";
        vegasOldScoreKey = "pref_key_vegas_old_score";

        orderKey = "order";
        longestRunKey = "longest_run";

        runCounterKey = "run_counter";
        nextCardValuesKey = "pref_key_next_card_values";

        startMenuKey = resources.getString(R.string.pref_key_start_menu);
        hideStatusBarKey = resources.getString(R.string.pref_key_hide_status_bar);

        yukonRulesKey = resources.getString(R.string.pref_key_yukon_rules);
        klondikeDrawKey = resources.getString(R.string.pref_key_klondike_draw);
        canfieldDrawKey = resources.getString(R.string.pref_key_canfield_draw);

        // Each backup key is its base key plus "_old", so a base key from resources of "k" gives
        // the backup key "k_old".
        yukonRulesOldKey = yukonRulesKey + oldSuffix;
        klondikeDrawOldKey = klondikeDrawKey + oldSuffix;
        // vegasDrawKey is a final literal, so this backup key does not depend on resources.
        vegasDrawOldKey = vegasDrawKey + oldSuffix;
        canfieldDrawOldKey = canfieldDrawKey + oldSuffix;

        golfCyclicKey = resources.getString(R.string.pref_key_golf_cyclic);
        spiderDifficultyKey = resources.getString(R.string.pref_key_spider_difficulty);
        spideretteDifficultyKey = resources.getString(R.string.pref_key_spiderette_difficulty);
        spideretteDifficultyOldKey = spideretteDifficultyKey + oldSuffix;
        showAdvancedSettingsKey = resources.getString(R.string.pref_key_show_advanced_settings);
        languageKey = resources.getString(R.string.pref_key_language);
        currentGameKey = resources.getString(R.string.pref_key_current_game);
        menuGamesKey = resources.getString(R.string.pref_key_menu_games);
        hideMenuButtonKey = resources.getString(R.string.pref_key_hide_menu_button);
        orientationKey = resources.getString(R.string.pref_key_orientation);
        improveAutoMoveKey = resources.getString(R.string.pref_key_improve_auto_move);
        fourColorModeKey = resources.getString(R.string.pref_key_4_color_mode);
        leftHandedModeKey = resources.getString(R.string.pref_key_left_handed_mode);
        menuBarPositionPortraitKey = resources.getString(R.string.pref_key_menu_bar_position_portrait);
        menuBarPositionLandscapeKey = resources.getString(R.string.pref_key_menu_bar_position_landscape);
        doubleTapEnableKey = resources.getString(R.string.pref_key_double_tap_enable);
        doubleTapAllCardsKey = resources.getString(R.string.pref_key_double_tap_all_cards);
        doubleTapFoundationFirstKey = resources.getString(R.string.pref_key_double_tap_foundation_first);
        tapToSelectEnableKey = resources.getString(R.string.pref_key_tap_to_select_enable);
        singleTapSpecialGamesKey = resources.getString(R.string.pref_key_single_tap_special_games);
        backgroundColorTypeKey = resources.getString(R.string.pref_key_background_color_type);
        backgroundColorKey = resources.getString(R.string.pref_key_background_color);
        backgroundColorCustomKey = resources.getString(R.string.pref_key_background_color_custom);
        movementSpeedKey = resources.getString(R.string.pref_key_movement_speed);
        soundEnabledKey = resources.getString(R.string.pref_key_sound_enabled);
        winSoundKey = resources.getString(R.string.pref_key_win_sound);
        backgroundVolumeKey = resources.getString(R.string.pref_key_background_volume);
        pyramidLimitRecyclesKey = resources.getString(R.string.pref_key_pyramid_limit_recycles);
        fortyeightLimitRecyclesKey = resources.getString(R.string.pref_key_fortyeight_limit_recycles);
        pyramidNumberOfRecyclesKey = resources.getString(R.string.pref_key_pyramid_number_of_recycles);
        fortyeightNumberOfRecyclesKey = resources.getString(R.string.pref_key_fortyeight_number_of_recycles);
        vegasNumberOfRecyclesKey = resources.getString(R.string.pref_key_vegas_number_of_recycles);
        vegasBetAmountKey = resources.getString(R.string.pref_key_vegas_bet_amount);
        vegasWinAmountKey = resources.getString(R.string.pref_key_vegas_win_amount);

        menuOrderKey = resources.getString(R.string.pref_key_menu_order);
        vegasBetAmountOldKey = vegasBetAmountKey + oldSuffix;
        vegasWinAmountOldKey = vegasWinAmountKey + oldSuffix;

        autoStartNewGameKey = resources.getString(R.string.pref_key_auto_start_new_game);
        forceTabletLayoutKey = resources.getString(R.string.pref_key_force_tablet_layout);
        klondikeLimitRecyclesKey = resources.getString(R.string.pref_key_klondike_limit_recycles);
        klondikeNumberOfRecyclesKey = resources.getString(R.string.pref_key_klondike_number_of_recycles);
        napoleonsTombNumberOfRecyclesKey = resources.getString(R.string.pref_key_napoleons_tomb_number_of_recycles);
        calculationAlternativeKey = resources.getString(R.string.pref_key_calculation_alternative);
        hideMenuBarKey = resources.getString(R.string.pref_key_hide_menu_bar);
        immersiveModeKey = resources.getString(R.string.pref_key_immersive_mode);
        calculationAlternativeOldKey = calculationAlternativeKey + oldSuffix;

        hideScoreKey = resources.getString(R.string.pref_key_hide_score);
        vegasMoneyKey = resources.getString(R.string.pref_key_vegas_money);
        vegasMoneyEnabledKey = resources.getString(R.string.pref_key_vegas_money_enabled);
        vegasResetMoneyKey = resources.getString(R.string.pref_key_vegas_reset_money);

        mod3AutoMoveKey = resources.getString(R.string.pref_key_mod3_auto_move);
        pyramidAutoMoveKey = resources.getString(R.string.pref_key_pyramid_auto_move);
        singleTapAllGamesKey = resources.getString(R.string.pref_key_single_tap_all_games);
        canfieldSizeOfReserveKey = resources.getString(R.string.pref_key_canfield_size_of_reserve);
        useTrueRandomisationKey = resources.getString(R.string.pref_key_use_true_randomisation);
        maxNumberUndosKey = resources.getString(R.string.pref_key_max_number_undos);
        totalTimePlayedKey = resources.getString(R.string.pref_key_total_time_played);
        totalNumberUndosKey = resources.getString(R.string.pref_key_total_number_undos);
        totalHintsShownKey = resources.getString(R.string.pref_key_total_hints_shown);
        totalPointsEarnedKey = resources.getString(R.string.pref_key_total_points_earned);
        showDialogNewGameKey = resources.getString(R.string.pref_key_show_dialog_new_game);
        showDialogRedealKey = resources.getString(R.string.pref_key_show_dialog_redeal);
        showDialogMixCardsKey = resources.getString(R.string.pref_key_show_dialog_mix_cards);
        disableUndoCostsKey = resources.getString(R.string.pref_key_disable_undo_costs);
        disableHintCostsKey = resources.getString(R.string.pref_key_disable_hint_costs);
        hideAutoCompleteButtonKey = resources.getString(R.string.pref_key_hide_auto_complete_button);
        gameRecycleCountKey = resources.getString(R.string.game_recycle_count);
        gameWonKey = resources.getString(R.string.game_won);
        gameWonAndReloadedKey = resources.getString(R.string.game_won_and_reloaded);
        gameRandomCardsKey = resources.getString(R.string.game_random_cards);
        gameFirstRunKey = resources.getString(R.string.game_first_run);
        gameMovedFirstCardKey = resources.getString(R.string.game_moved_first_card);
        gameLayoutMarginsPortraitKey = resources.getString(R.string.pref_key_game_layout_margins_portrait);
        gameLayoutMarginsLandscapeKey = resources.getString(R.string.pref_key_game_layout_margins_landscape);
        textColorKey = resources.getString(R.string.pref_key_text_color);
        canfieldStartValueKey = resources.getString(R.string.canfield_start_value);
        scoreKey = resources.getString(R.string.score);
        savedScoresKey = resources.getString(R.string.saved_scores);
        savedRecentScoresKey = resources.getString(R.string.saved_recent_scores);

        recordListEntryKey = resources.getString(R.string.record_list_entry);
        recordListEntriesSizeKey = resources.getString(R.string.record_list_entries_size);
        flipCardKey = resources.getString(R.string.flip_card);
        originKey = resources.getString(R.string.origin);
        cardKey = resources.getString(R.string.card);
        cardsKey = resources.getString(R.string.cards);

        stackKey = resources.getString(R.string.stack);
        savedCurrentTimeKey = resources.getString(R.string.saved_current_time);
        savedStartTimeKey = resources.getString(R.string.saved_start_time);
        savedShownTimeKey = resources.getString(R.string.saved_shown_time);

        cardDrawablesKey = resources.getString(R.string.pref_key_card_drawables);
        cardsBackgroundKey = resources.getString(R.string.pref_key_cards_background);
        cardsBackgroundColorKey = resources.getString(R.string.pref_key_cards_background_color);

        menuColumnsPortraitKey = resources.getString(R.string.pref_key_menu_columns_portrait);
        menuColumnsLandscapeKey = resources.getString(R.string.pref_key_menu_columns_landscape);

        //                     developer options                    //
        developerMoveCardsEverywhereKey = resources.getString(R.string.pref_key_developer_option_move_cards_everywhere);
        developerPlayEveryCardKey = resources.getString(R.string.pref_key_developer_option_play_every_card);
        developerInstantWinKey = resources.getString(R.string.pref_key_developer_option_instant_win);
        developerNoSavingKey = resources.getString(R.string.pref_key_developer_option_no_saving);
        developerDealCorrectSequencesKey = resources.getString(R.string.pref_key_developer_option_deal_correct_sequences);
        //                     developer options                    //


        // saved the default values from the arrays
        pyramidDifficultyDefault = resources.getStringArray(R.array.pref_pyramid_difficulty_values)[0];
        languageDefault = resources.getStringArray(R.array.pref_language_values)[0];
        spiderDifficultyDefault = resources.getStringArray(R.array.pref_spider_difficulty_values)[0];
        // Spiderette takes its default from the spider difficulty array, so both games share the
        // same first value.
        spideretteDifficultyDefault = resources.getStringArray(R.array.pref_spider_difficulty_values)[0];

        orientationDefault = resources.getStringArray(R.array.pref_orientation_values)[0];

        doubleTapAllCardsDefault = resources.getBoolean(R.bool.default_double_tap_all_cards);
        doubleTapEnableDefault = resources.getBoolean(R.bool.default_double_tap_enable);
        doubleTapFoundationFirstDefault = resources.getBoolean(R.bool.default_double_tap_foundation_first);
        leftHandedModeDefault = resources.getBoolean(R.bool.default_left_handed_mode);
        golfCyclicDefault = resources.getBoolean(R.bool.default_golf_cyclic);
        tapToSelectEnableDefault = resources.getBoolean(R.bool.default_tap_to_select_enable);
        singleTapEnableDefault = resources.getBoolean(R.bool.default_single_tap_enable);
        autoStartNewGameDefault = resources.getBoolean(R.bool.default_auto_start_new_game);
        klondikeLimitRecyclesDefault = resources.getBoolean(R.bool.default_klondike_limited_recycles);
        statisticsHideWinPercentageDefault = resources.getBoolean(R.bool.default_statistics_hide_win_percentage);
        calculationAlternativeDefault = resources.getBoolean(R.bool.default_calculation_alternative);
        hideTimeDefault = resources.getBoolean(R.bool.default_hide_time);
        hideScoreDefault = resources.getBoolean(R.bool.default_hide_score);
        vegasMoneyEnabledDefault = resources.getBoolean(R.bool.default_vegas_money_enabled);
        vegasResetMoneyDefault = resources.getBoolean(R.bool.default_vegas_reset_money);
        mod3AutoMoveDefault = resources.getBoolean(R.bool.default_mod3_auto_move);
        pyramidAutoMoveDefault = resources.getBoolean(R.bool.default_pyramid_auto_move);
        singleTapAllGamesDefault = resources.getBoolean(R.bool.default_single_tap_all_games);

        developerNoSavingDefault = resources.getBoolean(R.bool.default_developer_option_no_saving);
        showAdvancedSettingsDefault = resources.getBoolean(R.bool.default_show_advaced_settings);
        showDialogNewGameDefault = resources.getBoolean(R.bool.default_show_dialog_new_game);
        showDialogRedealDefault = resources.getBoolean(R.bool.default_show_dialog_redeal);
        showDialogMixCardsDefault = resources.getBoolean(R.bool.default_show_dialog_mix_cards);
        hideMenuBarDefault = resources.getBoolean(R.bool.default_hide_menu_bar);
        immersiveModeDefault = resources.getBoolean(R.bool.default_immersive_mode);
        hideMenuButtonDefault = resources.getBoolean(R.bool.default_hide_menu_button);
        ensureMovabilityDefault = resources.getBoolean(R.bool.default_ensure_movability);
        improveAutoMoveDefault = resources.getBoolean(R.bool.default_improve_auto_move);
        // Set directly rather than from resources, so a resource change does not affect it.
        hideStatusBarDefault = false;
        currentGameDefault = resources.getInteger(R.integer.default_current_game);
        textColorDefault = resources.getInteger(R.integer.default_text_color);
        menuColumnsLandscapeDefault = resources.getString(R.string.default_menu_columns_landscape);
        menuColumnsPortraitDefault = resources.getString(R.string.default_menu_columns_portrait);
        menuBarPositionLandscapeDefault = resources.getString(R.string.default_menu_bar_position_landscape);
        menuBarPositionPortraitDefault = resources.getString(R.string.default_menu_bar_position_portrait);
        firstRunDefault = resources.getBoolean(R.bool.default_first_run);
        wonDefault = resources.getBoolean(R.bool.default_won);
        hideAutoCompleteButtonDefault = resources.getBoolean(R.bool.default_hide_auto_complete_button);
        wonAndReloadedDefault = resources.getBoolean(R.bool.default_won_and_reloaded);
        movedFirstCardDefault = resources.getBoolean(R.bool.default_moved_first_card);

        fourColorModeDefault = resources.getBoolean(R.bool.default_4_color_mode);
        developerMoveCardsEverywhereDefault = resources.getBoolean(R.bool.default_developer_option_move_cards_everywhere);
        developerPlayEveryCardDefault = resources.getBoolean(R.bool.default_developer_option_play_every_card);
        developerInstantWinDefault = resources.getBoolean(R.bool.default_developer_option_instant_win);
        developerDealCorrectSequencesDefault = resources.getString(R.string.default_developer_option_deal_correct_sequences);

        useTrueRandomisationDefault = resources.getBoolean(R.bool.default_use_true_randomisation);

        cardsBackgroundDefault = resources.getInteger(R.integer.default_card_background);
        gameLayoutMarginsPortraitDefault = resources.getInteger(R.integer.default_game_layout_margins_portrait);
        gameLayoutMarginsLandscapeDefault = resources.getInteger(R.integer.default_game_layout_margins_landscape);
        cardBackgroundColorDefault = resources.getInteger(R.integer.default_card_background_color);
        winningTimeDefault = resources.getInteger(R.integer.default_winning_time);
        backgroundColorTypeDefault = resources.getInteger(R.integer.default_background_color_type);

        sizeOfReserveDefault = resources.getString(R.string.default_canfield_size_of_reserve);


        backgroundColorDefault = resources.getString(R.string.default_background_color);
        backgroundColorCustomDefault = resources.getInteger(R.integer.default_background_color_custom);

        movementSpeedDefault = resources.getString(R.string.default_movement_speed);
        soundEnabledDefault = resources.getBoolean(R.bool.default_sound_enabled);
        forceTabletLayoutDefault = resources.getBoolean(R.bool.default_force_tablet_layout);
        winSoundDefault = resources.getString(R.string.default_win_sound);
        backgroundMusicDefault = resources.getString(R.string.default_background_music);
        backgroundVolumeDefault = resources.getInteger(R.integer.default_background_volume);
        vegasBetAmountDefault = resources.getInteger(R.integer.default_vegas_bet_amount);
        vegasWinAmountDefault = resources.getInteger(R.integer.default_vegas_win_amount);
        vegasMoneyDefault = resources.getInteger(R.integer.default_vegas_money);
        ensureMovabilityMinMovesDefault = resources.getInteger(R.integer.default_ensure_movability_min_moves);
        maxNumberUndosDefault = resources.getInteger(R.integer.default_max_number_undos);
        pyramidNumberOfRecyclesDefault = resources.getString(R.string.default_pyramid_number_of_recycles);
        fortyeightNumberOfRecyclesDefault = resources.getString(R.string.default_fortyeight_number_of_recycles);
        vegasNumberOfRecyclesDefault = resources.getString(R.string.default_vegas_number_of_recycles);
        klondikeNumberOfRecyclesDefault = resources.getString(R.string.default_klondike_number_of_recycles);
        pyramidLimitRecyclesDefault = resources.getBoolean(R.bool.default_pyramid_limited_recycles);
        fortyeightLimitRecyclesDefault = resources.getBoolean(R.bool.default_fortyeight_limited_recycles);
        disableUndoCostsDefault = resources.getBoolean(R.bool.default_disable_undo_costs);
        disableHintCostsDefault = resources.getBoolean(R.bool.default_disable_hint_costs);
        // Yukon rules default to the first entry of their array.
        yukonRulesDefault = resources.getStringArray(R.array.pref_yukon_rules_values)[0];
        drawDefault = resources.getStringArray(R.array.pref_draw_values)[0];
        // The draw array needs at least two entries; drawThreeDefault and klondikeDrawDefault both
        // take entry 1 while drawDefault takes entry 0, so Klondike defaults to the same value as
        // drawThreeDefault.
        drawThreeDefault = resources.getStringArray(R.array.pref_draw_values)[1];
        klondikeDrawDefault = resources.getStringArray(R.array.pref_draw_values)[1];

        napoleonsTombNumberOfRecyclesDefault = resources.getString(R.string.default_napoleons_tomb_number_of_recycles);
    }

    /**
     * Save a list of integers to the shared preferences as a comma separated string.
     *
     * @param recordListKey the key to use
     * @param turns         List of values
     */
    @SuppressWarnings({"WeakerAccess","UnusedReturnValue"})
    private void saveIntegerList(String recordListKey, List<Integer> turns) {
        // Writes each value followed by a comma, so [3, 7, 12] is stored as "3,7,12," and an empty
        // list as an empty string; loadIntegerList reads both back to the original list.
        StringBuilder buffer = new StringBuilder();
        for (int turn : turns) {
            buffer.append(turn);
            buffer.append(",");
        }
        // Overwrites any previous list under the key in one edit, so a shorter list fully replaces
        // a longer one.
        sharedPrefs.edit().putString(recordListKey, buffer.toString()).apply();
    }

    /**
     * Same encoding as saveIntegerList for long values, read back by loadLongList; [1000, 2]
     * becomes "1000,2,".
     */
    private void saveLongList(String longListKey, List<Long> turns) {
        StringBuilder buffer = new StringBuilder();
        for (long turn : turns) {
            buffer.append(turn);
            buffer.append(",");
        }
        sharedPrefs.edit().putString(longListKey, buffer.toString()).apply();
    }

    /**
     * Produces exactly the same text as saveIntegerList and is read back by loadIntegerListCopy.
     */
    private void saveIntegerListCopy(String stringListKey, List<Integer> freecells) {
        StringBuilder buffer = new StringBuilder();
        for (int freecell : freecells) {
            buffer.append(freecell);
            buffer.append(",");
        }
        sharedPrefs.edit().putString(stringListKey, buffer.toString()).apply();
    }

    /**
     * Items must not contain commas, since loading splits on them; an empty item writes two commas
     * in a row, and the tokenizer on load drops it, so ["a", "", "b"] loads back as ["a", "b"].
     */
    private void saveStringList(String stringListKey, List<String> buffers) {
        StringBuilder buffer = new StringBuilder();
        for (String bufferItem : buffers) {
            buffer.append(bufferItem);
            buffer.append(",");
        }
        sharedPrefs.edit().putString(stringListKey, buffer.toString()).apply();
    }

    /**
     * Reads the comma list written by saveIntegerList; a missing key yields an empty string and so
     * an empty list, the trailing comma gives no extra element, and any token that is not an
     * integer throws NumberFormatException.
     */
    private ArrayList<Integer> loadIntegerList(String recordListKey) {
        String string = sharedPrefs.getString(recordListKey, "");
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        ArrayList<Integer> recordList = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            recordList.add(Integer.parseInt(tokenizer.nextToken()));
        }
        return recordList;
    }

    /**
     * Same as loadIntegerList but parses each token with Long.parseLong, so "1000,2," becomes
     * [1000, 2].
     */
    private ArrayList<Long> loadLongList(String key) {
        String string = sharedPrefs.getString(key, "");
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        ArrayList<Long> recordList = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            recordList.add(Long.parseLong(tokenizer.nextToken()));
        }
        return recordList;
    }

    /**
     * Returns the raw tokens without parsing; empty items between two commas are skipped by
     * StringTokenizer, so "a,,b," yields ["a", "b"].
     */
    private ArrayList<String> loadStringList(String recordListKey) {
        String string = sharedPrefs.getString(recordListKey, "");
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        ArrayList<String> recordList = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            recordList.add(tokenizer.nextToken());
        }
        return recordList;
    }

    /**
     * Parses exactly as loadIntegerList does, returning an empty list when nothing is stored under
     * the key.
     */
    private ArrayList<Integer> loadIntegerListCopy(String freecellsKey) {
        String string = sharedPrefs.getString(freecellsKey, "");
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        ArrayList<Integer> recordList = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            recordList.add(Integer.parseInt(tokenizer.nextToken()));
        }
        return recordList;
    }

    /**
     * Parses exactly as loadStringList does, returning the tokens in stored order.
     */
    private ArrayList<String> loadStringListCopy(String bufferKey) {
        String string = sharedPrefs.getString(bufferKey, "");
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        ArrayList<String> recordList = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            recordList.add(tokenizer.nextToken());
        }
        return recordList;
    }

    /**
     * Always returns false, so the tutorial branches in the layout, colour and menu-bar getters
     * are never taken; both branches there read the same key and default anyway.
     */
    public boolean isTutorialMode() {
        return false;
    }

    /**
     * Always returns false; it reads nothing from the store.
     */
    public boolean isDemoMode() {
        return false;
    }

    /**
     * Keyed per game, for example game 3 reads "<totalTimePlayedKey>:3"; returns 0 when nothing
     * has been stored for that game.
     */
    public long getTotalTimePlayed(int game) {
        return sharedPrefs.getLong(Preferences.totalTimePlayedKey + ":" + game, 0);
    }

    /**
     * Per-game total under "<totalPointsEarnedKey>:<game>", 0 when the game has no stored total.
     */
    public long getTotalPointsEarned(int game) {
        return sharedPrefs.getLong(totalPointsEarnedKey + ":" + game, 0);
    }

    /**
     * Falls back to the current clock when nothing is stored, so a game with no saved time reads
     * as if it had been saved just now.
     */
    public long getSavedCurrentTime(int game, boolean leftHanded) {
        return sharedPrefs.getLong(savedCurrentTimeKey + ":" + game + ":" + leftHanded,
                System.currentTimeMillis());
    }

    /**
     * The key carries both the game and the left-handed flag, so game 2 uses "<scoreKey>:2:true"
     * in left-handed mode and "<scoreKey>:2:false" otherwise, keeping separate scores for each
     * layout.
     */
    public long getScore(int game, boolean leftHanded) {
        return sharedPrefs.getLong(scoreKey + ":" + game + ":" + leftHanded, 0);
    }

    /**
     * Same key shape as getScore, using the literal movementKey, with 0 when nothing is stored.
     */
    public long getMovement(int game, boolean leftHanded) {
        return sharedPrefs.getLong(movementKey + ":" + game + ":" + leftHanded, 0);
    }

    /**
     * Like getSavedCurrentTime, a missing value returns the current clock rather than 0.
     */
    public long getSavedStartTime(int game, boolean leftHanded) {
        return sharedPrefs.getLong(savedStartTimeKey + ":" + game + ":" + leftHanded,
                System.currentTimeMillis());
    }

    /**
     * Get the timer value that should be shown for the specified game.
     * @param game the game
     * @return a time in milliseconds
     */
    public long getSavedShownTime(int game, boolean leftHanded) {
        // With nothing stored this returns winningTimeDefault from resources rather than 0.
        return sharedPrefs.getLong(savedShownTimeKey + ":" + game + ":" + leftHanded, winningTimeDefault);
    }

    /**
     * Get the total number of undos over all played games.
     * @return an int representing the total number of undos
     */
    public int getTotalNumberUndos() {
        // One counter for all games, not keyed per game; it starts at 0.
        return sharedPrefs.getInt(totalNumberUndosKey, 0);
    }

    public int getTotalHintsShown() {
        return sharedPrefs.getInt(totalHintsShownKey, 0);
    }

    /**
     * A single key shared by all games; the caller supplies the value to use when nothing is
     * stored.
     */
    public int getGameRecycleCount(int defaultValue) {
        return sharedPrefs.getInt(gameRecycleCountKey, defaultValue);
    }

    /**
     * Stored under the literal key "longest_run"; returns 0 until a value is saved.
     */
    public int getLongestRun() {
        return sharedPrefs.getInt(longestRunKey, 0);
    }

    public int getRunCounter() {
        return sharedPrefs.getInt(runCounterKey, 0);
    }

    /**
     * When no played count is stored, the won count is returned instead, so a reader never sees
     * fewer games played than won.
     */
    public int getGameNumberPlayed(int game, boolean leftHanded) {
        // For a real game number the leftHanded argument is ignored and the key is
        // "game_number_played:<game>"; only game -1 uses the flag.
        if(game != -1) {
            return sharedPrefs.getInt(gameNumberPlayedKey + ":" + game, getGameNumberWon(game, leftHanded));
        }
        else{
            // For game -1 the flag is appended with no separator, giving "game_number_playedtrue"
            // or "game_number_playedfalse".
            return sharedPrefs.getInt(gameNumberPlayedKey + leftHanded, getGameNumberWon(game, leftHanded));
        }
    }

    /**
     * Game 5 reads "game_number_won:5" whatever the flag; game -1 reads "game_number_wontrue" or
     * "game_number_wonfalse" depending on leftHanded.
     */
    public int getGameNumberWon(int game, boolean leftHanded) {
        if(game != -1){
            return sharedPrefs.getInt(gameNumberWonKey + ":" + game, 0);
        }
        else{
            return sharedPrefs.getInt(gameNumberWonKey + leftHanded, 0);
        }
    }

    /**
     * Returns the stored minimum number of moves, or ensureMovabilityMinMovesDefault from
     * resources when none is stored.
     */
    public int getEnsureMovabilityMinMoves() {
        return sharedPrefs.getInt(ensureMovabilityMinMovesKey, ensureMovabilityMinMovesDefault);
    }


    /**
     * Returns -1 when nothing was saved, which tells a never-saved record list apart from one
     * saved with zero entries.
     */
    public int getRecordListEntriesSize(int game) {
        return sharedPrefs.getInt(recordListEntriesSizeKey + ":" + game, -1);
    }

    /**
     * This key is recordListEntryKey, then key, then flipCardKey with no game suffix, so it reads
     * a different entry from getFlipCard, which appends ":" and the game.
     */
    public int getRecordListEntry(String key) {
        return sharedPrefs.getInt(recordListEntryKey + key + flipCardKey, -1);
    }

    /**
     * isGameFirstRun and isFirstRun use different base keys with the same default, so setting one
     * leaves the other unchanged.
     */
    public boolean isGameFirstRun(int game) {
        return sharedPrefs.getBoolean(gameFirstRunKey + ":" + game, firstRunDefault);
    }

    /**
     * Base key is the literal "PREF_KEY_GAME_FIRST_RUN_NOC"; it falls back to firstRunDefault when
     * the game has no entry.
     */
    public boolean isFirstRun(int game) {
        return sharedPrefs.getBoolean(firstRunKey + ":" + game, firstRunDefault);
    }

    /**
     * A single global flag with default false, not kept per game.
     */
    public boolean isDealingCards() {
        return sharedPrefs.getBoolean(dealingCardsKey, false);
    }

    /**
     * Falls back to wonDefault from resources when the game has no stored flag.
     */
    public boolean isGameWon(int game) {
        return sharedPrefs.getBoolean(gameWonKey + ":" + game, wonDefault);
    }

    /**
     * Default is false; setGameLost does not write in challenge mode, so a challenge game leaves
     * the stored value as it was.
     */
    public boolean isGameLost(int game) {
        return sharedPrefs.getBoolean(gameLostKey + ":" + game, false);
    }

    public boolean isWonAndReloaded() {
        return sharedPrefs.getBoolean(gameWonAndReloadedKey, wonAndReloadedDefault);
    }

    /**
     * Returns false in challenge mode whatever is stored, although setMovedFirstCard still writes
     * in that mode.
     */
    public boolean isMovedFirstCard(int game) {
        if (Globals.challengeMode) return false;
        return sharedPrefs.getBoolean(gameMovedFirstCardKey + ":" + game, movedFirstCardDefault);
    }


    public boolean isDeveloperMoveCardsEverywhere() {
        return sharedPrefs.getBoolean(developerMoveCardsEverywhereKey, developerMoveCardsEverywhereDefault);
    }

    public boolean isDeveloperInstantWin() {
        return sharedPrefs.getBoolean(developerInstantWinKey, developerInstantWinDefault);
    }

    public boolean isDeveloperNoSaving() {
        return sharedPrefs.getBoolean(developerNoSavingKey, developerNoSavingDefault);
    }

    /**
     * The value is kept as text and parsed here, so a non-numeric stored value throws
     * NumberFormatException.
     */
    public int getDeveloperDealCorrectSequences() {
        return Integer.parseInt(sharedPrefs.getString(developerDealCorrectSequencesKey, developerDealCorrectSequencesDefault));
    }

    /**
     * Loads the list saved by saveCards for the game, empty when none is stored.
     */
    public ArrayList<Integer> getCards(int game) {
        return loadIntegerList(cardsKey + ":" + game);
    }

    /**
     * The stack index is placed before the game separator, so stack 4 of game 2 reads
     * "<stackKey>4:2".
     */
    public ArrayList<Integer> getStack(int game, int i) {
        return loadIntegerList(stackKey + i + ":" + game);
    }

    public ArrayList<Integer> getRandomCards(int game) {
        return loadIntegerList(gameRandomCardsKey + ":" + game);
    }

    /**
     * The caller's key selects the record entry; the full key is recordListEntryKey, then key,
     * then cardKey, then ":" and the game, the same as saveCard writes.
     */
    public ArrayList<Integer> getCard(int game, String key) {
        return loadIntegerList(recordListEntryKey + key + cardKey + ":" + game);
    }

    /**
     * Built as in getCard but with originKey, read back from saveOrigin.
     */
    public ArrayList<Integer> getOrigin(int game, String key) {
        return loadIntegerList(recordListEntryKey + key + originKey + ":" + game);
    }

    /**
     * Built as in getCard but with the literal "order" as the middle part, matching saveOrder.
     */
    public ArrayList<Integer> getOrder(int game, String key) {
        return loadIntegerList(recordListEntryKey + key + orderKey + ":" + game);
    }

    /**
     * Built as in getCard with flipCardKey and a game suffix, matching saveFlipCard.
     */
    public ArrayList<Integer> getFlipCard(int game, String key) {
        return loadIntegerList(recordListEntryKey + key + flipCardKey + ":" + game);
    }


    /**
     * Overwrites the per-game total rather than adding to it; the caller passes the new total.
     */
    public void setTotalPointsEarned(int game, long pointsEarned) {
        sharedPrefs.edit().putLong(totalPointsEarnedKey + ":" + game, pointsEarned).apply();
    }

    public void setTotalTimePlayed(int game, long time) {
        sharedPrefs.edit().putLong(Preferences.totalTimePlayedKey + ":" + game, time).apply();
    }

    /**
     * Writes under the same game and left-handed key that getScore reads.
     */
    public void setScore(int game, boolean leftHanded, long score) {
        sharedPrefs.edit().putLong(scoreKey + ":" + game + ":" + leftHanded, score).apply();
    }

    public void setMovement(int game, boolean leftHanded, long movement) {
        sharedPrefs.edit().putLong(movementKey + ":" + game + ":" + leftHanded, movement).apply();
    }


    /**
     * Stored per game and per left-handed flag, matching getSavedStartTime.
     */
    public void setSavedStartTime(int game, boolean leftHanded, long startTime) {
        sharedPrefs.edit().putLong(savedStartTimeKey + ":" + game + ":" + leftHanded, startTime)
                .apply();
    }

    public void setSavedCurrentTime(int game, boolean leftHanded, long currentTime) {
        sharedPrefs.edit().
                putLong(savedCurrentTimeKey + ":" + game + ":" + leftHanded, currentTime).apply();
    }

    /**
     * Stores the elapsed time shown on screen, read back by getSavedShownTime for the same game
     * and flag.
     */
    public void setSavedShownTime(int game, boolean leftHanded, long elapsedTime) {
        sharedPrefs.edit().putLong(savedShownTimeKey + ":" + game + ":" + leftHanded, elapsedTime)
                .apply();
    }

    /**
     * Replaces the global undo total; callers add to the value from getTotalNumberUndos
     * themselves.
     */
    public void setTotalNumberUndos(int newValue) {
        sharedPrefs.edit().putInt(Preferences.totalNumberUndosKey, newValue).apply();
    }

    public void setTotalHintsShown(int newValue) {
        sharedPrefs.edit().putInt(totalHintsShownKey, newValue).apply();
    }

    public void setGameRecycleCount(int newValue) {
        sharedPrefs.edit().putInt(gameRecycleCountKey, newValue).apply();
    }

    /**
     * Writes the same key getGameNumberWon reads: "game_number_won:<game>", or the flag-suffixed
     * key when game is -1.
     */
    public void setGameNumberWon(int game, boolean leftHanded, int number){
        if(game != -1){
            sharedPrefs.edit().putInt(gameNumberWonKey + ":" + game, number).apply();
        }
        else{
            sharedPrefs.edit().putInt(gameNumberWonKey + leftHanded, number).apply();
        }
    }

    /**
     * Mirrors setGameNumberWon for the played count, using the same key rules as
     * getGameNumberPlayed.
     */
    public void setGameNumberPlayed(int game, boolean leftHanded, int number){
        if(game != -1){
            sharedPrefs.edit().putInt(gameNumberPlayedKey + ":" + game, number).apply();
        }
        else{
            sharedPrefs.edit().putInt(gameNumberPlayedKey + leftHanded, number).apply();
        }
    }


    /**
     * Pair with getRecordListEntriesSize; a negative size can be stored and is not checked.
     */
    public void setRecordListEntriesSize(int game, int stackSize) {
        sharedPrefs.edit().putInt(recordListEntriesSizeKey + ":" + game, stackSize).apply();
    }

    public void setGameFirstRun(int game, boolean firstRun) {
        sharedPrefs.edit().putBoolean(gameFirstRunKey + ":" + game, firstRun).apply();
    }

    public void setFirstRun(int game, boolean firstRun) {
        sharedPrefs.edit().putBoolean(firstRunKey + ":" + game, firstRun).apply();
    }

    /**
     * Skipped in challenge mode, so a challenge result never overwrites the won flag of the
     * regular game.
     */
    public void setGameWon(int game, boolean won) {
        if (Globals.challengeMode) return;
        sharedPrefs.edit().putBoolean(gameWonKey + ":" + game, won).apply();
    }

    public void setGameLost(int game, boolean lost) {
        if (Globals.challengeMode) return;
        sharedPrefs.edit().putBoolean(gameLostKey + ":" + game, lost).apply();
    }

    /**
     * A single global flag, also left unchanged in challenge mode.
     */
    public void setWonAndReloaded(boolean wonAndReloaded) {
        if (Globals.challengeMode) return;
        sharedPrefs.edit().putBoolean(gameWonAndReloadedKey, wonAndReloaded).apply();
    }

    /**
     * Written even in challenge mode, though isMovedFirstCard ignores the stored value there.
     */
    public void setMovedFirstCard(int game, boolean movedFirstCard) {
        sharedPrefs.edit().putBoolean(gameMovedFirstCardKey + ":" + game, movedFirstCard).apply();
    }

    /**
     * Stores the list as comma text under "<cardsKey>:<game>", replacing any earlier list.
     */
    public void saveCards(int game, List<Integer> cards) {
        saveIntegerList(cardsKey + ":" + game, cards);
    }

    /**
     * Stack i of the game, under the same key getStack reads.
     */
    public void saveStack(int game, ArrayList<Integer> tempStack, int i) {
        saveIntegerList(stackKey + i + ":" + game, tempStack);
    }


    public void saveRandomCards(int game, ArrayList<Integer> randomCards) {
        saveIntegerList(gameRandomCardsKey + ":" + game, randomCards);
    }

    /**
     * Uses the same composed key as getCard, so an entry saved with key "k" is read back with
     * getCard(game, "k").
     */
    public void saveCard(int game, ArrayList<Integer> cards, String key) {
        saveIntegerList(recordListEntryKey + key + cardKey + ":" + game, cards);
    }

    public void saveOrigin(int game, ArrayList<Integer> cards, String key) {
        saveIntegerList(recordListEntryKey + key + originKey + ":" + game, cards);
    }

    public void saveOrder(int game, ArrayList<Integer> cards, String key) {
        saveIntegerList(recordListEntryKey + key + orderKey + ":" + game, cards);
    }

    public void saveFlipCard(int game, ArrayList<Integer> cards, String key) {
        saveIntegerList(recordListEntryKey + key + flipCardKey + ":" + game, cards);
    }

    /**
     * Returns the stored margin or the resource default; both branches read the same key.
     */
    public int getGameLayoutMarginsPortrait() {
        if (isTutorialMode()) {
            return sharedPrefs.getInt(gameLayoutMarginsPortraitKey, gameLayoutMarginsPortraitDefault);
        }
        return sharedPrefs.getInt(gameLayoutMarginsPortraitKey, gameLayoutMarginsPortraitDefault);
    }

    public int getGameLayoutMarginsLandscape() {
        if (isTutorialMode()) {
            return sharedPrefs.getInt(gameLayoutMarginsLandscapeKey, gameLayoutMarginsLandscapeDefault);
        }
        return sharedPrefs.getInt(gameLayoutMarginsLandscapeKey, gameLayoutMarginsLandscapeDefault);
    }

    /**
     * Integer index of the card background, taken from resources when nothing is stored.
     */
    public int getCardBackground() {
        return sharedPrefs.getInt(cardsBackgroundKey, cardsBackgroundDefault);
    }

    public int getCardBackgroundColor() {
        return sharedPrefs.getInt(cardsBackgroundColorKey, cardBackgroundColorDefault);
    }

    public int getBackgroundColorType() {
        return sharedPrefs.getInt(backgroundColorTypeKey, backgroundColorTypeDefault);
    }

    public int getBackgroundColorCustom() {
        return sharedPrefs.getInt(backgroundColorCustomKey, backgroundColorCustomDefault);
    }

    /**
     * Stored under the literal themeKey, separate from gameThemeKey used by getGameTheme.
     */
    public int getTheme() {
        return sharedPrefs.getInt(themeKey, 0);
    }

    public int getBackgroundVolume() {
        return sharedPrefs.getInt(backgroundVolumeKey, backgroundVolumeDefault);
    }

    public int getVegasBetAmount() {
        return sharedPrefs.getInt(vegasBetAmountKey, vegasBetAmountDefault);
    }

    public int getVegasWinAmount() {
        return sharedPrefs.getInt(vegasWinAmountKey, vegasWinAmountDefault);
    }

    /**
     * Before backupVegasBetAmount has ever run this returns the resource default, not the current
     * bet amount.
     */
    public int getVegasBetAmountBackup() {
        return sharedPrefs.getInt(vegasBetAmountOldKey, vegasBetAmountDefault);
    }

    /**
     * Same as the bet backup: the resource default until backupVegasWinAmount has stored a copy.
     */
    public int getVegasWinAmountBackup() {
        return sharedPrefs.getInt(vegasWinAmountOldKey, vegasWinAmountDefault);
    }

    /**
     * Returns -1 when nothing is stored, not currentGameDefault.
     */
    public int getCurrentGame() {
        return sharedPrefs.getInt(currentGameKey, -1);
    }

    /**
     * Also -1 when nothing has been saved by setCurrentGamePosition.
     */
    public int getCurrentGamePosition() {
        return sharedPrefs.getInt(currentGamePositionKey, -1);
    }

    /**
     * Orientation is stored as text and parsed, so the stored value must be a decimal integer
     * string or this throws NumberFormatException.
     */
    public int getOrientation() {
        return Integer.parseInt(sharedPrefs.getString(orientationKey, orientationDefault));
    }

    /**
     * Stored as text and parsed to an int; both branches read the same key and default.
     */
    public int getBackgroundColor() {
        if (isTutorialMode()) {
            return Integer.parseInt(sharedPrefs.getString(backgroundColorKey, backgroundColorDefault));
        }
        return Integer.parseInt(sharedPrefs.getString(backgroundColorKey, backgroundColorDefault));
    }

    public int getTextColor() {
        if (isTutorialMode()) {
            return sharedPrefs.getInt(textColorKey, textColorDefault);
        }
        return sharedPrefs.getInt(textColorKey, textColorDefault);
    }

    /**
     * Column counts are stored as text and parsed; a non-numeric value throws
     * NumberFormatException.
     */
    public int getMenuColumnsPortrait() {
        return Integer.parseInt(sharedPrefs.getString(menuColumnsPortraitKey, menuColumnsPortraitDefault));
    }

    public int getMenuColumnsLandscape() {
        return Integer.parseInt(sharedPrefs.getString(menuColumnsLandscapeKey, menuColumnsLandscapeDefault));
    }

    /**
     * The value under key must be stored as a string; an int stored there makes getString throw
     * ClassCastException, and a non-numeric string makes parseInt throw.
     */
    public int getIntPref(String key, String defaultValue) {
        return Integer.parseInt(sharedPrefs.getString(key, defaultValue));
    }

    /**
     * Stored as text and parsed as a float, for example "1.5" gives 1.5.
     */
    public float getMovementSpeed() {
        return Float.parseFloat(sharedPrefs.getString(movementSpeedKey, movementSpeedDefault));
    }

    public void setBackgroundMusic(boolean enabled){
        sharedPrefs.edit().putBoolean(backgroundMusicKey, enabled).apply();
    }

    /**
     * Defaults to true when nothing is stored, not to backgroundMusicDefault.
     */
    public boolean isBackgroundMusic() {
        return sharedPrefs.getBoolean(backgroundMusicKey, true);
    }

    /**
     * Stored as an int with 1 as the default; setVegasDraw writes only 1 or 3, while
     * setVegasDrawString can write any parsed int.
     */
    public int getVegasDraw() {
        return sharedPrefs.getInt(vegasDrawKey, 1);
    }

    /**
     * true stores 3 and false stores 1; passing a null Boolean throws NullPointerException on
     * unboxing.
     */
    public void setVegasDraw(Boolean status) {
        if(status){
            sharedPrefs.edit().putInt(vegasDrawKey, 3).apply();
        }
        else {
            sharedPrefs.edit().putInt(vegasDrawKey, 1).apply();
        }
    }

    /**
     * True only when the stored draw value is exactly 3.
     */
    public boolean isVegasDrawThree() {
        return (3 == getVegasDraw());
    }

    /**
     * Returns the stored rules value, or the first entry of the Yukon rules array.
     */
    public String getYukonRules() {
        return sharedPrefs.getString(yukonRulesKey, yukonRulesDefault);
    }

    public String getMenuBarPositionPortrait() {
        if (isTutorialMode()) {
            return sharedPrefs.getString(menuBarPositionPortraitKey, menuBarPositionPortraitDefault);
        }
        return sharedPrefs.getString(menuBarPositionPortraitKey, menuBarPositionPortraitDefault);
    }

    public String getMenuBarPositionLandscape() {
        if (isTutorialMode()) {
            return sharedPrefs.getString(menuBarPositionLandscapeKey, menuBarPositionLandscapeDefault);
        }
        return sharedPrefs.getString(menuBarPositionLandscapeKey, menuBarPositionLandscapeDefault);
    }

    /**
     * Stored as an int with default 0; setPyramidDifficulty and setPyramidDifficultyCopy write the
     * same key.
     */
    public int getPyramidDifficulty() {
        return sharedPrefs.getInt(pyramidDifficultyKey, 0);
    }

    public void setPyramidDifficulty(int value){
        sharedPrefs.edit().putInt(pyramidDifficultyKey, value).apply();
    }

    /**
     * Reads its own key, and while that key has no value it returns the general pyramid
     * difficulty.
     */
    public int getCurrentPyramidDiff() {
        return sharedPrefs.getInt(currentPyramidDifficultyKey, getPyramidDifficulty());
    }

    public void  setPyramidDifficultyCopy(int diff){
        sharedPrefs.edit().putInt(pyramidDifficultyKey, diff).apply();
    }

    /**
     * Challenge mode always gets 4; otherwise difficulty 0 gives 4, difficulty 1 gives 2, and any
     * other stored value gives 0.
     */
    public int getPyramidRecycleLimit() {
        if (Globals.challengeMode) return 4;

        switch (getPyramidDifficulty()) {
            case 0: return 4;
            case 1: return 2;
        }
        return 0;
    }

    public String getWinSound() {
        return sharedPrefs.getString(winSoundKey, winSoundDefault);
    }


    public boolean isForceTabletLayout() {
        return sharedPrefs.getBoolean(forceTabletLayoutKey, forceTabletLayoutDefault);
    }

    /**
     * Read by callers to pick the left-handed flag that many per-game keys include.
     */
    public boolean isLeftHandedMode() {
        return sharedPrefs.getBoolean(leftHandedModeKey, leftHandedModeDefault);
    }


    public boolean isFourColorMode() {
        if (isTutorialMode()) {
            return sharedPrefs.getBoolean(fourColorModeKey, fourColorModeDefault);
        }
        return sharedPrefs.getBoolean(fourColorModeKey, fourColorModeDefault);
    }

    public boolean isImmersiveMode() {
        return sharedPrefs.getBoolean(immersiveModeKey, immersiveModeDefault);
    }

    /**
     * Returns the stored flag or klondikeLimitRecyclesDefault from resources.
     */
    public boolean isKlondikeLimitedRecycles() {
        return sharedPrefs.getBoolean(klondikeLimitRecyclesKey, klondikeLimitRecyclesDefault);
    }

    public boolean isVegasMoneyEnabled() {
        return sharedPrefs.getBoolean(vegasMoneyEnabledKey, vegasMoneyEnabledDefault);
    }

    public boolean isVegasResetMoney() {
        return sharedPrefs.getBoolean(vegasResetMoneyKey, vegasResetMoneyDefault);
    }

    /**
     * Defaults to true until setShowTimeAndMovement stores a value.
     */
    public boolean isShowTimeAndMovement(){
        return sharedPrefs.getBoolean(showTimeAndMovementKey, true);
    }

    public void setShowTimeAndMovement(boolean show){
        sharedPrefs.edit().putBoolean(showTimeAndMovementKey, show).apply();
    }


    /**
     * Keyed by Globals.gameType, not by a parameter, so the result depends on which game is
     * current at call time.
     */
    public boolean isAutoStartNewGame() {
        return sharedPrefs.getBoolean(autoStartNewGameKey + ":" + Globals.gameType, autoStartNewGameDefault);
    }

    /**
     * Uses the same gameType-based key as isAutoStartNewGame, for example gameType 4 writes
     * "<autoStartNewGameKey>:4", and writes nothing in challenge mode.
     */
    public void setAutoStartNewGame(boolean autoStart) {
        if (Globals.challengeMode) return;
        sharedPrefs.edit().putBoolean(autoStartNewGameKey + ":" + Globals.gameType, autoStart).apply();
    }

    public boolean isTapToSelectEnable() {
        return sharedPrefs.getBoolean(tapToSelectEnableKey, tapToSelectEnableDefault);
    }

    public boolean isShowAdvancedSettings() {
        return sharedPrefs.getBoolean(showAdvancedSettingsKey, showAdvancedSettingsDefault);
    }

    /**
     * Falls back to singleTapEnableDefault, not a special-games default.
     */
    public boolean isSingleTapSpecialGames() {
        return sharedPrefs.getBoolean(singleTapSpecialGamesKey, singleTapEnableDefault);
    }

    /**
     * Defaults to true rather than soundEnabledDefault from resources.
     */
    public boolean isSoundEnabled() {
        return sharedPrefs.getBoolean(soundEnabledKey, true);
    }

    public void setSoundEnabled(boolean soundEnabled){
        sharedPrefs.edit().putBoolean(soundEnabledKey, soundEnabled).apply();
    }

    public boolean isSingleTapAllGames() {
        return sharedPrefs.getBoolean(singleTapAllGamesKey, singleTapAllGamesDefault);
    }

    public boolean isUseTrueRandomisation() {
        return sharedPrefs.getBoolean(useTrueRandomisationKey, useTrueRandomisationDefault);
    }

    public boolean isHideMenuBar() {
        return sharedPrefs.getBoolean(hideMenuBarKey, hideMenuBarDefault);
    }

    public boolean isImproveAutoMove() {
        return sharedPrefs.getBoolean(improveAutoMoveKey, improveAutoMoveDefault);
    }

    /**
     * Same key rules as the won count: per game number, or the flag appended with no separator for
     * game -1; returns 0 when nothing is stored.
     */
    public long getFastestTime(int game, boolean leftHanded) {
        if(game != -1){
            return sharedPrefs.getLong(fastestTimeKey + ":" + game, 0);
        }
        else{
            return sharedPrefs.getLong(fastestTimeKey + leftHanded, 0);
        }
    }

    /**
     * Overwrites the stored time without comparing it to the earlier value.
     */
    public void setFastestTime(int game, boolean leftHanded, long time){
        if(game != -1){
            sharedPrefs.edit().putLong(fastestTimeKey + ":" + game, time).apply();
        }
        else {
            sharedPrefs.edit().putLong(fastestTimeKey + leftHanded, time).apply();
        }
    }

    /**
     * Same key rules as getFastestTime, with 0 when nothing is stored.
     */
    public long getFewestMoves(int game, boolean leftHanded) {
        if(game != -1){
            return sharedPrefs.getLong(fewestMovesKey + ":" + game, 0);
        }
        else{
            return sharedPrefs.getLong(fewestMovesKey + leftHanded, 0);
        }
    }

    /**
     * Stores the value as given; deciding whether it beats the old one is up to the caller.
     */
    public void setFewestMoves(int game, boolean leftHanded, long moves){
        if(game != -1){
            sharedPrefs.edit().putLong(fewestMovesKey + ":" + game, moves).apply();
        }
        else{
            sharedPrefs.edit().putLong(fewestMovesKey + leftHanded, moves).apply();
        }
    }

    public void setTheme(int theme) {
        sharedPrefs.edit().putInt(themeKey, theme).apply();
    }

    /**
     * Copies the current bet amount to its backup key, so a later getVegasBetAmountBackup returns
     * this value.
     */
    public void backupVegasBetAmount() {
        sharedPrefs.edit().putInt(vegasBetAmountOldKey, getVegasBetAmount()).apply();
    }

    /**
     * Copies the current win amount to its backup key for getVegasWinAmountBackup.
     */
    public void backupVegasWinAmount() {
        sharedPrefs.edit().putInt(vegasWinAmountOldKey, getVegasWinAmount()).apply();
    }

    public void setCurrentGame(int game) {
        sharedPrefs.edit().putInt(currentGameKey, game).apply();
    }

    public void setCurrentGamePosition(int position){
        sharedPrefs.edit().putInt(currentGamePositionKey,position).apply();
    }

    /**
     * Stores the language string as given, with no check against the language array.
     */
    public void setLanguage(String langauge) {
        sharedPrefs.edit().putString(languageKey, langauge).apply();
    }

    /**
     * Writes to the same int key as setVegasDraw; the string must parse as an integer or this
     * throws NumberFormatException before anything is stored.
     */
    public void setVegasDrawString(String vegasDrawString) {
        sharedPrefs.edit().putInt(vegasDrawKey, Integer.parseInt(vegasDrawString)).apply();
    }

    public void setForceTabletLayout(boolean isForceTabletLayout) {
        sharedPrefs.edit().putBoolean(forceTabletLayoutKey, isForceTabletLayout).apply();
    }

    public void setShowAdvancedSettings(boolean isShowAdvancedSettings) {
        sharedPrefs.edit().putBoolean(showAdvancedSettingsKey, isShowAdvancedSettings).apply();
    }

    public void setSingleTapAllGames(boolean isSingleTapAllGames) {
        sharedPrefs.edit().putBoolean(singleTapAllGamesKey, isSingleTapAllGames).apply();
    }

    public void setTapToSelectEnable(boolean isSelectTrue) {
        sharedPrefs.edit().putBoolean(tapToSelectEnableKey, isSelectTrue).apply();
    }

    public void setLeftHandedMode(boolean isLeftHandedMode) {
        sharedPrefs.edit().putBoolean(leftHandedModeKey, isLeftHandedMode).apply();
    }

    /**
     * Game -1 stores under the private key with the flag appended, otherwise under ":" and the
     * game, which getHistoryScoreById reads.
     */
    public void setHistoryScore(int game, boolean leftHanded, long newHighScore) {
        if(game != -1) {
            sharedPrefs.edit().putLong(historyScoreKey + ":" + game, newHighScore).apply();
        }
        else{
            sharedPrefs.edit().putLong(historyScoreKey + leftHanded, newHighScore).apply();
        }
    }

    /**
     * Real game numbers go through getHistoryScoreById and ignore the flag; game -1 reads the
     * flag-suffixed key; both return 0 when nothing is stored.
     */
    public long getHistoryScore(int game, boolean leftHanded){
        if(game != -1) {
            return getHistoryScoreById(game);
        }
        else{
            return sharedPrefs.getLong(historyScoreKey + leftHanded, 0);
        }
    }

    public long getHistoryScoreById(int game){
        return sharedPrefs.getLong(historyScoreKey + ":" + game, 0);
    }


    /**
     * A strict comparison: with 500 stored, a score of 500 is not new and 501 is; with nothing
     * stored, any score above 0 counts.
     */
    public boolean isNewHighScore(int game, boolean leftHanded, long score){
        return (getHistoryScore(game, leftHanded) < score);
    }


    /**
     * A player with no stored balance starts at 100 coins.
     */
    public int getGoldCoins() {
        return sharedPrefs.getInt(goldCoinsKey, 100);
    }

    /**
     * Adds to the current balance and notifies observers with no delay; a negative amount
     * subtracts with no lower bound, unlike spendGoldCoins.
     */
    public void addGoldCoins(int amount){
        setGoldCoins(getGoldCoins() + amount);
    }

    /**
     * With 100 coins, spending 30 stores 70 and returns true, while spending 150 changes nothing
     * and returns false.
     */
    public boolean spendGoldCoins(int amount){
        int coins = getGoldCoins();
        if(coins >= amount) {
            setGoldCoins(coins - amount);
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Public form with delay 0, so observers may show the new balance at once.
     */
    public void setGoldCoins(int amount){
        setGoldCoins(amount, 0);
    }

    /**
     * Adds to the balance; observers of the coins see the new balance with the delay in ms after
     * which to show it.
     */
    public void addCoins(int count, long delayMs) {
        setGoldCoins(getGoldCoins() + count, delayMs);
    }

    /**
     * Writes the balance first and then posts it; postValue may be called from any thread, and
     * when several posts come before the main thread runs, observers receive only the last one.
     */
    private void setGoldCoins(int amount, long delayMs) {
        sharedPrefs.edit().putInt(goldCoinsKey, amount).apply();
        liveData.coins.postValue(new Pair<>(amount, delayMs));
    }

    /**
     * Until setThreeCardDealMode stores a value, the deal mode follows the Vegas draw value, which
     * itself defaults to 1.
     */
    public int getDealMode(){
        return sharedPrefs.getInt(dealModeKey, getVegasDraw());
    }

    /**
     * In challenge mode with currentGameId -1, a saved archive decides: difficultyLevel 2 means three-card
     * deal. Without an archive the stored deal mode decides.
     */
    public boolean isThreeCardDealMode(){
        // When no archive is stored for -1, or the mode is off, the stored deal mode decides
        // below.
        if(Globals.challengeMode && Globals.gameType == -1){
            ChallengeArchive archive = getChallengeArchive(-1);
            if(archive != null)
            {
                return (archive.difficultyLevel == 2);
            }
        }
        return (getDealMode() == 3);
    }

    /**
     * Stores 3 for a three-card deal and 1 otherwise, the values isThreeCardDealMode compares
     * against.
     */
    public void setThreeCardDealMode(boolean status){
        if(status){
            sharedPrefs.edit().putInt(dealModeKey, 3).apply();
        }
        else {
            sharedPrefs.edit().putInt(dealModeKey, 1).apply();
        }
    }

    /**
     * Starts at 0 wands when nothing is stored.
     */
    public int getMagicWandCount(){
        return sharedPrefs.getInt(magicWandKey, 0);
    }

    public void addMagicWands(int count){
        addMagic(count, 0);
    }

    /**
     * Adds wands; observers of the magic see the new count with the delay in ms after which to
     * show it.
     */
    public void addMagic(int count, long delayMs) {
        // The write is applied to memory at once, so reading the count back on the next line
        // returns the new total that observers receive.
        sharedPrefs.edit().putInt(magicWandKey, getMagicWandCount() + count).apply();
        liveData.magic.postValue(new Pair<>(getMagicWandCount(), delayMs));
    }

    /**
     * Spends one wand only when at least one is left, posting the new count with no delay; with 0
     * wands it returns false and changes nothing.
     */
    public boolean useMagicWand(){
        if(getMagicWandCount() > 0){
            addMagicWands(-1);
            return true;
        }
        return false;
    }

    /**
     * Defaults to 1 when no mode is stored.
     */
    public int getMode() {
        return sharedPrefs.getInt(modeKey, 1);
    }

    public void setMode(int mode) {
        sharedPrefs.edit().putInt(modeKey, mode).apply();
    }

    /**
     * True when more than 24 hours have passed since the stored time; with nothing stored that
     * time is 0, so the first check returns true.
     */
    public boolean isRecordTimeExpired(){
        return System.currentTimeMillis() - getRecordLastTime() >
                TimeUnit.HOURS.toMillis(24);
    }

    public void setRecordLastTimeNow() {
        sharedPrefs.edit().putLong(recordLastTimeKey, System.currentTimeMillis()).apply();
    }

    public long getRecordLastTime() {
        return sharedPrefs.getLong(recordLastTimeKey, 0);
    }

    /**
     * Stores false so that isFirstLaunch, which defaults to true, returns false from then on.
     */
    public void setFirstLaunchDone() {
        sharedPrefs.edit().putBoolean(firstLaunchKey, false).apply();
    }

    public boolean isFirstLaunch() {
        return sharedPrefs.getBoolean(firstLaunchKey, true);
    }

    /**
     * True on the first call for a version code, which it records, so each version's first launch
     * is seen once.
     */
    public boolean isFirstLaunch(int versionCode) {
        // The stored value defaults to -1, so a versionCode of -1 reads as already seen on the
        // very first call and nothing is stored.
        if (sharedPrefs.getInt(launchVersionKey, -1) == versionCode) {
            return false;
        }
        // Recording the version here makes a second call with the same code return false.
        sharedPrefs.edit().putInt(launchVersionKey, versionCode).apply();
        return true;
    }

    public void setNewUser(boolean newUser) {
        sharedPrefs.edit().putBoolean(newUserKey, newUser).apply();
    }

    public boolean isNewUser() {
        return sharedPrefs.getBoolean(newUserKey, false);
    }

    public void setRewardShown(boolean shown) {
        sharedPrefs.edit().putBoolean(rewardShownKey, shown).apply();
    }

    public boolean isRewardShown() {
        return sharedPrefs.getBoolean(rewardShownKey, false);
    }

    /**
     * Auto save is on until set otherwise.
     */
    public boolean getAutoSave() {
        return sharedPrefs.getBoolean(autoSaveKey, true);
    }

    public void setAutoSave(boolean enabled) {
        sharedPrefs.edit().putBoolean(autoSaveKey, enabled).apply();
    }

    public int getCardStyle() {
        return sharedPrefs.getInt(cardStyleKey, 0);
    }

    public void setCardStyle(int index) {
        sharedPrefs.edit().putInt(cardStyleKey, index).apply();
    }

    public int getBackground() {
        return sharedPrefs.getInt(backgroundKey, 0);
    }

    public void setBackground(int index) {
        sharedPrefs.edit().putInt(backgroundKey, index).apply();
    }

    /**
     * Stored as a plain int with 0 as the default; the setter names the value in seconds.
     */
    public int getTimerLimit() {
        return sharedPrefs.getInt(timerLimitKey, 0);
    }

    public void setTimerLimit(int seconds) {
        sharedPrefs.edit().putInt(timerLimitKey, seconds).apply();
    }

    /**
     * Separate from the per-game setScore: this keeps a single int under scoreValueKey, with no
     * game or left-handed part in the key.
     */
    public void setScore(int score) {
        sharedPrefs.edit().putInt(scoreValueKey, score).apply();
    }

    /**
     * Returns the value boxed, 0 when nothing is stored.
     */
    public Integer getScoreValue() {
        return sharedPrefs.getInt(scoreValueKey, 0);
    }

    /** Whether a score has been stored. */
    public boolean isScoreDirty() {
        // contains is true even when the stored score is 0, which getScoreValue alone cannot tell
        // apart from no score.
        return sharedPrefs.contains(scoreValueKey);
    }

    public void setRewardClaimed(boolean claimed) {
        sharedPrefs.edit().putBoolean(rewardClaimedKey, claimed).apply();
    }

    public boolean isRewardClaimed() {
        return sharedPrefs.getBoolean(rewardClaimedKey, false);
    }

    /** Whether the one-time gift of this launch is waiting to be collected. */
    public void setGiftAvailable(boolean available) {
        // Only posts to the observers and writes nothing to the store, so a new Preferences
        // instance starts again at false, the initial value of rewardReady.
        liveData.rewardReady.postValue(available);
    }

    /**
     * Starts at 10 when nothing is stored.
     */
    public int getVideoCount() {
        return sharedPrefs.getInt(videoNumKey, 10);
    }

    /**
     * Persists the count and posts it, so reward-count observers stay in step with the stored
     * value.
     */
    public void setVideoCount(int count) {
        sharedPrefs.edit().putInt(videoNumKey, count).apply();
        liveData.rewardCount.postValue(count);
    }

    /**
     * With 3 left this stores 2 and returns true; with 0 left it returns false and changes
     * nothing.
     */
    public boolean consumeVideo() {
        int count = getVideoCount();
        if (count > 0) {
            setVideoCount(count - 1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the date and returns true only when it differs from the stored one; nothing is stored
     * at first, so the first call returns true, and date must not be null.
     */
    public boolean updateDate(String date) {
        if (!date.equals(getDate())) {
            sharedPrefs.edit().putString(dateKey, date).apply();
            return true;
        }
        return false;
    }

    /**
     * Returns null until updateDate has stored a date.
     */
    public String getDate() {
        return sharedPrefs.getString(dateKey, null);
    }

    public boolean isDailyRewardClaimed() {
        return sharedPrefs.getBoolean(dailyRewardKey, false);
    }

    /**
     * Persists the flag and posts it to observers of the daily reward state.
     */
    public void setDailyReward(boolean value) {
        sharedPrefs.edit().putBoolean(dailyRewardKey, value).apply();
        liveData.dailyReward.postValue(value);
    }



    public void setRated() {
        sharedPrefs.edit().putBoolean(rateKey, true).apply();
    }

    public boolean isRated() {
      return   sharedPrefs.getBoolean(rateKey, false);
    }

    /**
     * Reads and writes in one edit, so each call raises the stored count by one starting from 0.
     */
    public void incrementRateLaunch() {
        sharedPrefs.edit().putInt(rateLaunchKey, sharedPrefs.getInt(rateLaunchKey, 0) + 1).apply();
    }

    public int getRateLaunch() {
        return sharedPrefs.getInt(rateLaunchKey, 0);
    }

    /** Games won in all types together. */
    public int getCompletedGames() {
        // Kept under the literal key "completedGames", separate from the per-game won counts.
        return sharedPrefs.getInt("completedGames", 0);
    }

    /**
     * Adds one to the stored total; nothing else in this class changes it.
     */
    public void incrementGames() {
        sharedPrefs.edit().putInt("completedGames", getCompletedGames() + 1).apply();
    }

    /** Whether the last won game set a new high score. */
    public boolean isNewRecord() {
        return sharedPrefs.getBoolean("newRecord", false);
    }

    public void setNewRecord(boolean record) {
        sharedPrefs.edit().putBoolean("newRecord", record).apply();
    }

    /** Whether the next deal of the game type uses its stored deal. */
    public boolean getSavedGameFlag(int game) {
        // Stored per game under "savedGameFlag:<game>", false when never set.
        return sharedPrefs.getBoolean("savedGameFlag:" + game, false);
    }

    public void setSavedGameFlag(int game, boolean flag) {
        sharedPrefs.edit().putBoolean("savedGameFlag:" + game, flag).apply();
    }

    /** Whether the next start deals a new game instead of restoring the saved one. */
    public boolean getForceNewGame() {
        return sharedPrefs.getBoolean("forceNewGame", false);
    }

    public void setForceNewGame(boolean force) {
        sharedPrefs.edit().putBoolean("forceNewGame", force).apply();
    }

    /** The number of deals since the last reset, plus one. */
    public int nextDealCount() {
        return sharedPrefs.getInt("dealCount", 0) + 1;
    }

    public void setDealCount(int count) {
        sharedPrefs.edit().putInt("dealCount", count).apply();
    }

    /**
     * Same pattern as nextDealCount on a separate key that setTotalDealCount writes.
     */
    public int nextTotalDealCount() {
        return sharedPrefs.getInt("totalDealCount", 0) + 1;
    }

    public void setTotalDealCount(int count) {
        sharedPrefs.edit().putInt("totalDealCount", count).apply();
    }

    public void setFiveStarRated() {
        sharedPrefs.edit().putBoolean(rateFiveStartKey, true).apply();
    }

    public boolean isFiveStarRated() {
        return sharedPrefs.getBoolean(rateFiveStartKey, false);
    }

    public int getPosition() {
        return sharedPrefs.getInt(positionKey, 0);
    }

    public void setPosition(int position) {
        sharedPrefs.edit().putInt(positionKey, position).apply();
    }

    public void setCardDataId(int id) {
        sharedPrefs.edit().putInt(cardDataIdKey, id).apply();
    }
    public int getCardDataId(){
        return sharedPrefs.getInt(cardDataIdKey, 0);
    }

    /**
     * Adds one to the stored count, which starts at 0.
     */
    public void incrementCrownNum() {
        int crowNum = getCrownNum() + 1;
        sharedPrefs.edit().putInt(crownNumKey, crowNum).apply();
    }

    public int getCrownNum() {
        return sharedPrefs.getInt(crownNumKey, 0);
    }

    /**
     * The record is kept as "a;b;c" under a key built from the game type and the date string; a
     * missing or empty value gives three zeros, fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    public Integer[] getDailyChallenge(int gameType, String date) {
        String data = sharedPrefs.getString(dailyChallengeKey + ":" + gameType + ":" + date, null);
        if (TextUtils.isEmpty(data)) {
            return new Integer[]{0, 0, 0};
        } else {
            String[] strs = data.split(";");
            return new Integer[]{Integer.valueOf(strs[0]), Integer.valueOf(strs[1]), Integer.valueOf(strs[2])};
        }
    }

    /**
     * Sums the three parts, so a stored "2;0;1" gives 3 and a missing record gives 0.
     */
    public int getDailyChallengeTotal(int gameType, String date) {
        Integer[] values = getDailyChallenge(gameType, date);
        int total = 0;
        for (Integer value : values) {
            total = total + value;
        }
        return total;
    }

    public void saveDailyChallenge(int gameType, String date, Integer[] values) {
        // A null array or one whose length is not 3 is ignored and nothing is stored; a null
        // element would be written as the text null, which getDailyChallenge cannot parse.
        if (values != null && values.length == 3) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                stringBuilder.append(values[i]);
                // The separator goes between values only, so {2, 0, 1} becomes "2;0;1", the layout
                // getDailyChallenge splits.
                if (i != 2) {
                    stringBuilder.append(";");
                }
            }
            sharedPrefs.edit().putString(dailyChallengeKey + ":" + gameType + ":" + date, stringBuilder.toString()).apply();
        }
    }

    /**
     * Returns null unless the stored text has exactly four semicolon-separated parts, in the order
     * year, month, day, difficultyLevel.
     */
    public ChallengeArchive getChallengeArchive(int gameType) {
        String data = sharedPrefs.getString(challengeArchiveKey + ":" + gameType, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            // A part that is not a number throws NumberFormatException rather than returning null.
            String[] strs = data.split(";");
            if (strs.length != 4) {
                return null;
            }
            return new ChallengeArchive(Integer.valueOf(strs[0]),
                    Integer.valueOf(strs[1]), Integer.valueOf(strs[2]), Integer.valueOf(strs[3]));
        }
    }

    /**
     * A null archive is ignored; otherwise this writes the four fields in the same order
     * getChallengeArchive reads them, so "y;m;d;2" comes back with difficultyLevel 2.
     */
    public void saveChallengeArchive(int gameType, ChallengeArchive archive) {
        if (archive == null) {
            return;
        }
        String data = archive.year + ";" + archive.month + ";" + archive.day +
                ";" + archive.difficultyLevel;
        sharedPrefs.edit().putString(challengeArchiveKey + ":" + gameType, data).apply();

    }

    /**
     * Stores year, month and day as "y;m;d" under a key per gameType; a null day leaves the stored
     * value unchanged.
     */
    public void saveDailyDay(int gameType, CalendarDay day){
        if (day == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The loop writes year, month and day in that order, with a separator after the first two
        // only.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                stringBuilder.append(day.getYear());
            } else if (i == 1) {
                stringBuilder.append(day.getMonth());
            } else {
                stringBuilder.append(day.getDay());
            }
            if (i != 2) {
                stringBuilder.append(";");
            }
        }

        sharedPrefs.edit().putString(dailyDayKey + ":" + gameType, stringBuilder.toString()).apply();
    }

    /**
     * Returns null when nothing is stored or the text does not split into exactly three parts; the
     * parts go to CalendarDay.from in the same order saveDailyDay wrote them.
     */
    public CalendarDay getDailyDay(int gameType) {
        String data = sharedPrefs.getString(dailyDayKey + ":" + gameType, null);
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            String[] strs = data.split(";");
            if (strs.length != 3) {
                return null;
            }
            return CalendarDay.from(Integer.valueOf(strs[0]),
                    Integer.valueOf(strs[1]), Integer.valueOf(strs[2]));
        }
    }

    /**
     * Defaults to true until setVegasScreen stores a value.
     */
    public boolean isVegasScreen() {
        return sharedPrefs.getBoolean(vegasScreenKey, true);
    }

    /**
     * A null Boolean throws NullPointerException when unboxed for putBoolean; setDaojishiMode
     * below behaves the same.
     */
    public void setVegasScreen(Boolean status) {
        sharedPrefs.edit().putBoolean(vegasScreenKey, status).apply();
    }

    /**
     * Due when at least one day has passed since setGiftGuideNow; with nothing stored the time is
     * 0, so it is due at first.
     */
    public boolean isGiftGuideDue() {
        return (System.currentTimeMillis() - sharedPrefs.getLong(giftGuideKey, 0)) >= TimeUnit.DAYS.toMillis(1);
    }

    public void setGiftGuideNow() {
        sharedPrefs.edit().putLong(giftGuideKey, System.currentTimeMillis()).apply();
    }

    /**
     * Read as an int under a key from resources; if something else stored a string under that key,
     * getInt throws ClassCastException.
     */
    public int getSpiderDifficulty() {
        return sharedPrefs.getInt(spiderDifficultyKey, 0);
    }

    public void setSpiderDifficulty(int difficulty){
        sharedPrefs.edit().putInt(spiderDifficultyKey, difficulty).apply();
    }

    /**
     * Flags under any caller-chosen key; isFlagSet treats a missing key as false, while
     * isFlagSetByDefaultTrue treats it as true.
     */
    public void setFlagTrue(String key) {
        sharedPrefs.edit().putBoolean(key, true).apply();
    }

    public boolean isFlagSet(String key){
        return sharedPrefs.getBoolean(key, false);
    }

    public void setFlagFalse(String key) {
        sharedPrefs.edit().putBoolean(key, false).apply();
    }

    /**
     * Reads the same key as isFlagSet but with true as the fallback, so the same missing key
     * answers differently in the two methods.
     */
    public boolean isFlagSetByDefaultTrue(String key){
        return sharedPrefs.getBoolean(key, true);
    }

    public boolean hasRemovedAds() {
        return sharedPrefs.getBoolean(removedAdKey, false);
    }

    public void setRemoveAds(boolean removed) {
        sharedPrefs.edit().putBoolean(removedAdKey, removed).apply();
    }

    /**
     * Due when more than one minute has passed since the stored show time, which starts at 0.
     */
    public boolean isAdDue() {
        return (System.currentTimeMillis() - getLastAdShowTime()) > TimeUnit.MINUTES.toMillis(1);
    }

    public void setLastAdShowTime(long currentTime){
        sharedPrefs.edit().putLong(lastAdShowTimeKey, currentTime).apply();
    }

    public long getLastAdShowTime(){
        return sharedPrefs.getLong(lastAdShowTimeKey, 0);
    }

    public void setGameTheme(int index){
        sharedPrefs.edit().putInt(gameThemeKey, index).apply();
    }

    public int getGameTheme(){
        return sharedPrefs.getInt(gameThemeKey, 0);
    }

    public void setCardFaceTheme(int index){
        sharedPrefs.edit().putInt(cardFaceThemeKey, index).apply();
    }

    public int getCardFaceTheme(){
        return sharedPrefs.getInt(cardFaceThemeKey, 0);
    }


    public void setCardBackTheme(int index){
        sharedPrefs.edit().putInt(cardBackThemeKey, index).apply();
    }

    public int getCardBackTheme(){
        return sharedPrefs.getInt(cardBackThemeKey, 0);
    }

    /**
     * Reads the same way as isFlagSet, and setFlag writes the same way as setFlagTrue.
     */
    public boolean hasFlag(String key){
        return sharedPrefs.getBoolean(key, false);
    }

    public void setFlag(String key){
        sharedPrefs.edit().putBoolean(key, true).apply();
    }

    public void setDownloadedThemes(Set<String> themes){
        sharedPrefs.edit().putStringSet(downloadThemeKey, themes).apply();
    }

    /**
     * Returns null until a set has been stored; the set from getStringSet must not be changed in
     * place, so callers copy it before editing and pass the copy to setDownloadedThemes.
     */
    public Set<String> getDownloadedThemes(){
        return sharedPrefs.getStringSet(downloadThemeKey, null);
    }

    public boolean isShopCallbackVideoEnabled(){
        return sharedPrefs.getBoolean(shopCallbackVideoKey, false);
    }

    public void setShopCallbackVideoEnabled(boolean enabled){
        sharedPrefs.edit().putBoolean(shopCallbackVideoKey, enabled).apply();
    }

    public void setShopSuccess(boolean success) {
        sharedPrefs.edit().putBoolean(shopSuccessKey, success).apply();
    }

    public boolean isShopSuccess() {
        return sharedPrefs.getBoolean(shopSuccessKey, false);
    }

    public void setDaojishiMode(Boolean status) {
        sharedPrefs.edit().putBoolean(daojishiModeKey, status).apply();
    }

    public boolean isDaojishiMode() {
        return sharedPrefs.getBoolean(daojishiModeKey, false);
    }

    public void setOneTimeOfferPurchased(String sku) {
        sharedPrefs.edit().putString(oneTimeOfferPurchasedKey, sku).apply();
    }

    /**
     * Returns an empty string until setOneTimeOfferPurchased stores an identifier.
     */
    public String getOneTimeOfferPurchased() {
        return sharedPrefs.getString(oneTimeOfferPurchasedKey, "");
    }

    /**
     * The fields are package-private so the outer class can post to them, while the getters hand
     * out read-only LiveData; observers must use the same Preferences instance whose setters run,
     * since each instance has its own holders.
     */
    public static class PlayerLiveData {
        final MutableLiveData<Pair<Integer, Long>> coins = new MutableLiveData<>();
        final MutableLiveData<Pair<Integer, Long>> magic = new MutableLiveData<>();
        final MutableLiveData<Boolean> dailyReward = new MutableLiveData<>();
        /**
         * Starts at false, while the other holders have no value until the constructor sets them.
         */
        final MutableLiveData<Boolean> rewardReady = new MutableLiveData<>(false);
        final MutableLiveData<Integer> rewardCount = new MutableLiveData<>();

        /** The balance, with the delay in ms after which to show it. */
        public LiveData<Pair<Integer, Long>> getCoins() {
            return coins;
        }

        public LiveData<Integer> getMagicCount() {
            // Transformations.map builds a new LiveData on every call, so a caller should keep one
            // instance and observe that; it emits only while observed and after magic has a value.
            return Transformations.map(magic, pair -> pair.first);
        }

        /** The wands, with the delay in ms after which to show them. */
        public LiveData<Pair<Integer, Long>> getMagicNum() {
            return magic;
        }

        /** Whether today's free gift has been collected. */
        public LiveData<Boolean> getDailyRewardState() {
            return dailyReward;
        }

        public LiveData<Boolean> getRewardReady() {
            return rewardReady;
        }

        /** The balance alone. */
        public LiveData<Integer> getCoinCount() {
            // Like getMagicCount, each call yields a new mapped LiveData that drops the delay part
            // of each posted pair.
            return Transformations.map(coins, pair -> pair.first);
        }

        /** The rewarded videos left today. */
        public LiveData<Integer> getRewardCount() {
            return rewardCount;
        }
    }
}
