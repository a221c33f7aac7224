/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.systems;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;

/** Draws the visible sprites, labels and particle effects in the order they were created. */
public class RenderSystem extends EntitySystem {
    private final Camera camera;
    private final GlyphLayout layout = new GlyphLayout();
    private SpriteBatch batch;
    /** In the order they were made: the engine's own family array moves its last entity into a removed one's slot. */
    private final Array<Entity> entities = new Array<>();

    public RenderSystem(Camera camera) {
        super(Integer.MAX_VALUE);
        this.camera = camera;
    }

    @Override
    public void addedToEngine(Engine engine) {
        engine.addEntityListener(Family.one(TextureRegionComponent.class, LabelComponent.class, ParticleComponent.class).get(),
                new EntityListener() {
                    @Override
                    public void entityAdded(Entity entity) {
                        entities.add(entity);
                    }

                    @Override
                    public void entityRemoved(Entity entity) {
                        entities.removeValue(entity, true);
                    }
                });
    }

    @Override
    public void update(float deltaTime) {
        if (batch == null) {
            batch = new SpriteBatch();
        }
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (Entity entity : entities) {
            MainItemComponent item = entity.getComponent(MainItemComponent.class);
            if (item != null && !item.visible) {
                continue;
            }
            TransformComponent t = entity.getComponent(TransformComponent.class);
            TextureRegionComponent sprite = entity.getComponent(TextureRegionComponent.class);
            LabelComponent label = entity.getComponent(LabelComponent.class);
            ParticleComponent particle = entity.getComponent(ParticleComponent.class);
            if (sprite != null) {
                DimensionsComponent d = entity.getComponent(DimensionsComponent.class);
                batch.setColor(entity.getComponent(TintComponent.class).color);
                batch.draw(sprite.region, t.x, t.y, t.originX, t.originY, d.width, d.height, t.scaleX, t.scaleY, t.rotation);
            }
            if (label != null) {
                BitmapFont font = label.getStyle().font;
                layout.setText(font, label.getText(), label.getStyle().fontColor, 0, Align.left, false);
                font.draw(batch, layout, t.x - layout.width / 2, t.y + layout.height / 2);
            }
            if (particle != null) {
                particle.particleEffect.draw(batch, deltaTime);
            }
        }
        batch.end();
        batch.setColor(1, 1, 1, 1);
    }
}
