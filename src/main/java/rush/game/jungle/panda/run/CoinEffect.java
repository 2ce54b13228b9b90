/*
 * Holds one effect's start time, integer position, upward velocity of 0.15 in y and the shared
 * coinEffect image. The image is read at construction, so ImgResources.load must run first.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class CoinEffect {
    public final static int duration = 1000;

    public long start;
    public int x;
    public int y;
    public Vector2 v;
    public TextureRegion img;

    public CoinEffect(long start, int x, int y) {
        this.start = start;
        this.x = x;
        this.y = y;
        this.img = ImgResources.coinEffect;
        v = new Vector2(0, 0.15f);
    }

}
