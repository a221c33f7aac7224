/*
 * Game screen whose manager is built with the shared scene loader passed in, as well as the game.
 */
package com.ng.view.screen;

import com.ng.Main;
import com.ng.ecs.manager.GameSceneManager;

public class GameScreen extends SceneScreen {
    public GameScreen(Main game) {
        super(game, main -> new GameSceneManager(main.sceneManager.sceneLoader, main));
    }
}
