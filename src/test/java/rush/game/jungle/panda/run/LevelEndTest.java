/*
 * Runs the dialogs end to end: pausing freezes the world, winning level 1 saves level 2, shows one
 * interstitial and opens level 2, and running out of time with one life ends in game over and a
 * fresh retry. Dialog taps at y 180 hit the button row, where x 345 and 455 are the first and
 * second of two buttons and x 290 is the first of three.
 */
package rush.game.jungle.panda.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class LevelEndTest extends GameTest {

    private void startLevel1() {
        start();
        tap(200, 350);
    }

    private void runUntil(int status) {
        // Allows up to 600 frames, about 9.6 s of game time at 16 ms each, before the assertion
        // fails.
        for (int i = 0; i < 600 && Settings.gameStatus != status; i++) {
            frames(1);
        }
        assertEquals(status, Settings.gameStatus);
    }

    @Test
    public void pauseStopsTheWorldResumeRunsOnMenuLeaves() {
        startLevel1();
        frames(10);
        long before = Settings.myWorld.time;
        // This point lies inside the pause button at the top right.
        tap(760, 450);
        assertEquals(Config.STATUS_PAUSE, Settings.gameStatus);
        Vector2 position = new Vector2(Settings.myWorld.adam.getPosition());
        frames(30);
        assertEquals(position, Settings.myWorld.adam.getPosition());
        tap(345, 180);
        assertEquals(Config.STATUS_RUNNING, Settings.gameStatus);
        // One running frame before the pause and one after it.
        assertEquals(before + 32, Settings.myWorld.time);
        tap(760, 450);
        tap(455, 180);
        assertTrue(screen() instanceof WelcomeScreen);
    }

    @Test
    public void winningSavesNextLevelShowsAdOnceAndNextStartsIt() {
        startLevel1();
        // The spy lets the test count show() calls on the activity's interstitial.
        activity.mInterstitialAd = spy(activity.mInterstitialAd);
        // The pointer stays on the right button until the level ends.
        touch(MotionEvent.ACTION_DOWN, 190, 70);
        runUntil(Config.STATUS_LEVEL_END);
        touch(MotionEvent.ACTION_UP, 190, 70);
        frames(10);
        verify(activity.mInterstitialAd, times(1)).show();
        assertEquals("2", activity.getSharedPreferences(Config.settingsKey, 0).getString(Config.levelKey, null));
        tap(290, 180);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(2, Settings.level);
        assertEquals(30 * 40, Settings.myWorld.worldWidth, 0);
        tap(760, 450);
        tap(455, 180);
        tap(300, 350);
        assertTrue(screen() instanceof GameScreen);

        // A second start rebuilds the activity, and the saved level comes back as maxLevel.
        start();
        assertEquals(2, Settings.maxLevel);
    }

    @Test
    public void clockRunOutEndsInGameOverAndRetryRestartsWithFullLives() {
        startLevel1();
        // A 500 ms clock and a single life set up the time-out case.
        Settings.totalTime = 500;
        Settings.life = 1;
        runUntil(Config.STATUS_OVER);
        tap(345, 180);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(Config.STATUS_RUNNING, Settings.gameStatus);
        assertEquals(1, Settings.level);
        // The retry builds a new world, whose Settings.reInit restores three lives.
        assertEquals(3, Settings.life);
    }
}
