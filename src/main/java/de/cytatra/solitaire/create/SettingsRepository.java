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

    public final SettingsLiveData settings;
    private static SettingsRepository instance;
    private Context context;

    /*
     * Thread-Sicherheit durch Double-Checked-Locking
     */
    public static SettingsRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsRepository.class) {
                if (instance == null) {
                    instance = new SettingsRepository(MainApplication.instance);
                }
            }
        }
        return instance;
    }


    /**
     * settings must exist before initSettings() runs, since initSettings writes into every holder.
     */
    private SettingsRepository(Context context) {
        // The application context is kept, so the singleton holds no reference to an activity.
        this.context = context.getApplicationContext();
        settings = new SettingsLiveData();
        initSettings();
    }


    public SettingsLiveData getSettings(){
        return settings;
    }


    /*** DARK MODE ***/

    public boolean isDarkMode() {
        // Return the current @LiveData value if present
        Boolean mutableResult;

        // Prefers the value in settings.darkMode and reads statistics only when b() gives null.
        if ((mutableResult = settings.darkMode.getValue()) != null) {
            return mutableResult;

            // Fallback to the data from statistics
        } else {
            return Globals.prefs.isThreeCardDealMode();
        }
    }


    /**
     * Statistics is written on every call; the settings holder is touched only when e.a rejects
     * the pair.
     */
    public void setDarkMode(boolean enabled) {
        Globals.prefs.setThreeCardDealMode(enabled);

        if (!ObjectsCompat.equals(enabled, settings.darkMode.getValue())) {
            settings.darkMode.setValue(enabled);
        }
    }


    /**
     * Toggles from the effective value, so it also works before the holder has a value.
     */
    public void toggleDarkMode() {

        boolean enabled = !isDarkMode();
        setDarkMode(enabled);
    }


    /*** ANIMATIONS ***/

    public void toggleAnimations() {
        // invertiere den aktuellen Wert (oder nutze Fallback aus Statistics)
        boolean enabled = !isAnimations();
        // schreibe Toggle-Zustand in Statistics
        setAnimations(enabled);
    }


    public boolean isAnimations() {
        Boolean mutableResult;

        if ((mutableResult = settings.animations.getValue()) != null) {
            return mutableResult;
        } else {
            return Globals.prefs.isDaojishiMode();
        }
    }


    /**
     * Same order as setDarkMode: persist first, then update the holder.
     */
    public void setAnimations(boolean enabled) {
        //noinspection ConstantConditions
        Globals.prefs.setDaojishiMode(enabled);

        if (!ObjectsCompat.equals(enabled, settings.animations.getValue())) {
            settings.animations.setValue(enabled);
        }
    }


    /*** SOUND ***/

    public boolean isSounds() {
        Boolean mutableResult;

        if ((mutableResult = settings.sounds.getValue()) != null) {
            return mutableResult;
        } else {
            return Globals.prefs.isBackgroundMusic();
        }
    }


    /**
     * The statistics write is handed to b_2.getValue().a as a lambda, while the holder is updated here on
     * the calling thread.
     */
    public void setSounds(boolean enabled) {

        // Readers go through isSounds(), which checks settings.sounds first, so the value set
        // below is what they see.
        Schedulers.io().scheduleDirect(() -> applyDarkModeAsync(enabled));

        if (!ObjectsCompat.equals(enabled, settings.sounds.getValue())) {
            settings.sounds.setValue(enabled);
        }
    }


    private static void applyDarkModeAsync(boolean enabled) {
        Globals.prefs.setBackgroundMusic(enabled);
    }


    public void toggleSounds() {
        // invertiere den aktuellen Wert (oder nutze Fallback aus Statistics)
        boolean enabled = !isSounds();
        // schreibe Toggle-Zustand in Statistics
        setSounds(enabled);
    }


    /*** Vibrations ***/

    public boolean isVibration(){
        Boolean mutableResult;

        if ((mutableResult = settings.vibration.getValue()) != null){
            return mutableResult;
        } else {

            return Globals.prefs.isShowTimeAndMovement();
        }
    }


    /**
     * Same split as setSounds: deferred statistics write, immediate holder update.
     */
    public void setVibration(boolean enabled){
        Schedulers.io().scheduleDirect(() -> applyAsync3(enabled));

        if (!ObjectsCompat.equals(enabled, settings.vibration.getValue())){
            settings.vibration.setValue(enabled);
        }
    }


    private static void applyAsync3(boolean enabled){
        Globals.prefs.setShowTimeAndMovement(enabled);
    }


    public void toggleVibration(){
        boolean enabled = !isVibration();
        setVibration(enabled);
    }


    /*** Extra-Flag ***/

    public boolean isExtraFlag() {
        Boolean mutableResult;

        if ((mutableResult = settings.extraFlag.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.isSoundEnabled();
        }
    }


    /**
     * Same split as setSounds: deferred statistics write, immediate holder update.
     */
    public void setExtraFlag(boolean enabled) {
        Schedulers.io().scheduleDirect(() -> applyAsync2(enabled));

        if (!ObjectsCompat.equals(enabled, settings.extraFlag.getValue())) {
            settings.extraFlag.setValue(enabled);
        }
    }


    private static void applyAsync2(boolean enabled){
        Globals.prefs.setSoundEnabled(enabled);
    }


    public void toggleExtraFlag() {

        boolean enabled = !isExtraFlag();
        setExtraFlag(enabled);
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
     * Same split as setSounds: deferred statistics write, immediate holder update.
     */
    public void setAutoSave(boolean enabled) {
        Schedulers.io().scheduleDirect(() -> applyAsync(enabled));

        if (!ObjectsCompat.equals(enabled, settings.autoSave.getValue())) {
            settings.autoSave.setValue(enabled);
        }
    }


    private static void applyAsync(boolean enabled){
        Globals.prefs.setAutoSave(enabled);
    }


    public void toggleAutoSave() {

        boolean enabled = !isAutoSave();
        setAutoSave(enabled);
    }


    /*** CardStyle ***/

    public void setCardStyle(int index) {
        Schedulers.io().scheduleDirect(() -> applyIntAsync(index));

        if (!ObjectsCompat.equals(index, settings.cardStyle.getValue())) {
            settings.cardStyle.setValue(index);
        }
    }


    private static void applyIntAsync(int index) { Globals.prefs.setCardStyle(index); }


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
     * Prefers settings.cardStyle and falls back to statistics when b() gives null.
     */
    public int getCardStyle() {
        Integer mutableResult;

        if ((mutableResult = settings.cardStyle.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getCardStyle();
        }
    }

    public int getBackground() {
        Integer mutableResult;

        if ((mutableResult = settings.background.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getBackground();
        }
    }


    /*** HINTS ***/

    public void setHints(boolean value) {
        Globals.prefs.setVegasScreen(value);

        if (!ObjectsCompat.equals(value, settings.hints.getValue())) {
            settings.hints.setValue(value);
        }
    }


    public boolean isHints() {
        Boolean mutableResult;

        if ((mutableResult = settings.hints.getValue()) != null) {
            return mutableResult;
        } else {
            return Globals.prefs.isVegasScreen();
        }
    }


    public void toggleHints() {

        boolean enabled = !isHints();
        setHints(enabled);
    }


    /*** Timer ***/

    public int getTimerLimit() {
        Integer timerLimit;

        if ((timerLimit = settings.timer.getValue()) != null) {
            return timerLimit;
        } else {
            return Globals.prefs.getTimerLimit();
        }
    }

    /**
     * Unlike the flag setters, this publishes the value on every call without the e.a check.
     */
    public void setTimerLimit(int value) {
        Globals.prefs.setTimerLimit(value);

        settings.timer.setValue(value);
    }


    /*** Score ***/

    public void setScore(int currentMove, long score) {
        Globals.prefs.setScore(currentMove);

        Pair<Integer, Long> pair;

        // With getScoreValue() at 120 and score 35, observers receive the pair (120, 35).
        pair = new Pair<>(
                Globals.prefs.getScoreValue(),
                score
        );

        settings.scorePair.setValue(pair);
    }


    /**
     * Publishes only when statistics reports the score as dirty; the second element is always 0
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

    /*** Moves ***/

    public void setMoves(int value) {

        Globals.prefs.setGoldCoins(value);
        settings.moves.setValue(Globals.prefs.getGoldCoins());
    }


    /**
     * A rejected value leaves settings.moves untouched and returns false.
     */
    public boolean setMovesIfValid(int value) {
        if (Globals.prefs.spendGoldCoins(value)) {
            settings.moves.setValue(Globals.prefs.getGoldCoins());

            return true;
        }

        return false;
    }

    /*** Undo ***/

    public boolean canUndo() {
        if (Globals.prefs.consumeVideo()) {
            //noinspection ConstantConditions
            settings.undo.postValue(Globals.prefs.getVideoCount());

            return true;
        }

        return false;
    }

    public void setUndoIndex(int value) {
        Globals.prefs.setVideoCount(value);

        // getUndoMutable() returns the same undo holder written on the next line.
        if (!ObjectsCompat.equals(value, settings.getUndoMutable().getValue())) {
            settings.undo.setValue(value);
        }
    }


    /*** WinAnimations ***/

    public void setTutorial(boolean boolValue) {
        settings.winAnimation.setValue(boolValue);
    }

    public void toggleTutorial() {

        boolean enabled = !isTutorial();
        setWinAnimation(enabled);
    }

    public boolean isTutorial() {
        return Globals.prefs.isLeftHandedMode();
    }

    public void setWinAnimation(boolean enabled) {
        Globals.prefs.setLeftHandedMode(enabled);

        settings.tutorial.setValue(enabled);
    }

    /*** StatsA & StatsB & StatsC ***/

    public void setStatsA(int index) {
        Schedulers.io().scheduleDirect(() -> applyStatsAAsync(index));

        if (!ObjectsCompat.equals(index, settings.statsA.getValue())) {
            settings.statsA.setValue(index);
        }
    }


    private static void applyStatsAAsync(int index) {
        Globals.prefs.setGameTheme(index);
    }


    public int getStatsA() {
        Integer mutableResult;

        if ((mutableResult = settings.statsA.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getGameTheme();
        }
    }


    public void setStatsB(int index) {
        Schedulers.io().scheduleDirect(() -> applyStatsBAsync(index));

        if (!ObjectsCompat.equals(index, settings.statsB.getValue())) {
            settings.statsB.setValue(index);
        }
    }


    private static void applyStatsBAsync(int index) {
        Globals.prefs.setCardFaceTheme(index);
    }


    public int getStatsB() {
        Integer mutableResult;

        if ((mutableResult = settings.statsB.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getCardFaceTheme();
        }
    }


    public void setStatsC(int index) {
        Schedulers.io().scheduleDirect(() -> applyStatsCAsync(index));

        if (!ObjectsCompat.equals(index, settings.statsC.getValue())) {
            settings.statsC.setValue(index);
        }
    }


    private static void applyStatsCAsync(int index) {
        Globals.prefs.setCardBackTheme(index);
    }


    public int getStatsC() {
        Integer mutableResult;

        if ((mutableResult = settings.statsC.getValue()) != null) {
            return mutableResult;
        } else {

            return Globals.prefs.getCardBackTheme();
        }
    }


    /*** INIT ALLER EINSTELLUNGEN ***/

    // Füllt MLD initial mit Werten aus Statistics
    private void initSettings() {
        settings.darkMode.setValue(Globals.prefs.isThreeCardDealMode());
        settings.animations.setValue(Globals.prefs.isDaojishiMode());
        settings.sounds.setValue(Globals.prefs.isBackgroundMusic());
        // Called before settings.vibration is written, so isVibration() resolves through whatever
        // that holder gives at this point.
        settings.vibration.setValue(isVibration());
        settings.extraFlag.setValue(Globals.prefs.isSoundEnabled());
        settings.cardStyle.setValue(Globals.prefs.getCardStyle());
        settings.background.setValue(Globals.prefs.getBackground());
        settings.autoSave.setValue(Globals.prefs.getAutoSave());
        settings.hints.setValue(Globals.prefs.isVegasScreen());
        Pair<Integer, Long> pair;
        pair = new Pair<>(
                Globals.prefs.getScoreValue(),
                0L
        );

        settings.scorePair.setValue(pair);
        settings.timer.setValue(Globals.prefs.getTimerLimit());
        settings.moves.setValue(Globals.prefs.getGoldCoins());
        settings.undo.setValue(Globals.prefs.getVideoCount());
        // winAnimation always starts false instead of from statistics.
        settings.winAnimation.setValue(false);
        settings.tutorial.setValue(Globals.prefs.isLeftHandedMode());
        settings.statsA.setValue(Globals.prefs.getGameTheme());
        settings.statsB.setValue(Globals.prefs.getCardFaceTheme());
        settings.statsC.setValue(Globals.prefs.getCardBackTheme());
    }


    /**
     * One holder per setting; all are created in the constructor, so no field is ever null.
     */
    public static class SettingsLiveData {

        private MutableLiveData<Boolean> darkMode;
        private MutableLiveData<Boolean> vibration;
        private MutableLiveData<Boolean> sounds;
        private MutableLiveData<Boolean> hints;
        private MutableLiveData<Boolean> unusedFlag;
        private MutableLiveData<Boolean> extraFlag;
        private MutableLiveData<Boolean> unusedG;
        private MutableLiveData<Boolean> autoSave;
        private MutableLiveData<Integer> cardStyle;
        private MutableLiveData<Integer> background;
        private MutableLiveData<Pair<Integer, Long>> scorePair;
        private MutableLiveData<Integer> timer;
        private MutableLiveData<Integer> moves;
        private MutableLiveData<Integer> undo;
        private MutableLiveData<Boolean> winAnimation;
        private MutableLiveData<Boolean> tutorial;
        private MutableLiveData<Boolean> animations;
        private MutableLiveData<Integer> statsA;
        private MutableLiveData<Integer> statsB;
        private MutableLiveData<Integer> statsC;


        public SettingsLiveData() {
            darkMode = new MutableLiveData<>();
            vibration = new MutableLiveData<>();
            sounds = new MutableLiveData<>();
            hints = new MutableLiveData<>();
            unusedFlag = new MutableLiveData<>();
            extraFlag = new MutableLiveData<>();
            unusedG = new MutableLiveData<>();
            autoSave = new MutableLiveData<>();
            cardStyle = new MutableLiveData<>();
            background = new MutableLiveData<>();
            scorePair = new MutableLiveData<>();
            timer = new MutableLiveData<>();
            moves = new MutableLiveData<>();
            undo = new MutableLiveData<>();
            winAnimation = new MutableLiveData<>();
            tutorial = new MutableLiveData<>();
            animations = new MutableLiveData<>();
            statsA = new MutableLiveData<>();
            statsB = new MutableLiveData<>();
            statsC = new MutableLiveData<>();
        }


        public LiveData<Boolean> getDarkModeData() {
            return animations;
        }

        public LiveData<Integer> getCardStyleData() {
            return statsA;
        }

        public LiveData<Integer> getBackgroundData() {
            return statsB;
        }

        public LiveData<Integer> getTimerData() {
            return statsC;
        }

        public LiveData<Boolean> getTutorialData() {
            return tutorial;
        }

        public MutableLiveData<Boolean> getTutorialMutable() {
            return tutorial;

        }

        public MutableLiveData<Integer> getMovesMutable() {
            return moves;
        }

        public MutableLiveData<Integer> getUndoMutable() {
            return undo;
        }


        public MutableLiveData<Boolean> getAnimationsMutable() {
            return animations;
        }

        // liefert das MLD mit Integer und Long pair:
        public LiveData<Pair<Integer, Long>> getScorePairData() {
            return scorePair;
        }

        public LiveData<Integer> getTimerLimitData() {
            return timer;
        }

        public LiveData<Boolean> getSoundsData() {
            return darkMode;
        }

        public LiveData<Boolean> getUnusedFlagData() {
            return unusedFlag;
        }

        public LiveData<Boolean> getVibrationData() { return vibration; }

        public LiveData<Boolean> getAutoSaveData(){
            return sounds;
        }

        public LiveData<Boolean> getWinAnimationData(){
            return winAnimation;
        }

        public LiveData<Boolean> getHintsData(){
            return hints;
        }

        public LiveData<Integer> getStatsAData(){
            return statsA;
        }

        public LiveData<Integer> getStatsBData(){
            return statsB;
        }

        public LiveData<Boolean> getExtraFlagData(){ return extraFlag; }
    }
}
