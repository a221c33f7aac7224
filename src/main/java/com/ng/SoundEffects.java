package com.ng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * using sound in this class
 */

public class SoundEffects {
    public static Sound tap;

    public SoundEffects() {

    }

    /**
     * load sound
     */

    public static void loadMusic() {
        // tap stays null until this runs, so call it before playing tap or disposeAllMusic.
        tap = Gdx.audio.newSound(Gdx.files.internal(Resource.Sounds.HIT.value));
    }


    /**
     * play sound
     */

    public static void playSound(Sound sound, float volume) {
        // Play sound when user has given permission to sound is on

        if (Pref.isSound) {
            // Volume ranges from 0 to 1.
            sound.play(volume);
        }
    }


    public static void disposeAllMusic() {
        tap.dispose();
    }
}
