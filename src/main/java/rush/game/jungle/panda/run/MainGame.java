/*
 * Loads images and sounds before Settings.init, then starts background music, sets READY and shows
 * the welcome screen. Each render draws the current screen and then logs the frame rate.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.FPSLogger;

public class MainGame extends Game {
    private FPSLogger fps;

    @Override
    public void create() {
        ImgResources.load();
        SoundResources.load();
        Settings.init(this);

        fps = new FPSLogger();
        SoundResources.playBackground();
        Settings.gameStatus = Config.STATUS_READY;
        setScreen(new WelcomeScreen(this));
    }

    @Override
    public void render() {
        super.render();
        fps.log();
    }

}
