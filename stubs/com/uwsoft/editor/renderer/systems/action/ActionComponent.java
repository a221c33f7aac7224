/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Array;

public class ActionComponent implements Component {
    public final Array<Action> actions = new Array<>();
}
