/*
 * Holds a screen rectangle that is refreshed each frame from the transform and dimensions; the
 * helpers test points and rectangles against it.
 */
package com.ng.ecs.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Rectangle;

/**
 * The entity's rectangle on screen, kept up to date by BoundsSystem.
 */
public class Bounds implements Component {
    /**
     * Final and changed in place, so a reference kept by a caller always shows the latest bounds.
     */
    public final Rectangle bounds = new Rectangle();

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    public boolean overlaps(Rectangle rectangle) {
        return bounds.overlaps(rectangle);
    }

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }
}
