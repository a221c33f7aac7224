/*
 * Builds the title menu over a randomly tinted background, with a Quest play button, settings and
 * leaderboard icons, title labels and, outside hint mode, the saved score. touchDown tests the
 * unprojected press against each button's Bounds; play and settings run a short press animation
 * and then switch screens on a later frame, while the leaderboard opens at once. The Escape or
 * Back key toggles an exit dialog that is built on first use and afterwards only shown or hidden,
 * and while hasExitDialog is true touchDown checks only its Yes and No buttons. The Quest and
 * score labels are hidden whenever the dialog is shown.
 */
package com.ng.ecs.manager;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.ng.GameManager;
import com.ng.Main;
import com.ng.Pref;
import com.ng.Resource;
import com.ng.ecs.GenericEntityBuilder;
import com.ng.ecs.ResourceLoader;
import com.ng.ecs.component.Bounds;
import com.ng.view.screen.GameScreen;
import com.ng.view.screen.LevelScreen;
import com.ng.view.screen.SettingScreen;
import com.uwsoft.editor.renderer.components.MainItemComponent;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.systems.action.Actions;

public class MainSceneManager extends BaseSceneManager {

    private static final String TAG = "[" + MainSceneManager.class.getSimpleName() + "]";

    private static final boolean IS_CENTRIC = true;

    /**
     * Play button sprite; tapping it opens the game directly in hint mode and the level select
     * otherwise.
     */
    private Entity playEntity;
    /**
     * Label drawn on the play button in the background colour; hidden while the exit dialog shows.
     */
    private Entity questLabel;

    /**
     * Every entity of the exit dialog, null until exitDialog first runs; later openings reuse them
     * by toggling visibility.
     */
    private Array<Entity> exitDialogEntities;
    /**
     * True while the dialog shows; decides which buttons touchDown tests.
     */
    private boolean hasExitDialog;

    private Entity setting;
    private Entity leaderboard;
    /**
     * Created only when Pref.isHint was false during init, and each access to it sits behind the
     * same check.
     */
    private Entity scoreLabel;
    /**
     * Dialog buttons, null until the dialog is first built; touchDown reads them only while
     * hasExitDialog is true, which happens only after exitDialog has built them.
     */
    private Entity yesPanel, noPanel;

    private ComponentMapper<TintComponent> tintCm;
    private ComponentMapper<Bounds> boundsCm;
    private ComponentMapper<MainItemComponent> mainCm;
    private ComponentMapper<LabelComponent> labelCm;

    /**
     * Index into ResourceLoader.colors for the background, the dialog band and the button-label
     * fonts.
     */
    private int colorIndex;

    public MainSceneManager(Main game) {
        super(game);

        init();
    }

    private void init() {

        // The mappers are fetched first because the rest of init reads tint and label components
        // through them.
        tintCm = ComponentMapper.getFor(TintComponent.class);
        boundsCm = ComponentMapper.getFor(Bounds.class);
        mainCm = ComponentMapper.getFor(MainItemComponent.class);
        labelCm = ComponentMapper.getFor(LabelComponent.class);

        // MathUtils.random(int) includes its upper bound, so any palette entry can be chosen.
        colorIndex = MathUtils.random(ResourceLoader.colors.length - 1);

        final Entity ent = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w / 2f, game.h / 2f, game.w, game.h, 0f, true);
        tintCm.get(ent).color = ResourceLoader.colors[colorIndex];

        // The play button is 40% of the width by a tenth of the height, centred at a quarter of
        // the width and a third of the height.
        float button_width = game.w * 0.4f;
        float button_height = game.h / 10f;

        setting = GenericEntityBuilder.createSprite(sceneLoader, root, Resource.Images.SETTING.value, game.w * 0.9f, game.h * 0.85f,
                game.w * 0.1f, game.w * 0.1f, 0f, true);
        setting.add(new Bounds());

        leaderboard = GenericEntityBuilder.createSprite(sceneLoader, root, "leaderboard", game.w * 0.75f, game.h * 0.85f,
                game.w * 0.08f, game.w * 0.08f, 0f, true);
        leaderboard.add(new Bounds());

        GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.25f, game.h * 0.84f, "TICK", ResourceLoader.largeFont);
        GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.3f, game.h * 0.74f, "TOCK", ResourceLoader.largeFont);
        GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.37f, game.h * 0.64f, "TIMER", ResourceLoader.largeFont);

        final String score = String.valueOf(Pref.getInteger(Pref.IntegerValue.SCORE));

        // The score line is left out in hint mode. Its x moves right by 2.5% of the width per
        // digit: a score of 120 has three digits, so x is 0.15w + 0.075w = 0.225w and the text
        // reads score 120.
        if (!Pref.isHint) {
            scoreLabel = GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.15f + score.length() * game.w * 0.025f, game.h * 0.5f, "score " + score, ResourceLoader.smallFont);
        }

        playEntity = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w * 0.25f, game.h / 3f, button_width, button_height, 0f, true);
        playEntity.add(new Bounds());

        questLabel = GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.25f, game.h / 3f, "Quest", ResourceLoader.mediumFont);
        labelCm.get(questLabel).getStyle().fontColor = ResourceLoader.colors[colorIndex];
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        unProjectVec.set(screenX, screenY, 0);

        camera.unproject(unProjectVec);

        float x = unProjectVec.x;
        float y = unProjectVec.y;

        // With the dialog open only Yes and No respond, even when the press also lies inside a
        // menu button.
        if (hasExitDialog) {
            if (boundsCm.get(yesPanel).contains(x, y)) {
                Actions.addAction(yesPanel, Actions.sequence(
                    Actions.scaleBy(-0.05f, -0.05f, 0.1f),
                    Actions.scaleBy(0.05f, 0.05f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            GameManager.gameExit();

                        }
                    })
                ));
            }

            // No hides the dialog after its press animation and brings back the Quest and score
            // labels.
            if (boundsCm.get(noPanel).contains(x, y)) {
                Actions.addAction(noPanel, Actions.sequence(
                    Actions.scaleBy(-0.05f, -0.05f, 0.1f),
                    Actions.scaleBy(0.05f, 0.05f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            removeExitPanel();
                        }
                    })
                ));
            }
        } else {
            if (boundsCm.get(playEntity).contains(x, y)) {
                Actions.addAction(playEntity, Actions.sequence(
                    Actions.scaleBy(-0.05f, -0.05f, 0.1f),
                    Actions.scaleBy(0.05f, 0.05f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            //remove actions
                            Actions.removeActions(playEntity);
                            // The screen change is posted to a later frame instead of running
                            // inside the action callback.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {

                                    // Hint mode skips the level select and goes straight into the
                                    // game.
                                    if (Pref.isHint) {
                                        GameManager.setScreen(new GameScreen(game));
                                    } else {
                                        GameManager.setScreen(new LevelScreen(game));
                                    }

                                }
                            });

                        }
                    })
                ));
            }

            if (boundsCm.get(setting).contains(x, y)) {
                Actions.addAction(setting, Actions.sequence(
                    Actions.scaleBy(-0.075f, -0.075f, 0.1f),
                    Actions.scaleBy(0.075f, 0.075f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    GameManager.setScreen(new SettingScreen(game));
                                }
                            });
                        }
                    })
                ));
            }

            // The leaderboard opens at once, with no press animation.
            if (boundsCm.get(leaderboard).contains(x, y)) {
                GameManager.googleServices.showScores();
            }
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Escape and Back both toggle the dialog, so pressing Back again closes it.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            exitDialog();
        }
        return false;
    }

    /**
     * Hides the dialog and restores the labels it covered; gives the same result as exitDialog's
     * closing branch, but the No button needs a close that cannot reopen the dialog.
     */
    private void removeExitPanel() {

        if (!Pref.isHint) {
            mainCm.get(scoreLabel).visible = true;
        }

        mainCm.get(questLabel).visible = true;

        for (Entity entity : exitDialogEntities) {
            mainCm.get(entity).visible = false;
        }

        hasExitDialog = false;
    }

    /**
     * Toggles the exit dialog. The first opening builds, in this order, a black overlay at 80%
     * opacity over the whole screen, a coloured band, the two titles and the Yes and No buttons
     * with their labels, all on the UI layer and kept in exitDialogEntities; later openings only
     * make those entities visible again.
     */
    private void exitDialog() {
        if (!hasExitDialog) {
            mainCm.get(questLabel).visible = false;

            if (!Pref.isHint) {
                mainCm.get(scoreLabel).visible = false;
            }
            hasExitDialog = true;
            if (exitDialogEntities == null) {
                exitDialogEntities = new Array<>();

                Entity layer = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w / 2f, game.h / 2f, game.w, game.h, 0f, true, "UI");

                TintComponent tintComponent = tintCm.get(layer);
                // A new Color is made so that setting the alpha leaves the shared Color.BLACK
                // constant untouched.
                tintComponent.color = new Color(Color.BLACK);
                tintComponent.color.a = 0.8f;

                exitDialogEntities.add(layer);

                Entity band = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w / 2f, game.h * 0.38f, game.w, game.h * 0.4f, 0f, true, "UI");

                tintCm.get(band).color = ResourceLoader.colors[colorIndex];

                exitDialogEntities.add(band);

                Entity exit = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2f, game.h * 0.53f, "EXIT", ResourceLoader.mediumFont);
                exitDialogEntities.add(exit);

                Entity exitClocks = GenericEntityBuilder.createLabel(sceneLoader, root, game.w / 2f, game.h * 0.43f, "EXIT TTT ?", ResourceLoader.smallFont);
                exitDialogEntities.add(exitClocks);

                yesPanel = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w * 0.25f, game.h * 0.28f, game.w * 0.4f, game.h * 0.1f, 0f, true, "UI");
                // Bounds make the Yes and No panels hit-testable in touchDown.
                yesPanel.add(new Bounds());

                exitDialogEntities.add(yesPanel);

                Entity yesLabel = GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.25f, game.h * 0.28f, "YES", ResourceLoader.smallFont);
                labelCm.get(yesLabel).getStyle().fontColor = ResourceLoader.colors[colorIndex];

                exitDialogEntities.add(yesLabel);

                noPanel = GenericEntityBuilder.createSprite(sceneLoader, root, "white", game.w * 0.75f, game.h * 0.28f, game.w * 0.4f, game.h * 0.1f, 0f, true, "UI");
                noPanel.add(new Bounds());

                exitDialogEntities.add(noPanel);

                Entity noLabel = GenericEntityBuilder.createLabel(sceneLoader, root, game.w * 0.75f, game.h * 0.28f, "NO", ResourceLoader.smallFont);
                labelCm.get(noLabel).getStyle().fontColor = ResourceLoader.colors[colorIndex];

                exitDialogEntities.add(noLabel);
            } else {
                for (Entity entity : exitDialogEntities) {
                    mainCm.get(entity).visible = true;
                }
            }
        } else {
            // Pressed again while open, the dialog closes the same way removeExitPanel closes it.
            mainCm.get(questLabel).visible = true;

            if (!Pref.isHint) {
                mainCm.get(scoreLabel).visible = true;
            }

            hasExitDialog = false;

            for (Entity entity : exitDialogEntities) {
                mainCm.get(entity).visible = false;
            }
        }
    }

}
