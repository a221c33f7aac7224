/*
 * Plays through the game in test-name order, so each test starts from the state the previous one
 * left: t1 clears the tutorial, which sets the saved LEVEL and SCORE that t2 and the menu rely on.
 * The static tap counter also spans the tests. The helpers reach the GameSceneManager behind the
 * current input, find the selected panel by its grey tint, aim that panel's pointer, tap FIRE and
 * wait for the shot to settle. whitePixels renders a frame and counts near-white pixels, so the
 * tests can check what is actually drawn.
 */
package com.ng;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;
import com.ng.ecs.component.Bounds;
import com.ng.ecs.component.RotationComponent;
import com.ng.ecs.manager.GameSceneManager;
import com.ng.model.LevelData;
import com.ng.view.screen.GameScreen;
import com.ng.view.screen.LevelScreen;
import com.ng.view.screen.MainScreen;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Plays as a new user does, in order: the tutorial, level 2, the level select, the last level. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest extends GameHarness {
    /**
     * Counts every call on the replaced tap sound. The four hits in t1 make it 4, and the t2
     * checks show that misses and hits with sound off add nothing.
     */
    private static final AtomicInteger taps = new AtomicInteger();

    @Test
    public void t1_tutorialFollowsTheHintAnglesAndEndsForGood() throws Exception {
        // Swaps the tap sound for a proxy that counts calls. Methods returning long, such as
        // Sound.play with its sound id, get 0.
        SoundEffects.tap = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (proxy, method, args) -> {
                    taps.incrementAndGet();
                    return method.getReturnType() == long.class ? 0L : null;
                });
        tap(() -> label("Quest"));
        waitFor(() -> game.getScreen() instanceof GameScreen);
        // The tap sprite shows the hint. It is gone once the tutorial has ended.
        assertNotNull(onGame(() -> sprite("tap")));
        // The four hint angles in the order the tutorial shows them. Each shot must hit so that
        // the next panel becomes selected.
        for (int angle : new int[]{90, 0, 270, 270}) {
            // During the hint the pointer is set to the hint angle and has no RotationComponent.
            assertEquals(angle, onGame(() -> pointer().getComponent(TransformComponent.class).rotation), 0);
            assertFalse(onGame(() -> pointer().getComponent(RotationComponent.class) != null));
            // The white pointer is drawn over its grey panel.
            assertTrue(onGame(() -> {
                Entity panel = manager().panelEntities.get(selected());
                TransformComponent t = panel.getComponent(TransformComponent.class);
                DimensionsComponent d = panel.getComponent(DimensionsComponent.class);
                return whitePixels(t.x, t.y, d.width, d.height);
            }) > 10);
            // A null angle fires at whatever rotation the hint already set.
            fire(null);
        }
        assertNotNull(onGame(() -> label("Level 1 Complete")));
        // The "success" particles burst below the labels.
        assertTrue(onGame(() -> whitePixels(0, game.h * 0.3f, game.w, game.h * 0.2f)) > 100);
        assertEquals(4, taps.get());
        assertFalse(Pref.isHint);
        assertEquals("false", savedPrefs().getProperty("HINT"));
        // Clearing level 1 saves level 2 as the next level and a score of 5.
        assertEquals("2", savedPrefs().getProperty("LEVEL"));
        assertEquals("5", savedPrefs().getProperty("SCORE"));

        tap(() -> label("NEXT"));
        // After NEXT, the FIRE button is there without the hint sprite, and the pointer now has
        // the RotationComponent it lacked during the tutorial.
        assertTrue(onGame(() -> label("FIRE") != null && sprite("tap") == null));
        assertNotNull(onGame(() -> pointer().getComponent(RotationComponent.class)));
    }

    @Test
    public void t2_levelTwoIsLostOffEachEdgeAndItsScoreCountsOnce() throws Exception {
        // With hints on, each retry starts the hint angles again.
        Pref.isHint = true;
        // The level select is shown directly. The label "2" is level 2's cell.
        show(new LevelScreen(game));
        tap(() -> label("2"));
        waitFor(() -> game.getScreen() instanceof GameScreen);
        // Its two panels share no row or column, so straight shots leave the screen.
        for (int angle : new int[]{0, 90, 180, 270}) {
            // An explicit angle overrides the pointer. Each of the four straight angles misses and
            // fails the level.
            fire((float) angle);
            assertNotNull(onGame(() -> label("Level 2 Failed")));
            tap(() -> label("RETRY"));
            // RETRY rebuilds level 2 with both of its panels.
            assertTrue(onGame(() -> label("FIRE") != null && manager().panelEntities.size == 2));
        }
        // With sound off, the hits that clear the level add no taps, so the count stays at t1's 4.
        Pref.isSound = false;
        clearLevel();
        assertNotNull(onGame(() -> label("Level 2 Complete")));
        assertEquals(4, taps.get());
        assertEquals("3", savedPrefs().getProperty("LEVEL"));
        // Clearing level 2 raises the saved score by 2, from 5 to 7, and unlocks level 3.
        assertEquals("7", savedPrefs().getProperty("SCORE"));

        key(Input.Keys.ESCAPE);
        waitFor(() -> game.getScreen() instanceof LevelScreen);
        tap(() -> label("2"));
        waitFor(() -> game.getScreen() instanceof GameScreen);
        clearLevel();
        // Replaying a level that is already cleared changes neither LEVEL nor SCORE.
        assertEquals("3", savedPrefs().getProperty("LEVEL"));
        assertEquals("7", savedPrefs().getProperty("SCORE"));
        show(new MainScreen(game));
        // The main menu shows the saved score of 7.
        assertNotNull(onGame(() -> label("score 7")));
    }

    @Test
    public void t3_levelSelectOpensOnTheSavedPageDimsLockedLevelsAndSwipes() throws Exception {
        // With 25 levels unlocked, the select opens on the page holding level 25, which starts at
        // 21.
        openLevelSelect(25);
        waitFor(() -> onScreen(label("21")) && onScreen(label("25")));
        // An unlocked cell has a Bounds component to receive taps. A locked one has none and is
        // tinted half transparent (alpha 0.5).
        assertTrue(onGame(() -> cell("25").getComponent(Bounds.class) != null
                && cell("26").getComponent(Bounds.class) == null
                && cell("26").getComponent(TintComponent.class).color.a == 0.5f));
        // Tapping a locked level does nothing: half a second later the level select is still
        // current.
        tap(() -> label("26"));
        Thread.sleep(500);
        assertTrue(game.getScreen() instanceof LevelScreen);

        // The swipe starts on level 22's unlocked cell and only changes page.
        onGame(() -> {
            // Touch y runs down from the top while scene y runs up, so the label's y is flipped
            // with game.h.
            int y = (int) (game.h - label("22").getComponent(TransformComponent.class).y);
            // A 200-pixel drag to the right, starting and ending on the row of level 22.
            input().touchDown(200, y, 0, 0);
            input().touchDragged(400, y, 0);
            return input().touchUp(400, y, 0, 0);
        });
        // Dragging right brings back the first page: level 1 comes on screen and 21 leaves it.
        waitFor(() -> onScreen(label("1")) && !onScreen(label("21")));
        // The drag started on an unlocked cell, yet it only changed page and did not open a level.
        assertTrue(game.getScreen() instanceof LevelScreen);
        tap(() -> label("3"));
        waitFor(() -> game.getScreen() instanceof GameScreen);
        // Level 3 (index 2) makes one panel entity for each cell in its four arrays.
        assertEquals(LevelData.bigStraight[2].size + LevelData.bigStaggered[2].size + LevelData.smallStraight[2].size
                + LevelData.smallStaggered[2].size, (int) onGame(() -> manager().panelEntities.size));
    }

    @Test
    public void t4_nextAfterTheLastLevelReplaysIt() throws Exception {
        openLevelSelect(40);
        tap(() -> cell("40"));
        waitFor(() -> game.getScreen() instanceof GameScreen);
        // The panel count of level 40, kept to compare after NEXT.
        int panels = onGame(() -> manager().panelEntities.size);
        clearLevel();
        assertNotNull(onGame(() -> label("Level 40 Complete")));
        tap(() -> label("NEXT"));
        // NEXT after the last level loads level 40 again: same panel count, and the same title
        // once it is cleared.
        assertEquals(panels, (int) onGame(() -> manager().panelEntities.size));
        clearLevel();
        assertNotNull(onGame(() -> label("Level 40 Complete")));
    }

    /** Opens the level select with the given number of levels unlocked. */
    private static void openLevelSelect(int unlocked) throws Exception {
        // LEVEL is saved before the screen is built, so the new LevelScreen reads the unlock
        // count.
        onGame(() -> {
            Pref.putInteger(Pref.IntegerValue.LEVEL, unlocked);
            return null;
        });
        show(new LevelScreen(game));
    }

    private static GameSceneManager manager() {
        // While a game screen is up, the current input is the GameSceneManager. On any other
        // screen this cast throws.
        return (GameSceneManager) input();
    }

    /** The selected panel's index: its tint is grey. */
    private static int selected() {
        for (int i = 0; i < manager().panelEntities.size; i++) {
            // Compares by reference, so only a tint holding the Color.GRAY object itself counts.
            // Gives -1 while no panel is selected, as during a shot or after the level ends.
            if (manager().panelEntities.get(i).getComponent(TintComponent.class).color == Color.GRAY) {
                return i;
            }
        }
        return -1;
    }

    private static Entity pointer() {
        // Each panel's pointer sits at the same index in rotationalEntities. With nothing
        // selected, the index is -1 and get throws.
        return manager().rotationalEntities.get(selected());
    }

    /** How many white pixels a frame drawn as the game draws it has in the rectangle, y up; on the game's thread. */
    private static int whitePixels(float x, float y, float width, float height) {
        // Renders first so that the frame buffer holds the current state. The buffer is read from
        // the bottom-left, so y runs up as in the rectangle.
        game.render();
        Pixmap frame = Pixmap.createFromFrameBuffer(0, 0, (int) game.w, (int) game.h);
        int count = 0;
        for (int i = (int) x; i < x + width; i++) {
            for (int j = (int) y; j < y + height; j++) {
                // A pixel counts as white when R, G and B each have their top four bits set,
                // whatever the alpha. So 0xf4f8f2ff counts and 0xe0ffffff does not.
                count += (frame.getPixel(i, j) & 0xf0f0f000) == 0xf0f0f000 ? 1 : 0;
            }
        }
        frame.dispose();
        return count;
    }

    /** The level select's cell under the label text. */
    private static Entity cell(String text) {
        Entity label = label(text);
        float x = label.getComponent(TransformComponent.class).x;
        float y = label.getComponent(TransformComponent.class).y;
        for (Entity entity : engine().getEntities()) {
            TransformComponent t = entity.getComponent(TransformComponent.class);
            DimensionsComponent d = entity.getComponent(DimensionsComponent.class);
            // Returns the first entity whose rectangle strictly contains the label's corner.
            // Entities as wide as the screen are skipped, and the strict bounds keep the label
            // itself from matching.
            if (d != null && d.width < game.w && t.x < x && x < t.x + d.width && t.y < y && y < t.y + d.height) {
                return entity;
            }
        }
        return null;
    }

    private static boolean onScreen(Entity label) {
        float x = label.getComponent(TransformComponent.class).x;
        // Only x is checked, since a page swipe moves cells sideways.
        return x > 0 && x < game.w;
    }

    /** Turns the selected pointer to angle (unless null), taps FIRE and waits for the shot to end. */
    private static void fire(Float angle) throws Exception {
        nextFrame();
        onGame(() -> {
            if (angle != null) {
                pointer().getComponent(TransformComponent.class).rotation = angle;
            }
            // FIRE is tapped at half the width and 0.075 of the height.
            tapAt(game.w / 2, game.h * 0.075f);
            return null;
        });
        // The shot is over once a panel is selected again, or once the level has ended with RETRY
        // or NEXT shown.
        waitFor(() -> selected() >= 0 || label("RETRY") != null || label("NEXT") != null);
    }

    /** Shoots at the nearest panel until the level is won. */
    private static void clearLevel() throws Exception {
        // Each pass aims at the panel nearest the pointer, skipping the selected one. A panel 3
        // right and 3 up gives atan2(3, 3) = 45 degrees. When distances tie, the earlier panel is
        // kept.
        while (onGame(() -> label("NEXT") == null)) {
            fire(onGame(() -> {
                TransformComponent from = pointer().getComponent(TransformComponent.class);
                float best = Float.MAX_VALUE, angle = 0;
                for (Entity panel : manager().panelEntities) {
                    TransformComponent t = panel.getComponent(TransformComponent.class);
                    DimensionsComponent d = panel.getComponent(DimensionsComponent.class);
                    float dx = t.x + d.width / 2 - from.x, dy = t.y + d.height / 2 - from.y;
                    if (panel != manager().panelEntities.get(selected()) && dx * dx + dy * dy < best) {
                        best = dx * dx + dy * dy;
                        angle = MathUtils.atan2(dy, dx) * MathUtils.radDeg;
                    }
                }
                return angle;
            }));
        }
    }
}
