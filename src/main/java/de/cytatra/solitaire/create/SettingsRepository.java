/*
 * Keeps the game's settings in one shared repository that mirrors the preference store
 * Globals.prefs in a set of LiveData holders that screens can observe. Most settings follow one
 * pattern: a getter reads the holder and falls back to the preferences only while the holder is
 * empty, a setter writes the preference and then updates the holder, and a toggle flips whatever
 * the getter returns. Some preference writes happen at once on the caller's thread and others are
 * scheduled on the RxJava io scheduler. The constructor fills every holder through initSettings
 * with LiveData.setValue, which must run on the main thread, so the first getInstance call has to
 * come from there.
 */
package de.cytatra.solitaire.create;

import android.content.Context;
import android.util.Pair;

import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.schedulers.Schedulers;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.MainApplication;

public final class SettingsRepository {

    /**
     * Final and shared by every caller; getSettings hands out this same object, so observers and
     * the getters below read the same holders.
     */
    public final SettingsLiveData settings;
    /**
     * Set once by getInstance and never reset anywhere in this class.
     */
    private static SettingsRepository instance;
    private Context context;

    /*
     * Thread-Sicherheit durch Double-Checked-Locking
     */
    public static SettingsRepository getInstance(Context context) {
        // The context argument is never read: the first call builds the repository from
        // MainApplication.instance, and later calls return that instance whatever they pass. The
        // outer check skips the lock once instance is set, and the inner check stops two threads
        // that both saw null from building two repositories.
        if (instance == null) {
            synchronized (SettingsRepository.class) {
                if (instance == null) {
                    instance = new SettingsRepository(MainApplication.instance);
                }
            }
        }
        return instance;
    }


    private SettingsRepository(Context context) {
        // Keeps only the application context. settings must be assigned before initSettings runs,
        // because initSettings writes into every holder it owns.
        this.context = context.getApplicationContext();
        settings = new SettingsLiveData();
        initSettings();
    }


    public SettingsLiveData getSettings(){
        return settings;
    }


    /*** THREE-CARD DEAL MODE ***/

    public boolean isThreeCardDealMode() {
        // Return the current @LiveData value if present
        Boolean mutableResult;

        // Prefers the value in settings.threeCardDealMode and reads the preferences only while it
        // is empty.
        if ((mutableResult = settings.threeCardDealMode.getValue()) != null) {
            return mutableResult;

            // Fallback to the preferences
        } else {
            return Globals.prefs.isThreeCardDealMode();
        }
    }


    /**
     * The preference is written on every call; the holder is set only when its value differs.
     */
    public void setThreeCardDealMode(boolean enabled) {
        Globals.prefs.setThreeCardDealMode(enabled);

        // enabled is boxed for the comparison. An empty holder (null) never equals a Boolean, so
        // an empty holder is always filled; with holder true and enabled true, setValue is skipped
        // and observers get no repeat notification.
        if (!ObjectsCompat.equals(enabled, settings.threeCardDealMode.getValue())) {
            settings.threeCardDealMode.setValue(enabled);
        }
    }


    public void toggleThreeCardDealMode() {

        // Goes through isThreeCardDealMode, so the flip starts from the holder when it has a
        // value: holder false gives setThreeCardDealMode(true), which writes both the preference
        // and the holder.
        boolean enabled = !isThreeCardDealMode();
        setThreeCardDealMode(enabled);
    }


    /*** COUNTDOWN ***/

    public void toggleCountdown() {
        // invertiere den aktuellen Wert (oder nutze Fallback aus Statistics)
        boolean enabled = !isCountdown();
        // schreibe Toggle-Zustand in Statistics
        setCountdown(enabled);
    }


    public boolean isCountdown() {
        Boolean mutableResult;

        // The countdown holder is backed by the preferences' isDaojishiMode/setDaojishiMode pair,
        // the same pair initSettings reads when it seeds the holder.
        if ((mutableResult = settings.countdown.getValue()) != null) {
            return mutableResult;
        } else {
            return Globals.prefs.isDaojishiMode();
        }
    }


    /**
     * Same order as setThreeCardDealMode: persist first, then update the holder.
     */
    public void setCountdown(boolean enabled) {
        //noinspection ConstantConditions
        Globals.prefs.setDaojishiMode(enabled);

        if (!ObjectsCompat.equals(enabled, settings.countdown.getValue())) {
            settings.countdown.setValue(enabled);
        }
    }


    /*** BACKGROUND MUSIC ***/

    public boolean isBackgroundMusic() {
        Boolean mutableResult;

        if ((mutableResult = settings.backgroundMusic.getValue()) != null) {
            return mutableResult;
        } else {
            return Globals.prefs.isBackgroundMusic();
        }
    }


