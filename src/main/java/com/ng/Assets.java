/*
 * Queues the game's textures, particle effect, music and sized TrueType fonts on one static libGDX
 * AssetManager, then wraps the loaded objects in public static group holders that other code
 * reads. loadSplashData blocks until the splash atlas and background are in, then builds
 * splashAsset. load queues the rest without waiting. create must run only after the manager has
 * finished, since it pulls each group out with get. Fonts are sized from the game width, so that
 * width has to be set before load runs.
 */
package com.ng;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

/**
 * Holds one shared static AssetManager and the asset groups read from it; each group field stays
 * null until create() assigns it.
 */
public class Assets implements Disposable {
    public static final String TAG = Assets.class.getSimpleName();
    /**
     * Serves both as the asset key and as the font file name of the font sized at 5% of the game
     * width; BitmapFontAsset reads it back by the same key.
     */
    private static String bitmapName = "size03.TTF";
    /**
     * Created lazily by getManager; create, dispose and SplashAsset read this field directly, so
     * loadSplashData or load has to run first or they meet null.
     */
    public static AssetManager manager;
    public static ImageAsset imageAsset;
    public static AnimationAsset animationAsset;
    public static SoundAsset soundAsset;
    public static MusicAsset musicAsset;
    public static BitmapFontAsset bitmapFontAsset;
    public static SplashAsset splashAsset;
    public static ParticleAsset particleAsset;

    public Assets() {
    }

    /**
     * Returns the one shared manager, making it on the first call; later calls return that same
     * instance.
     */
    public static AssetManager getManager() {
        if (manager == null) {
            manager = new AssetManager();
        }

        return manager;
    }

    public static void loadSplashData() {
        // The splash atlas and page load at once, before the rest is queued, so they are usable
        // without waiting for the game's assets. The manager loads them once and frees them.
        getManager().load(Resource.SplashResource.LOADING_PACK.value, TextureAtlas.class);
        // The field was set by the getManager call on the line above, so it can be used directly
        // from here on.
        manager.load(Resource.SplashResource.SPLASH_BG.value, Texture.class);
        manager.finishLoading();
        // Must follow finishLoading, because SplashAsset calls get on both assets and get throws
        // for anything not yet loaded.
        splashAsset = new SplashAsset(manager.get(Resource.SplashResource.LOADING_PACK.value, TextureAtlas.class));
    }

    /**
     * Queues the textures atlas, particles, music and fonts on the shared manager.
     */
    public static void load() {
        // Internal files resolve against the packaged assets; the same resolver is handed to the
        // atlas loader and all three font loaders.
        FileHandleResolver resolver = new InternalFileHandleResolver();
        AssetManager manager = getManager();
        // These calls only queue work; nothing is loaded until the caller drives update or
        // finishLoading on the manager.
        loadAssets(manager, resolver);
        loadParticles(manager);
        loadMusics(manager);
        loadBitmapFonts(manager, resolver);
    }

    private static void loadAssets(AssetManager manager, FileHandleResolver resolver) {
        try {
            // The loader is registered before queuing because the manager picks the loader for a
            // type when load is called.
            manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
            manager.load(Resource.TEXTURE_ATLAS, TextureAtlas.class);
        } catch (Exception e) {
            System.out.println("Exception in  loadAssets");
        }
    }

    private static void loadBodyLoaders(AssetManager manager, FileHandle handle) {


    }

    private static void loadParticles(AssetManager manager) {
        manager.load(Resource.Particles.COMPLETE.value, ParticleEffect.class);

    }

    private static void loadSounds(AssetManager manager) {
    }

    private static void loadMusics(AssetManager manager) {
        manager.load(Resource.Sounds.HIT.value, Music.class);
    }

