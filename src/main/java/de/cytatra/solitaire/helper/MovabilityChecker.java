package de.cytatra.solitaire.helper;

import android.os.AsyncTask;
import android.os.Bundle;

import de.cytatra.solitaire.Globals;
import de.cytatra.solitaire.classes.Card;
import de.cytatra.solitaire.classes.Move;
import de.cytatra.solitaire.classes.Pile;
import de.cytatra.solitaire.dialog.MovabilityDialog;

import java.util.ArrayList;

/**
 * Runs a background task that makes moves, redealing when stuck, until the desired move count is
 * reached or the game reports it is done.
 */
public class MovabilityChecker {

    // =================================================================================================================================
    // !!! Fields !!!!
    // =================================================================================================================================

    /**
     * The dialog, that is shown while the calculation is running
     */
    MovabilityDialog progressDialog;

    /**
     * The AsyncTask that performs the moves
     */


    MovabilityTask movabilityTask;
    private DialogShower dialogShower;
    private boolean ensurePending = false;


    // =================================================================================================================================
    // !!! View state methods !!!!
    // =================================================================================================================================

    /**
     * Set the method to show a dialog
     *
     * @param dialogShower  The method
     */

    public void setDialogShower(DialogShower dialogShower) {
        this.dialogShower = dialogShower;
    }

    /**
     * Show the dialog and start the task.
     */

    public void start() {

        // Create and show the dialog
        progressDialog = new MovabilityDialog();

        // setDialogShower must be called before start, since dialogShower is used here without a
        // null check.
        dialogShower.show(progressDialog);

        // Execute the task

        movabilityTask = new MovabilityTask();
        // A new task is created on each start because an AsyncTask can execute only once.
        movabilityTask.execute();
    }

    /**
     * Cancel the running task and close the dialog
     */

    public void cancelTask() {
        // Requires start to have run first. dismissedByUser stays false, so onCancelled still
        // calls onMovabilityFinished.
        progressDialog.dismiss();
        movabilityTask.cancel(true);
    }

    public boolean isAutoMoveEnabled() {
        return Globals.autoMoveEnabled;
    }

    /**
     * If the task is running, mark the check as pending, close the dialog and cancel the task.
     */

    public void cancelAndFinish() {
        // Acts only while auto move is enabled. cancelByUser keeps the task from calling
        // onMovabilityFinished, and ensurePending lets applyPendingMovability run the check again
        // later.
        if (isAutoMoveEnabled()) {
            ensurePending = true;
            progressDialog.dismiss();
            movabilityTask.cancelByUser();
        }
    }

    public void saveState(Bundle outState) {
        // The flag is saved while the check is running or pending. restoreState looks only at
        // whether the key exists and ignores its value.
        if (isAutoMoveEnabled() || ensurePending) {
            outState.putBoolean("BUNDLE_ENSURE_MOVABILITY", true);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("BUNDLE_ENSURE_MOVABILITY")) {
            start();
        }
    }

    public void applyPendingMovability() {
        if (ensurePending) {
            // The flag is cleared before re-running, so each pending request runs once.
            ensurePending = false;
            Globals.prefs.setForceNewGame(true);
            start();
        }
    }


    // =================================================================================================================================
    // !!! Local methods !!!!
    // =================================================================================================================================

    /**
     * Close the dialog
     */

    private void dismissDialog() {
        progressDialog.dismiss();
    }

    // =================================================================================================================================
    // !!! public Interfaces !!!!
    // =================================================================================================================================

    /**
     * Method to show a dialog
     */

    public interface DialogShower {
        void show(MovabilityDialog dialog);
    }

    // =================================================================================================================================
    // !!! AsyncTasks !!!
    // =================================================================================================================================

    /**
     * Performs moves until the desired amount of moves is reached
     */

    private static class MovabilityTask extends AsyncTask {

        // =================================================================================================================================
        // !!! Local fields !!!!
        // =================================================================================================================================

        /**
         * The count of moves done so far
         */

        private int moveCount = 0;

        /**
         * Is set to true, when refreshing the stock returned 2 without a move being executed in between
         */

        private boolean stalled = false;

        /**
         * Set to true, after the cancelByUser() method was called
         */

        private boolean dismissedByUser = false;

        // =================================================================================================================================
        // !!! Overridden methods !!!!
        // =================================================================================================================================

