/*
 * Serves as the base for the game's Robolectric tests. start builds MainActivity, gives its libGDX
 * graphics a mocked GL20 and an 800x480 surface, and renders a first frame. Tests then drive play
 * with frames, which advances the main looper by 16 ms before each drawn frame, and with touch and
 * tap, which send Android motion events given in game coordinates. Subclasses call start before
 * anything else.
 */
package rush.game.jungle.panda.run;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.IntBuffer;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts MainActivity as Robolectric hosts it and drives the game through its libGDX renderer
 * callbacks, with a mock GL20 as the renderer. Touches are given in the game's 800x480 space.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.ShadowAndroidGraphics.class, qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTest {

    /**
     * Passing the GL20 check keeps the Android backend on its GL20 path even though Robolectric
     * provides no real GL context.
     */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    protected MainActivity activity;
    private AndroidGraphics graphics;
    private final GL10 gl10 = mock(GL10.class);

    @Before
    public void resetStatics() {
        // Every media source reports a 1000 ms duration and no preparation delay, so the
        // background Music can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // enabled is static and survives from one test to the next, so a test that turned sound
        // off would otherwise silence the following ones.
        SoundResources.enabled = true;
    }

    protected void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        graphics = (AndroidGraphics) activity.getGraphics();
        // The mock replaces the real GL before the surface is sized, so every later drawing call
        // lands on it.
        graphics.setGL20(mockGl());
        graphics.onSurfaceChanged(gl10, 800, 480);
        frames(1);
    }

    private static GL20 mockGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        when(gl.glGetString(anyInt())).thenReturn("");
        // Writing 1 into the status buffer reports a successful shader compile and program link,
        // where the mock's default of 0 would read as failure.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Each frame adds 16 ms, the step the pause test counts on in before + 32.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            graphics.onDrawFrame(gl10);
        }
    }

    protected Object screen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    protected void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Android's y grows downward from the top, so game y is flipped against the 480-pixel
        // height.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 480 - y, 0));
    }

    /**
     * A touch down and up, a frame each.
     */
    protected void tap(float x, float y) {
        // Down and up land in separate frames, so the game sees exactly one new press followed by
        // a release.
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }
}
