/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.Color;

public class TintComponent implements Component {
    public Color color = new Color(Color.WHITE);
}
