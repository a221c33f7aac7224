/*
 * Runs one play screen where panels on a grid each carry a spinning pointer, and tapping the
 * bottom bar fires a ball from the selected panel along its pointer's angle. A ball that touches
 * another panel makes that panel the new selection; touching the last panel wins the level, and
 * leaving the screen loses it. panelEntities and rotationalEntities are parallel arrays indexed by
 * currentVictim, so every add or removal must touch both at the same index. The constructor must
 * run setStructure and addGameEntity before openLevel, because the layout reads the grid metrics
 * and openLevel re-tints bgTint and relabels downText.
 */
package com.ng.ecs.manager;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.utils.Array;
import com.ng.GameManager;
import com.ng.Main;
import com.ng.Pref;
import com.ng.SoundEffects;
import com.ng.ecs.GenericEntityBuilder;
import com.ng.ecs.PhysicsHelper;
import com.ng.ecs.ResourceLoader;
import com.ng.ecs.component.Bounds;
import com.ng.ecs.component.ExpireComponent;
import com.ng.ecs.component.RotationComponent;
import com.ng.ecs.script.MovementScript;
import com.ng.model.LevelData;
import com.ng.view.screen.LevelScreen;
import com.ng.view.screen.MainScreen;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.components.DimensionsComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.TransformComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.components.particle.ParticleComponent;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.utils.ItemWrapper;

public class GameSceneManager extends BaseSceneManager {
private static final String TAG = "[" + GameSceneManager.class.getSimpleName() + "]";
private static final boolean IS_CENTRIC = true;
/**
 * Grid metrics written by setStructure from the screen size and read by every layout loop; being
 * static, they keep their last values across instances.
 */
private static float cellSide, startX, startY;
/**
 * The big grid is DEPTH by DEPTH cells of cellSide; the small grid is DEPTH/2 square, with cells
 * twice as wide.
 */
private static int DEPTH = 8; //grid square around side

private static final int ROTATIONAL_SPEED = 5;

private SceneLoader sceneLoader;
/**
 * rotationVictim is the pointer of the selected panel; createBall reads its position, length and
 * rotation to place and aim the ball.
 */
private Entity rotationVictim, hintBox;
/**
 * The overlay entities are kept so touchDown can remove them before reopening a level; downEntity
 * is the bottom bar that acts as the fire button.
 */
private Entity ball, downEntity, downText, gameOverText, labelComplete, particleEntity;

/**
 * Index of the selected panel, valid in both panelEntities and rotationalEntities.
 */
private int currentVictim;
/**
 * Set to the panel count when a level opens and passed to GameManager.saveData on a win.
 */
private int score;
private Color color;
private TintComponent bgTint;
private Bounds ballBounds;
/**
 * While either flag is set, a tap on the bar does not fire; instead it reopens the current level
 * or the next one.
 */
private boolean isLoose, isWin;

private ComponentMapper<TransformComponent> transformCm;
private ComponentMapper<DimensionsComponent> dimensionsCm;
private ComponentMapper<LabelComponent> labelCm;
private ComponentMapper<TintComponent> tintCm;
private ComponentMapper<ParticleComponent> particleCm;
private ComponentMapper<Bounds> boundsCm;
private ComponentMapper<RotationComponent> rotationCm;

/**
 * createEntity appends to both arrays together, so entry i of each belongs to the same panel.
 */
public Array<Entity> panelEntities;
public Array<Entity> rotationalEntities;

private String[] win = {"OKAY", "GREAT", "COOL", "YPPEE", "GOOD", "ROCK", "NOT BAD"};
private String[] loose = {"OOPS", "OH NO", "OUCH", "OW", "NOPE", "ARGH", "OWE", "ARGH"};

/**
 * Private and never assigned in this class, so the constructor and touchDown see its default 0 and
 * take the level path.
 */
private int gameMode;
/**
 * Static, so the current level outlives this manager; touchDown stops advancing it at 39.
 */
static int level;
/**
 * Position in hintAngle for the next hinted selection; openLevel resets it to 0.
 */
int hintCounter;
int[] hintAngle = {90, 0, 270, 270};

public GameSceneManager(SceneLoader sceneLoader, Main game) {
    super(game);
    this.sceneLoader = sceneLoader;
    transformCm = ComponentMapper.getFor(TransformComponent.class);
    dimensionsCm = ComponentMapper.getFor(DimensionsComponent.class);
    labelCm = ComponentMapper.getFor(LabelComponent.class);
    tintCm = ComponentMapper.getFor(TintComponent.class);
    particleCm = ComponentMapper.getFor(ParticleComponent.class);
    boundsCm = ComponentMapper.getFor(Bounds.class);
    rotationCm = ComponentMapper.getFor(RotationComponent.class);
    // Grid metrics must exist before any panel is laid out.
    setStructure();
    addGameEntity();
    if (gameMode == 0) {
        // Level tables are loaded before openLevel indexes them by level.
        LevelData.loadLevelData();
        openLevel(level, true);
    } else if (gameMode == 1) {
     openSurvivalMode();
    }
}

/**
 * Starts with a 2.5% side margin and the grid top at 30% of the height, then widens the margin in
 * 2.5% steps until DEPTH+1 rows fit. Example w=1080, h=1600: startY=480, cellSide=128.25,
 * 480+9*128.25=1634.25 is too tall; the first pass (i=1) leaves startX at 27, the next sets it to
 * 54, cellSide=121.5, and 1573.5 fits. When height is below width nothing is set.
 */
private static void setStructure() {
    int i = 1;
    float w = Gdx.graphics.getWidth();
    float h = Gdx.graphics.getHeight();
    if (h < w) {
    } else {
        startX = w * .025f;
        startY = h * 0.3f;
        cellSide = (w - 2 * startX) / DEPTH;
        while (h < startY + (DEPTH + 1) * cellSide) {
            startX = i * (w * .025f);
            cellSide = (w - 2 * startX) / DEPTH;
            i++;
        }
    }

}


/**
 * Builds the screen-wide pieces that survive level changes: the tinted background, the bottom bar
 * with Bounds for hit tests, its label, and the hint sprite only when Pref.isHint.
 */
private void addGameEntity() {
    Entity bgEntity = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w / 2, game.h / 2, game.w, game.h, 0, true, "");
    // MathUtils.random(n) includes n, so length-1 yields a valid index.
    color = ResourceLoader.colors[MathUtils.random(ResourceLoader.colors.length - 1)];
    bgTint = tintCm.get(bgEntity);
    bgTint.color = color;
    downEntity = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w * 0.50f, game.h * 0.075f, game.w, game.h * 0.15f, 0, true);
    downEntity.add(new Bounds());
    downText = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2, game.h * 0.075f, "NEXT", ResourceLoader.mediumFont.fontName, ResourceLoader.mediumFont.fontSize);
    if (Pref.isHint) {
        hintBox = GenericEntityBuilder.createSprite(sceneLoader, root, "tap", game.w * 0.70f, game.h * 0.20f, game.w * 0.5f, game.h * 0.1f, 0, true);
    }
}

