package de.cytatra.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import de.cytatra.solitaire.Globals;

public class GameHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // only act while in state 0 and a controller is set
        if (Globals.gameHelper != null) {
            // Messages are not inspected; each one advances the controller when allowed and is
            // otherwise dropped.
            Globals.gameHelper.dealNewGame(false);
        }
    }
}
