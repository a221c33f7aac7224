/*
 * Central table of asset paths and atlas region names, grouped by kind into enums that each carry
 * one string in value. Assets and SoundEffects queue and fetch with these values, so one entry
 * serves as the key on both sides. Sounds and SplashResource keep value package-private, while the
 * others expose it publicly.
 */
package com.ng;

public class Resource {

    public static final String TEXTURE_ATLAS = "textures.atlas";

    public enum Sounds {
        HIT("audio/combo5.ogg");

        String value;

        Sounds(String name) {
            value = name;
        }
    }

    public enum Fonts {
        GAME_FONT("xx");
        public String value;

        Fonts(String value) {
            this.value = value;
        }
    }

    public enum Images {
        SETTING("setting"), TAP_HERE("image/taphere.png"),
        LEADER_BOARD("image/leaderboard.png");
        public String value;

        Images(String value) {
            this.value = value;
        }
    }

    public enum Jsons {
        GEAR("json/gear.json"), HELICOPTER("json/heli.json");
        public String value;

        Jsons(String value) {
            this.value = value;
        }
    }

    public enum Particles {
        COMPLETE("circlewhite.txt"), FAILED("loose.p");
        public String value;

        Particles(String name) {
            this.value = name;
        }
    }


    public enum SplashResource {
        SPLASH_BG("loading/splash.jpg"),
        LOADING_PACK("loading/loading.pack"),
        FONT("font/cs.TTF"),
        /**
         * From LOGO on, entries are region names inside the loading pack rather than file paths.
         */
        LOGO("tg-logo"),
        LOADING_FRAME("loading-frame"),
        LOADING_BAR_HIDDEN("loading-bar-hidden"),
        SCREEN_BG("screen-bg"),
        LOADING_FRAME_BG("loading-frame-bg"),
        LOADING_BAR_ANIM("loading-bar-anim");

        String value;

        SplashResource(String name) {
            this.value = name;
        }
    }
}
