/*
 * Holds a drawable object's texture, position, size and velocity. The size is taken from the
 * texture's region unless it is passed in.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class GameObject  implements Comparable<GameObject> {
    public int zIndex = 1000;
    public long lastUpdated = -1;
    public boolean log = false;
    public final TextureRegion texture;
    public final Vector2 position;
    public final Vector2 size;
    public Vector2 velocity;

    /**
     * Size is copied from the region's pixel width and height, and velocity starts at zero.
     */
    public GameObject(TextureRegion texture, float x, float y) {
        this.texture = texture;
        position = new Vector2(x, y);
        size = new Vector2(this.texture.getRegionWidth(),this.texture.getRegionHeight());
        velocity = new Vector2(0, 0);
    }

    public GameObject(TextureRegion texture, float x, float y, float w, float h) {
        this.texture = texture;
        position = new Vector2(x, y);
        size = new Vector2(w, h);
        velocity = new Vector2(0, 0);
    }

    public void debug() {
        System.out.println("size " + size.x + ":" + size.y);
        System.out.println("position " + position.x + ":" + position.y + ", velocity "+velocity.x + ":"+velocity.y);
    }

    @Override
    public int compareTo(GameObject o) {
        // Orders ascending by zIndex. The subtraction gives the correct sign only while the
        // difference of the two values fits in an int.
        return this.zIndex - o.zIndex;
    }
}
