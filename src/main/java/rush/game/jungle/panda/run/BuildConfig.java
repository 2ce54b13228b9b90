package rush.game.jungle.panda.run;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
