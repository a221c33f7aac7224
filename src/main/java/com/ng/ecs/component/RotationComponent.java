/*
 * Holds a fixed turn for RotationSystem, in whole degrees per frame; a negative speed turns the
 * other way.
 */
package com.ng.ecs.component;

import com.badlogic.ashley.core.Component;

/**
 * Turns the entity by speed degrees every frame.
 */
public class RotationComponent implements Component {
    public final int speed;

    public RotationComponent(int speed) {
        this.speed = speed;
    }
}