/**
 * Rebuilds the board for a level; both arrays are replaced, and update has already removed the old
 * entities from the engine, either all of them on a loss or the last one on a win.
 */
private void openLevel(int level, boolean isChangeTint) {
    if (isChangeTint) {
        color = ResourceLoader.colors[MathUtils.random(ResourceLoader.colors.length - 1)];
        bgTint.color = color;
        labelCm.get(downText).getStyle().fontColor = color;
    }
    labelCm.get(downText).setText("FIRE");
    panelEntities = new Array<>();
    rotationalEntities = new Array<>();
    float side = cellSide * 2;
    //create small stright grid.
    for (int i = 0; i < DEPTH / 2; i++) {
        for (int j = 0; j < DEPTH / 2; j++) {
            // Cells are numbered row-major as i*(DEPTH/2)+j, 0 to 15; index 5 is row 1, column 1,
            // centred at x = startX + 1.5*side.
            if (LevelData.smallStraight[level].contains((i * DEPTH / 2) + j, true)) {
                // Each panel is 80% of its cell, leaving a 10% gap on every side.
                createEntity(sceneLoader, "white", (j * side + (startX + side / 2)), (i * side + (0.25f * side + startY)), side * 0.8f, side * 0.8f, 0, IS_CENTRIC);
            }
        }
    }

    //create small staggard grid.
    for (int i = 0; i < DEPTH / 2 + 1; i++) {
        for (int j = 0; j < DEPTH / 2; j++) {
            if (LevelData.smallStaggered[level].contains((i * DEPTH / 2) + j, true)) {
                createEntity(sceneLoader, "white", (j * side + (startX + side / 2)), (0.25f * side + startY + (i * side)) - side / 2, side * 0.8f, side * 0.8f, 0, IS_CENTRIC);
            }
        }
    }
    // The big grids use single cells with the row-major index i*DEPTH+j.
    side = cellSide;
    //create big stright grid.
    for (int i = 0; i < DEPTH; i++) {
        for (int j = 0; j < DEPTH; j++) {
            if (LevelData.bigStraight[level].contains((i * DEPTH) + j, true)) {
                createEntity(sceneLoader, "white", (j * side + (startX + side / 2)), (i * side + startY), side * 0.8f, side * 0.8f, 0, IS_CENTRIC);
            }
        }
    }

    //create big staggard grid.
    for (int i = 0; i < DEPTH + 2; i++) {
        for (int j = 0; j < DEPTH; j++) {
            if (LevelData.bigStaggered[level].contains((i * DEPTH) + j, true)) {
                createEntity(sceneLoader, "white", (j * side + (startX + side / 2)), (startY + (i * side)) - side, side * 0.8f, side * 0.8f, 0, IS_CENTRIC);

            }
        }
    }

    score = panelEntities.size;
    // Hint mode always starts at panel 0 and the first hint angle, so that hintAngle lines up with a
    // known order each time a level opens. The random pick needs at least one panel in the level.
    if (Pref.isHint) {
        currentVictim = 0;
        hintCounter = 0;
    } else
        currentVictim = MathUtils.random(panelEntities.size - 1);
    // No pulse on the first selection of a level.
    selectVictim(currentVictim, false);
}

