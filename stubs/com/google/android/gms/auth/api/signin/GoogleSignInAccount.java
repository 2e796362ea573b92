/*
 * Stand-in for Play Games sign-in and leaderboards (not served): called members only. Sign-in
 * always refuses, so nothing past it runs.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
