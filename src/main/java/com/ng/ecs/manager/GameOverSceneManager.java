/*
 * Builds the game-over scene's fixed decoration when it is constructed, through the shared entity
 * builder and the given scene loader. It places three identical markers in one row, each made of a
 * white shape and a smaller black shape at the same position. No further calls are needed after
 * construction.
 */
package com.ng.ecs.manager;

import com.badlogic.gdx.graphics.Color;
import com.ng.Main;
import com.ng.ecs.GenericEntityBuilder;
import com.ng.model.Position;
import com.uwsoft.editor.renderer.SceneLoader;

public class GameOverSceneManager extends BaseSceneManager {

    private static final String TAG = "[" + GameOverSceneManager.class.getSimpleName() + "]";
    /**
     * Kept after construction; the constructor also passes it straight to each shape it creates.
     */
    SceneLoader sceneLoader;
    /**
     * Public and not set by the constructor, so it starts at the float default of 0.
     */
    public float target;

    public GameOverSceneManager(final Main game, SceneLoader sceneLoader) {
        super(game);
        this.sceneLoader = sceneLoader;
        // white shapes with smaller black shapes on top at three positions
        GenericEntityBuilder.createShape(sceneLoader, 0, Color.WHITE, 0.1f, Position.makePosition(2f, 2.4f, true), 0);
        GenericEntityBuilder.createShape(sceneLoader, 0, Color.BLACK, 0.075f, Position.makePosition(2f, 2.4f, true), 0);
        // The markers sit 2 units apart on x (2, 4, 6) at the same y of 2.4, and each pair shares
        // one position object's coordinates.
        GenericEntityBuilder.createShape(sceneLoader, 0, Color.WHITE, 0.1f, Position.makePosition(4f, 2.4f, true), 0);
        GenericEntityBuilder.createShape(sceneLoader, 0, Color.BLACK, 0.075f, Position.makePosition(4f, 2.4f, true), 0);
        GenericEntityBuilder.createShape(sceneLoader, 0, Color.WHITE, 0.1f, Position.makePosition(6f, 2.4f, true), 0);
        GenericEntityBuilder.createShape(sceneLoader, 0, Color.BLACK, 0.075f, Position.makePosition(6f, 2.4f, true), 0);

    }
}
