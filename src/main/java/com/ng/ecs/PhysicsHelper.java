/*
 * Thin wrappers over the Box2D world held by the scene loader. They find fixtures inside a box and
 * drag a body with a mouse joint. A joint made by createMouseJoint is removed again with
 * destroyJoint on the same loader's world.
 */
package com.ng.ecs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.uwsoft.editor.renderer.SceneLoader;

/**
 * Box2D calls on the scene's world.
 */
public class PhysicsHelper {
    public static void QueryAABB(SceneLoader sceneLoader, QueryCallback callback, float lowerX, float lowerY, float upperX, float upperY) {
        sceneLoader.world.QueryAABB(callback, lowerX, lowerY, upperX, upperY);
    }

    /** A joint that pulls body towards target, as a finger drags it. */
    public static MouseJoint createMouseJoint(SceneLoader sceneLoader, Body ground, Body body, Vector3 target) {
        MouseJointDef def = new MouseJointDef();
        def.bodyA = ground;
        def.bodyB = body;
        // Lets the dragged body still collide with the ground body it is jointed to.
        def.collideConnected = true;
        def.target.set(target.x, target.y);
        // Force grows with mass, so every body gets the same pull per unit of mass; a body of mass
        // 2 gets 2000.
        def.maxForce = 1000f * body.getMass();
        return (MouseJoint) sceneLoader.world.createJoint(def);
    }

    public static void destroyJoint(SceneLoader sceneLoader, MouseJoint joint) {
        sceneLoader.world.destroyJoint(joint);
    }
}
