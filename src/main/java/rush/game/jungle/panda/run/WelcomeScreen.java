/*
 * Shows the level picker at fifteen icons a page, with page arrows, a sound toggle, a more-games
 * button and an optional promo, and starts a GameScreen for a chosen open level. Each render draws
 * the page first and then hands any new touch to tap, so a page turn or toggle shows from the next
 * frame. Levels above Settings.maxLevel are drawn as locks, and a tap on one goes to
 * extListener.lockedToast instead of starting a game.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

/**
 * The first screen: the level choice in pages of columns x rows, the sound toggle, more games and
 * the promo. Taps are read in the 800x480 space.
 */
public class WelcomeScreen implements Screen {
    private static final int columns = 5;
    private static final int rows = 3;

    private final Game game;
    private final SpriteBatch batch;
    private final OrthographicCamera camera;
    private final BitmapFont font;
    private final Vector3 touch = new Vector3();
    /**
     * Zero-based; page p shows levels 15p+1 through 15p+15, cut off at the last level.
     */
    private int page = 0;

    private final Rectangle soundBounds = new Rectangle(720, 400, 64, 64);
    private final Rectangle moreBounds = new Rectangle(300, 15, 200, 60);
    private final Rectangle promoBounds = new Rectangle(16, 380, 160, 90);
    private final Rectangle leftBounds = new Rectangle(30, 200, 64, 64);
    private final Rectangle rightBounds = new Rectangle(706, 200, 64, 64);

    public WelcomeScreen(Game game) {
        this.game = game;
        batch = new SpriteBatch();
        camera = new OrthographicCamera(Config.cameraWidth, Config.cameraHeight);
        camera.position.set(Config.cameraWidth / 2, Config.cameraHeight / 2, 0);
        camera.update();
        font = new BitmapFont();
    }

    /**
     * The icon of the i-th level on the page, row by row from the top.
     */
    private Rectangle levelBounds(int i) {
        // Five icons per row, 100 apart: i=7 is column 2, row 1, which gives an 80x80 icon at
        // (360, 210).
        return new Rectangle(160 + i % columns * 100, 310 - i / columns * 100, 80, 80);
    }

    @Override
    public void render(float delta) {
        // Page 1 gives first = 16 and last = min(30, totalLevels).
        int first = page * columns * rows + 1;
        int last = Math.min(first + columns * rows - 1, Config.totalLevels);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.draw(ImgResources.background1, 0, 0, 800, 480);
        for (int n = first; n <= last; n++) {
            Rectangle r = levelBounds(n - first);
            if (n <= Settings.maxLevel) {
                draw(ImgResources.levelIcon, r);
                font.draw(batch, String.valueOf(n), r.x, r.y + 48, r.width, Align.center, false);
            } else {
                draw(ImgResources.lockIcon, r);
            }
        }
        // Each arrow is drawn only when there is a page to go to, and tap checks the same
        // conditions, so a hidden arrow is never hit.
        if (page > 0) {
            draw(ImgResources.lleft, leftBounds);
        }
        if (last < Config.totalLevels) {
            draw(ImgResources.lright, rightBounds);
        }
        draw(SoundResources.enabled ? ImgResources.soundOn : ImgResources.soundOff, soundBounds);
        draw(ImgResources.container, moreBounds);
        font.draw(batch, "More games", moreBounds.x, moreBounds.y + 36, moreBounds.width, Align.center, false);
        if (Config.promoEnabled) {
            draw(ImgResources.promoBox, promoBounds);
            batch.draw(ImgResources.promoGame1, promoBounds.x + 10, promoBounds.y + 10, 70, 70);
        }
        batch.end();

        // A touch acts only in the frame it begins, so a held finger does not repeat the action.
        if (Gdx.input.justTouched()) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            tap(touch.x, touch.y, first, last);
        }
    }

    private void draw(TextureRegion region, Rectangle r) {
        batch.draw(region, r.x, r.y, r.width, r.height);
    }

    private void tap(float x, float y, int first, int last) {
        // Level icons are checked first and return at once, so a tap on an icon never reaches the
        // other buttons.
        for (int n = first; n <= last; n++) {
            if (levelBounds(n - first).contains(x, y)) {
                if (n > Settings.maxLevel) {
                    Settings.extListener.lockedToast();
                } else {
                    Settings.level = n;
                    Settings.gameStatus = Config.STATUS_RUNNING;
                    game.setScreen(new GameScreen(game));
                }
                return;
            }
        }
        if (page > 0 && leftBounds.contains(x, y)) {
            page--;
        } else if (last < Config.totalLevels && rightBounds.contains(x, y)) {
            page++;
        } else if (soundBounds.contains(x, y)) {
            // Turning sound on calls playBackground after the flag is set, so its own check lets
            // the music start; turning it off pauses the track rather than stopping it.
            SoundResources.enabled = !SoundResources.enabled;
            if (SoundResources.enabled) {
                SoundResources.playBackground();
            } else {
                SoundResources.background.pause();
            }
        } else if (moreBounds.contains(x, y)) {
            Settings.extListener.moreApp();
        } else if (Config.promoEnabled && promoBounds.contains(x, y)) {
            Settings.extListener.promoGame(1);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
