/*
 * Main menu screen that gives SceneScreen a MainSceneManager factory.
 */
package com.ng.view.screen;

import com.ng.Main;
import com.ng.ecs.manager.MainSceneManager;

public class MainScreen extends SceneScreen {
    public MainScreen(Main game) {
        super(game, MainSceneManager::new);
    }
}
