/*
 * Base for each scene's input and per-frame logic. The constructor captures the shared loader, its
 * root entity and its camera when it runs, so it must be built after the new scene is loaded.
 * Subclasses override update and the input callbacks, and the base supplies a key handler that
 * returns to the main menu.
 */
package com.ng.ecs.manager;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.ng.GameManager;
import com.ng.Main;
import com.ng.view.screen.MainScreen;
import com.uwsoft.editor.renderer.SceneLoader;

/**
 * A scene's input handler, built on the current scene of the game's SceneManager. Its camera has
 * one world unit to a screen pixel, y up.
 */
public abstract class BaseSceneManager extends InputAdapter {
    protected final Main game;
    protected final SceneLoader sceneLoader;
    protected final Entity root;
    protected final OrthographicCamera camera;
    /**
     * Reusable vectors for unprojecting touch points, kept apart so that a drag point does not
     * overwrite a touch point.
     */
    protected final Vector3 unProjectVec = new Vector3();
    protected final Vector3 unProjectVecDrag = new Vector3();

    public BaseSceneManager(Main game) {
        this.game = game;
        sceneLoader = game.sceneManager.sceneLoader;
        root = sceneLoader.getRoot();
        camera = sceneLoader.getCamera();
    }

    public Engine getEngine() {
        return sceneLoader.getEngine();
    }

    /** Runs each frame after the engine's update. */
    public void update(float deltaTime) {
    }

    /** Escape or Back returns to the main menu. */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            GameManager.setScreen(new MainScreen(game));
        }
        // Returns false even after switching screens, so the key is still reported as unhandled.
        return false;
    }
}
