package rush.game.jungle.panda.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector2;

/**
 * Static state shared by the screens, the world and the controller. init(game) must run before a
 * GameScreen is created, because GameScreen only reads controller.
 */
public class Settings {
    public static int gameStatus;
    public static MyWorld myWorld;
    public static GameController controller;
    public static ExtListener extListener;

    public static int level = 1;
    public static int maxLevel = 1;

    public static Vector2 bornPoint;
    public static int life;
    public static long totalTime;
    public static boolean jumping1;
    public static boolean jumping2;
    public static long lastJump1Time;
    public static boolean movingRight;

    /**
     * The highest open level is the saved one; loadSettings gives "1" when nothing is saved.
     */
    public static void init(Game game) {
        maxLevel = Integer.parseInt(extListener.loadSettings().get(Config.levelKey));
        level = maxLevel;
        controller = new GameController(game);
    }

    /**
     * The starting state of a level, set by every new MyWorld.
     */
    public static void reInit() {
        life = 3;
        totalTime = Config.totalTime;
        jumping1 = false;
        jumping2 = false;
        lastJump1Time = 0;
        movingRight = true;
        bornPoint = new Vector2(1f, 1f);
    }
}
