/*
 * Stand-in for Play Games sign-in and leaderboards (not served): called members only. Sign-in
 * always refuses, so nothing past it runs.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.refused();
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
