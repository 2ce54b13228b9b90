/*
 * Checks the welcome screen after start: every art and sound field is loaded and the music plays,
 * a locked level shows a toast, the sound toggle pauses and resumes the music, more games starts a
 * market search, a saved level opens levels up to it across pages, and two back presses close the
 * activity.
 */
package rush.game.jungle.panda.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class WelcomeScreenTest extends GameTest {

    @Test
    public void startsToWelcomeScreenWithArtAndSound() throws Exception {
        start();
        assertTrue(screen() instanceof WelcomeScreen);
        // Reflection over the public static fields fails with the name of any resource left unset.
        for (Field field : ImgResources.class.getFields()) {
            assertNotNull(field.getName(), field.get(null));
        }
        for (Field field : SoundResources.class.getFields()) {
            assertNotNull(field.getName(), field.get(null));
        }
        assertTrue(SoundResources.background.isPlaying());
    }

    @Test
    public void lockedLevelShowsToastAndStays() {
        start();
        // This is level 2's icon, which stays locked while maxLevel is 1.
        tap(300, 350);
        // The toast is posted through the main looper, so the looper must idle before the toast
        // can be read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof WelcomeScreen);
    }

    @Test
    public void soundToggleSilencesAndRestoresMusic() {
        start();
        // This point lies inside the sound toggle at the top right.
        tap(752, 432);
        assertFalse(SoundResources.enabled);
        assertFalse(SoundResources.background.isPlaying());
        tap(752, 432);
        assertTrue(SoundResources.enabled);
        assertTrue(SoundResources.background.isPlaying());
    }

    @Test
    public void moreGamesOpensMarketSearch() {
        start();
        tap(400, 45);
        assertEquals("market://search?q=pub:" + Config.devName,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void savedLevelOpensLevelsUpToItOnTheirPages() {
        // Saving "20" before start makes init set both maxLevel and level to 20.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.settingsKey, 0).edit()
                .putString(Config.levelKey, "20").commit();
        start();
        // The right arrow turns to the page that starts at level 16; there (200, 250) is the sixth
        // icon, level 21, still locked, and (600, 350) is the fifth, level 20.
        tap(738, 232);
        tap(200, 250);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Locked", ShadowToast.getTextOfLatestToast());
        tap(600, 350);
        assertTrue(screen() instanceof GameScreen);
        assertEquals(20, Settings.level);
        assertEquals(48 * 40, Settings.myWorld.worldWidth, 0);
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackPressWithinFourSecondsCloses() {
        start();
        pressBack();
        // The first press only warns and leaves the activity open.
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack();
        assertEquals("Exiting...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
