/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.scripts.IScript;

public class ScriptComponent implements Component {
    public final Array<IScript> scripts = new Array<>();
}