/**
 * Survival bookkeeping: free and placed indices for small (0 to 15) and big (0 to 63) cells.
 */
Array<Integer> fourFreeList = new Array<>();
Array<Integer> eightFreeList = new Array<>();
Array<Integer> onBoardFourList = new Array<>();
Array<Integer> onBoardEightList = new Array<>();
Array<Integer> eight = new Array<>();

private void openSurvivalMode() {
     // Maps each small-cell index to the top-left big cell it covers: small index 5 (row 1, col 1)
     // maps to 18 (big row 2, col 2).
     eight.addAll(0, 2, 4, 6, 16, 18, 20, 22, 32, 34, 36, 38,48, 50, 52,54);
    for (int i = 0; i < 16; i++) {
        fourFreeList.add(i);
    }
    for (int i = 0; i < 64; i++) {
        eightFreeList.addAll(i);
    }
    // libGDX removeRange includes both ends, so the values 16 to 24 leave the free big-cell list.
    eightFreeList.removeRange(16, 24);
    panelEntities = new Array<>();
    rotationalEntities = new Array<>();
    // Survival fills every cell of both straight grids, with no LevelData lookup.
    float side = cellSide * 2;
    //create small stright grid.
    for(int i = 0; i< DEPTH/2;i++){
        for (int j = 0; j < DEPTH / 2; j++) {
            createEntity(sceneLoader, "white", (j * side + (startX + side / 2)), (i * side + (0.25f * side + startY)), side * 0.8f, side * 0.8f, 0, IS_CENTRIC);

        }
    }
    side = cellSide;
    //create big stright grid.
    for (int i = 0; i < DEPTH; i++) {
        for (int j = 0; j < DEPTH; j++) {
            createEntity(sceneLoader, "white", (j * side + (startX + side / 2)), (i * side + startY), side * 0.8f, side * 0.8f, 0, IS_CENTRIC);

        }
    }
}

/**
 * A coin flip picks the small or big grid; indices are drawn until checkFree accepts one, which
 * then moves from the free list to the on-board list. The do-while exits only when checkFree
 * returns true.
 */
