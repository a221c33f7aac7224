/*
 * Owns the one scene loader, built with a ResourceLoader, and registers the game's own systems on
 * its engine once, in the constructor. loadScene starts a new empty scene on that same loader and
 * engine, so the systems stay registered across screen changes.
 */
package com.ng.ecs;

import com.badlogic.ashley.core.Engine;
import com.ng.ecs.system.BoundsSystem;
import com.ng.ecs.system.ExpireSystem;
import com.ng.ecs.system.HealthRendererSystem;
import com.ng.ecs.system.RotationSystem;
import com.ng.ecs.system.SecondIntervalSystem;
import com.uwsoft.editor.renderer.SceneLoader;

/**
 * One SceneLoader for the whole game, with the game's systems; each screen starts a fresh scene
 * on it.
 */
public class SceneManager {
    /**
     * Shared by every screen and by every scene manager, which reach it through the game.
     */
    public final SceneLoader sceneLoader = new SceneLoader(new ResourceLoader());

    public SceneManager() {
        // These run after the loader's scripts and actions and before its renderer, so the
        // managers read bounds that match what is drawn.
        Engine engine = sceneLoader.getEngine();
        engine.addSystem(new RotationSystem());
        engine.addSystem(new BoundsSystem());
        engine.addSystem(new ExpireSystem());
        engine.addSystem(new HealthRendererSystem());
        engine.addSystem(new SecondIntervalSystem());
    }

    public SceneLoader loadScene() {
        sceneLoader.newScene();
        return sceneLoader;
    }
}
