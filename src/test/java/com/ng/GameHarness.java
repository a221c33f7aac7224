/*
 * Shared fixture for UI tests. Once per test class, it makes a new preferences folder, replaces
 * the platform services with a recording proxy, and runs the game on its own daemon thread with
 * the desktop config, then waits for the main menu. Tests reach the game only through onGame,
 * which posts work to the game thread and blocks for the result, so the engine and input are
 * touched only on that thread. label, sprite and tapAt must run inside onGame, while tap, key,
 * show and waitFor do that for the caller.
 */
package com.ng;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ng.view.screen.MainScreen;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.zenratra.DesktopLauncher;
import com.zenratra.IGoogleServices;
import org.junit.BeforeClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 * Starts the game in a window as the desktop launcher does, with its preferences in a new folder
 * and services that record their calls, and plays it through its input processor.
 */
public abstract class GameHarness {
    protected static Main game;
    protected static Thread appThread;
    protected static File prefsDir;
    /**
     * Thread-safe, because the proxy appends on the game thread while tests read on their own.
     */
    protected static final List<String> serviceCalls = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startGame() throws Exception {
        prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
        // Every service call is recorded by method name.
        GameManager.googleServices = (IGoogleServices) Proxy.newProxyInstance(IGoogleServices.class.getClassLoader(),
                new Class<?>[]{IGoogleServices.class}, (proxy, method, args) -> {
                    serviceCalls.add(method.getName());
                    // Boolean methods such as isSignedIn must get false, not null, because
                    // unboxing a null into a primitive return throws a NullPointerException; every
                    // other method returns null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        game = new Main();
        // The application loop holds its thread until exit, so it runs off the test thread.
        appThread = new Thread(() -> {
            Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
            // Preferences go to the new temporary folder, so every run starts from the defaults
            // and savedPrefs knows where the file is.
            config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
            new Lwjgl3Application(game, config);
        });
        // A daemon thread, so a game still running does not keep the JVM alive after the tests.
        appThread.setDaemon(true);
        appThread.start();
        waitFor(() -> game.getScreen() instanceof MainScreen);
    }

    /** Runs task on the game's thread between two frames. */
    protected static <T> T onGame(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Gdx.app.postRunnable(future);
        // Throws a TimeoutException if the task has not run within 20 seconds; an exception from
        // the task comes back wrapped in an ExecutionException.
        return future.get(20, TimeUnit.SECONDS);
    }

    /** Lets the game draw a frame, so that a new scene's bounds are set. */
    protected static void nextFrame() throws Exception {
        // The empty task returns only after the game thread has run its posted runnables.
        onGame(() -> null);
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Gdx.app stays null until the application on the other thread is built, so polling starts
        // after that; the condition itself runs on the game thread.
        while (Gdx.app == null || !onGame(condition)) {
            if (System.currentTimeMillis() > end) {
                // Names the current screen to show where the game stopped.
                fail("timed out on " + game.getScreen());
            }
            // Polls every 20 ms for up to 20 seconds, and each onGame call can wait up to 20
            // seconds more.
            Thread.sleep(20);
        }
    }

    protected static Engine engine() {
        return game.sceneManager.sceneLoader.getEngine();
    }

    protected static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** The visible label showing text, or null; on the game's thread. */
    protected static Entity label(String text) {
        for (Entity entity : engine().getEntitiesFor(Family.all(LabelComponent.class).get())) {
            // Only visible labels match, so hiding a label makes label return null for its text;
            // the first match wins.
            if (entity.getComponent(MainItemComponent.class).visible
                    && text.equals(entity.getComponent(LabelComponent.class).getText().toString())) {
                return entity;
            }
        }
        return null;
    }

    /** The sprite drawn with the atlas region named region; on the game's thread. */
    protected static Entity sprite(String region) {
        // Matched by object identity with the region from the same lookup, so only sprites built
        // from that region object count; the first match is returned.
        Object textureRegion = game.sceneManager.sceneLoader.getRm().getTextureRegion(region);
        for (Entity entity : engine().getEntitiesFor(Family.all(TextureRegionComponent.class).get())) {
            if (entity.getComponent(TextureRegionComponent.class).region == textureRegion) {
                return entity;
            }
        }
        return null;
    }

    /** Taps the centre of entity as a finger would. */
    protected static void tap(Callable<Entity> entity) throws Exception {
        // A frame runs first, so that newly built entities are in place before their centre is
        // read.
        nextFrame();
        onGame(() -> {
            Entity target = entity.call();
            TransformComponent t = target.getComponent(TransformComponent.class);
            DimensionsComponent d = target.getComponent(DimensionsComponent.class);
            // A 100x40 entity at (190, 300) is tapped at (240, 320).
            tapAt(t.x + d.width / 2, t.y + d.height / 2);
            return null;
        });
    }

    /** A tap at (x, y) of the scene, y up; on the game's thread. */
    protected static void tapAt(float x, float y) {
        // Screen input counts y down from the top, so the scene's y is flipped; with h at 800, y
        // 320 becomes 480.
        int screenY = (int) (game.h - y);
        // Pointer 0 and button 0, pressed and released in the same call, as a quick tap.
        input().touchDown((int) x, screenY, 0, 0);
        input().touchUp((int) x, screenY, 0, 0);
    }

    protected static void show(Screen screen) throws Exception {
        onGame(() -> {
            // setScreen also disposes the old screen, so it runs on the game thread.
            GameManager.setScreen(screen);
            return null;
        });
    }

    protected static void key(int keycode) throws Exception {
        // keyDown goes straight to the current input processor rather than through the platform's
        // event queue.
        onGame(() -> input().keyDown(keycode));
    }

    /** The preferences as saved on disk, as a new start reads them. */
    protected static Properties savedPrefs() throws Exception {
        Properties properties = new Properties();
        // The file is named after Constants.PACKAGE_NAME, the name Pref passes to getPreferences,
        // and it is read as XML properties, the format the libGDX desktop backend writes.
        try (InputStream in = new FileInputStream(new File(prefsDir, Constants.PACKAGE_NAME))) {
            properties.loadFromXML(in);
        }
        return properties;
    }
}
