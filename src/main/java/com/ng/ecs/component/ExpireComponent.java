/*
 * Carries a countdown that ExpireSystem lowers each frame, and a type tag whose only value is
 * OTHER.
 */
package com.ng.ecs.component;

import com.badlogic.ashley.core.Component;

/**
 * Removes the entity once time seconds have passed.
 */
public class ExpireComponent implements Component {
    public enum ExpireType {
        OTHER
    }

    /**
     * Seconds left; it is not final because it is counted down.
     */
    public float time;
    public final ExpireType type;

    public ExpireComponent(float time, ExpireType type) {
        this.time = time;
        this.type = type;
    }
}
