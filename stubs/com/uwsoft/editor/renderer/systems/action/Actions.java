/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.systems.action;

import com.badlogic.ashley.core.Entity;
import com.uwsoft.editor.renderer.components.TransformComponent;

public class Actions {

    public static void addAction(Entity entity, Action action) {
        ActionComponent component = entity.getComponent(ActionComponent.class);
        if (component == null) {
            entity.add(component = new ActionComponent());
        }
        component.actions.add(action);
    }

    public static void removeActions(Entity entity) {
        entity.remove(ActionComponent.class);
    }

    /** Runs the steps one after the other. */
    public static Action sequence(final Action... actions) {
        return new Action() {
            int index;

            @Override
            public boolean act(float delta, Entity entity) {
                for (; index < actions.length; index++, delta = 0) {
                    if (!actions[index].act(delta, entity)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    public static Action scaleBy(final float x, final float y, float duration) {
        return new TransformAction(duration) {
            @Override
            void apply(TransformComponent transform, float part) {
                transform.scaleX += x * part;
                transform.scaleY += y * part;
            }
        };
    }

    public static Action moveBy(final float x, final float y, float duration) {
        return new TransformAction(duration) {
            @Override
            void apply(TransformComponent transform, float part) {
                transform.x += x * part;
                transform.y += y * part;
            }
        };
    }

    public static Action run(final Runnable runnable) {
        return new Action() {
            @Override
            public boolean act(float delta, Entity entity) {
                runnable.run();
                return true;
            }
        };
    }

    /** Spreads a change of the transform over its duration. */
    private abstract static class TransformAction extends Action {
        private final float duration;
        private float time;

        TransformAction(float duration) {
            this.duration = duration;
        }

        abstract void apply(TransformComponent transform, float part);

        @Override
        public boolean act(float delta, Entity entity) {
            float next = Math.min(time + delta, duration);
            apply(entity.getComponent(TransformComponent.class), duration == 0 ? 1 : (next - time) / duration);
            time = next;
            return time >= duration;
        }
    }
}
