/*
 * Maps scene item identifiers to enum constants, so that lookups use a constant rather than a
 * string literal.
 */
package com.ng.ecs;

/**
 * Identifiers of the items that the scene managers look up in a scene.
 */
public class SceneConstant {
    public enum AboutSceneEntity {
        GAME_NAME("gameName");
        public String value;

        AboutSceneEntity(String value) {
            this.value = value;
        }
    }
}
