/*
 * Declares an Ashley interval system that visits every entity holding TickPerSecond on a fixed
 * timer rather than once per frame.
 */
package com.ng.ecs.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IntervalIteratingSystem;
import com.ng.ecs.component.TickPerSecond;

public class SecondIntervalSystem extends IntervalIteratingSystem {
    /**
     * The interval is in seconds: the engine's frame deltas accumulate, and each full second
     * triggers one pass over the matching entities.
     */
    public static final float TICK_PER_SECOND  =1;


    public SecondIntervalSystem() {
        super(Family.all(TickPerSecond.class).get(), TICK_PER_SECOND);
    }

    @Override
    protected void processEntity(Entity entity) {

    }

}
