/*
 * Holds one enemy's state: position, velocity, shared animation, physics body and lifecycle flags.
 * It starts inactive, not dead and not marked for deletion, with yFix -8 and deadTime -1 until it
 * is set.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class Bug {
    public Vector2 position;
    public Vector2 velocity;
    public Animation ani;
    public long lastFlipTime;
    public boolean flipX;
    public Body body;
    public boolean isActive;
    public float yFix;
    public boolean isDead;
    public long deadTime;
    public boolean toDelete;

    public Bug(Vector2 position, Vector2 velocity, Animation ani) {
        this.position = position;
        this.velocity = velocity;
        this.ani = ani;
        lastFlipTime = 0;
        flipX = false;
        isActive = false;
        yFix = -8f;
        isDead = false;
        deadTime = -1;
        toDelete = false;
    }
}
