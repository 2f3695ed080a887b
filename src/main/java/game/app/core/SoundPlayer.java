/*
 * Loads three effect clips into one SoundPool when constructed and keeps the sample ids that load
 * returned; each public play method passes its id to one shared call that plays the clip once at
 * full volume on both channels.
 */
package game.app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.priritec.jaalo.R;

/**
 * The game's sound effects: food, diamond and game over.
 */
public class SoundPlayer {
    /**
     * Public so that the game-screen tests can ask Robolectric's shadow which raw resources were
     * played.
     */
    public final SoundPool soundPool;
    private final int foodSound;
    private final int diamondSound;
    private final int overSound;

    public SoundPlayer(Context context) {
        // With at most three streams, a fourth overlapping effect stops one already playing; all
        // priorities are equal, so the oldest goes.
        soundPool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        // Loading runs in the background; a play call made before its sample has finished loading
        // makes no sound.
        foodSound = soundPool.load(context, R.raw.food, 1);
        diamondSound = soundPool.load(context, R.raw.diamond, 1);
        overSound = soundPool.load(context, R.raw.over, 1);
    }

    public void playFood() {
        play(foodSound);
    }

    public void playDiamond() {
        play(diamondSound);
    }

    public void playGameOver() {
        play(overSound);
    }

    private void play(int sound) {
        // Left and right volume 1.0, priority 1, loop 0 (play once), rate 1.0 (normal speed and
        // pitch).
        soundPool.play(sound, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
