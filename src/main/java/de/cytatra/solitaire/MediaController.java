package de.cytatra.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;

/**
 * Play Games for the home screen: the player's sign-in and the leaderboards it shows, with the
 * games' popups in the given container.
 */
public class MediaController {

    /**
     * Request codes that let onActivityResult tell its own results apart.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD = 9002;

    private Activity activity;
    private final ViewGroup popupContainer;
    private final GoogleSignInClient signInClient;
    private GoogleSignInAccount account;
    /** The leaderboard asked for before the player signed in. */
    private String pendingLeaderboard;

    public MediaController(Activity activity, ViewGroup popupContainer) {
        this.activity = activity;
        this.popupContainer = popupContainer;
        // Built on the games sign-in options, so the account can be used for the Games clients.
        signInClient = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public void onStart() {
        signInSilently();
    }

    public void onStop() {
        // A leaderboard asked for before stopping is dropped, so a later sign-in does not open it.
        pendingLeaderboard = null;
    }

    /** The first game has loaded: the player is asked to sign in once. */
    public void start() {
        // Only when no account is known; the silent sign-in started in onStart may not have
        // answered yet.
        if (account == null) {
            activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    /** A game has been won: the sign-in is checked again. */
    public void refresh() {
        signInSilently();
    }

    /** Shows a leaderboard, after a sign-in when the player is not signed in. */
    public void handleMessage(String leaderboardId) {
        if (account != null) {
            showLeaderboard(leaderboardId);
        } else {
            pendingLeaderboard = leaderboardId;
            activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // A failed sign-in is handled in onSignIn, which clears the account and any pending
            // leaderboard.
            onSignIn(GoogleSignIn.getSignedInAccountFromIntent(data));
            return true;
        }
        // The leaderboard's own result is claimed but needs no handling.
        return requestCode == RC_LEADERBOARD;
    }

    public void release() {
        activity = null;
        account = null;
    }

    private void signInSilently() {
        signInClient.silentSignIn().addOnCompleteListener(this::onSignIn);
    }

    private void onSignIn(Task<GoogleSignInAccount> task) {
        // Results that arrive after release are ignored.
        if (activity == null) {
            return;
        }
        if (!task.isSuccessful()) {
            account = null;
            pendingLeaderboard = null;
            return;
        }
        account = task.getResult();
        // Popups need a signed-in account, so they are set up again on each successful sign-in.
        Games.getGamesClient(activity, account).setViewForPopups(popupContainer);
        if (pendingLeaderboard != null) {
            showLeaderboard(pendingLeaderboard);
            // Cleared once shown, so a later sign-in does not open it again.
            pendingLeaderboard = null;
        }
    }

    private void showLeaderboard(String leaderboardId) {
        Games.getLeaderboardsClient(activity, account).getLeaderboardIntent(leaderboardId)
                .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_LEADERBOARD));
    }
}
