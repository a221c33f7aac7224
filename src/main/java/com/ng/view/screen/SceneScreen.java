/*
 * Order matters: show loads the new scene before the factory builds the manager, because the
 * manager reads the loader's root and camera when it is built. Each frame clears to black, updates
 * the engine and then the manager. hide drops the input processor and the manager, so a later show
 * builds a fresh manager on a fresh scene.
 */
package com.ng.view.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ng.Main;
import com.ng.ecs.manager.BaseSceneManager;

import java.util.function.Function;

/**
 * Shows a scene manager on a fresh scene, hands it the input and updates its engine every frame.
 */
public class SceneScreen extends ScreenAdapter {
    protected final Main game;
    private final Function<Main, BaseSceneManager> managerFactory;
    private BaseSceneManager manager;

    public SceneScreen(Main game, Function<Main, BaseSceneManager> managerFactory) {
        this.game = game;
        this.managerFactory = managerFactory;
    }

    @Override
    public void show() {
        game.sceneManager.loadScene();
        manager = managerFactory.apply(game);
        Gdx.input.setInputProcessor(manager);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        manager.getEngine().update(delta);
        manager.update(delta);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        manager = null;
    }
}
