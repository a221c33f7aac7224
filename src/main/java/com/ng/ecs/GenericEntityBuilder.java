/*
 * Builds scene entities in code: sprites, labels, particle effects and tinted circles. Every
 * public builder ends in add, which gives the entity a transform, dimensions, tint and main-item
 * component plus the specific one. add then links the entity under the parent's NodeComponent and
 * registers it with the engine. Sprites pass through the private createSprite, which first turns a
 * centre position into a bottom-left corner, and all circles share one lazily made texture.
 */
package com.ng.ecs;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.ng.model.Position;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.NodeComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;
import com.uwsoft.editor.renderer.resources.FontSizePair;

/**
 * Builds the scene's entities in code, each a child of parent and added to the scene's engine.
 * The scenes have no layers, so layer names are not used.
 */
public class GenericEntityBuilder {
    /**
     * Made on the first createShape call and shared by every shape; each shape's own colour comes
     * from its tint.
     */
    private static TextureRegion circle;

    public static Entity createSprite(SceneLoader sceneLoader, Entity parent, String textureRegion, float x, float y, float width, float height, float angle, boolean isCentric) {
        return createSprite(sceneLoader, parent, textureRegion, x, y, width, height, angle, isCentric, "");
    }

    /**
     * (x, y) is the centre when isCentric, else the bottom-left corner; the sprite scales and
     * turns about its centre.
     */
    public static Entity createSprite(SceneLoader sceneLoader, Entity parent, String textureRegion, float x, float y, float width, float height, float angle, boolean isCentric, String layer) {
        return createSprite(sceneLoader, parent, sceneLoader.getRm().getTextureRegion(textureRegion), x, y, width, height, angle, isCentric);
    }

    public static Entity createLabel(SceneLoader sceneLoader, Entity parent, float x, float y, String text, FontSizePair fontSizePair) {
        return createLabel(sceneLoader, parent, x, y, text, fontSizePair.fontName, fontSizePair.fontSize);
    }

    /**
     * A label centred on (x, y), with a style of its own.
     */
    public static Entity createLabel(SceneLoader sceneLoader, Entity parent, float x, float y, String text, String fontName, int fontSize) {
        // A new Color copy, so recolouring this label leaves Color.WHITE and other labels
        // untouched.
        LabelStyle style = new LabelStyle(sceneLoader.getRm().getBitmapFont(fontName, fontSize), new Color(Color.WHITE));
        // Width, height and angle are zero, so add gives the label zero dimensions and an origin
        // at (0, 0).
        return add(sceneLoader, parent, x, y, 0, 0, 0, new LabelComponent(text, style));
    }

    public static Entity createParticle(SceneLoader sceneLoader, Entity parent, String particleName, float x, float y) {
        ParticleComponent particle = new ParticleComponent();
        particle.particleEffect = sceneLoader.getRm().getParticleEffect(particleName);
        // The effect itself is also placed at (x, y), besides the entity's transform.
        particle.particleEffect.setPosition(x, y);
        return add(sceneLoader, parent, x, y, 0, 0, 0, particle);
    }

    /**
     * A filled circle of the given colour and radius.
     */
    public static Entity createShape(SceneLoader sceneLoader, int layer, Color color, float radius, Position position, float angle) {
        // The texture is built only once. A fill radius of 31 around centre 32 keeps the disc one
        // pixel inside the 64-pixel edges, spanning 1 to 63.
        if (circle == null) {
            Pixmap pixmap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
            // Drawn white so that the tint component alone decides the shape's colour.
            pixmap.setColor(Color.WHITE);
            pixmap.fillCircle(32, 32, 31);
            circle = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        // Scaled to a square of twice the radius, always under the scene root. For example, radius
        // 20 gives a 40x40 sprite, and a centric position of (100, 100) reaches add as the corner
        // (80, 80).
        Entity shape = createSprite(sceneLoader, sceneLoader.getRoot(), circle, position.x, position.y, radius * 2, radius * 2, angle, position.isCentric);
        // Copied so that a later change to the caller's Color does not recolour the shape.
        shape.getComponent(TintComponent.class).color = new Color(color);
        return shape;
    }

    private static Entity createSprite(SceneLoader sceneLoader, Entity parent, TextureRegion region, float x, float y, float width, float height, float angle, boolean isCentric) {
        TextureRegionComponent sprite = new TextureRegionComponent();
        sprite.region = region;
        // A centric position is shifted by half the size: (100, 50) with a 40x20 sprite becomes
        // the corner (80, 40).
        return isCentric ? add(sceneLoader, parent, x - width / 2, y - height / 2, width, height, angle, sprite)
                : add(sceneLoader, parent, x, y, width, height, angle, sprite);
    }

    private static Entity add(SceneLoader sceneLoader, Entity parent, float x, float y, float width, float height, float angle, Component component) {
        Entity entity = new Entity();
        TransformComponent transform = new TransformComponent();
        transform.x = x;
        transform.y = y;
        // Half the size, so a 40x20 sprite gets origin (20, 10); labels and particles, built with
        // zero size, get (0, 0).
        transform.originX = width / 2;
        transform.originY = height / 2;
        transform.rotation = angle;
        DimensionsComponent dimensions = new DimensionsComponent();
        dimensions.width = width;
        dimensions.height = height;
        entity.add(transform).add(dimensions).add(new TintComponent()).add(new MainItemComponent()).add(component);
        // Joining the parent's children puts the entity in the scene tree. The parent must have a
        // NodeComponent, or getComponent returns null and this throws a NullPointerException.
        parent.getComponent(NodeComponent.class).children.add(entity);
        // Also added to the engine so that its systems and renderer process it.
        sceneLoader.getEngine().addEntity(entity);
        return entity;
    }
}