private void putRandomValue() {
    boolean isFour = MathUtils.randomBoolean();
    if (isFour) {
        int random;
        Integer v;
        Gdx.app.log(TAG,"IS FOUR");
        do {
            random = MathUtils.random(fourFreeList.size-1);
            v = fourFreeList.get(random);
        } while (!checkFree(v,isFour));
        Gdx.app.log(TAG,"Value to change"+v);
        onBoardFourList.add(v);
        fourFreeList.removeValue(v, true);
        Gdx.app.log(TAG,"ON BOARD"+"Four"+onBoardFourList);
        Gdx.app.log(TAG,"FOUR" +" FREE "+fourFreeList);
        Gdx.app.log(TAG,"eight" +" free list"+eightFreeList);
    } else {
        Gdx.app.log(TAG,"IS EIGHT");
        int random;
        Integer v;
        do {
            random = MathUtils.random(eightFreeList.size-1);
            v = eightFreeList.get(random);
        } while (!checkFree(v,isFour));
        Gdx.app.log(TAG,"Value to change"+v);
        onBoardEightList.add(v);
        eightFreeList.removeValue(v, true);
        Gdx.app.log(TAG,"ON BOARD"+"Four"+onBoardEightList);
        Gdx.app.log(TAG,"FOUR" +" FREE "+fourFreeList);
        Gdx.app.log(TAG,"eight" +" free list"+eightFreeList);

        Gdx.app.log(TAG,"IS EIGHT");

    }
}

/**
 * For a small cell it looks up the top-left big cell and requires all four big cells beneath it to
 * be free: v=5 gives 18, so 18, 19, 26 and 27 are checked. For a big cell the result stays true.
 */
private boolean checkFree(Integer v, boolean isFour) {
    boolean free = true;
    if (isFour) {
        int value = eight.get(v);
        Gdx.app.log(TAG, value + "Value is" + v);
        int[] checklist = {value, value+1, DEPTH + value, value + 1 + DEPTH};
        for(int i = 0; i<checklist.length; i++){
            Gdx.app.log(TAG,"Loop value"+checklist[i]);
            if(!eightFreeList.contains(checklist[i],true)){
                Gdx.app.log(TAG,"Return value"+false);
                free = false;
                return free;
            } else
                Gdx.app.log(TAG,"eightFreeList" +"Not CONTAINT");
        }
        Gdx.app.log(TAG,free+"FourFreeList"+fourFreeList);
        Gdx.app.log(TAG,free+"FourBordList"+onBoardFourList);
        Gdx.app.log(TAG,free+"EightFreeList"+eightFreeList);

    } else{
        if (eight.contains(v, true)) {
            eight.indexOf(v, true);
        }
    }
    return free;
}

/**
 * Builds a panel with Bounds at 75% alpha and a thin pointer (40% by 6% of the panel) that spins
 * at ROTATIONAL_SPEED. The pointer takes the background colour. Its originY is half its own
 * height, so it turns about its midline near its left end, and its x is then set to the panel
 * centre.
 */
private Entity createEntity(SceneLoader sceneLoader, String textureRegion, float x, float y, float width, float height, float angle, boolean isCentric) {
    Entity entity = GenericEntityBuilder.createSprite(sceneLoader, root, textureRegion, x, y, width, height, 0, true, " ");
    entity.add(new Bounds());
    panelEntities.add(entity);
    tintCm.get(entity).color.a = 0.75f;

    Entity rotationEntity = GenericEntityBuilder.createSprite(sceneLoader, root, textureRegion, x, y, width * 0.4f, height * 0.06f, 0, true, " ");
    rotationEntity.add(new RotationComponent(ROTATIONAL_SPEED));
    rotationalEntities.add(rotationEntity);

    tintCm.get(rotationEntity).color = color;
    TransformComponent transformComponent = transformCm.get(rotationEntity);
    transformComponent.originY = height * 0.03f;
    transformComponent.originX = height * 0.015f;
    transformComponent.x = x;
    return entity;
}

/**
 * The gray panel and white pointer mark the selection. The previous selection needs no reset,
 * because createBall has already removed it. The optional pulse grows by 0.1 over 0.2s and then
 * shrinks back, for no net change.
 */
private void selectVictim(int victimIndex, boolean isScale) {
    Entity victimEntity = panelEntities.get(victimIndex);
    tintCm.get(victimEntity).color = Color.GRAY;
    if (isScale)
        Actions.addAction(victimEntity, Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.2f), Actions.scaleBy(-0.1f, -0.1f, 0.2f)));
    rotationVictim = rotationalEntities.get(victimIndex);
    tintCm.get(rotationVictim).color = Color.WHITE;
    if (isScale)
        Actions.addAction(rotationVictim, Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.2f), Actions.scaleBy(-0.1f, -0.1f, 0.2f)));
    if (Pref.isHint) {
        // Hint mode freezes the pointer at a preset angle by removing its rotation. hintAngle has
        // four entries, so a fifth hinted selection in one level would index past the end.
        transformCm.get(rotationVictim).rotation = hintAngle[hintCounter];
        rotationVictim.remove(RotationComponent.class);
        hintCounter++;
    }
}

