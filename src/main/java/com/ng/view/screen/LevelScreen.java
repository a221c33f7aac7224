/*
 * Level screen that gives SceneScreen a LevelSceneManager factory.
 */
package com.ng.view.screen;

import com.ng.Main;
import com.ng.ecs.manager.LevelSceneManager;

public class LevelScreen extends SceneScreen {
    public LevelScreen(Main game) {
        super(game, LevelSceneManager::new);
    }
}
