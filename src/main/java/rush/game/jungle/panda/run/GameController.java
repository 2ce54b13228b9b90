/*
 * Draws the in-game buttons, the top bar and the pause, level-end and game-over dialogs in a fixed
 * 800x480 space, and turns touches into panda moves and changes of Settings.gameStatus. Each
 * update method starts the batch through begin, draws, ends the batch, and only then acts on the
 * touch. Touches are unprojected through the same camera the batch draws with, so one set of
 * bounds serves for both drawing and hit tests. Each dialog returns a button index, and the caller
 * maps it to resuming, replaying, the next level or the menu.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Draws the controls, the top bar and the dialogs over the world in the 800x480 screen space, and
 * turns touches into the panda's moves and the status changes. GameScreen calls one update per
 * frame, after the world is drawn.
 */
public class GameController {
    private final Game game;
    private final SpriteBatch batch;
    private final OrthographicCamera camera;
    private final BitmapFont font;
    private final Vector3 touch = new Vector3();
    // A pointer acts on the jump and pause buttons only in the frame it comes down.
    private final boolean[] wasTouched = new boolean[(int) Config.maxTouch];

    /**
     * Bounds are in camera space with the origin at the bottom-left: left and right sit side by
     * side at the lower left, jump at the lower right, and pause in the right corner of the top
     * bar.
     */
    private final Rectangle leftBounds = new Rectangle(20, 20, 100, 100);
    private final Rectangle rightBounds = new Rectangle(140, 20, 100, 100);
    private final Rectangle jumpBounds = new Rectangle(680, 20, 100, 100);
    private final Rectangle pauseBounds = new Rectangle(736, 426, 48, 48);

    public GameController(Game game) {
        this.game = game;
        batch = new SpriteBatch();
        camera = new OrthographicCamera(Config.cameraWidth, Config.cameraHeight);
        // Centring the camera on half its size puts (0,0) at the bottom-left corner, so every
        // bound and draw position below is a plain screen-space coordinate.
        camera.position.set(Config.cameraWidth / 2, Config.cameraHeight / 2, 0);
        camera.update();
        font = new BitmapFont();
    }

    public void updateRunning(long worldTime) {
        begin(worldTime);
        draw(ImgResources.leftButton, leftBounds);
        draw(ImgResources.rightButton, rightBounds);
        draw(ImgResources.jumpButton, jumpBounds);
        draw(ImgResources.pause, pauseBounds);
        batch.end();

        boolean left = false;
        boolean right = false;
        // Left and right follow whichever pointers are held this frame, but jump and pause fire
        // only in a pointer's first frame down, so holding the jump button gives one jump.
        for (int i = 0; i < Config.maxTouch; i++) {
            boolean touched = Gdx.input.isTouched(i);
            if (touched) {
                camera.unproject(touch.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                left |= leftBounds.contains(touch.x, touch.y);
                right |= rightBounds.contains(touch.x, touch.y);
                if (!wasTouched[i] && jumpBounds.contains(touch.x, touch.y)) {
                    Settings.myWorld.adamJump(worldTime);
                }
                if (!wasTouched[i] && pauseBounds.contains(touch.x, touch.y)) {
                    Settings.gameStatus = Config.STATUS_PAUSE;
                }
            }
            // Stored for every pointer, touched or not, so a lifted pointer counts as new when it
            // comes down again.
            wasTouched[i] = touched;
        }
        // Left wins when both directions are held, and with neither held the panda is told to
        // stop.
        if (left) {
            Settings.myWorld.adamMoveLeft();
        } else if (right) {
            Settings.myWorld.adamMoveRight();
        } else {
            Settings.myWorld.adamNoMove();
        }
    }

    public void updatePause(long worldTime) {
        begin(worldTime);
        int tapped = dialog(ImgResources.container, ImgResources.pause, ImgResources.ok, ImgResources.menu);
        batch.end();
        if (tapped == 0) {
            Settings.gameStatus = Config.STATUS_RUNNING;
        } else if (tapped == 1) {
            toMenu();
        }
    }

    public void updateLevelEnd() {
        begin(-1);
        int tapped = dialog(ImgResources.container, ImgResources.trophy, ImgResources.next, ImgResources.refresh,
                ImgResources.menu);
        batch.end();
        if (tapped == 0) {
            // Next is clamped at the last level, so on the final level it replays that level.
            Settings.level = Math.min(Settings.level + 1, Config.totalLevels);
            play();
        } else if (tapped == 1) {
            play();
        } else if (tapped == 2) {
            toMenu();
        }
    }

    public void updateOver() {
        begin(-1);
        int tapped = dialog(ImgResources.redContainer, ImgResources.redCross, ImgResources.refresh, ImgResources.menu);
        batch.end();
        if (tapped == 0) {
            play();
        } else if (tapped == 1) {
            toMenu();
        }
    }

    /**
     * Starts the batch and draws the top bar: a heart per life, the seconds left and the level.
     * A negative worldTime leaves the bar out.
     */
    private void begin(long worldTime) {
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        if (worldTime < 0) {
            return;
        }
        batch.draw(ImgResources.topContainer, 0, 420, 800, 60);
        // One 32-pixel heart per life, 36 apart from x=20: three lives put them at 20, 56 and 92.
        for (int i = 0; i < Settings.life; i++) {
            batch.draw(ImgResources.heart, 20 + i * 36, 434, 32, 32);
        }
        // Integer division truncates to whole seconds, and max holds the clock at 0 once worldTime
        // passes totalTime; for example, totalTime 60000 and worldTime 1500 show "Time 58".
        font.draw(batch, "Time " + Math.max(0, (Settings.totalTime - worldTime) / 1000), 340, 458);
        font.draw(batch, "Level " + Settings.level, 560, 458);
    }

    private void draw(TextureRegion region, Rectangle r) {
        batch.draw(region, r.x, r.y, r.width, r.height);
    }

    /**
     * Draws a dialog box with its icon and a row of buttons, and returns the index of the button
     * tapped in this frame, or -1.
     */
    private int dialog(TextureRegion box, TextureRegion icon, TextureRegion... buttons) {
        batch.draw(box, 200, 100, 400, 280);
        batch.draw(icon, 360, 270, 80, 80);
        // justTouched is true only in the frame a touch starts, so a finger held from an earlier
        // frame taps nothing; getX and getY without an index read the first pointer.
        boolean tapped = Gdx.input.justTouched();
        if (tapped) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        }
        int index = -1;
        for (int i = 0; i < buttons.length; i++) {
            // Buttons are 80 wide on a 110 pitch, and starting at 415 - 55n centres the row on
            // x=400: two buttons span 305-385 and 415-495, and three start at 250, 360 and 470.
            Rectangle r = new Rectangle(415 - buttons.length * 55 + i * 110, 140, 80, 80);
            draw(buttons[i], r);
            if (tapped && r.contains(touch.x, touch.y)) {
                index = i;
            }
        }
        return index;
    }

    private void play() {
        // The status is set before the new GameScreen is made, so the game is already marked
        // running when that screen takes over.
        Settings.gameStatus = Config.STATUS_RUNNING;
        game.setScreen(new GameScreen(game));
    }

    private void toMenu() {
        Settings.gameStatus = Config.STATUS_READY;
        game.setScreen(new WelcomeScreen(game));
    }
}
