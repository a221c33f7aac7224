/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.components.label;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/** A line of text drawn centred on its entity's position, in its own style. */
public class LabelComponent implements Component {
    private CharSequence text;
    private final LabelStyle style;

    public LabelComponent(CharSequence text, LabelStyle style) {
        this.text = text;
        this.style = style;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public LabelStyle getStyle() {
        return style;
    }
}
