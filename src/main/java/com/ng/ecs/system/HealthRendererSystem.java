/*
 * Declares an Ashley iterating system that matches entities carrying both HealthComponent and
 * BasicComponent, and it stays idle while the game is paused. Its per-entity step has no body.
 */
package com.ng.ecs.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ng.GameManager;
import com.ng.ecs.component.BasicComponent;
import com.ng.ecs.component.HealthComponent;

public class HealthRendererSystem extends IteratingSystem {
    private static final String TAG = "["+HealthRendererSystem.class.getSimpleName()+"]";

    public HealthRendererSystem() {
        // Family.all means an entity must have both components to be matched. An entity with only
        // one of them is never passed to processEntity.
        super(Family.all(HealthComponent.class, BasicComponent.class).get());
    }


    @Override
    protected void processEntity(Entity entity, float deltaTime) {
    }

    @Override
    public boolean checkProcessing() {
        // The Ashley engine checks this before each update, so the system is skipped for any frame
        // in which GameManager reports a pause.
        return !GameManager.isPaused();
    }
    
}
