/*
 * Builds a level-select grid of two pages, each four columns by five rows, over a randomly tinted
 * background, and lets the player swipe between the pages and tap an unlocked cell to start that
 * level. The constructor computes the grid geometry in setStructure, creates each cell and its
 * number label through createEntity, and opens on the second page when the saved level is past 20.
 * touchDown records the unprojected press point and clears the swipe flag, touchDragged turns a
 * long horizontal drag into a page slide, and touchUp reads that same press point to pick the
 * cell. The layout geometry and the current page live in static fields, so they carry over to
 * later instances of this screen.
 */
package com.ng.ecs.manager;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.ng.GameManager;
import com.ng.Main;
import com.ng.Pref;
import com.ng.ecs.GenericEntityBuilder;
import com.ng.ecs.ResourceLoader;
import com.ng.ecs.component.Bounds;
import com.ng.view.screen.GameScreen;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.systems.action.Actions;

public class LevelSceneManager extends BaseSceneManager {

    private static final String TAG = "[" + LevelSceneManager.class.getSimpleName() + "]";

    private static final boolean IS_CENTRIC = true;

    private ComponentMapper<TintComponent> tintCm = ComponentMapper.getFor(TintComponent.class);
    private ComponentMapper<Bounds> boundsCm = ComponentMapper.getFor(Bounds.class);
    private ComponentMapper<LabelComponent> labelCm = ComponentMapper.getFor(LabelComponent.class);

    /**
     * Grid geometry in screen pixels, written by setStructure: startX is the side margin, startY
     * is the first row's offset from the top edge, and cellSide is the width of one column.
     */
    private static float startX;
    private static float startY;
    private static float cellSide;

    /**
     * The page shown, 0 or 1; it is static so the level screen reopens on the page last viewed.
     */
    private static int currentPage;
    /**
     * Index into ResourceLoader.colors shared by the background tint and every number label's
     * font, so the digits match the background.
     */
    private int colorIndex;
    /**
     * True while a page slide is running; touchDragged starts no new slide until a slide callback
     * clears it.
     */
    private boolean isMove;
    /**
     * Set by touchDragged once a drag counts as a swipe and cleared on each touchDown; touchUp
     * ignores a touch that has swiped.
     */
    private boolean isSwipe;

    /**
     * Parallel lists filled in creation order: index i in both holds cell i and its label, and i
     * is the zero-based level that cell opens.
     */
    private Array<Entity> levelPanel = new Array<>();
    private Array<Entity> levelText = new Array<>();

