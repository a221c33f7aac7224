/*
 * Desktop version of the IGoogleServices calls. signIn, signOut, submitScore, showScores, start
 * and sendMail only write a log line, and isSignedIn always reports false. The rate and more-games
 * calls open store pages in the browser, and the ad calls do nothing. orientationRequest reads a
 * saved WIDTHxHEIGHT string from Pref for the requested orientation and resizes the window to it.
 */
package com.zenratra;

import com.badlogic.gdx.Gdx;
import com.ng.Pref;

public class DesktopGoogleServices implements IGoogleServices {

    private static final String TAG = "[" + DesktopGoogleServices.class.getSimpleName() + "]";

    @Override
    public void signIn() {
        Gdx.app.log(TAG, "DesktopGoogleServies: signIn()");
    }

    @Override
    public void signOut() {
        Gdx.app.log(TAG, "DesktopGoogleServies: signOut()");
    }

    @Override
    public void submitScore(long score) {
        Gdx.app.log(TAG, "DesktopGoogleServies: submitScore(" + score + ")");
    }

    @Override
    public void showScores() {
        Gdx.app.log(TAG, "DesktopGoogleServies: showScores()");
    }

    @Override
    public boolean isSignedIn() {
        Gdx.app.log(TAG, "DesktopGoogleServies: isSignedIn()");
        return false;
    }

    @Override
    public void start() {
        Gdx.app.log(TAG, "DesktopGoogleServies: start()");
    }

    @Override
    public void rateGame() {
        Gdx.app.log(TAG, "DesktopGoogleServies: rateGame()");
        // Gdx.net.openURI hands the store address to the system's browser.
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.ticktocktimer");
    }

    @Override
    public void moreGames() {
        Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Studio");
        Gdx.app.log(TAG, "DesktopGoogleServies: moreGames()");
    }

    @Override
    public void showTopAd(boolean isShow) {

    }

    @Override
    public void showBottomAd(boolean isShow) {

    }

    @Override
    public void orientationRequest(int orientation) {
        // Width and height stay 0 for any code other than 1 or 2, and the window is then requested
        // at that size.
        int width = 0, height = 0;
        // 2 = landscape, 1 = portrait
        if (orientation == 2) {
            String resolution = Pref.getString(Pref.StringValue.LANDSCAPE);
            // Splits a value such as "1280x720" into 1280 and 720; a string without an x or with
            // non-digit parts throws here.
            width = Integer.valueOf(resolution.split("x")[0]);
            height = Integer.valueOf(resolution.split("x")[1]);
        } else if (orientation == 1) {
            String resolution = Pref.getString(Pref.StringValue.PORTRAIT);
            width = Integer.valueOf(resolution.split("x")[0]);
            height = Integer.valueOf(resolution.split("x")[1]);
        }

        Gdx.graphics.setWindowedMode(width, height);

    }

    @Override
    public void sendMail() {
        Gdx.app.log(TAG, "Mail send");
    }
}
