/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.utils;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.ScriptComponent;
import com.uwsoft.editor.renderer.scripts.IScript;

public class ItemWrapper {
    private final Entity entity;

    public ItemWrapper(Entity entity) {
        this.entity = entity;
    }

    /** The child whose identifier is id, or null. */
    public ItemWrapper getChild(String id) {
        for (Entity child : entity.getComponent(NodeComponent.class).children) {
            if (id.equals(child.getComponent(MainItemComponent.class).itemIdentifier)) {
                return new ItemWrapper(child);
            }
        }
        return null;
    }

    public <T extends Component> T getComponent(Class<T> type) {
        return entity.getComponent(type);
    }

    public void addScript(IScript script) {
        ScriptComponent scripts = entity.getComponent(ScriptComponent.class);
        if (scripts == null) {
            entity.add(scripts = new ScriptComponent());
        }
        scripts.scripts.add(script);
        script.init(entity);
    }
}
