/*
 * Adds each RotationComponent's speed to the transform's rotation every frame, kept within one
 * turn by a remainder.
 */
package com.ng.ecs.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ng.ecs.component.RotationComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;

public class RotationSystem extends IteratingSystem {
    ComponentMapper<RotationComponent> rm = ComponentMapper.getFor(RotationComponent.class);
    ComponentMapper<TransformComponent> tm = ComponentMapper.getFor(TransformComponent.class);

    public RotationSystem() {
        super(Family.all(RotationComponent.class, TransformComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        TransformComponent transform = tm.get(entity);
        // This is per frame, not per second. Java's % keeps the sign, so 350 + 20 gives 10, while
        // -10 - 5 stays -15.
        transform.rotation = (transform.rotation + rm.get(entity).speed) % 360;
    }
}
