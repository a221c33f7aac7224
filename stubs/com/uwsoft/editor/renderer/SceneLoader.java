/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;
import com.uwsoft.editor.renderer.systems.RenderSystem;
import com.uwsoft.editor.renderer.systems.ScriptSystem;
import com.uwsoft.editor.renderer.systems.action.ActionSystem;

/** An engine with scripts, actions and a renderer, the current scene's root, and a Box2D world. */
public class SceneLoader {
    private final Engine engine = new Engine();
    private final OrthographicCamera camera = new OrthographicCamera();
    private final IResourceRetriever rm;
    public World world;
    private Entity root;

    public SceneLoader(IResourceRetriever rm) {
        this.rm = rm;
        Box2D.init();
        world = new World(new Vector2(0, -10), true);
        // This stub adds only these three systems. The Overlap2D SceneLoader also adds systems for
        // physics, particles, lights and layers, among others.
        engine.addSystem(new ScriptSystem());
        engine.addSystem(new ActionSystem());
        engine.addSystem(new RenderSystem(camera));
    }

    /** Clears the last scene and starts an empty one, one world unit to a screen pixel, y up. */
    public void newScene() {
        engine.removeAllEntities();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        root = new Entity();
        root.add(new TransformComponent());
        root.add(new MainItemComponent());
        root.add(new NodeComponent());
        engine.addEntity(root);
    }

    public Engine getEngine() {
        return engine;
    }

    public Entity getRoot() {
        return root;
    }

    public IResourceRetriever getRm() {
        return rm;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }
}
