/*
 * Shared constants: status codes, settings keys, level count, gravity and move speeds, cell size,
 * camera size and total time.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.math.Vector2;

public class Config {
    public final static String devName = "sample.studio";

    /**
     * GameScreen.render switches on the last four codes. STATUS_READY matches no case there, so
     * that screen neither draws nor updates while ready.
     */
    public static final int STATUS_READY = 10;
    public static final int STATUS_RUNNING = 20;
    public static final int STATUS_PAUSE = 30;
    public static final int STATUS_LEVEL_END = 40;
    public static final int STATUS_OVER = 50;

    public static final boolean promoEnabled = false;

    public static final String levelKey = "level";
    /**
     * settingsKey names the SharedPreferences file, and levelKey names the entry inside it that
     * MainActivity reads and writes.
     */
    public static final String settingsKey = "settingsKey";

    public final static boolean levelTest = false;
    public final static boolean testBlock = false;

    public static final int totalLevels = 27;

    public static final long maxTouch = 10;
    public final static Vector2 gravity = new Vector2(0, -9.8f);

    public static final float vUp1 = 0.45f;
    public static final float vUp2 = 0.4f;
    public static final float vLeft = -1.8f;
    public static final float vRight = 1.8f;
    public static final float vThreshold = 0.001f;

    public static final long cellWidth = 40;
    public static final long cellHeight = 40;

    /**
     * GameScreen sizes its camera to 800 by 480 and clamps the camera centre using half the width,
     * 400.
     */
    public static final long cameraWidth = 800;
    public static final long cameraHeight = 480;
    public static final long cameraMargin = 200;
    public static final long totalTime = 105000;

}
