// Stand-in for the unserved Banner library (com.youth.banner:banner 1.4.x): only the members this app calls, written from its callers.
package com.youth.banner;

/** Values the app passes to Banner: indicator styles and indicator gravities. */
public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private BannerConfig() {
    }
}
