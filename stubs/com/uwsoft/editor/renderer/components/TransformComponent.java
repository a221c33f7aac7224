/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

/** Bottom-left corner, the origin rotation and scale turn about, rotation in degrees. */
public class TransformComponent implements Component {
    public float x, y, originX, originY, rotation;
    public float scaleX = 1, scaleY = 1;
}
