/*
 * libGDX game entry point. On create it registers itself with GameManager, sets up tweening, turns
 * logging off, records the screen size, builds the scene manager and opens the splash screen.
 * Dispose only frees the current screen.
 */
package com.ng;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.ng.ecs.SceneManager;
import com.ng.view.screen.SplashScreen;

public class Main extends Game {
    public float w, h;
    public TweenManager tweenManager;
    public Input.Orientation orientation = Input.Orientation.Landscape;
    public SceneManager sceneManager;

    @Override
    public void create() {
        GameManager.init(this);
        registerTweenAccessor();
        Gdx.app.setLogLevel(Application.LOG_NONE);
        // The size is captured once here; w and h stay 0 until this line, and this class does not
        // update them on resize.
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        sceneManager = new SceneManager();
        GameManager.setScreen(new SplashScreen(this));

    }

    private void registerTweenAccessor() {
        tweenManager = new TweenManager();
        // Raises the tween engine limits so a tween can use up to 10 waypoints and 3 combined
        // attributes.
        Tween.setWaypointsLimit(10);
        Tween.setCombinedAttributesLimit(3);
    }

    @Override
    public void dispose() {
        getScreen().dispose();
    }
}
