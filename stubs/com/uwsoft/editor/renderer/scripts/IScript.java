/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.scripts;

import com.badlogic.ashley.core.Entity;

/** Code that runs with its entity at each engine update. */
public interface IScript {
    void init(Entity entity);

    void act(float delta);

    void dispose();
}
