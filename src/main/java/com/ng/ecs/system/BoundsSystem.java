/*
 * Copies each entity's transform position and dimensions into its Bounds rectangle on every
 * update, for entities that have all three components.
 */
package com.ng.ecs.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ng.ecs.component.Bounds;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;

public class BoundsSystem extends IteratingSystem {
    ComponentMapper<Bounds> bm = ComponentMapper.getFor(Bounds.class);
    ComponentMapper<TransformComponent> tm = ComponentMapper.getFor(TransformComponent.class);
    ComponentMapper<DimensionsComponent> dm = ComponentMapper.getFor(DimensionsComponent.class);

    public BoundsSystem() {
        super(Family.all(Bounds.class, TransformComponent.class, DimensionsComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        TransformComponent transform = tm.get(entity);
        DimensionsComponent dimensions = dm.get(entity);
        // The transform's x and y are used as the corner, with no rotation or scale. A 40x20
        // sprite at (80, 40) covers (80, 40) to (120, 60), even while it is turned.
        bm.get(entity).bounds.set(transform.x, transform.y, dimensions.width, dimensions.height);
    }
}
