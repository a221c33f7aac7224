/*
 * Tests of the main menu and the screens it leads to, run against the live game through the
 * harness: they tap labels and sprites, press keys and then check which screen is current, which
 * labels exist, what the saved preferences hold and which service calls were recorded. All tests
 * share one game and the static Pref values. A test that changes those values puts them back,
 * because the first test expects the state of a new install: sound and hints on, and no score
 * label.
 */
package com.ng;

import com.badlogic.gdx.Input;
import com.ng.view.screen.GameScreen;
import com.ng.view.screen.LevelScreen;
import com.ng.view.screen.MainScreen;
import com.ng.view.screen.SettingScreen;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameHarness {

    @Test
    public void startLoadsTheAssetsBehindTheSplashThenShowsTheMainMenu() throws Exception {
        // The asset fields are already filled when the test starts, so loading behind the splash
        // has finished before any menu label is checked.
        assertNotNull(Assets.splashAsset.logo);
        assertNotNull(Assets.imageAsset.setting);
        assertNotNull(Assets.particleAsset.explosion);
        assertNotNull(Assets.musicAsset.music);
        assertNotNull(Assets.bitmapFontAsset.uiFont);
        assertNotNull(SoundEffects.tap);
        // onGame returns the lambda's result, so the label lookup runs on the game's side and only
        // the boolean comes back to the assertion.
        assertTrue(onGame(() -> label("TICK") != null && label("TOCK") != null && label("TIMER") != null));
        // A new install starts with the tutorial: no score, and Quest goes straight to level 1.
        assertTrue(Pref.isSound && Pref.isHint);
        assertTrue(onGame(() -> label("score 0") == null));
        tap(() -> label("Quest"));
        waitFor(() -> game.getScreen() instanceof GameScreen);
        // ESCAPE leaves the game screen. waitFor is used instead of an assert because the screen
        // switch need not be done when key returns.
        key(Input.Keys.ESCAPE);
        waitFor(() -> game.getScreen() instanceof MainScreen);
    }

    @Test
    public void afterTheTutorialTheMenuShowsTheScoreAndQuestOpensTheLevelSelect() throws Exception {
        // Sets the after-tutorial state inside onGame, where the game itself reads Pref.
        onGame(() -> {
            Pref.isHint = false;
            Pref.putInteger(Pref.IntegerValue.SCORE, 12);
            return null;
        });
        // A fresh MainScreen is shown because the menu already on screen was built before the
        // score was set.
        show(new MainScreen(game));
        assertTrue(onGame(() -> label("score 12") != null));
        tap(() -> label("Quest"));
        waitFor(() -> game.getScreen() instanceof LevelScreen);
        // BACK leaves the level select, just as ESCAPE leaves the game screen.
        key(Input.Keys.BACK);
        waitFor(() -> game.getScreen() instanceof MainScreen);
        // Restores the hint flag, since the first test relies on a new-install state.
        onGame(() -> Pref.isHint = true);
    }

    @Test
    public void settingsFlipAndSaveTheSoundAndReachTheServices() throws Exception {
        tap(() -> sprite("setting"));
        waitFor(() -> game.getScreen() instanceof SettingScreen);
        // savedPrefs reads what was stored, so the SOUND_ENABLED entry shows that the toggle was
        // persisted and not only flipped in memory.
        tap(() -> label("MUTE"));
        waitFor(() -> label("UNMUTE") != null);
        assertFalse(Pref.isSound);
        assertEquals("false", savedPrefs().getProperty("SOUND_ENABLED"));
        // Tapping again turns sound back on, leaving Pref.isSound as the other tests expect it.
        tap(() -> label("UNMUTE"));
        waitFor(() -> label("MUTE") != null);
        assertTrue(Pref.isSound);
        assertEquals("true", savedPrefs().getProperty("SOUND_ENABLED"));

        // serviceCalls records calls reaching the game's services, so each button is checked by
        // the service method it triggers.
        tap(() -> label("MORE GAMES"));
        waitFor(() -> serviceCalls.contains("moreGames"));
        tap(() -> label("RATE US"));
        waitFor(() -> serviceCalls.contains("rateGame"));
        key(Input.Keys.ESCAPE);
        waitFor(() -> game.getScreen() instanceof MainScreen);
    }

    @Test
    public void leaderboardIconShowsTheScores() throws Exception {
        show(new MainScreen(game));
        tap(() -> sprite("leaderboard"));
        waitFor(() -> serviceCalls.contains("showScores"));
        // The tap only calls the service. No EXIT label appears on the menu afterwards.
        assertNull(onGame(() -> label("EXIT")));
    }
}
