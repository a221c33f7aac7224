/*
 * Counts each ExpireComponent down by the frame's delta and removes the entity from the engine
 * once its time runs out.
 */
package com.ng.ecs.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ng.ecs.component.ExpireComponent;

public class ExpireSystem extends IteratingSystem {
    ComponentMapper<ExpireComponent> em = ComponentMapper.getFor(ExpireComponent.class);

    public ExpireSystem() {
        super(Family.all(ExpireComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ExpireComponent expire = em.get(entity);
        expire.time -= deltaTime;
        // <= 0 catches an overshoot: with 0.05 left and a 0.1 frame, time becomes -0.05 and the
        // entity is removed.
        if (expire.time <= 0) {
            getEngine().removeEntity(entity);
        }
    }
}