/**
 * The ball spawns at the pointer tip: with rotation 90 and pointer width 50, x is unchanged and y
 * rises by 50. Transform values are read before removeCurrent deletes the pointer. The ball is
 * twice the pointer's height and moves at a tenth of a cell.
 */
private void createBall() {
    TransformComponent transformComponent = transformCm.get(rotationVictim);
    DimensionsComponent dimensionsComponent = dimensionsCm.get(rotationVictim);
    float x = transformComponent.x + dimensionsComponent.width * MathUtils.cosDeg(transformComponent.rotation);
    float y = transformComponent.y + dimensionsComponent.width * MathUtils.sinDeg(transformComponent.rotation);
    float angle = transformComponent.rotation;
    float dim = dimensionsComponent.height;
    removeCurrent();
    ball = GenericEntityBuilder.createSprite(sceneLoader, root, "white", x, y, dim * 2, dim * 2, 0, true, "game");
    ball.add(ballBounds = new Bounds());
    new ItemWrapper(ball).addScript(new MovementScript(cellSide * 0.1f, angle));
}

/**
 * Removing the same index from both arrays keeps them paired; later entries shift down by one.
 */
private void removeCurrent() {
    sceneLoader.getEngine().removeEntity(panelEntities.get(currentVictim));
    sceneLoader.getEngine().removeEntity(rotationalEntities.get(currentVictim));
    panelEntities.removeIndex(currentVictim);
    rotationalEntities.removeIndex(currentVictim);
}

/**
 * Plays the fail effect, which is scaled by w*0.005 (5.4 at 1080 wide) and expires after 2
 * seconds, and shows a random caption with the 1-based level number. It then removes the ball and
 * sets isLoose, so update stops checking and the next bar tap reopens the level.
 */
private void gameLoose() {
    particleEntity = GenericEntityBuilder.createParticle(sceneLoader, root, "fail", game.w / 2, game.h * 0.5f);
    particleCm.get(particleEntity).particleEffect.getEmitters().get(1).setPosition(game.w / 2, game.h * 0.5f);
    particleCm.get(particleEntity).particleEffect.start();
    particleCm.get(particleEntity).particleEffect.scaleEffect(game.w * 0.005f);
    particleEntity.add(new ExpireComponent(2, ExpireComponent.ExpireType.OTHER));
    gameOverText = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2, game.h * 0.7f, loose[MathUtils.random(loose.length - 1)], ResourceLoader.largeFont);
    labelComplete = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2, game.h * 0.6f, "Level " + (level + 1) + " Failed", ResourceLoader.smallFont);
    labelCm.get(downText).setText("RETRY");
    getEngine().removeEntity(ball);
    ball = null;
    isLoose = true;
}

/**
 * update has already removed the ball and the last panel; this shows the effect and captions,
 * drops the hint sprite in hint mode, and records the score for the level.
 */
private void gameWin() {
    particleEntity = GenericEntityBuilder.createParticle(sceneLoader, root, "success", game.w / 2, game.h * 0.4f);
    particleCm.get(particleEntity).particleEffect.start();
    particleCm.get(particleEntity).particleEffect.scaleEffect(game.w * 0.0025f);
    particleEntity.add(new ExpireComponent(5, ExpireComponent.ExpireType.OTHER));
    gameOverText = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2, game.h * 0.7f, win[MathUtils.random(win.length - 1)], ResourceLoader.largeFont);
    labelComplete = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2, game.h * 0.6f, "Level " + (level + 1) + " Complete", ResourceLoader.smallFont);
    labelCm.get(downText).setText("NEXT");
    if (Pref.isHint) {
        getEngine().removeEntity(hintBox);
    }
    GameManager.saveData(level, score);
    ball = null;
    isWin = true;
}

/**
 * Drag state: the callback sets hitBody, getHitBody creates mouseJoint against ground,
 * touchDragged moves its target, and touchUp destroys it.
 */
Body ground;
MouseJoint mouseJoint;
Body hitBody;

/**
 * Returning false ends the query at the first fixture that contains the touch point; true keeps
 * searching.
 */
