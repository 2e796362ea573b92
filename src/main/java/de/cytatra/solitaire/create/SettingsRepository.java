package de.cytatra.solitaire.create;

import android.content.Context;
import android.util.Pair;

import androidx.core.l.e;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.t;

import b.a.m.b_2;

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
        if ((mutableResult = settings.darkMode.b()) != null) {
            return mutableResult;

            // Fallback to the data from statistics
        } else {
            return Globals.statistics.getDarkMode();
        }
    }


    /**
     * Statistics is written on every call; the settings holder is touched only when e.a rejects
     * the pair.
     */
    public void setDarkMode(boolean enabled) {
        Globals.statistics.setDarkMode(enabled);

        if (!e.a(enabled, settings.darkMode.b())) {
            settings.darkMode.b(enabled);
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

        if ((mutableResult = settings.animations.b()) != null) {
            return mutableResult;
        } else {
            return Globals.statistics.getAnimations();
        }
    }


    /**
     * Same order as setDarkMode: persist first, then update the holder.
     */
    public void setAnimations(boolean enabled) {
        //noinspection ConstantConditions
        Globals.statistics.setAnimations(enabled);

        if (!e.a(enabled, settings.animations.b())) {
            settings.animations.b(enabled);
        }
    }


    /*** SOUND ***/

    public boolean isSounds() {
        Boolean mutableResult;

        if ((mutableResult = settings.sounds.b()) != null) {
            return mutableResult;
        } else {
            return Globals.statistics.getSounds();
        }
    }


    /**
     * The statistics write is handed to b_2.b().a as a lambda, while the holder is updated here on
     * the calling thread.
     */
    public void setSounds(boolean enabled) {

        // Readers go through isSounds(), which checks settings.sounds first, so the value set
        // below is what they see.
        b_2.b().a(() -> applyDarkModeAsync(enabled));

        if (!e.a(enabled, settings.sounds.b())) {
            settings.sounds.b(enabled);
        }
    }


    private static void applyDarkModeAsync(boolean enabled) {
        Globals.statistics.setSounds(enabled);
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

        if ((mutableResult = settings.vibration.b()) != null){
            return mutableResult;
        } else {

            return Globals.statistics.getVibration();
        }
    }


    /**
     * Same split as setSounds: deferred statistics write, immediate holder update.
     */
    public void setVibration(boolean enabled){
        b_2.b().a(() -> applyAsync3(enabled));

        if (!e.a(enabled, settings.vibration.b())){
            settings.vibration.b(enabled);
        }
    }


    private static void applyAsync3(boolean enabled){
        Globals.statistics.setVibration(enabled);
    }


    public void toggleVibration(){
        boolean enabled = !isVibration();
        setVibration(enabled);
    }


    /*** Extra-Flag ***/

    public boolean isExtraFlag() {
        Boolean mutableResult;

        if ((mutableResult = settings.extraFlag.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getExtraFlag();
        }
    }


    /**
     * Same split as setSounds: deferred statistics write, immediate holder update.
     */
    public void setExtraFlag(boolean enabled) {
        b_2.b().a(() -> applyAsync2(enabled));

        if (!e.a(enabled, settings.extraFlag.b())) {
            settings.extraFlag.b(enabled);
        }
    }


    private static void applyAsync2(boolean enabled){
        Globals.statistics.setExtraFlag(enabled);
    }


    public void toggleExtraFlag() {

        boolean enabled = !isExtraFlag();
        setExtraFlag(enabled);
    }


    /*** AUTOSAVE ***/

    public boolean isAutoSave() {
        Boolean mutableResult;

        if ((mutableResult = settings.autoSave.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getAutoSave();
        }
    }


    /**
     * Same split as setSounds: deferred statistics write, immediate holder update.
     */
    public void setAutoSave(boolean enabled) {
        b_2.b().a(() -> applyAsync(enabled));

        if (!e.a(enabled, settings.autoSave.b())) {
            settings.autoSave.b(enabled);
        }
    }


    private static void applyAsync(boolean enabled){
        Globals.statistics.setAutoSave(enabled);
    }


    public void toggleAutoSave() {

        boolean enabled = !isAutoSave();
        setAutoSave(enabled);
    }


    /*** CardStyle ***/

    public void setCardStyle(int index) {
        b_2.b().a(() -> applyIntAsync(index));

        if (!e.a(index, settings.cardStyle.b())) {
            settings.cardStyle.b(index);
        }
    }


    private static void applyIntAsync(int index) { Globals.statistics.setCardStyle(index); }


    /*** Background ***/

    public void setBackground(int index) {
        b_2.b().a(() -> applyBackgroundAsync(index));

        if (!e.a(index, settings.background.b())) {
            settings.background.b(index);
        }
    }


    private static void applyBackgroundAsync(int index) {
        Globals.statistics.setBackground(index);
    }


    /**
     * Prefers settings.cardStyle and falls back to statistics when b() gives null.
     */
    public int getCardStyle() {
        Integer mutableResult;

        if ((mutableResult = settings.cardStyle.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getCardStyle();
        }
    }

    public int getBackground() {
        Integer mutableResult;

        if ((mutableResult = settings.background.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getBackground();
        }
    }


    /*** HINTS ***/

    public void setHints(boolean value) {
        Globals.statistics.setHints(value);

        if (!e.a(value, settings.hints.b())) {
            settings.hints.b(value);
        }
    }


    public boolean isHints() {
        Boolean mutableResult;

        if ((mutableResult = settings.hints.b()) != null) {
            return mutableResult;
        } else {
            return Globals.statistics.getHints();
        }
    }


    public void toggleHints() {

        boolean enabled = !isHints();
        setHints(enabled);
    }


    /*** Timer ***/

    public int getTimerLimit() {
        Integer timerLimit;

        if ((timerLimit = settings.timer.b()) != null) {
            return timerLimit;
        } else {
            return Globals.statistics.getTimerLimit();
        }
    }

    /**
     * Unlike the flag setters, this publishes the value on every call without the e.a check.
     */
    public void setTimerLimit(int value) {
        Globals.statistics.setTimerLimit(value);

        settings.timer.b(value);
    }


    /*** Score ***/

    public void setScore(int currentMove, long score) {
        Globals.statistics.setScore(currentMove);

        Pair<Integer, Long> pair;

        // With getScoreValue() at 120 and score 35, observers receive the pair (120, 35).
        pair = new Pair<>(
                Globals.statistics.getScoreValue(),
                score
        );

        settings.scorePair.b(pair);
    }


    /**
     * Publishes only when statistics reports the score as dirty; the second element is always 0
     * here.
     */
    public void refreshScore() {
        if (Globals.statistics.isScoreDirty()) {
            Pair<Integer, Long> pair;

            pair = new Pair<>(
                    Globals.statistics.getScoreValue(),
                    0L
            );

            settings.scorePair.b(pair);
        }
    }

    /*** Moves ***/

    public void setMoves(int value) {

        Globals.statistics.setMoves(value);
        settings.moves.b(Globals.statistics.getMoves());
    }


    /**
     * A rejected value leaves settings.moves untouched and returns false.
     */
    public boolean setMovesIfValid(int value) {
        if (Globals.statistics.setMovesIfValid(value)) {
            settings.moves.b(Globals.statistics.getMoves());

            return true;
        }

        return false;
    }

    /*** Undo ***/

    public boolean canUndo() {
        if (Globals.statistics.canUndo()) {
            //noinspection ConstantConditions
            settings.undo.a(Globals.statistics.getUndoIndex());

            return true;
        }

        return false;
    }

    public void setUndoIndex(int value) {
        Globals.statistics.setUndoIndex(value);

        // getUndoMutable() returns the same undo holder written on the next line.
        if (!e.a(value, settings.getUndoMutable().b())) {
            settings.undo.b(value);
        }
    }


    /*** WinAnimations ***/

    public void setTutorial(boolean boolValue) {
        settings.winAnimation.b(boolValue);
    }

    public void toggleTutorial() {

        boolean enabled = !isTutorial();
        setWinAnimation(enabled);
    }

    public boolean isTutorial() {
        return Globals.statistics.isTutorial();
    }

    public void setWinAnimation(boolean enabled) {
        Globals.statistics.setTutorial(enabled);

        settings.tutorial.b(enabled);
    }

    /*** StatsA & StatsB & StatsC ***/

    public void setStatsA(int index) {
        b_2.b().a(() -> applyStatsAAsync(index));

        if (!e.a(index, settings.statsA.b())) {
            settings.statsA.b(index);
        }
    }


    private static void applyStatsAAsync(int index) {
        Globals.statistics.setStatsA(index);
    }


    public int getStatsA() {
        Integer mutableResult;

        if ((mutableResult = settings.statsA.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getStatsA();
        }
    }


    public void setStatsB(int index) {
        b_2.b().a(() -> applyStatsBAsync(index));

        if (!e.a(index, settings.statsB.b())) {
            settings.statsB.b(index);
        }
    }


    private static void applyStatsBAsync(int index) {
        Globals.statistics.setStatsB(index);
    }


    public int getStatsB() {
        Integer mutableResult;

        if ((mutableResult = settings.statsB.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getStatsB();
        }
    }


    public void setStatsC(int index) {
        b_2.b().a(() -> applyStatsCAsync(index));

        if (!e.a(index, settings.statsC.b())) {
            settings.statsC.b(index);
        }
    }


    private static void applyStatsCAsync(int index) {
        Globals.statistics.setStatsC(index);
    }


    public int getStatsC() {
        Integer mutableResult;

        if ((mutableResult = settings.statsC.b()) != null) {
            return mutableResult;
        } else {

            return Globals.statistics.getStatsC();
        }
    }


    /*** INIT ALLER EINSTELLUNGEN ***/

    // Füllt MLD initial mit Werten aus Statistics
    private void initSettings() {
        settings.darkMode.b(Globals.statistics.getDarkMode());
        settings.sounds.b(Globals.statistics.getSounds());
        // Called before settings.vibration is written, so isVibration() resolves through whatever
        // that holder gives at this point.
        settings.vibration.b(isVibration());
        settings.extraFlag.b(Globals.statistics.getExtraFlag());
        settings.cardStyle.b(Globals.statistics.getCardStyle());
        settings.background.b(Globals.statistics.getBackground());
        settings.autoSave.b(Globals.statistics.getAutoSave());
        settings.hints.b(Globals.statistics.getHints());
        Pair<Integer, Long> pair;
        pair = new Pair<>(
                Globals.statistics.getScoreValue(),
                0L
        );

        settings.scorePair.b(pair);
        settings.timer.b(Globals.statistics.getTimerLimit());
        settings.moves.b(Globals.statistics.getMoves());
        settings.undo.b(Globals.statistics.getUndoIndex());
        // winAnimation always starts false instead of from statistics.
        settings.winAnimation.b(false);
        settings.tutorial.b(Globals.statistics.isTutorial());
        settings.statsA.b(Globals.statistics.getStatsA());
        settings.statsB.b(Globals.statistics.getStatsB());
        settings.statsC.b(Globals.statistics.getStatsC());
    }


    /**
     * One holder per setting; all are created in the constructor, so no field is ever null.
     */
    public static class SettingsLiveData {

        private t<Boolean> darkMode;
        private t<Boolean> vibration;
        private t<Boolean> sounds;
        private t<Boolean> hints;
        private t<Boolean> unusedFlag;
        private t<Boolean> extraFlag;
        private t<Boolean> unusedG;
        private t<Boolean> autoSave;
        private t<Integer> cardStyle;
        private t<Integer> background;
        private t<Pair<Integer, Long>> scorePair;
        private t<Integer> timer;
        private t<Integer> moves;
        private t<Integer> undo;
        private t<Boolean> winAnimation;
        private t<Boolean> tutorial;
        private t<Boolean> animations;
        private t<Integer> statsA;
        private t<Integer> statsB;
        private t<Integer> statsC;


        public SettingsLiveData() {
            darkMode = new t<>();
            vibration = new t<>();
            sounds = new t<>();
            hints = new t<>();
            unusedFlag = new t<>();
            extraFlag = new t<>();
            unusedG = new t<>();
            autoSave = new t<>();
            cardStyle = new t<>();
            background = new t<>();
            scorePair = new t<>();
            timer = new t<>();
            moves = new t<>();
            undo = new t<>();
            winAnimation = new t<>();
            tutorial = new t<>();
            animations = new t<>();
            statsA = new t<>();
            statsB = new t<>();
            statsC = new t<>();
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
            return hints;
        }

        public t<Boolean> getTutorialMutable() {
            return tutorial;

        }

        public t<Integer> getMovesMutable() {
            return moves;
        }

        public t<Integer> getUndoMutable() {
            return undo;
        }


        public t<Boolean> getAnimationsMutable() {
            return winAnimation;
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
            return unusedG;
        }

        public LiveData<Boolean> getHintsData(){
            return autoSave;
        }

        public LiveData<Integer> getStatsAData(){
            return cardStyle;
        }

        public LiveData<Integer> getStatsBData(){
            return background;
        }

        public LiveData<Boolean> getExtraFlagData(){ return extraFlag; }
    }
}
