/*
 * Loads the looping background music and five effects from internal sound files, and runs every
 * play call through one shared flag that the welcome screen toggles.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Static holders for the music and the effects. load() must run before anything plays, and
 * nothing plays while enabled is false.
 */
public class SoundResources {
    public static boolean enabled = true;

    public static Music background;
    public static Sound jump;
    public static Sound eatCoin;
    public static Sound bugDie;
    public static Sound adamDie;
    public static Sound win;

    public static void load() {
        background = Gdx.audio.newMusic(Gdx.files.internal("sound/background.wav"));
        // Looping keeps the music going past the end of the track until something pauses it.
        background.setLooping(true);
        jump = Gdx.audio.newSound(Gdx.files.internal("sound/jump.wav"));
        eatCoin = Gdx.audio.newSound(Gdx.files.internal("sound/coin.wav"));
        bugDie = Gdx.audio.newSound(Gdx.files.internal("sound/bug.wav"));
        adamDie = Gdx.audio.newSound(Gdx.files.internal("sound/die.wav"));
        win = Gdx.audio.newSound(Gdx.files.internal("sound/win.wav"));
    }

    /**
     * Music.play resumes a paused track, so turning sound back on continues the music rather than
     * restarting it.
     */
    public static void playBackground() {
        if (enabled) {
            background.play();
        }
    }

    public static void playJump() {
        play(jump);
    }

    public static void playEatCoin() {
        play(eatCoin);
    }

    public static void playBugDie() {
        play(bugDie);
    }

    public static void playAdamDie() {
        play(adamDie);
    }

    public static void playWin() {
        play(win);
    }

    /**
     * Each Sound.play starts a new instance, so repeated effects can overlap.
     */
    private static void play(Sound sound) {
        if (enabled) {
            sound.play();
        }
    }
}
