/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Entity;

/** One step of an entity's animation. */
public abstract class Action {
    /** Advances the step by delta seconds; true once it has finished. */
    public abstract boolean act(float delta, Entity entity);
}
