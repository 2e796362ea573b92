/*
 * Tracks whether the activity is in the foreground: paused starts true, turns false after
 * super.onResume and true before super.onPause, which isPaused reports.
 */
package de.cytatra.solitaire.classes;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that knows whether it is paused.
 */
public class CustomAppCompatActivity extends AppCompatActivity {

    private boolean paused = true;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    public boolean isPaused() {
        return paused;
    }
}
