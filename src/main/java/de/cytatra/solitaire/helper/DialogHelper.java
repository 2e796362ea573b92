package de.cytatra.solitaire.helper;

import androidx.lifecycle.LiveData;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.ui.GameFragment;

/** The score shown on the game screen and the result recorded at a win. */
public class DialogHelper {

    private final int gameType;

    public DialogHelper(GameFragment fragment, int gameType, boolean challenge) {
        this.gameType = gameType;
    }

    public LiveData<Long> getScoreLiveData() {
        return Globals.scoreHelper.getScoreLiveData();
    }

    public void refresh() {
        Globals.scoreHelper.addScore(0);
    }

    /** Notes whether the score beats the game's high score; GameHelper stores the high score itself. */
    public void recordResult(long time, int completedGames) {
        long score = Globals.scoreHelper.getScore();
        boolean record = Globals.prefs.isNewHighScore(gameType, false, score);
        Globals.prefs.setNewRecord(record && completedGames > 0);
    }
}
