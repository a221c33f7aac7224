/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.utils;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class ComponentRetriever {
    public static <T extends Component> T get(Entity entity, Class<T> type) {
        return entity.getComponent(type);
    }
}