    /**
     * The preference is written on the io scheduler, while the holder is updated here on the
     * calling thread.
     */
    public void setBackgroundMusic(boolean enabled) {

        // Readers go through isBackgroundMusic(), which checks settings.backgroundMusic first, so
        // the value set below is what they see.
        Schedulers.io().scheduleDirect(() -> applyBackgroundMusicAsync(enabled));

        if (!ObjectsCompat.equals(enabled, settings.backgroundMusic.getValue())) {
            settings.backgroundMusic.setValue(enabled);
        }
    }


    /**
     * Static, and touches only Globals.prefs, so the scheduled task keeps no reference to this
     * repository.
     */
    private static void applyBackgroundMusicAsync(boolean enabled) {
        Globals.prefs.setBackgroundMusic(enabled);
    }


    public void toggleBackgroundMusic() {
        // invertiere den aktuellen Wert (oder nutze Fallback aus Statistics)
        boolean enabled = !isBackgroundMusic();
        // schreibe Toggle-Zustand in Statistics
        setBackgroundMusic(enabled);
    }


    /*** Time and movement ***/

    public boolean isShowTimeAndMovement(){
        Boolean mutableResult;

        if ((mutableResult = settings.showTimeAndMovement.getValue()) != null){
            return mutableResult;
        } else {

            return Globals.prefs.isShowTimeAndMovement();
        }
    }


    /**
     * Same split as setBackgroundMusic: deferred preference write, immediate holder update.
     */
    public void setShowTimeAndMovement(boolean enabled){
        Schedulers.io().scheduleDirect(() -> applyShowTimeAndMovementAsync(enabled));

        if (!ObjectsCompat.equals(enabled, settings.showTimeAndMovement.getValue())){
            settings.showTimeAndMovement.setValue(enabled);
        }
    }


    private static void applyShowTimeAndMovementAsync(boolean enabled){
        Globals.prefs.setShowTimeAndMovement(enabled);
    }


    /**
     * Flips the value seen through the holder first; the deferred preference write does not change
     * what the next toggle reads.
     */
    public void toggleShowTimeAndMovement(){
        boolean enabled = !isShowTimeAndMovement();
        setShowTimeAndMovement(enabled);
    }


    /*** Sound ***/

