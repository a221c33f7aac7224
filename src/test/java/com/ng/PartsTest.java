/*
 * Tests single parts of the game outside the normal screen flow: the level tables, two scene
 * managers, LabelBuilder, PhysicsHelper, the desktop service's window resize, and the systems that
 * run while idle. Most test bodies run inside onGame, get a SceneLoader from
 * game.sceneManager.loadScene() and build entities or bodies by hand as input for the part under
 * test. The pause test reads the app's private lifecycle listeners by reflection and fires pause
 * and resume directly. The level test recomputes panel squares in cell units to prove that no two
 * panels of a level overlap.
 */
package com.ng;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.ng.ai.btree.ATask;
import com.ng.ai.formation.DistanceSlotCostProvider;
import com.ng.ecs.PhysicsHelper;
import com.ng.ecs.SceneConstant;
import com.ng.ecs.manager.AboutSceneManager;
import com.ng.ecs.manager.GameOverSceneManager;
import com.ng.ecs.system.HealthRendererSystem;
import com.ng.ecs.system.SecondIntervalSystem;
import com.ng.model.LabelBuilder;
import com.ng.model.LevelData;
import com.ng.model.Position;
import com.ng.model.Size;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TextureRegionComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.utils.ItemWrapper;
import com.zenratra.DesktopGoogleServices;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PartsTest extends GameHarness {

    @Test
    public void levelDataHoldsFortyLevelsOfTwoOrMoreSeparatePanelsInsideTheirGrids() throws Exception {
        onGame(() -> {
            // The level arrays are filled by loadLevelData, so it must run before any of them is
            // read.
            LevelData.loadLevelData();
            return null;
        });
        // Only smallStraight's length is checked. The loop below then indexes all four arrays by
        // level.
        assertEquals(Constants.TOTAL_LEVEL, LevelData.smallStraight.length);
        for (int level = 0; level < Constants.TOTAL_LEVEL; level++) {
            // Panels in cell units: centre x, centre y and half side, as GameSceneManager lays them out.
            Array<float[]> panels = new Array<>();
            for (int cell : LevelData.smallStraight[level]) {
                // The small straight grid is 4 by 4, giving 16 cells. In cell units x is
                // column*2+1 and y is row*2+0.5, so cell 6 (column 2, row 1) becomes centre (5,
                // 2.5) with half side 0.8.
                assertTrue(cell < 16);
                panels.add(new float[]{cell % 4 * 2 + 1, cell / 4 * 2 + 0.5f, 0.8f});
            }
            for (int cell : LevelData.smallStaggered[level]) {
                // The staggered small grid has a fifth row (20 cells) and sits one unit lower than
                // the straight one: cell 6 becomes (5, 1.5).
                assertTrue(cell < 20);
                panels.add(new float[]{cell % 4 * 2 + 1, cell / 4 * 2 - 0.5f, 0.8f});
            }
            for (int cell : LevelData.bigStraight[level]) {
                // The big grid is 8 by 8, giving 64 cells with half side 0.4. Cell 13 becomes
                // centre (5.5, 1).
                assertTrue(cell < 64);
                panels.add(new float[]{cell % 8 + 0.5f, cell / 8, 0.4f});
            }
            for (int cell : LevelData.bigStaggered[level]) {
                // The staggered big grid has 10 rows (80 cells) and sits one unit lower: cell 13
                // becomes (5.5, 0).
                assertTrue(cell < 80);
                panels.add(new float[]{cell % 8 + 0.5f, cell / 8 - 1, 0.4f});
            }
            // A level needs a panel other than the selected one to aim at, so it has at least two.
            assertTrue(panels.size >= 2);
            for (int i = 0; i < panels.size; i++) {
                for (int j = 0; j < i; j++) {
                    float[] a = panels.get(i), b = panels.get(j);
                    // Two squares overlap only when their centres are closer than the sum of half
                    // sides on both axes. For example, small cells 0 and 1 lie 2 apart on x, which
                    // is more than 0.8+0.8, so they pass. The failure message gives the level
                    // 1-based.
                    assertFalse("level " + (level + 1), Math.abs(a[0] - b[0]) < a[2] + b[2] && Math.abs(a[1] - b[1]) < a[2] + b[2]);
                }
            }
        }
    }

    @Test
    public void aboutSceneManagerWritesTheGameNameIntoItsLabel() throws Exception {
        onGame(() -> {
            SceneLoader loader = game.sceneManager.loadScene();
            // The label starts with empty text and no style. Only the item identifier, GAME_NAME,
            // ties it to the manager.
            LabelComponent label = new LabelComponent("", null);
            MainItemComponent item = new MainItemComponent();
            item.itemIdentifier = SceneConstant.AboutSceneEntity.GAME_NAME.value;
            Entity entity = new Entity().add(label).add(item);
            // Adding the entity to the root's NodeComponent children puts it under the root that
            // the ItemWrapper wraps, which is where the manager looks for it.
            loader.getRoot().getComponent(com.uwsoft.editor.renderer.components.NodeComponent.class).children.add(entity);
            new AboutSceneManager(game, new ItemWrapper(loader.getRoot()));
            // Only the manager's constructor ran, so the constructor alone writes the name.
            assertEquals(Constants.GAME_NAME, label.getText().toString());
            return null;
        });
    }

    @Test
    public void gameOverSceneManagerDrawsThreeWhiteRingsWithBlackCentres() throws Exception {
        onGame(() -> {
            SceneLoader loader = game.sceneManager.loadScene();
            // Constructing the manager is enough to add the ring shapes to the loader's engine.
            new GameOverSceneManager(game, loader);
            int i = 0;
            // The checks assume that each ring's white rim comes just before its black centre in
            // engine order. Even i is a rim 0.2 wide, odd i a centre 0.15 wide. Both parts of ring
            // n centre on (2+2n, 2.4): i = 3 is the second centre, at x = 2 + 3/2*2 = 4.
            for (Entity shape : loader.getEngine().getEntitiesFor(Family.all(TextureRegionComponent.class).get())) {
                TransformComponent t = shape.getComponent(TransformComponent.class);
                DimensionsComponent d = shape.getComponent(DimensionsComponent.class);
                boolean rim = i % 2 == 0;
                assertEquals(rim ? Color.WHITE : Color.BLACK, shape.getComponent(TintComponent.class).color);
                assertEquals(rim ? 0.2f : 0.15f, d.width, 1e-6);
                // TransformComponent gives the bottom-left corner, so half the size is added to
                // reach the centre.
                assertEquals(2 + i / 2 * 2, t.x + d.width / 2, 1e-5);
                assertEquals(2.4f, t.y + d.height / 2, 1e-5);
                i++;
            }
            // Exactly six textured entities: three rings of two shapes each.
            assertEquals(6, i);
            return null;
        });
    }

    @Test
    public void desktopServicesResizeTheWindowToTheSavedOrientation() throws Exception {
        onGame(() -> {
            // Request 2 asks for an 800 by 480 window and request 1 for 480 by 800. waitFor allows
            // for the resize arriving on a later frame.
            new DesktopGoogleServices().orientationRequest(2);
            return null;
        });
        waitFor(() -> Gdx.graphics.getWidth() == 800 && Gdx.graphics.getHeight() == 480);
        onGame(() -> {
            new DesktopGoogleServices().orientationRequest(1);
            return null;
        });
        waitFor(() -> Gdx.graphics.getWidth() == 480 && Gdx.graphics.getHeight() == 800);
    }

    @Test
    public void labelBuilderAddsACentredLabelInAContainerForEachForm() throws Exception {
        onGame(() -> {
            Group group = new Group();
            Size size = new Size();
            size.x = 100;
            size.y = 40;
            // All four forms get the position (10, 20), given either as this Position or as the
            // explicit last coordinates of the Align forms.
            Position position = Position.makePosition(10, 20, false);
            Label[] labels = {
                    LabelBuilder.makeLabel("A", 4, Color.RED, group, size, position),
                    LabelBuilder.makeLabel(group, "B", Color.RED, Align.center, 100, 40, 10, 20),
                    LabelBuilder.makeLabel(group, "C", Color.RED, Align.center, 100, 40, 10, 20, new ClickListener()),
                    LabelBuilder.makeLabel("D", 7, Color.RED, group, size, position, 2f)};
            // Expected fonts in call order. The size argument 4 or 7 picks the size04 or size07
            // font from Assets.manager, while the Align forms use uiFont.
            BitmapFont[] fonts = {Assets.manager.get("size04.TTF", BitmapFont.class), Assets.bitmapFontAsset.uiFont,
                    Assets.bitmapFontAsset.uiFont, Assets.manager.get("size07.TTF", BitmapFont.class)};
            assertEquals(4, group.getChildren().size);
            for (int i = 0; i < 4; i++) {
                Container<?> container = (Container<?>) group.getChildren().get(i);
                // Each call adds one Container to the group, in call order, holding the returned
                // label.
                assertSame(labels[i], container.getActor());
                assertSame(fonts[i], labels[i].getStyle().font);
                assertEquals(Align.center, labels[i].getLabelAlign());
                assertEquals(10, container.getX(), 0);
                assertEquals(20, container.getY(), 0);
            }
            // The 2f scale of the last form ends up on the container, not on the label.
            assertEquals(2f, group.getChildren().get(3).getScaleX(), 0);
            // The label built with a ClickListener carries exactly that one listener.
            assertEquals(1, labels[2].getListeners().size);
            return null;
        });
    }

    @Test
    public void physicsHelperQueriesJoinsAndFreesBodiesOfTheSceneWorld() throws Exception {
        onGame(() -> {
            SceneLoader loader = game.sceneManager.loadScene();
            World world = loader.world;
            // A default BodyDef gives a static body with no fixture. It serves only as the mouse
            // joint's first body.
            Body ground = world.createBody(new BodyDef());
            BodyDef def = new BodyDef();
            def.type = BodyDef.BodyType.DynamicBody;
            def.position.set(5, 5);
            // A dynamic box centred at (5, 5) with half extents 1, so it covers 4 to 6 on both
            // axes.
            Body box = world.createBody(def);
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(1, 1);
            box.createFixture(shape, 1);
            // Box2D copies the shape into the fixture, so the shape can be disposed at once.
            shape.dispose();

            Array<Body> found = new Array<>();
            // The query rectangle 4.9 to 5.1 lies inside the box. The ground has no fixture and
            // cannot be reported, so exactly one body is found. Returning true lets the query
            // continue.
            PhysicsHelper.QueryAABB(loader, fixture -> {
                found.add(fixture.getBody());
                return true;
            }, 4.9f, 4.9f, 5.1f, 5.1f);
            assertEquals(1, found.size);
            assertSame(box, found.first());
            // The joint target is taken from the Vector3's x and y, giving (6, 6).
            MouseJoint joint = PhysicsHelper.createMouseJoint(loader, ground, box, new Vector3(6, 6, 0));
            assertEquals(1, world.getJointCount());
            assertEquals(6, joint.getTarget().x, 0);
            // Destroying the joint through the helper removes it from the loader's world, so the
            // count drops back to 0.
            PhysicsHelper.destroyJoint(loader, joint);
            assertEquals(0, world.getJointCount());
            return null;
        });
    }

    @Test
    public void idleSystemsRunWithTheSceneAndHealthRenderingStopsWhilePaused() throws Exception {
        // The systems are read from the engine the harness exposes, without this test loading a
        // scene.
        HealthRendererSystem health = engine().getSystem(HealthRendererSystem.class);
        assertNotNull(engine().getSystem(SecondIntervalSystem.class));
        assertTrue(health.checkProcessing());
        // The backend keeps its lifecycle listeners in a private field. Reading it by reflection
        // lets the test send pause and resume the way the app would.
        Field field = Gdx.app.getClass().getDeclaredField("lifecycleListeners");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Array<LifecycleListener> listeners = (Array<LifecycleListener>) field.get(Gdx.app);
        onGame(() -> {
            listeners.forEach(LifecycleListener::pause);
            return null;
        });
        // While paused, HealthRendererSystem does no processing. Resume turns processing back on.
        assertFalse(health.checkProcessing());
        onGame(() -> {
            listeners.forEach(LifecycleListener::resume);
            return null;
        });
        assertTrue(health.checkProcessing());

        ATask task = new ATask();
        // A zero delay runs the task on the Timer's next pass, and waitFor ends once it is no
        // longer scheduled.
        Timer.schedule(task, 0);
        waitFor(() -> !task.isScheduled());
        // For a null member and slot 3 the cost is 0.1.
        assertEquals(0.1f, new DistanceSlotCostProvider().getCost(null, 3), 0);
    }
}
