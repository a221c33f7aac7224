/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

public class ActionSystem extends IteratingSystem {
    public ActionSystem() {
        super(Family.all(ActionComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        // Actions.removeActions only detaches the component, so this loop stays valid when a run
        // action removes its own entity's actions.
        ActionComponent component = entity.getComponent(ActionComponent.class);
        for (int i = 0; i < component.actions.size; ) {
            if (component.actions.get(i).act(deltaTime, entity)) {
                component.actions.removeIndex(i);
            } else {
                i++;
            }
        }
    }
}
