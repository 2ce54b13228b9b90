/*
 * Exercises the panda's controls on level 1: holding right moves it and eats the first coin,
 * releasing stops it, jump taps give a first jump and a faster second one, a side-on bug costs a
 * life while jumping onto it does not, and every level's map builds. Touches hit GameController's
 * buttons, with right at (190, 70) and jump at (730, 70).
 */
package rush.game.jungle.panda.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;

public class PlayTest extends GameTest {

    private Body adam() {
        return Settings.myWorld.adam;
    }

    private void startLevel1() {
        start();
        // (200, 350) falls on the first level icon of the welcome screen.
        tap(200, 350);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(Config.STATUS_RUNNING, Settings.gameStatus);
    }

    @Test
    public void rightHeldMovesAndEatsCoinReleasedStops() {
        startLevel1();
        touch(MotionEvent.ACTION_DOWN, 190, 70);
        frames(30);
        // The panda is born at x=1, so a position past 2 shows it has moved right.
        assertTrue(adam().getPosition().x > 2f);
        assertTrue(Settings.myWorld.coins.get(0).isDead);
        assertFalse(Settings.myWorld.coinEffects.isEmpty());
        touch(MotionEvent.ACTION_UP, 190, 70);
        frames(2);
        // Two frames after release, adamNoMove has cleared the horizontal speed.
        assertEquals(0f, adam().getLinearVelocity().x, 0f);
    }

    @Test
    public void jumpTapLiftsAndSecondTapWhileRisingJumpsAgain() {
        startLevel1();
        frames(20);
        tap(730, 70);
        assertTrue(Settings.jumping1);
        float firstRise = adam().getLinearVelocity().y;
        assertTrue(firstRise > 1f);
        frames(6);
        // A second tap six frames later, while the panda is still rising, must set jumping2 and a
        // higher upward speed than the first jump.
        tap(730, 70);
        assertTrue(Settings.jumping2);
        assertTrue(adam().getLinearVelocity().y > firstRise);
    }

    @Test
    public void bugMetSideOnCostsALife() {
        startLevel1();
        Bug bug = Settings.myWorld.bugs.get(0);
        touch(MotionEvent.ACTION_DOWN, 190, 70);
        // The 300-frame limit keeps a missed bug from looping forever.
        for (int i = 0; i < 300 && !bug.isDead; i++) {
            frames(1);
        }
        assertTrue(bug.isDead);
        assertEquals(2, Settings.life);
        assertTrue(Settings.myWorld.adamBlinking);
    }

    @Test
    public void everyLevelMapLoads() {
        start();
        // Settings.level is the loop variable, so each new MyWorld is built while it names the
        // level under test; the next start resets it through Settings.init.
        for (Settings.level = 1; Settings.level <= Config.totalLevels; Settings.level++) {
            MyWorld world = new MyWorld();
            assertEquals(1, world.map.getLayers().size());
            assertFalse(world.bugs.isEmpty());
            assertFalse(world.coins.isEmpty());
        }
    }

    /**
     * Pointer 0 stays on the right button while pointer 1 goes down or up on the jump button.
     */
    private void secondPointerOnJump(int action) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 190 : 730;
            // Both pointers sit at game y 70, flipped to Android's top-down y.
            coords[i].y = 480 - 70;
        }
        long t = SystemClock.uptimeMillis();
        // The pointer index shifted into the action marks pointer 1 as the one going down or up,
        // while pointer 0 stays held.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void jumpWhileRunningStompsBugWithoutLosingALife() {
        startLevel1();
        Bug bug = Settings.myWorld.bugs.get(0);
        touch(MotionEvent.ACTION_DOWN, 190, 70);
        // After 101 frames of running right, the jump pointer comes down while right stays held.
        frames(101);
        secondPointerOnJump(MotionEvent.ACTION_POINTER_DOWN);
        frames(1);
        // jumping1 being set in that one frame shows pointer 1 got its own new-press edge even
        // though pointer 0 was already down.
        assertTrue(Settings.jumping1);
        secondPointerOnJump(MotionEvent.ACTION_POINTER_UP);
        for (int i = 0; i < 100 && !bug.isDead; i++) {
            frames(1);
        }
        assertTrue(bug.isDead);
        assertEquals(3, Settings.life);
    }
}
