/*
 * Stand-in for Play Games sign-in and leaderboards (not served): called members only. Sign-in
 * always refuses, so nothing past it runs.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
