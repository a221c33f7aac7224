/*
 * Builds a stage with the splash page stretched over the window and the logo centred, then queues
 * the remaining assets. Each render draws the stage and advances loading. When the manager reports
 * it is done, the screen creates the assets, loads the music and moves to the main menu, which
 * disposes this screen.
 */
package com.ng.view.screen;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ScreenUtils;
import com.ng.Assets;
import com.ng.GameManager;
import com.ng.Main;
import com.ng.SoundEffects;

/**
 * The logo over the splash page while Assets' manager loads; then the main menu.
 */
public class SplashScreen extends ScreenAdapter {
    private final Main game;
    private final Stage stage = new Stage();

    public SplashScreen(Main game) {
        this.game = game;
        Assets.loadSplashData();
        Image page = new Image(Assets.splashAsset.splashPage);
        page.setSize(game.w, game.h);
        stage.addActor(page);
        Image logo = Assets.splashAsset.logo;
        // Centred on the window: a 200x100 logo on a 480x800 window sits at (140, 350).
        logo.setPosition((game.w - logo.getWidth()) / 2, (game.h - logo.getHeight()) / 2);
        stage.addActor(logo);
        Assets.load();
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        stage.act(delta);
        stage.draw();
        if (Assets.getManager().update()) {
            Assets.create();
            SoundEffects.loadMusic();
            GameManager.setScreen(new MainScreen(game));
        }
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
