/*
 * Typed access to one libGDX preferences store named by Constants.PACKAGE_NAME. Each enum key's
 * name is the stored key, and its value field is the default returned when nothing has been saved.
 * load copies the sound and hint flags into static fields for quick reads, while every get and put
 * goes to the store and every put flushes at once.
 */
package com.ng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The game's saved preferences; each key keeps its value on a new install in value.
 */
public class Pref {
    public static boolean isSound;
    /** True while the tutorial has not been cleared. */
    public static boolean isHint;

    public enum BooleanValue {
        SOUND_ENABLED(true), HINT(true);
        public boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }
    }

    public enum IntegerValue {
        /** How many levels are unlocked. */
        LEVEL(1), SCORE(0);
        public int value;

        IntegerValue(int value) {
            this.value = value;
        }
    }

    public enum StringValue {
        /** Window sizes as "WIDTHxHEIGHT". */
        LANDSCAPE("800x480"), PORTRAIT("480x800");
        public String value;

        StringValue(String value) {
            this.value = value;
        }
    }

    /**
     * The store is looked up by name on every call rather than kept in a field.
     */
    private static Preferences preferences() {
        return Gdx.app.getPreferences(Constants.PACKAGE_NAME);
    }

    public static void load() {
        // Only sound and hint are cached; integers and strings are read from the store on each
        // get, so the static flags go stale unless they are set alongside a put.
        isSound = getBoolean(BooleanValue.SOUND_ENABLED);
        isHint = getBoolean(BooleanValue.HINT);
    }

    public static boolean getBoolean(BooleanValue key) {
        return preferences().getBoolean(key.name(), key.value);
    }

    public static Integer getInteger(IntegerValue key) {
        return preferences().getInteger(key.name(), key.value);
    }

    public static String getString(StringValue key) {
        return preferences().getString(key.name(), key.value);
    }

    public static void putBoolean(BooleanValue key, boolean value) {
        // flush is called on every put, so each value is written immediately rather than batched.
        preferences().putBoolean(key.name(), value).flush();
    }

    public static void putInteger(IntegerValue key, int value) {
        preferences().putInteger(key.name(), value).flush();
    }
}
