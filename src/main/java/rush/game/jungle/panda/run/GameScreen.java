/*
 * Drives one play session per frame. render picks a branch by Settings.gameStatus; each branch
 * moves the camera to follow myWorld.adam, draws the world, then hands control to the shared
 * controller. Only the running branch advances the world clock. The other branches draw with time
 * -1 and leave the clock where it stopped. The world is created here and published through
 * Settings.myWorld, which updateCamera also reads. One ad show is attempted the first time the
 * level-end or game-over branch runs.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameScreen implements Screen {

    private Game game;
    private MyWorld myWorld;
    private GameController controller;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private long worldTime;
    private double exactWorldTime;
    private boolean endAdShowed = false;

    /**
     * Settings.controller must already be set, since it is read only once here. The camera starts
     * centred on the 800 by 480 view at (400, 240).
     */
    public GameScreen(Game game) {
        this.game = game;
        Settings.myWorld = new MyWorld();
        myWorld = Settings.myWorld;
        controller = Settings.controller;

        batch = new SpriteBatch();
        camera = new OrthographicCamera(Config.cameraWidth, Config.cameraHeight);
        camera.position.set(Config.cameraWidth / 2, Config.cameraHeight / 2, 0);
        camera.update();
        worldTime = 0;

    }

    @Override
    public void render(float deltaTime) {
        switch (Settings.gameStatus) {
            case Config.STATUS_RUNNING:
                // Seconds become milliseconds. The fraction is kept in exactWorldTime, so the
                // clock does not lose it each frame.
                updateRunning(1000 * deltaTime);
                break;
            case Config.STATUS_PAUSE:
                updatePause();
                break;
            case Config.STATUS_LEVEL_END:
                updateLevelEnd();
                break;
            case Config.STATUS_OVER:
                updateOver();
                break;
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

    /**
     * Example: frames of 16.7 ms give exactWorldTime 16.7 and then 33.4, so worldTime reads 16 and
     * then 33 with no drift. Drawing comes before the controller update, so each frame shows the
     * state from before that update.
     */
    private void updateRunning(float deltaTime) {
        exactWorldTime += deltaTime;
        worldTime = (long) exactWorldTime;
        updateCamera();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        myWorld.render(batch, worldTime, camera);
        batch.end();

        controller.updateRunning(worldTime);
    }

    private void updatePause() {
        updateCamera();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        myWorld.render(batch, -1, camera);
        batch.end();

        controller.updatePause(worldTime);
    }

    private void updateLevelEnd() {
        updateCamera();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        myWorld.render(batch, -1, camera);
        batch.end();

        controller.updateLevelEnd();
        if (!endAdShowed) {
            // The flag belongs to this screen and is shared with updateOver, so only one ad show
            // is attempted, for whichever end state comes first.
            endAdShowed = true;
            Settings.extListener.showStartAppAd();
        }
    }

    private void updateOver() {
        updateCamera();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        myWorld.render(batch, -1, camera);
        batch.end();

        controller.updateOver();
        if (!endAdShowed) {
            endAdShowed = true;
            Settings.extListener.showStartAppAd();
        }
    }

    private void updateCamera() {
        // x follows the body's position converted by boxToGame, shifted right by 12. y stays at
        // 240 unless the body is above 360; then the camera trails it by 120, so a body at 400
        // gives a centre of 280. The switch is continuous because 360 - 120 = 240.
        camera.position.set(myWorld.adam.getPosition().x * MyWorld.boxToGame + 12, Config.cameraHeight / 2, 0);
        if (myWorld.adam.getPosition().y * MyWorld.boxToGame > 360) {
            camera.position.set(camera.position.x, myWorld.adam.getPosition().y * MyWorld.boxToGame - 120, 0);
        }

        // Clamps so the view's left edge stays at or right of 0 and its right edge within
        // worldWidth. If worldWidth is under 800, the second clamp wins.
        if (camera.position.x < Config.cameraWidth / 2) {
            camera.position.x = Config.cameraWidth / 2;
        }
        if (camera.position.x > Settings.myWorld.worldWidth - Config.cameraWidth / 2) {
            camera.position.x = Settings.myWorld.worldWidth - Config.cameraWidth / 2;
        }
        camera.update();
    }

}
