/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;

public class MainItemComponent implements Component {
    public String itemIdentifier = "";
    public boolean visible = true;
}
