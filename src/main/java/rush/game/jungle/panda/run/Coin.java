/*
 * Holds one coin's position, animation, physics body and lifecycle flags. Unlike Bug it has no
 * velocity, its yFix starts at 0, and deadTime starts at -1.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class Coin {
    public Vector2 position;
    public Animation ani;
    public Body body;
    public float yFix;
    public boolean isDead;
    public long deadTime;
    public boolean toDelete;

    public Coin(Vector2 position, Animation ani) {
        this.position = position;
        this.ani = ani;
        yFix = 0f;
        isDead = false;
        deadTime = -1;
        toDelete = false;
    }
}
