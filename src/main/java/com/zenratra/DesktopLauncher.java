/*
 * Desktop entry point: it gives GameManager the desktop services before the app starts, then opens
 * the game with the shared window settings.
 */
package com.zenratra;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ng.Constants;
import com.ng.GameManager;
import com.ng.Main;

/**
 * Desktop start: a portrait window, since every layout is laid out for portrait.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        GameManager.googleServices = new DesktopGoogleServices();
        new Lwjgl3Application(new Main(), config());
    }

    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(Constants.GAME_NAME);
        // 480x800 is the portrait size; the test harness starts from this same config.
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        return config;
    }
}
