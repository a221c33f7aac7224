/*
 * Static hub that holds the running game, the platform services and a pause flag that a lifecycle
 * listener keeps in step with the app. init must run first: it stores the game, loads the
 * preference flags and registers the listener, and setScreen, saveData and isPaused all rely on
 * that state. Every screen change goes through setScreen, which disposes the screen being left.
 */
package com.ng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Screen;
import com.zenratra.IGoogleServices;

public class GameManager {
    public static Main game;
    /** Handed in by the platform's start. */
    public static IGoogleServices googleServices;
    private static boolean paused;

    public static void init(Main main) {
        game = main;
        Pref.load();
        // The listener only flips paused, and its dispose does nothing, so isPaused reports
        // whichever of pause or resume came last.
        Gdx.app.addLifecycleListener(new LifecycleListener() {
            @Override
            public void pause() {
                paused = true;
            }

            @Override
            public void resume() {
                paused = false;
            }

            @Override
            public void dispose() {
            }
        });
    }

    /** Shows screen and frees the one before it. */
    public static void setScreen(Screen screen) {
        // The old screen is read before the switch so that it can be disposed after the new one is
        // shown; passing the screen already shown disposes that same screen.
        Screen old = game.getScreen();
        game.setScreen(screen);
        if (old != null) {
            old.dispose();
        }
    }

    public static void gameExit() {
        Gdx.app.exit();
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * After level (0-based) is cleared: the next level unlocks, the score counts only the first
     * time the level is cleared, and the tutorial is over.
     */
    public static void saveData(int level, int score) {
        // LEVEL counts unlocked levels, so clearing 0-based level n asks for n + 2. For example,
        // clearing level 0 with LEVEL at 1 stores 2 and adds the score, while clearing it again
        // finds 2 < 2 false and adds nothing.
        if (Pref.getInteger(Pref.IntegerValue.LEVEL) < level + 2) {
            Pref.putInteger(Pref.IntegerValue.LEVEL, level + 2);
            Pref.putInteger(Pref.IntegerValue.SCORE, Pref.getInteger(Pref.IntegerValue.SCORE) + score);
        }
        // Both the in-memory flag and the saved key are cleared, so the tutorial stays off for
        // this run and after a restart.
        Pref.isHint = false;
        Pref.putBoolean(Pref.BooleanValue.HINT, false);
    }
}
