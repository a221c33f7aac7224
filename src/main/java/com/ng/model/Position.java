/*
 * A point with a flag saying whether it marks a centre or a bottom-left corner; makePosition fills
 * all three fields in one call.
 */
package com.ng.model;

public class Position {
    public float x, y;
    /** True when (x, y) is the centre of what is placed there. */
    public boolean isCentric;

    public static Position makePosition(float x, float y, boolean isCentric) {
        Position position = new Position();
        position.x = x;
        position.y = y;
        position.isCentric = isCentric;
        return position;
    }
}
