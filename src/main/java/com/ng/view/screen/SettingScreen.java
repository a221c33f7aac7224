/*
 * Settings screen that gives SceneScreen a SettingSceneManager factory.
 */
package com.ng.view.screen;

import com.ng.Main;
import com.ng.ecs.manager.SettingSceneManager;

public class SettingScreen extends SceneScreen {
    public SettingScreen(Main game) {
        super(game, SettingSceneManager::new);
    }
}
