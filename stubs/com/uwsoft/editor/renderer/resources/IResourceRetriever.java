/* Stand-in for the Overlap2D runtime, which no registry serves: own code, only what this project calls. */
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** What a scene asks of the game's resources. */
public interface IResourceRetriever {
    TextureRegion getTextureRegion(String name);

    BitmapFont getBitmapFont(String name, int size);

    ParticleEffect getParticleEffect(String name);
}
