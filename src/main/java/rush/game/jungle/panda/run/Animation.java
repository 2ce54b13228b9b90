/*
 * Holds a frame-based animation built from either of two frame arrays. The total duration is split
 * into an equal per-frame period, and the size comes from the first frame unless it is passed in.
 * currentFrame turns a time into a frame index: it divides the time since start by the period and
 * wraps at the frame count. It uses frames2 whenever that array has entries, otherwise frames.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Animation {
    public Array<TextureRegion> frames2;
    public Array<TextureAtlas.AtlasRegion> frames;
    public float duration;
    public float period;
    public long start;
    public Vector2 position;
    public Vector2 size;
    public float rotation;

    public Animation() {
    }

    public Animation(float duration, Array<TextureAtlas.AtlasRegion> atlasRegions) {
        this.duration = duration;
        // The array must be non-empty, because get(0) below reads the first frame to set the size.
        this.period = duration / atlasRegions.size;
        this.frames = atlasRegions;
        this.start = 0;
        this.size = new Vector2(this.frames.get(0).getRegionWidth(), this.frames.get(0).getRegionHeight());
        this.position = new Vector2(0, 0);
    }

    /**
     * duration must be set before init is called, since the period here is derived from it.
     */
    public void init(Array<TextureRegion> textureRegions) {
        this.period = duration / textureRegions.size;
        this.frames2 = textureRegions;
        this.start = 0;
        this.size = new Vector2(this.frames2.get(0).getRegionWidth(), this.frames2.get(0).getRegionHeight());
        this.position = new Vector2(0, 0);
    }

    public Animation(float duration, Array<TextureAtlas.AtlasRegion> atlasRegions, float width, float height) {
        this.duration = duration;
        this.period = duration / atlasRegions.size;
        this.frames = atlasRegions;
        this.size = new Vector2(width, height);
    }

    public TextureRegion currentFrame(long time) {
        TextureRegion textureRegion;
        int index;
        long interval = time - start;
        if (frames2 == null || frames2.size == 0) {
            // Coin example: 1000 over 4 frames gives a period of 250. An interval of 1600 gives 6
            // after the cast, and 6 % 4 selects frame 2.
            index = (int) (interval / period) % frames.size;
            textureRegion = frames.get(index);
        } else {
            index = (int) (interval / period) % frames2.size;
            textureRegion = frames2.get(index);
        }

        return textureRegion;
    }
}
