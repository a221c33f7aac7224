/*
 * Fixed app identity values and the level count; the store link is built by appending the package
 * name.
 */
package com.ng;

public class Constants {
    public static final String VERSION = "1.0";
    public static final String PACKAGE_NAME = "com.tiktok.clock.timer";
    public static final String GAME_NAME = "Tick Tok Timer";
    public static final String GOOGLE_PLAY_LINK =
            "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
    public static final int TOTAL_LEVEL = 40;
}
