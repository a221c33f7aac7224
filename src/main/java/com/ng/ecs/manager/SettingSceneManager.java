/*
 * Builds the settings screen over a randomly tinted background: a title and three wide buttons for
 * sound, more games and rating, stacked from the top. touchDown unprojects the press once and
 * tests it against each button's Bounds; a hit plays a 2.5% press animation and only then performs
 * that button's action. The sound button flips Pref.isSound, stores it through Pref and relabels
 * itself, while the other two hand off to GameManager.googleServices.
 */
package com.ng.ecs.manager;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.ng.GameManager;
import com.ng.Main;
import com.ng.Pref;
import com.ng.ecs.GenericEntityBuilder;
import com.ng.ecs.ResourceLoader;
import com.ng.ecs.component.Bounds;
import com.uwsoft.editor.renderer.components.TintComponent;
import com.uwsoft.editor.renderer.components.label.LabelComponent;
import com.uwsoft.editor.renderer.systems.action.Actions;
import com.uwsoft.editor.renderer.utils.ComponentRetriever;

public class SettingSceneManager extends BaseSceneManager {

    private static final String TAG = "[" + SettingSceneManager.class.getSimpleName() + "]";

    private static final boolean IS_CENTRIC = true;

    private ComponentMapper<Bounds> boundsCm = ComponentMapper.getFor(Bounds.class);
    private ComponentMapper<LabelComponent> labelCm = ComponentMapper.getFor(LabelComponent.class);

    /**
     * Index into ResourceLoader.colors shared by the background tint and the button-label fonts.
     */
    private int colorIndex;

    /**
     * Sound button and its label; the label names what the next tap does, MUTE while sound is on
     * and UNMUTE while it is off.
     */
    private Entity soundPanel;
    private Entity soundLabel;
    private Entity ratePanel;
    private Entity moreGamesPanel;

    public SettingSceneManager(Main game) {
        super(game);

        // MathUtils.random(int) includes its upper bound, so any palette entry can be chosen.
        colorIndex = MathUtils.random(ResourceLoader.colors.length - 1);

        final Entity ent = GenericEntityBuilder.createSprite(sceneLoader, sceneLoader.getRoot(), "white", game.w / 2f, game.h / 2f, game.w, game.h, 0f, true);
        ComponentRetriever.get(ent, TintComponent.class).color = ResourceLoader.colors[colorIndex];

        GenericEntityBuilder.createLabel(sceneLoader, sceneLoader.getRoot(), game.w / 2f, game.h * 0.875f, "SETTINGS", ResourceLoader.smallFont);

        // Each button is 85% of the width and 8% of the height, and the three are centred 10% of
        // the height apart at 0.775, 0.675 and 0.575, leaving 2% gaps between them.
        soundPanel = GenericEntityBuilder.createSprite(sceneLoader, sceneLoader.getRoot(), "white", game.w / 2f, game.h * 0.775f, game.w * 0.85f, game.h * 0.08f, 0f, true);
        soundPanel.add(new Bounds());

        soundLabel = GenericEntityBuilder.createLabel(sceneLoader, sceneLoader.getRoot(), game.w / 2f, game.h * 0.775f, "UNMUTE", ResourceLoader.mediumFont);
        soundLabel.getComponent(LabelComponent.class).getStyle().fontColor = ResourceLoader.colors[colorIndex];

        // The label starts as UNMUTE and is switched here when sound is already on.
        if (Pref.isSound) {
            labelCm.get(soundLabel).setText("MUTE");
        }

        moreGamesPanel = GenericEntityBuilder.createSprite(sceneLoader, sceneLoader.getRoot(), "white", game.w / 2f, game.h * 0.675f, game.w * 0.85f, game.h * 0.08f, 0f, true);
        moreGamesPanel.add(new Bounds());

        Entity moreGamesLabel = GenericEntityBuilder.createLabel(sceneLoader, sceneLoader.getRoot(), game.w / 2f, game.h * 0.675f, "MORE GAMES", ResourceLoader.mediumFont);
        moreGamesLabel.getComponent(LabelComponent.class).getStyle().fontColor = ResourceLoader.colors[colorIndex];

        ratePanel = GenericEntityBuilder.createSprite(sceneLoader, sceneLoader.getRoot(), "white", game.w / 2f, game.h * 0.575f, game.w * 0.85f, game.h * 0.08f, 0f, true);
        ratePanel.add(new Bounds());

        Entity rateLabel = GenericEntityBuilder.createLabel(sceneLoader, sceneLoader.getRoot(), game.w / 2f, game.h * 0.575f, "RATE US", ResourceLoader.mediumFont);
        rateLabel.getComponent(LabelComponent.class).getStyle().fontColor = ResourceLoader.colors[colorIndex];

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // One unprojected press point is tested against all three buttons in turn.
        camera.unproject(unProjectVec.set(screenX, screenY, 0));

        if (boundsCm.get(soundPanel).contains(unProjectVec.x, unProjectVec.y)) {
            Actions.addAction(soundPanel, Actions.sequence(
                Actions.scaleBy(-0.025f, -0.025f, 0.1f),
                Actions.scaleBy(0.025f, 0.025f, 0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The label is set to the opposite of the current state before the flag
                        // flips, so it again names the next tap's action, and the new value is
                        // saved straight away.
                        if (Pref.isSound) {
                            labelCm.get(soundLabel).setText("UNMUTE");
                        } else {
                            labelCm.get(soundLabel).setText("MUTE");
                        }
                        Pref.isSound = !Pref.isSound;
                        Pref.putBoolean(Pref.BooleanValue.SOUND_ENABLED, Pref.isSound);
                    }

                })
            ));

        }

        if (boundsCm.get(moreGamesPanel).contains(unProjectVec.x, unProjectVec.y)) {
            Actions.addAction(moreGamesPanel, Actions.sequence(
                Actions.scaleBy(-0.025f, -0.025f, 0.1f),
                Actions.scaleBy(0.025f, 0.025f, 0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the press animation has finished.
                        GameManager.googleServices.moreGames();
                    }
                })
            ));

        }

        if (boundsCm.get(ratePanel).contains(unProjectVec.x, unProjectVec.y)) {
            Actions.addAction(ratePanel, Actions.sequence(
                Actions.scaleBy(-0.025f, -0.025f, 0.1f),
                Actions.scaleBy(0.025f, 0.025f, 0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Like more games, the rating request waits for the press animation to
                        // finish.
                        GameManager.googleServices.rateGame();
                    }

                })
            ));
        }

        // Touches are never marked as handled.
        return false;
    }
}
