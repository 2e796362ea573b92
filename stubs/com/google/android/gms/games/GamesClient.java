/*
 * Stand-in for Play Games sign-in and leaderboards (not served): called members only. Sign-in
 * always refuses, so nothing past it runs.
 */
package com.google.android.gms.games;

import android.view.View;

public final class GamesClient {
    GamesClient() {
    }

    public void setViewForPopups(View view) {
    }
}
