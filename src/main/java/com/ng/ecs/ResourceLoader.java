/*
 * Supplies the scene loader's resource lookups. Regions come from the texture atlas already loaded
 * in Assets' manager, and fonts are generated from TTF files and cached by name and size. Particle
 * effects are read once and copied on every request. The constructor also sets the three static
 * font sizes from the screen width, so it must run once graphics exist and before those fields are
 * read.
 */
package com.ng.ecs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;
import com.ng.Assets;
import com.ng.Resource;
import com.uwsoft.editor.renderer.resources.FontSizePair;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * The game's resources for the scenes: atlas regions from Assets, fonts generated once per name
 * and size, particle effects read once per name.
 */
public class ResourceLoader implements IResourceRetriever {
    /**
     * Eight fixed colours, each parsed once from a hex string.
     */
    public static final Color[] colors = {
            Color.valueOf("e74c3c"), Color.valueOf("e67e22"), Color.valueOf("f1c40f"), Color.valueOf("2ecc71"),
            Color.valueOf("1abc9c"), Color.valueOf("3498db"), Color.valueOf("9b59b6"), Color.valueOf("34495e")};
    /** Largest to smallest, scaled to the screen width. */
    public static FontSizePair largeFont, mediumFont, smallFont;

    private final ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();
    private final ObjectMap<String, ParticleEffect> particles = new ObjectMap<>();

    public ResourceLoader() {
        float w = Gdx.graphics.getWidth();
        // Sizes are fractions of the screen width; on a 480 px wide window they come to 72, 38 and
        // 24.
        largeFont = new FontSizePair("size10.TTF", (int) (w * 0.15f));
        mediumFont = new FontSizePair("size07.TTF", (int) (w * 0.08f));
        smallFont = new FontSizePair("size05.TTF", (int) (w * 0.05f));
    }

    @Override
    public TextureRegion getTextureRegion(String name) {
        return Assets.manager.get(Resource.TEXTURE_ATLAS, TextureAtlas.class).findRegion(name);
    }

    @Override
    public BitmapFont getBitmapFont(String name, int size) {
        // Keyed by name and size joined, so size07.TTF at 38 is cached as size07.TTF38 and each
        // pair is generated only once.
        BitmapFont font = fonts.get(name + size);
        if (font == null) {
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(name));
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = size;
            fonts.put(name + size, font = generator.generateFont(parameter));
            // The generator is only needed to build the font, so it is freed at once; the font
            // stays in the cache.
            generator.dispose();
        }
        return font;
    }

    /** A new effect for each call, sharing the images of the first one read. */
    @Override
    public ParticleEffect getParticleEffect(String name) {
        ParticleEffect effect = particles.get(name);
        if (effect == null) {
            effect = new ParticleEffect();
            // The .p suffix is added to the name given.
            effect.load(Gdx.files.internal(name + ".p"), Gdx.files.internal(""));
            particles.put(name, effect);
        }
        // Each caller can move and run its own copy without changing the cached effect.
        return new ParticleEffect(effect);
    }
}
