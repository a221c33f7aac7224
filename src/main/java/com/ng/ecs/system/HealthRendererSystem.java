package com.ng.ecs.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.ng.GameManager;
import com.ng.ecs.component.BasicComponent;
import com.ng.ecs.component.HealthComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;

/**
 * Draws nothing yet. Update is skipped entirely while the game is paused.
 */
public class HealthRendererSystem extends IteratingSystem {
    private static final String TAG = "["+HealthRendererSystem.class.getSimpleName()+"]";
    ComponentMapper<BasicComponent> bm = ComponentMapper.getFor(BasicComponent.class);
    ComponentMapper<LabelComponent> tm = ComponentMapper.getFor(LabelComponent.class);

    /**
     * Only entities carrying both HealthComponent and BasicComponent are iterated.
     */
    public HealthRendererSystem() {
        super(Family.all(HealthComponent.class, BasicComponent.class).get());
    }


    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        BasicComponent statsComp = bm.get(entity);
        LabelComponent ti = tm.get(entity);
    }

    /**
     * The engine checks this before each update, so pausing freezes every entity this system
     * handles.
     */
    @Override
    public boolean checkProcessing() {
        return !GameManager.isPaused();
    }
    
}