    public boolean isSoundEnabled() {
        Boolean mutableResult;

        if ((mutableResult = settings.soundEnabled.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.isSoundEnabled();
        }
    }


    /**
     * Same split as setBackgroundMusic: deferred preference write, immediate holder update.
     */
    public void setSoundEnabled(boolean enabled) {
        Schedulers.io().scheduleDirect(() -> applySoundEnabledAsync(enabled));

        if (!ObjectsCompat.equals(enabled, settings.soundEnabled.getValue())) {
            settings.soundEnabled.setValue(enabled);
        }
    }


    private static void applySoundEnabledAsync(boolean enabled){
        Globals.prefs.setSoundEnabled(enabled);
    }


    /**
     * Same flip as the other toggles: holder true leads to setSoundEnabled(false).
     */
    public void toggleSoundEnabled() {

        boolean enabled = !isSoundEnabled();
        setSoundEnabled(enabled);
    }


    /*** AUTOSAVE ***/

    public boolean isAutoSave() {
        Boolean mutableResult;

        if ((mutableResult = settings.autoSave.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getAutoSave();
        }
    }


    /**
     * Same split as setBackgroundMusic: deferred preference write, immediate holder update.
     */
    public void setAutoSave(boolean enabled) {
        Schedulers.io().scheduleDirect(() -> applyAutoSaveAsync(enabled));

        if (!ObjectsCompat.equals(enabled, settings.autoSave.getValue())) {
            settings.autoSave.setValue(enabled);
        }
    }


    private static void applyAutoSaveAsync(boolean enabled){
        Globals.prefs.setAutoSave(enabled);
    }


    /**
     * Reads isAutoSave, which falls back to prefs.getAutoSave only while the holder is empty.
     */
    public void toggleAutoSave() {

        boolean enabled = !isAutoSave();
        setAutoSave(enabled);
    }


    /*** CardStyle ***/

    public void setCardStyle(int index) {
        // index is boxed to Integer and compared through Integer.equals, so two equal indexes
        // always compare equal, including values outside the small Integer cache.
        Schedulers.io().scheduleDirect(() -> applyCardStyleAsync(index));

        if (!ObjectsCompat.equals(index, settings.cardStyle.getValue())) {
            settings.cardStyle.setValue(index);
        }
    }


    private static void applyCardStyleAsync(int index) { Globals.prefs.setCardStyle(index); }


    /*** Background ***/

    public void setBackground(int index) {
        Schedulers.io().scheduleDirect(() -> applyBackgroundAsync(index));

        if (!ObjectsCompat.equals(index, settings.background.getValue())) {
            settings.background.setValue(index);
        }
    }


    private static void applyBackgroundAsync(int index) {
        Globals.prefs.setBackground(index);
    }


    /**
     * Prefers settings.cardStyle and falls back to the preferences while it is empty.
     */
    public int getCardStyle() {
        Integer mutableResult;

        if ((mutableResult = settings.cardStyle.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getCardStyle();
        }
    }

    /**
     * Same lookup order as getCardStyle: the holder first, then prefs.getBackground.
     */
    public int getBackground() {
        Integer mutableResult;

        if ((mutableResult = settings.background.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getBackground();
        }
    }


    /*** SCREEN MODE ***/

    public void setScreenMode(boolean value) {
        // The screen mode is stored through the preferences' setVegasScreen, synchronously and
        // before the holder is touched, as in setThreeCardDealMode.
        Globals.prefs.setVegasScreen(value);

        if (!ObjectsCompat.equals(value, settings.screenMode.getValue())) {
            settings.screenMode.setValue(value);
        }
    }


    public boolean isScreenMode() {
        Boolean mutableResult;

        if ((mutableResult = settings.screenMode.getValue()) != null) {
            return mutableResult;
        } else {
            return Globals.prefs.isVegasScreen();
        }
    }


    public void toggleScreenMode() {

        boolean enabled = !isScreenMode();
        setScreenMode(enabled);
    }


    /*** Timer ***/

    public int getTimerLimit() {
        Integer timerLimit;

        // Returns the holder's Integer unboxed; the preference value is read only while the holder
        // is empty.
        if ((timerLimit = settings.timerLimit.getValue()) != null) {
            return timerLimit;
        } else {
            return Globals.prefs.getTimerLimit();
        }
    }

    /**
     * Unlike the flag setters, this publishes the value on every call without the equality check.
     */
    public void setTimerLimit(int value) {
        Globals.prefs.setTimerLimit(value);

        // This notifies observers even when the limit has not changed, and it must run on the main
        // thread like every setValue here.
        settings.timerLimit.setValue(value);
    }


    /*** Score ***/

    public void setScore(int currentMove, long score) {
        // Stores currentMove through prefs.setScore and then publishes (prefs.getScoreValue(),
        // score). The first element is whatever the preferences report after that write, not
        // currentMove itself.
        Globals.prefs.setScore(currentMove);

        Pair<Integer, Long> pair;

        pair = new Pair<>(
                Globals.prefs.getScoreValue(),
                score
        );

        settings.scorePair.setValue(pair);
    }


    /**
     * Publishes only when the preferences report the score as dirty; the second element is always 0
     * here.
     */
    public void refreshScore() {
        if (Globals.prefs.isScoreDirty()) {
            Pair<Integer, Long> pair;

            pair = new Pair<>(
                    Globals.prefs.getScoreValue(),
                    0L
            );

            settings.scorePair.setValue(pair);
        }
    }

    /*** Gold coins ***/

    public void setGoldCoins(int value) {

        Globals.prefs.setGoldCoins(value);
        // Publishes the count read back from the preferences rather than the argument, so the
        // holder shows what the preferences report after the write.
        settings.goldCoins.setValue(Globals.prefs.getGoldCoins());
    }


    /**
     * A rejected value leaves settings.goldCoins untouched and returns false.
     */
    public boolean spendGoldCoins(int value) {
        if (Globals.prefs.spendGoldCoins(value)) {
            settings.goldCoins.setValue(Globals.prefs.getGoldCoins());

            return true;
        }

        return false;
    }

    /*** Videos ***/

    public boolean consumeVideo() {
        // postValue hands the new count to the main thread, so this may be called from other
        // threads. Until that runs, getValue on the holder still returns the previous count.
        if (Globals.prefs.consumeVideo()) {
            //noinspection ConstantConditions
            settings.videoCount.postValue(Globals.prefs.getVideoCount());

            return true;
        }

        return false;
    }

    public void setVideoCount(int value) {
        Globals.prefs.setVideoCount(value);

        // getVideoCountMutable() returns the same video holder written on the next line.
        if (!ObjectsCompat.equals(value, settings.getVideoCountMutable().getValue())) {
            settings.videoCount.setValue(value);
        }
    }


    /*** Win animation and left hand ***/

    public void setWinAnimation(boolean boolValue) {
        // Only the holder changes; nothing is written to the preferences, and initSettings sets it
        // back to false each time the repository is built.
        settings.winAnimation.setValue(boolValue);
    }

    public void toggleLeftHandedMode() {

        boolean enabled = !isLeftHandedMode();
        setLeftHandedMode(enabled);
    }

    public boolean isLeftHandedMode() {
        // Reads the preferences directly and not the leftHandedMode holder, so a value set through
        // getLeftHandedModeMutable() changes neither this result nor what the toggle flips.
        return Globals.prefs.isLeftHandedMode();
    }

    public void setLeftHandedMode(boolean enabled) {
        Globals.prefs.setLeftHandedMode(enabled);

        // Publishes on every call, with no equality check, after the preference write.
        settings.leftHandedMode.setValue(enabled);
    }

    /*** Themes ***/

    public void setGameTheme(int index) {
        // The three theme setters share the deferred pattern: the io task stores the index while
        // the holder changes at once, and the getters below read the holder first.
        Schedulers.io().scheduleDirect(() -> applyGameThemeAsync(index));

        if (!ObjectsCompat.equals(index, settings.gameTheme.getValue())) {
            settings.gameTheme.setValue(index);
        }
    }


    private static void applyGameThemeAsync(int index) {
        Globals.prefs.setGameTheme(index);
    }


    public int getGameTheme() {
        Integer mutableResult;

        if ((mutableResult = settings.gameTheme.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getGameTheme();
        }
    }


    public void setCardFaceTheme(int index) {
        Schedulers.io().scheduleDirect(() -> applyCardFaceThemeAsync(index));

        if (!ObjectsCompat.equals(index, settings.cardFaceTheme.getValue())) {
            settings.cardFaceTheme.setValue(index);
        }
    }


    private static void applyCardFaceThemeAsync(int index) {
        Globals.prefs.setCardFaceTheme(index);
    }


    public int getCardFaceTheme() {
        Integer mutableResult;

        if ((mutableResult = settings.cardFaceTheme.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getCardFaceTheme();
        }
    }


    public void setCardBackTheme(int index) {
        Schedulers.io().scheduleDirect(() -> applyCardBackThemeAsync(index));

        if (!ObjectsCompat.equals(index, settings.cardBackTheme.getValue())) {
            settings.cardBackTheme.setValue(index);
        }
    }


    private static void applyCardBackThemeAsync(int index) {
        Globals.prefs.setCardBackTheme(index);
    }


    public int getCardBackTheme() {
        Integer mutableResult;

        if ((mutableResult = settings.cardBackTheme.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getCardBackTheme();
        }
    }


    /*** INIT ALLER EINSTELLUNGEN ***/

    // Füllt MLD initial mit Werten aus Statistics
    private void initSettings() {
        // Runs once, from the constructor, on a fresh SettingsLiveData, so every holder is empty
        // before its line. Most holders are seeded from the same preference getter that their
        // repository getter falls back to.
        settings.threeCardDealMode.setValue(Globals.prefs.isThreeCardDealMode());
        settings.countdown.setValue(Globals.prefs.isDaojishiMode());
        settings.backgroundMusic.setValue(Globals.prefs.isBackgroundMusic());
        // Called before settings.showTimeAndMovement is written, so isShowTimeAndMovement()
        // resolves through whatever that holder gives at this point.
        settings.showTimeAndMovement.setValue(isShowTimeAndMovement());
        settings.soundEnabled.setValue(Globals.prefs.isSoundEnabled());
        settings.cardStyle.setValue(Globals.prefs.getCardStyle());
        settings.background.setValue(Globals.prefs.getBackground());
        settings.autoSave.setValue(Globals.prefs.getAutoSave());
        settings.screenMode.setValue(Globals.prefs.isVegasScreen());
        // The score pair starts with 0L as its second element, the same shape that refreshScore
        // publishes.
        Pair<Integer, Long> pair;
        pair = new Pair<>(
                Globals.prefs.getScoreValue(),
                0L
        );

        settings.scorePair.setValue(pair);
        settings.timerLimit.setValue(Globals.prefs.getTimerLimit());
        settings.goldCoins.setValue(Globals.prefs.getGoldCoins());
        settings.videoCount.setValue(Globals.prefs.getVideoCount());
        // winAnimation always starts false instead of from the preferences.
        settings.winAnimation.setValue(false);
        settings.leftHandedMode.setValue(Globals.prefs.isLeftHandedMode());
        settings.gameTheme.setValue(Globals.prefs.getGameTheme());
        settings.cardFaceTheme.setValue(Globals.prefs.getCardFaceTheme());
        settings.cardBackTheme.setValue(Globals.prefs.getCardBackTheme());
    }


    /**
     * Holds twenty holders, all created empty, so getValue() returns null until initSettings fills
     * them. The LiveData getters give observers read-only views. The *Mutable getters hand out the
     * writable holder, which lets a caller change a value without the preference write that the
     * repository setters perform.
     */
    public static class SettingsLiveData {

        private MutableLiveData<Boolean> threeCardDealMode;
        private MutableLiveData<Boolean> showTimeAndMovement;
        private MutableLiveData<Boolean> backgroundMusic;
        private MutableLiveData<Boolean> screenMode;
        private MutableLiveData<Boolean> unusedFlag;
        private MutableLiveData<Boolean> soundEnabled;
        private MutableLiveData<Boolean> unusedG;
        private MutableLiveData<Boolean> autoSave;
        private MutableLiveData<Integer> cardStyle;
        private MutableLiveData<Integer> background;
        private MutableLiveData<Pair<Integer, Long>> scorePair;
        private MutableLiveData<Integer> timerLimit;
        private MutableLiveData<Integer> goldCoins;
        private MutableLiveData<Integer> videoCount;
        private MutableLiveData<Boolean> winAnimation;
        private MutableLiveData<Boolean> leftHandedMode;
        private MutableLiveData<Boolean> countdown;
        private MutableLiveData<Integer> gameTheme;
        private MutableLiveData<Integer> cardFaceTheme;
        private MutableLiveData<Integer> cardBackTheme;


        public SettingsLiveData() {
            threeCardDealMode = new MutableLiveData<>();
            showTimeAndMovement = new MutableLiveData<>();
            backgroundMusic = new MutableLiveData<>();
            screenMode = new MutableLiveData<>();
            unusedFlag = new MutableLiveData<>();
            soundEnabled = new MutableLiveData<>();
            unusedG = new MutableLiveData<>();
            autoSave = new MutableLiveData<>();
            cardStyle = new MutableLiveData<>();
            background = new MutableLiveData<>();
            scorePair = new MutableLiveData<>();
            timerLimit = new MutableLiveData<>();
            goldCoins = new MutableLiveData<>();
            videoCount = new MutableLiveData<>();
            winAnimation = new MutableLiveData<>();
            leftHandedMode = new MutableLiveData<>();
            countdown = new MutableLiveData<>();
            gameTheme = new MutableLiveData<>();
            cardFaceTheme = new MutableLiveData<>();
            cardBackTheme = new MutableLiveData<>();
        }


        public LiveData<Boolean> getCountdownData() {
            return countdown;
        }

        public LiveData<Integer> getGameThemeData() {
            return gameTheme;
        }

        public LiveData<Integer> getCardFaceThemeData() {
            return cardFaceTheme;
        }

        public LiveData<Integer> getCardBackThemeData() {
            return cardBackTheme;
        }

        public LiveData<Boolean> getLeftHandedModeData() {
            return leftHandedMode;
        }

        /**
         * Returns the same object as getLeftHandedModeData, typed as writable.
         */
        public MutableLiveData<Boolean> getLeftHandedModeMutable() {
            return leftHandedMode;

        }

        public MutableLiveData<Integer> getGoldCoinsMutable() {
            return goldCoins;
        }

        public MutableLiveData<Integer> getVideoCountMutable() {
            return videoCount;
        }


        /**
         * Same holder as getCountdownData; a write through it bypasses setCountdown and its
         * preference write.
         */
        public MutableLiveData<Boolean> getCountdownMutable() {
            return countdown;
        }

        // liefert das MLD mit Integer und Long pair:
        public LiveData<Pair<Integer, Long>> getScorePairData() {
            // First element from prefs.getScoreValue(); the second is the score passed to
            // setScore, or 0 from refreshScore and initSettings.
            return scorePair;
        }

        public LiveData<Integer> getTimerLimitData() {
            return timerLimit;
        }

        public LiveData<Boolean> getThreeCardDealModeData() {
            return threeCardDealMode;
        }

        public LiveData<Boolean> getUnusedFlagData() {
            return unusedFlag;
        }

        public LiveData<Boolean> getShowTimeAndMovementData() { return showTimeAndMovement; }

        public LiveData<Boolean> getBackgroundMusicData(){
            return backgroundMusic;
        }

        public LiveData<Boolean> getWinAnimationData(){
            return winAnimation;
        }

        public LiveData<Boolean> getScreenModeData(){
            return screenMode;
        }

        public LiveData<Boolean> getSoundEnabledData(){ return soundEnabled; }
    }
}
