/*
 * Platform services that the shared code calls through GameManager.googleServices: sign-in,
 * scores, rating, more games, ad visibility, orientation and mail.
 */
package com.zenratra;

/**
 * The platform's game services; each platform's start hands its own to GameManager.
 */
public interface IGoogleServices {
    void signIn();

    void signOut();

    void submitScore(long score);

    void showScores();

    boolean isSignedIn();

    void start();

    void rateGame();

    void moreGames();

    void showTopAd(boolean isShow);

    void showBottomAd(boolean isShow);

    void orientationRequest(int orientation);

    void sendMail();
}