    private static void loadBitmapFonts(AssetManager manager, FileHandleResolver resolver) {
        // Plain BitmapFont paths use the .fnt loader, while the suffix entry below sends names
        // ending in the uppercase .TTF to FreetypeFontLoader, which needs the
        // FreeTypeFontGenerator loader registered for its generator dependency.
        manager.setLoader(BitmapFont.class, new BitmapFontLoader(resolver));
        manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        manager.setLoader(BitmapFont.class, ".TTF", new FreetypeFontLoader(resolver));

        FreetypeFontLoader.FreeTypeFontLoaderParameter gameFont = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        // Pixel size is 5% of the game width truncated to an int, so a width of 800 gives 40.
        gameFont.fontParameters.size = (int) (GameManager.game.w * 0.05f);
        gameFont.fontFileName = bitmapName;

        manager.load(bitmapName, BitmapFont.class, gameFont);

        // The other sizeNN.TTF fonts that LabelBuilder reads, NN% of game width.
        for (String name : new String[]{"size04.TTF", "size05.TTF", "size07.TTF", "size10.TTF"}) {
            FreetypeFontLoader.FreeTypeFontLoaderParameter font = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
            font.fontFileName = name;
            // Reads the two digits after "size" as a percentage: for "size07.TTF" substring(4, 6)
            // is "07", so a width of 800 gives 800 * 7 / 100 = 56 pixels; a name without two
            // digits there makes parseInt throw.
            font.fontParameters.size = (int) (GameManager.game.w * Integer.parseInt(name.substring(4, 6)) / 100);
            manager.load(name, BitmapFont.class, font);
        }

    }

    @Override
    public void dispose() {
        // Frees every asset the manager has loaded, splash assets included, so objects held by the
        // group holders are unusable afterwards.
        manager.dispose();
    }

    /**
     * Builds the asset groups from the manager once its loading has finished.
     */
    public static void create() {
        // get throws if the atlas has not finished loading, which is why this may only run after
        // the manager is done.
        TextureAtlas atlas = manager.get(Resource.TEXTURE_ATLAS, TextureAtlas.class);
        imageAsset = new ImageAsset(atlas);
        animationAsset = new AnimationAsset(atlas);
        // Each holder fetches entries by the same paths the load methods queued them under.
        particleAsset = new ParticleAsset(manager);
        musicAsset = new MusicAsset(manager);
        soundAsset = new SoundAsset(manager);
        bitmapFontAsset = new BitmapFontAsset(manager);
    }

    public static class ParticleAsset {
        public ParticleEffect explosion;

        public ParticleAsset(AssetManager manager) {
            // The untyped get looks the asset up by file name alone and casts it to the field's
            // type.
            explosion = manager.get(Resource.Particles.COMPLETE.value);
        }
    }

    public static class MusicAsset {
        public Music music;

        public MusicAsset(AssetManager manager) {
            // The path comes from Sounds but loadMusics queues it as Music.
            music = manager.get(Resource.Sounds.HIT.value);
        }
    }

    public static class SoundAsset {
        public Sound bigExplosion;
        public SoundAsset(AssetManager manager) {
        }
    }

    public static class BitmapFontAsset {
        public BitmapFont font;
        public BitmapFont uiFont;
        public BitmapFont bitmapFont;

        public BitmapFontAsset(AssetManager assetManager) {

            // Fetches the font by the bitmapName key under which loadBitmapFonts queued it.
            uiFont = assetManager.get(bitmapName,BitmapFont.class);

        }
    }

    public static class AnimationAsset {
        public AnimationAsset(TextureAtlas atlas) {
        }
    }

    public static class ImageAsset {
        public TextureRegion stage;
        public TextureRegion setting;

        public ImageAsset(TextureAtlas textureAtlas) {
            // findRegion looks the region up by name in the atlas and gives null when no region
            // carries that name.
            setting = textureAtlas.findRegion(Resource.Images.SETTING.value);
        }
    }

    public static class SplashAsset {
        public final Image logo;
        public final Texture splashPage;

        SplashAsset(TextureAtlas atlas) {
            // The logo region from the splash atlas is wrapped in a scene2d Image so it can be
            // placed on a stage.
            logo = new Image(atlas.findRegion(Resource.SplashResource.LOGO.value));
            // Reads the background through the static manager rather than the atlas, so
            // loadSplashData must have loaded it first.
            splashPage = manager.get(Resource.SplashResource.SPLASH_BG.value, Texture.class);
        }
    }
}