QueryCallback callback = new QueryCallback() {
    @Override
    public boolean reportFixture(Fixture fixture) {
        if (fixture.testPoint(unProjectVec.x, unProjectVec.y)) {
            hitBody = fixture.getBody();
            return false;
        } else
            return true;
    }
};

private void getHitBody() {
    // The query box is ±0.0001 around the touch point, so only fixtures at that spot are tested.
    PhysicsHelper.QueryAABB(sceneLoader, callback, unProjectVec.x - 0.0001f, unProjectVec.y - 0.0001f, unProjectVec.x + 0.0001f, unProjectVec.y + 0.0001f);
    if (hitBody != null) {
        mouseJoint = PhysicsHelper.createMouseJoint(sceneLoader, ground, hitBody, unProjectVec);
        hitBody.setAwake(true);
    }
}

/**
 * Taps count only on the bottom bar in mode 0. The fire check comes first and requires both flags
 * clear, so a tap that clears a win or loss does not also fire. A win advances the level and
 * re-tints; a loss reopens the same level with the same colour. Returns false, so the event is not
 * consumed.
 */
@Override
public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    camera.unproject(unProjectVec.set(screenX, screenY, 0));
    if (gameMode == 0 && boundsCm.get(downEntity).contains(unProjectVec.x, unProjectVec.y)) {
        if (ball == null && !isLoose && !isWin) {
            createBall();
        }
        if (isWin) {
            getEngine().removeEntity(particleEntity);
            getEngine().removeEntity(gameOverText);
            getEngine().removeEntity(labelComplete);
            if (level < 39)
                level++;
            openLevel(level, true);
            isWin = false;
        }
        if (isLoose) {
            getEngine().removeEntity(gameOverText);
            getEngine().removeEntity(particleEntity);
            getEngine().removeEntity(labelComplete);
            openLevel(level, false);
            isLoose = false;
        }
    }
    return false;
}

@Override
public boolean touchDragged(int screenX, int screenY, int pointer) {
    camera.unproject(unProjectVecDrag.set(screenX, screenY, 0));
    if (mouseJoint != null)
        mouseJoint.setTarget(new Vector2(unProjectVecDrag.x, unProjectVecDrag.y));
    return super.touchDragged(screenX, screenY, pointer);
}

@Override
public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    // Clearing hitBody lets the next query start fresh.
    if (mouseJoint != null) {
        PhysicsHelper.destroyJoint(sceneLoader, mouseJoint);
        mouseJoint = null;
        hitBody = null;
    }
    return false;
}

/**
 * Each frame with a live ball, it tests the remaining panels, whose list no longer holds the panel
 * that fired. On the first overlap it plays a sound and then either finishes the level when that
 * panel is the only one left, or makes it the new selection and removes the ball. break stops the
 * scan after one hit.
 */
@Override
public void update(float deltaTime) {
    if (ball != null) {
        for (Entity entity : panelEntities) {
            if (boundsCm.get(entity).overlaps(ballBounds.bounds)) {
                SoundEffects.playSound(SoundEffects.tap, 0.5f);
                if (panelEntities.size <= 1) {
                    currentVictim = panelEntities.indexOf(entity, true);
                    getEngine().removeEntity(panelEntities.get(currentVictim));
                    getEngine().removeEntity(rotationalEntities.get(currentVictim));
                    getEngine().removeEntity(ball);
                    gameWin();
                    ball = null;
                    break;
                } else {
                    currentVictim = panelEntities.indexOf(entity, true);
                    selectVictim(currentVictim, true);
                    getEngine().removeEntity(ball);
                    ball = null;
                    break;
                }
            }
        }
        // ball left the screen: clear the board and fail the level
        if (ballBounds.getX() < 0 || ballBounds.getX() > game.w || ballBounds.getY() < 0 || ballBounds.getY() > game.h) {
            // Every remaining panel and pointer goes, so openLevel starts from an empty board.
            for (Entity entity : panelEntities)
                getEngine().removeEntity(entity);
            for (Entity entity : rotationalEntities)
                getEngine().removeEntity(entity);
            gameLoose();
        }
    }

    }

@Override
public boolean keyDown(int keycode) {
    // Hint mode returns to the main screen, otherwise to the level list.
    if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
        if (Pref.isHint)
            GameManager.setScreen(new MainScreen(game));
        else
            GameManager.setScreen(new LevelScreen(game));
    }
    // Returns false so the key is not consumed.
    return false;
}

}