        @Override
        protected Object doInBackground(Object[] params) {
            return doWork(params);
        }

        @Override
        protected void onPostExecute(Object finished) {
            // doWork always returns a non-null Boolean. AsyncTask calls onCancelled instead of
            // this method after a cancel.
            onFinished((Boolean) finished);
        }

        // =================================================================================================================================
        // !!! Local methods !!!!
        // =================================================================================================================================

        /**
         * Performs moves until the desired count is reached
         *
         * @return      True if the desired count of moves is reached
         */

        protected Boolean doWork(Object... params) {
            // Read once per run. Since moveCount starts at 0 and rises by one, a desired count of
            // 0 returns true at once.
            final int desiredCount = Globals.prefs.getEnsureMovabilityMinMoves();

            try {

                // Leaving the loop through cancellation returns false.
                while (!isCancelled()) {

                    // Stop if the desired count is reached or the game reports it is done

                    if (moveCount == desiredCount || Globals.rules.isWon())
                        return true;

                    // Check if a move can be made

                    Move move = Globals.rules.findMove(new ArrayList<>());

                    if (move != null) {

                        // Get the pile the cards are moved to

                        Pile source = move.getDestination();

                        // Get the card and its current pile

                        Card card = move.getCard();
                        Pile target = card.getPile();

                        // Collect the card and all cards above it

                        ArrayList<Card> tempList = new ArrayList<>(target.size() - card.getIndexOnPile());

                        for (int a = card.getIndexOnPile(); a < target.size(); a++) {
                            tempList.add(target.getCard(a));
                        }

                        // Move the cards

                        Globals.moveToStack(tempList, source);

                        // Show the last card (if it is hidden)

                        if (target.size() > 0 && target.getId() <= Globals.rules.getLastTableauId() && !target.getTopCard().isFaceUp())
                            target.getTopCard().turnFaceUp();

                        Globals.rules.onMoveApplied(move);

                        // Reset stalled and count the move
                        stalled = false;
                        moveCount++;
                    } else {

                            // No move found: refresh the stock if possible, otherwise reset

                            if (Globals.rules.canRefresh()) {
                                // A result of 0 redeals at once, and 2 redeals only on the second
                                // time in a row. Any other result keeps looping without a reset.
                                switch (Globals.rules.refreshStock()) {

                                    case 0:
                                        resetState();
                                        break;

                                    // Reset on the second time in a row, otherwise only remember it

                                    case 2:
                                        if (stalled) {
                                            resetState();
                                        } else {
                                            stalled = true;
                                        }
                                        break;
                                }
                            } else {
                                resetState();
                            }
                    }
                }

            } catch (Exception e) {

                // If something goes wrong, disable auto move

                Globals.autoMoveEnabled = false;
            }

            return false;
        }

        /**
         * Resets the move counter and the stalled flag and redeals
         */

        private void resetState() {
            // After cancellation no redeal is started. The redeal itself runs on the background
            // thread.
            if (isCancelled()) return;

            moveCount = 0;
            stalled = false;

            Globals.gameHelper.redeal();
        }

        /**
         * @param finish True if the desired count of moves was reached
         */

        protected void onFinished(Boolean finish) {

            // Disable automove everytime
            Globals.autoMoveEnabled = false;

            // Uses Globals.movabilityDialog. An IllegalStateException from dismiss is ignored so
            // that onMovabilityFinished still runs.
            if (finish && !dismissedByUser) {

                try {
                    Globals.movabilityDialog.dismiss();
                }
                catch (IllegalStateException ignored) {}

                Globals.gameHelper.updateState(false);
            }
        }

        /**
         * On every cancellation, disable automove and notify the game logic unless the user dismissed the task
         */

        @Override
        protected void onCancelled() {
            // Auto move is turned off on every cancel. The game logic is notified only when the
            // user did not dismiss the task.
            Globals.autoMoveEnabled = false;
            if (!dismissedByUser) {
                Globals.gameHelper.updateState(false);
            }
        }

        // =================================================================================================================================
        // !!! public methods !!!!
        // =================================================================================================================================

        /**
         * Sets dismissedByUser to true and cancels the AsyncTask
         */

        public void cancelByUser() {
            // The flag is set before cancel so that onCancelled sees it.
            dismissedByUser = true;
            cancel(true);
        }
    }
}
