/*
 * Drives the on-screen game clock from the message loop: codes 0 and 2 repost themselves every
 * second while the timer runs and the game is not won, giving a counting-up clock and a two-minute
 * countdown. Codes 3 and 4 do the same computation once, without reposting, and codes 1 and 5
 * reset the text to 00:00:00 and 00:02:00. Time is recomputed from the wall clock and the timer's
 * start time on each tick, so late or skipped ticks do not drift. The formatted text is published
 * through LiveData, whose setValue must run on the main thread.
 */
package de.cytatra.solitaire.handlers;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.MainApplication;
import de.cytatra.solitaire.Globals;

import java.util.Locale;

public class TimerHandler extends Handler {
    /**
     * Observers of getTimeText receive every formatted clock string set here.
     */
    private MutableLiveData<String> timeText;
    /**
     * Elapsed second at which the last autosave ran; codes 1 and 5 reset it to 0 so a new game
     * saves again after ten seconds.
     */
    private long lastSaveSeconds;
    /**
     * Written by codes 2, 3 and 4 and read only within the same case.
     */
    private long elapsedSeconds;

    public TimerHandler() {
        timeText = new MutableLiveData<>();
        lastSaveSeconds = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Returning here also ends a self-reposting chain, since nothing is rescheduled.
        if(Globals.timer == null || Globals.rules == null)
            return;

        switch (msg.what) {
            case 0:
                //reschedule while the timer runs and the game is not won
                if(Globals.timer.isRunning() && !Globals.rules.isWon()) {
                    // The repost comes before the isResumed check, so ticks keep running while
                    // paused and only the display and saving are skipped.
                    Globals.timer.handler.sendEmptyMessageDelayed(0, 1000);
                }

                if(!Globals.isResumed)
                    break;

                //Calculate time
                Globals.timer.setElapsed((System.currentTimeMillis() - Globals.timer.getStartTime()) / 1000);
                // Example: a start time 3,725,000 ms ago gives 3725 seconds, shown as 01:02:05.
                Long elapsed = Globals.timer.getElapsed();

                //update the timer text
                timeText.setValue(String.format(Locale.getDefault(), "%s: %02d:%02d:%02d",
                        MainApplication.instance.getString(R.string.game_time),
                        elapsed / 3600, elapsed % 3600 / 60, elapsed % 60));

                //save every 10 seconds
                if (elapsed - lastSaveSeconds >= 10) {
                    // With saves at elapsed 10 and then 20, a tick at 19 does nothing because 19 -
                    // 10 is below 10.
                    lastSaveSeconds = elapsed;
                    Globals.gameHelper.saveGame();
                }

                break;

            case 1:
                //update the timer text
                lastSaveSeconds = 0;
                timeText.setValue(String.format(Locale.getDefault(), "%s: %02d:%02d:%02d",
                        MainApplication.instance.getString(R.string.game_time), 0, 0, 0));
                break;

            case 2:
                //countdown from two minutes
                if(Globals.timer.isRunning() && !Globals.rules.isWon()) {
                    Globals.timer.handler.sendEmptyMessageDelayed(2, 1000);
                }
                if (!Globals.isResumed)
                    break;

                // Remaining time is 120 minus the seconds since start; 45 seconds in, this gives
                // 75, shown as 00:01:15.
                Globals.timer.setElapsed(120 - ((System.currentTimeMillis() - Globals.timer.getStartTime()) / 1000));
                this.elapsedSeconds = Globals.timer.getElapsed();
                timeText.setValue(String.format(Locale.getDefault(), "%s: %02d:%02d:%02d",
                        MainApplication.instance.getString(R.string.game_time),
                        elapsedSeconds / 3600, elapsedSeconds % 3600 / 60, elapsedSeconds % 60));


                break;

            // Codes 3 and 4 repeat the computations of 0 and 2 for a single refresh, with no
            // reposting or autosave.
            case 3:
                if(!Globals.isResumed) {
                    break;
                }
                Globals.timer.setElapsed((System.currentTimeMillis() - Globals.timer.getStartTime()) / 1000);
                this.elapsedSeconds = Globals.timer.getElapsed();
                timeText.setValue(String.format(Locale.getDefault(), "%s: %02d:%02d:%02d",
                        MainApplication.instance.getString(R.string.game_time),
                        elapsedSeconds / 3600, elapsedSeconds % 3600 / 60, elapsedSeconds % 60));
                break;

            case 4:
                if(!Globals.isResumed) {
                    break;
                }
                Globals.timer.setElapsed(120 - ((System.currentTimeMillis() - Globals.timer.getStartTime()) / 1000));
                this.elapsedSeconds = Globals.timer.getElapsed();
                timeText.setValue(String.format(Locale.getDefault(), "%s: %02d:%02d:%02d",
                        MainApplication.instance.getString(R.string.game_time),
                        elapsedSeconds / 3600, elapsedSeconds % 3600 / 60, elapsedSeconds % 60));
                break;

            case 5:
                //update the timer text
                lastSaveSeconds = 0;
                // Shows the full two minutes before a countdown starts.
                timeText.setValue(String.format(Locale.getDefault(), "%s: %02d:%02d:%02d",
                        MainApplication.instance.getString(R.string.game_time), 0, 2, 0));
        }
    }

    /**
     * Exposes the text only as read-only LiveData, so outside code cannot set it.
     */
    public LiveData<String> getTimeText() {
        return timeText;
    }
}
