/*
 * Loads every effect into one SoundPool when constructed and plays them by their enum value. The
 * sound preference is checked at each play.
 */
package de.cytatra.solitaire.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.litegames.solitaire.R;

import de.cytatra.solitaire.Globals;

import java.util.EnumMap;
import java.util.Map;

/**
 * Plays the app's sound effects, while the player has sound on.
 */
public class Sounds {

    /**
     * Each effect holds the raw resource it is loaded from.
     */
    public enum SoundEffect {
        TIP_OPEN(R.raw.tip_open), TIP_CLOSE(R.raw.tip_close), SHAKE(R.raw.shake),
        COIN_OUT(R.raw.coin_out), COIN_GET(R.raw.coin_get), MAGIC(R.raw.magic),
        DEAL_CARDS(R.raw.deal_cards), CROWN_GET(R.raw.crown_get), CROWN_POP(R.raw.crown_pop),
        GAME_LOSE(R.raw.game_lose), CHEER(R.raw.cheer), SCORE(R.raw.score),
        USE_MAGIC_WOND(R.raw.use_magic_wond);

        final int resId;

        SoundEffect(int resId) {
            this.resId = resId;
        }
    }

    private final SoundPool soundPool;
    private final Map<SoundEffect, Integer> soundIds = new EnumMap<>(SoundEffect.class);

    public Sounds(Context context) {
        // At most 4 sounds play at once, with game audio attributes.
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        for (SoundEffect effect : SoundEffect.values()) {
            // SoundPool.load works asynchronously and returns a sound id at once, with priority 1.
            // A play made before loading finishes may be silent.
            soundIds.put(effect, soundPool.load(context, effect.resId, 1));
        }
    }

    public void playSound(SoundEffect effect) {
        // Read at each play, so switching sound off or on takes effect at once.
        if (Globals.prefs.isSoundEnabled()) {
            // Full left and right volume, priority 1, no loop (0) and normal rate (1).
            soundPool.play(soundIds.get(effect), 1f, 1f, 1, 0, 1f);
        }
    }

    public void release() {
        // After release the pool plays nothing, so this belongs at the end of the object's use.
        soundPool.release();
    }
}
