/*
 * Script that moves its entity in a straight line. init caches the transform and act adds the same
 * step every frame, so init must run before act.
 */
package com.ng.ecs.script;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.scripts.IScript;

/**
 * Moves its entity by speed along angle (degrees) every frame.
 */
public class MovementScript implements IScript {
    private final float speed, angle;
    private TransformComponent transform;

    public MovementScript(float speed, float angle) {
        this.speed = speed;
        this.angle = angle;
    }

    @Override
    public void init(Entity entity) {
        transform = entity.getComponent(TransformComponent.class);
    }

    @Override
    public void act(float delta) {
        // The step is per frame and not scaled by delta; speed 2 at angle 90 adds (0, 2).
        transform.x += speed * MathUtils.cosDeg(angle);
        transform.y += speed * MathUtils.sinDeg(angle);
    }

    @Override
    public void dispose() {
    }
}
