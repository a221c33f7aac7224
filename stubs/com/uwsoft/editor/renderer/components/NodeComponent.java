/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Array;

/** The children of a parent entity. */
public class NodeComponent implements Component {
    public final Array<Entity> children = new Array<>();
}