    public LevelSceneManager(Main game) {
        super(game);

        float w = this.game.w;
        float h = this.game.h;
        float center_x = w / 2f;
        float center_y = h / 2f;

        // MathUtils.random(int) includes its upper bound, so this can pick any valid index.
        colorIndex = MathUtils.random(ResourceLoader.colors.length - 1);

        final Entity ent = GenericEntityBuilder.createSprite(sceneLoader, root, "white", center_x, center_y, w, h, 0f, true);
        tintCm.get(ent).color = ResourceLoader.colors[colorIndex];

        // While the page is 0 the saved level decides it: a saved level above 20 unlocks all 20
        // cells of page one, so the screen opens on page two.
        if (currentPage == 0) {

            Integer curLVL = Pref.getInteger(Pref.IntegerValue.LEVEL);
            if (curLVL > 20) {
                currentPage = 1;
            }

        }

        // Must run before the loop below, which reads startX, startY and cellSide.
        setStructure();

        // k is the page, i the row and j the column, so cells are numbered row by row, page one
        // first; k=1, i=0, j=2 is index 22, shows label 23 and sits one screen width right of page
        // one's column 2. Each sprite is 80% of a cell, leaving a gap around it.
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 4; j++) {
                    // Centres column j: with startX 54 and cellSide 243, column 0 lands at 175.5
                    // and column 3 at 904.5.
                    float x = startX + (cellSide / 2f) + (j * cellSide);
                    float y = startY + (i * cellSide);
                    createEntity(sceneLoader, root, "white", x, y, cellSide * 0.8f, cellSide * 0.8f, 0f, true, k);
                }
            }
        }

        // Page two was laid out one screen width to the right, so opening on it slides everything
        // left; isMove blocks swipes until a slide callback runs, and since currentPage is already
        // 1 no callback changes it.
        if (currentPage == 1) {
            isMove = true;

            for (Entity entity : levelPanel) {
                Actions.addAction(entity, Actions.sequence(Actions.moveBy(-this.game.w, 0, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMove = false;
                    }
                })));
            }

            for (Entity entity : levelText) {
                Actions.addAction(entity, Actions.sequence(Actions.moveBy(-this.game.w, 0, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMove = false;
                    }
                })));
            }
        }

    }

    /**
     * Fits four columns between equal side margins, starting at 2.5% of the width each side with
     * the first row 20% down, and widens the margins in 2.5% steps until six cell heights past
     * startY fit the screen height. For 1080 by 1920: startX 27 gives cellSide 256.5 and needs
     * 1923 pixels; i=1 repeats that, and i=2 gives startX 54, cellSide 243 and 1842, which fits.
     * In landscape the fields keep their previous values.
     */
    private static void setStructure() {
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();

        // only the portrait layout is laid out here
        if (!(height < width)) {
            startX = width * 0.025f;
            startY = 0.2f * height;
            cellSide = (width - startX * 2) / 4;

            // widen the side margins until six rows fit on the screen
            for (int i = 1; height < startY + cellSide * 6; i++) {
                startX = i * (width * 0.025f);
                cellSide = (width - startX * 2) / 4;
            }
        }
    }

    /**
     * Adds one cell sprite and its number label at (x, y), where y is measured from the top and
     * flipped into the bottom-up world, and x is shifted by pageNo screen widths. A cell's level
     * index is levelPanel.size at call time, so calls must follow the numbering order.
     */
    private Entity createEntity(SceneLoader sceneLoader, Entity parent, String textureRegion, float x, float y,
                                float width, float height, float angle, boolean isCentric, int pageNo) {
        float flippedY = this.game.h - y;

        Entity panel = GenericEntityBuilder.createSprite(sceneLoader, parent, textureRegion, x + pageNo * this.game.w, flippedY, width, height, 0f, true, " ");

        // size before the add is this cell's zero-based index, so a saved level of 3 unlocks
        // indices 0 to 2. Locked cells are dimmed and get no Bounds, so touchUp skips them.
        if (levelPanel.size >= Pref.getInteger(Pref.IntegerValue.LEVEL)) {
            tintCm.get(panel).color.a = 0.5f;
        } else {
            panel.add(new Bounds());
        }

        levelPanel.add(panel);

        // Read after the add, so the label shows the one-based level number; index 0 shows 1.
        Entity label = GenericEntityBuilder.createLabel(sceneLoader, root, x + pageNo * this.game.w, flippedY, String.valueOf(levelPanel.size), ResourceLoader.smallFont);

        labelCm.get(label).getStyle().fontColor = ResourceLoader.colors[colorIndex];

        levelText.add(label);

        return panel;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Stores the press in world coordinates; touchUp and touchDragged both measure from this
        // shared vector, so touchUp picks the cell under the press rather than under the release.
        unProjectVec.set(screenX, screenY, 0);

        camera.unproject(unProjectVec);

        isSwipe = false;
        return false;
    }

    /** A touch that did not swipe opens the unlocked level it went down on when it is lifted. */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (isSwipe) {
            return false;
        }

        float x = unProjectVec.x;
        float y = unProjectVec.y;

        for (final Entity entity : levelPanel) {

            if (boundsCm.has(entity) && boundsCm.get(entity).contains(x, y)) {
                // The press animation shrinks the cell by 5% and restores it over 0.2 seconds, and
                // the level opens only from the final step.
                Actions.addAction(entity, Actions.sequence(
                        Actions.scaleBy(-0.05f, -0.05f, 0.1f),
                        Actions.scaleBy(0.05f, 0.05f, 0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                //remove actions
                                Actions.removeActions(entity);
                                // The screen switch is posted to run on a later frame instead of
                                // inside the action callback.
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cell's position in levelPanel is the zero-based
                                        // level GameSceneManager starts; the true flag makes
                                        // indexOf match this exact entity.
                                        GameSceneManager.level = levelPanel.indexOf(entity, true);
                                        GameManager.setScreen(new GameScreen(game));
                                    }
                                });

                            }
                        })
                ));
            }
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        unProjectVecDrag.set(screenX, screenY, 0);

        camera.unproject(unProjectVecDrag);

        // A swipe needs more than a quarter cell of horizontal travel from the touch-down point,
        // and no slide may be running. A touch that travels that far opens no level.
        boolean isFar = Math.abs(unProjectVecDrag.x - unProjectVec.x) > cellSide * 0.25f;
        isSwipe |= isFar;
        if (isFar && !isMove) {
            // A right drag on page two slides back to page one and a left drag on page one slides
            // on to page two; drags in other directions do nothing.
            if (unProjectVecDrag.x > unProjectVec.x && currentPage == 1) {
                isMove = true;

                for (Entity entity : levelPanel) {
                    Actions.addAction(entity, Actions.sequence(Actions.moveBy(this.game.w, 0, 0.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            // Only a panel callback steps the page, and only while isMove is still
                            // set, so the first callback to finish clears the flag and the page
                            // changes at most once per slide.
                            if (isMove) {
                                currentPage--;
                                isMove = false;
                            }

                        }
                    })));
                }

                for (Entity entity : levelText) {
                    Actions.addAction(entity, Actions.sequence(Actions.moveBy(this.game.w, 0, 0.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isMove = false;
                        }
                    })));
                }

            } else if (unProjectVecDrag.x < unProjectVec.x && currentPage == 0) {
                isMove = true;

                for (Entity entity : levelPanel) {
                    // This slide takes 1 second, twice as long as the slide back.
                    Actions.addAction(entity, Actions.sequence(Actions.moveBy(-this.game.w, 0, 1), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (isMove) {
                                currentPage++;
                                isMove = false;
                            }
                        }
                    })));
                }

                for (Entity entity : levelText) {
                    Actions.addAction(entity, Actions.sequence(Actions.moveBy(-this.game.w, 0, 1), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isMove = false;
                        }
                    })));
                }

            }
        }

        // The drag is passed on to BaseSceneManager, whose result is returned.
        return super.touchDragged(screenX, screenY, pointer);
    }

}
