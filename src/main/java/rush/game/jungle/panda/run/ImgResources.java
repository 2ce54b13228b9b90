/*
 * Loads one texture atlas and keeps its regions and frame arrays in static fields for the rest of
 * the game. It then builds the shared Animation instances from those frames. load must run before
 * anything reads these fields, such as CoinEffect. background picks one of two backgrounds by the
 * parity of the level.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class ImgResources {

    public static TextureAtlas atlas;

    public static TextureRegion background1;
    public static TextureRegion background2;
    public static TextureRegion[] backgrounds;

    public static TextureRegion testBlock;

    public static TextureRegion promoBox;
    public static TextureRegion promoGame1;
    public static TextureRegion adam;
    public static Array<TextureAtlas.AtlasRegion> adamRight;
    public static Array<TextureAtlas.AtlasRegion> boxer;
    public static Array<TextureAtlas.AtlasRegion> adamJump;
    public static Array<TextureRegion> coin;

    public static TextureRegion leftButton;
    public static TextureRegion rightButton;
    public static TextureRegion jumpButton;


    public static TextureRegion soundOn;
    public static TextureRegion soundOff;
    public static TextureRegion topContainer;
    public static TextureRegion heart;
    public static TextureRegion trophy;
    public static TextureRegion redCross;
    public static TextureRegion menu;
    public static TextureRegion next;
    public static TextureRegion no;
    public static TextureRegion ok;
    public static TextureRegion pause;
    public static TextureRegion refresh;
    public static TextureRegion levelIcon;
    public static TextureRegion levelIcon2;
    public static TextureRegion lockIcon;
    public static TextureRegion redContainer;
    public static TextureRegion container;
    public static TextureRegion lleft;
    public static TextureRegion lright;

    public static TextureRegion coinEffect;

    public static Animation aniRight;
    public static Animation aniBoxer;
    public static Animation aniJump;
    public static Animation aniCoin;

    public static void load() {
        atlas = new TextureAtlas(Gdx.files.internal("resource/resources.atlas"));

        background1 = atlas.findRegion("background-1");
        background2 = atlas.findRegion("background-2");
        backgrounds = new TextureRegion[2];
        backgrounds[0] = background1;
        backgrounds[1] = background2;

        promoBox = atlas.findRegion("promo2");
        promoGame1 = atlas.findRegion("promo-game1");
        adam = atlas.findRegion("panda_stand");

        leftButton = atlas.findRegion("leftButton");
        rightButton = atlas.findRegion("rightButton");
        jumpButton = atlas.findRegion("jumpButton");

        soundOn = atlas.findRegion("sound-on");
        soundOff = atlas.findRegion("sound-off");
        topContainer = atlas.findRegion("menu-4");
        heart = atlas.findRegion("heart-1");
        trophy = atlas.findRegion("trophy");
        redCross = atlas.findRegion("cancel");
        menu = atlas.findRegion("menu");
        next = atlas.findRegion("next");
        no = atlas.findRegion("no");
        ok = atlas.findRegion("ok");
        pause = atlas.findRegion("pause");
        refresh = atlas.findRegion("refresh");
        levelIcon = atlas.findRegion("level");
        levelIcon2 = atlas.findRegion("level2");
        lockIcon = atlas.findRegion("lock");
        redContainer = atlas.findRegion("menu-7");
        container = atlas.findRegion("menu-2");
        lleft = atlas.findRegion("lleft");
        lright = atlas.findRegion("lright");

        coinEffect = atlas.findRegion("100");

        testBlock = atlas.findRegion("test-block");

        // findRegions collects every region sharing the name, ordered by atlas index, and that
        // order becomes each animation's frame order.
        adamRight = atlas.findRegions("ani/run/panda_run");
        adamJump = atlas.findRegions("ani/jump/panda_jump");
        boxer = atlas.findRegions("ani/enemy/Obstacles_5");
        coin = loadFrames("ani/coin/coins", 8, 1, 4);

        // The run cycles every 600 and the jump and enemy every 1000. Each period is that duration
        // divided by the number of frames found above.
        aniRight = new Animation(600f, adamRight);
        aniJump = new Animation(1000f, adamJump);
        // The jump is the only animation given a rotation here.
        aniJump.rotation = 3;
        aniBoxer = new Animation(1000f, boxer);
        // The coin frames are TextureRegions, not AtlasRegions, so they go through the no-argument
        // constructor and init, which fills frames2. duration is set first because init divides it
        // by the frame count.
        aniCoin = new Animation();
        aniCoin.duration = 1000f;
        aniCoin.init(coin);
    }

    /**
     * Builds names padded to four digits for indexes below 100: index 5 gives name0005 and index
     * 12 gives name0012. Results are stored from slot 0, so slot i - s holds index i.
     */
    private static TextureRegion[] loadFrames(String name, int s, int e) {
        TextureRegion[] frames = new TextureRegion[e - s + 1];
        for (int i = s; i <= e; i++) {
            frames[i - s] = atlas.findRegion(name + (i > 9 ? "00" : "000") + i);
        }
        return frames;
    }

    // Cuts a horizontal strip of col equal frames and returns frames s..e
    private static Array<TextureRegion> loadFrames(String name, int col, int s, int e) {
        Array<TextureRegion> frames = new Array<>();
        TextureRegion textureRegion = atlas.findRegion(name);
        // Integer division drops leftover pixels, so a 405-wide strip with col 8 gives 50-pixel
        // cells. The x offset uses i - s, so with s 1 and e 4 the four cells are taken from the
        // strip's left edge onward.
        int frameWidth = textureRegion.getRegionWidth() / col;
        int frameHeight = textureRegion.getRegionHeight();

        for (int i = s; i <= e; i++) {
            frames.add(new TextureRegion(textureRegion, (i - s)*frameWidth,0 ,frameWidth, frameHeight));
        }
        return frames;
    }

    public static TextureRegion background() {
        // Odd levels get background2 and even levels get background1.
        return backgrounds[Settings.level % 2];
    }


}
