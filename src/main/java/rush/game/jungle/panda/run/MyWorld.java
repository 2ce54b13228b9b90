/*
 * Builds a Box2D world for one level from a Tiled map and, on each render call, steps it and draws
 * the background, tiles, bugs, coins, coin effects and the player body adam. The constructor makes
 * a static ground box for every filled cell of the "Items" layer. It records bugs and coins from
 * their own layers and then removes those layers, so render draws only the tiles that remain.
 * Physics units and drawing units are linked by gameToBox and boxToGame, at 80 drawing units per
 * physics unit. The contact listener only flags bugs and coins; render destroys their bodies after
 * the step returns. Lives, jump flags, level and game status are kept in static Settings fields
 * that this class reads and writes.
 */
package rush.game.jungle.panda.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Physics world and renderer for one level.
 */
public class MyWorld {
	/**
	 * Converts drawing units to physics units: 400 drawing units become 5 physics units.
	 * worldWidth and the camera position are in drawing units, while body positions are in physics
	 * units.
	 */
	public static final float gameToBox = 1 / 80.0f;
	public static final float boxToGame = 80f;

	public World pWorld;
	public Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
	/**
	 * A 10 by 6 physics-unit view that only renderDebug uses.
	 */
	public OrthographicCamera debugCamera = new OrthographicCamera(10.0f, 6.0f);

	/**
	 * The time last passed to render. beginContact has no time argument, so it reads this field.
	 * It runs inside pWorld.step, before render updates the field, so it sees the previous call's
	 * time.
	 */
	public long time;

	public Body adam;
	public static final String adamName = "adam";
	/**
	 * Length of the hurt window in the same units as time. Within it, adamHurt takes no further
	 * life.
	 */
	public static final int adamBlinkDuration = 1500;
	/**
	 * While blinking, adam is drawn only when the elapsed blink time modulo 2 equals 1, so on
	 * every other time value.
	 */
	public static final int adamBlinkPeriod = 2;
	public static final float adamWidth = 0.3f;
	public static final float adamHeight = 0.4f;
	/**
	 * Added to adam's physics y before scaling: -0.05 * 80 lowers the sprite by 4 drawing units.
	 */
	public static final float adamYFix = -0.05f;
	public long adamBlinkStart;
	public boolean adamBlinking;
	public boolean adamIsDead;
	public boolean isWin;

	/**
	 * Zero makes bg1Left zero, so the background stays fixed to the left edge of the view.
	 */
	public static final float bg1Speed = 0.0f;
	public static final float bg2Speed = 0.0f;
	public static final String groundName = "ground";
	/**
	 * Physics size of one map cell. The cell at column 3, row 2 becomes a body at (1.5, 1.0).
	 */
	public static final float groundSize = 0.5f;
	/**
	 * Width in drawing units: layer columns times Config.cellWidth.
	 */
	public float worldWidth;

	public List<Bug> bugs;
	public static final String mapName = "map/Level";
	public static final String mapSuffix = ".tmx";
	public TiledMap map;

	public List<Coin> coins;
	public List<CoinEffect> coinEffects;

	public MyWorld() {
		debugCamera.position.set(5, 3, 0);
		debugCamera.update();

		// Runs before Settings.bornPoint and Settings.level are read below.
		Settings.reInit();
		pWorld = new World(Config.gravity, true);
		time = 0;

		// addAdam assigns the adam field itself. The string user data is how the contact listener
		// recognizes adam.
		addAdam(Settings.bornPoint);
		adam.setUserData(adamName);
		adamBlinkStart = 0;
		adamBlinking = false;
		adamIsDead = false;

		TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
		map = new TmxMapLoader().load(mapName + Settings.level
				+ mapSuffix, parameters);
		// render casts every remaining layer to TiledMapTileLayer and draws it, so any layer
		// removed here is never drawn.
		map.getLayers().remove(map.getLayers().get("Deku"));

		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(
				"Items");
		worldWidth = layer.getWidth() * Config.cellWidth;

		int w = layer.getWidth();
		int h = layer.getHeight();
		for (int i = 0; i < w; ++i) {
			for (int j = 0; j < h; ++j) {
				if (layer.getCell(i, j) != null) {
					addBackground(new Vector2(i * groundSize, j * groundSize));
				}
			}
		}

		// Bugs and coins are read after the ground bodies exist. Both methods remove their layers
		// from the map.
		initBugs(w);
		initCoins(w);

		coinEffects = new ArrayList<CoinEffect>();

		createCollisionListener();
		isWin = false;
	}

	/**
	 * Only records each bug with its spawn point and a speed of 0.8 to the right. Its body is
	 * created later in render, once the camera comes near.
	 */
	private void initBugs(int mapWidth) {
		bugs = new ArrayList<Bug>();
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(
				"Bugs");
		int w = layer.getWidth();
		int h = layer.getHeight();
		for (int i = 0; i < w; ++i) {
			for (int j = 0; j < h; ++j) {
				if (layer.getCell(i, j) != null) {
					Bug bug = new Bug(new Vector2(i * groundSize, j
							* groundSize), new Vector2(0.8f, 0),
							ImgResources.aniBoxer);
					bugs.add(bug);
				}
			}
		}
		map.getLayers().remove(layer);
	}

	/**
	 * Unlike bugs, coins get their sensor bodies at once. The Coin is set as body user data so the
	 * listener can map a contact back to it.
	 */
	private void initCoins(int mapWidth) {
		coins = new ArrayList<Coin>();
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(
				"Coins");
		int w = layer.getWidth();
		int h = layer.getHeight();
		for (int i = 0; i < w; ++i) {
			for (int j = 0; j < h; ++j) {
				if (layer.getCell(i, j) != null) {
					Coin coin = new Coin(new Vector2(i * groundSize, j
							* groundSize), ImgResources.aniCoin);
					coin.body = addCoin(coin.position);
					coin.body.setUserData(coin);
					coins.add(coin);
				}
			}
		}
		map.getLayers().remove(layer);
	}

	private void createCollisionListener() {
		pWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				Body body1 = contact.getFixtureA().getBody();
				Body body2 = contact.getFixtureB().getBody();

				// Skips contacts where a body has no user data; adam, ground, bug and coin bodies
				// all get some.
				if (body1.getUserData() == null || body2.getUserData() == null) {
					return;
				}

				// The instanceof test and the equals test on the other body cover either fixture
				// order. Both branches do the same work with A and B swapped.
				if (body1.getUserData() instanceof Bug
						&& body2.getUserData().equals(adamName)) {

					// Bug and adam bodies share the same polygon with its origin at the bottom.
					// Comparing body origins therefore compares their feet. Adam at y 1.45 over a
					// bug at 1.0 is a stomp; level contact costs a life through adamHurt, and the
					// bug dies either way.
					if (adam.getPosition().y - body1.getPosition().y > 0.02f) {
						bugDie((Bug) body1.getUserData(), time);
					}
					else {
						adamHurt(time);
						bugDie((Bug) body1.getUserData(), time);
					}

				} else if (body2.getUserData() instanceof Bug
						&& body1.getUserData().equals(adamName)) {

					if (adam.getPosition().y - body2.getPosition().y > 0.02f) {
						bugDie((Bug) body2.getUserData(), time);
					}
					else {
						adamHurt(time);
						bugDie((Bug) body2.getUserData(), time);
					}
					
				} else if (body1.getUserData() instanceof Coin
						&& body2.getUserData().equals(adamName)) {
					coinDie((Coin) body1.getUserData(), time);
				} else if (body2.getUserData() instanceof Coin
						&& body1.getUserData().equals(adamName)) {
					coinDie((Coin) body2.getUserData(), time);
				}
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
	}

	/**
	 * Must run once per frame. Collision handling, deferred body removal, death, win and time
	 * bookkeeping all happen here, not only drawing.
	 */
	public void render(SpriteBatch batch, long time, Camera cam) {
		
		// Win triggers 5.5 physics units before the right edge: with worldWidth 3200 that is 40 -
		// 5.5 = 34.5. win() ignores repeat calls.
		if (adam.getPosition().x >= worldWidth * gameToBox - 5.5f) {
			win();
		}
		
		if (time > 0) {
			// Fixed step of 0.025 with 6 velocity and 2 position iterations, whatever the real
			// frame time is. Time 0 freezes physics.
			pWorld.step(0.025f, 6, 2);
			
			// Near-zero vertical speed counts as landed and clears both jump flags, which lets
			// adamJump start a new first jump.
			if (Math.abs(adam.getLinearVelocity().y) < Config.vThreshold) {
				Settings.jumping1 = false;
				Settings.jumping2 = false;
			} 
		}

		// background1
		float bgh = Config.cameraHeight;

		// Keeps the image aspect ratio at camera height. For example, a 1024x512 region with
		// cameraHeight 480 gives a width of 960.
		float bgw = ImgResources.background().getRegionWidth() * Config.cameraHeight
				/ ImgResources.background().getRegionHeight();

		float bgy;
		// Below half the camera height, the background bottom is pinned to 0. Above it, the
		// background follows the camera.
		if (cam.position.y > Config.cameraHeight / 2) {
			bgy = cam.position.y - Config.cameraHeight / 2;
		} else {
			bgy = 0.0f;
		}
		float bg1Left = (cam.position.x - Config.cameraWidth / 2) * bg1Speed
				% bgw;
		float bgx = cam.position.x - Config.cameraWidth / 2 - bg1Left;
		batch.draw(ImgResources.background(), bgx, bgy, bgw, bgh);
		// A second copy is drawn to the right only when the first ends before the view's right
		// edge.
		if (bgx + bgw <= cam.position.x + Config.cameraWidth / 2) {
			batch.draw(ImgResources.background(), bgx + bgw, bgy, bgw, bgh);
		}

		// foreground
		int sw = (int) ((cam.position.x - 450.0f) / Config.cellWidth);
		int ew = (int) ((cam.position.x + 450.0f) / Config.cellWidth);
		for (MapLayer l : map.getLayers()) {
			TiledMapTileLayer layer = (TiledMapTileLayer) l;
			int h = layer.getHeight();
			for (int i = sw; i <= ew; ++i) {
				for (int j = 0; j < h; ++j) {
					if (layer.getCell(i, j) != null) {
						batch.draw(layer.getCell(i, j).getTile()
								.getTextureRegion(),
								i * Config.cellWidth, j * Config.cellHeight);
					}
				}
			}
		}
		
		// Bugs
		bgh = 64f;
		bgw = 88f;
		for (Bug bug : bugs) {
			// Compares the bug's spawn x in physics units against the camera x converted to
			// physics units. The isActive test makes sure the body is created only once.
			if (bug.position.x - cam.position.x * gameToBox <= 6f
					&& bug.isActive == false) {
				bug.isActive = true;
				bug.body = addBug(bug.position);
				bug.body.setUserData(bug);
				bug.body.setLinearVelocity(bug.velocity);
			}
			
			// Destroys the body outside the world step and clears toDelete so it is destroyed only
			// once. isDead keeps the stale body from being read below.
			if (bug.isDead && bug.toDelete) {
				pWorld.destroyBody(bug.body);
				bug.toDelete = false;
			}
			
			if (bug.isActive && !bug.isDead) {
				// A bug that falls below y 0 dies like a stomped one.
				if (bug.body.getPosition().y < 0) {
					bugDie(bug, time);
				}
				// A bug that nearly stops horizontally, for example against a wall, turns around.
				// The 200 time-unit gap stops it flipping back before it regains speed.
				if (Math.abs(bug.body.getLinearVelocity().x) < Config.vThreshold
						&& (time - bug.lastFlipTime) >= 200) {
					bug.flipX = !bug.flipX;
					bug.lastFlipTime = time;
				}
				// Reapplies the walking speed each frame and leaves vertical speed to gravity.
				bug.body.setLinearVelocity(new Vector2(
						(bug.flipX ? -1 : 1) * bug.velocity.x, bug.body
								.getLinearVelocity().y));
				TextureRegion bugFrame = bug.ani.currentFrame(time);
				// Drawn 88x64 and shifted left 0.4 physics units (32 drawing units). The texture
				// is mirrored when flipX is false.
				batch.draw(bugFrame.getTexture(),
						(bug.body.getPosition().x - 0.4f) * boxToGame,
						bug.body.getPosition().y * boxToGame + bug.yFix, bgw,
						bgh, bugFrame.getRegionX(), bugFrame.getRegionY(),
						bugFrame.getRegionWidth(), bugFrame.getRegionHeight(),
						!bug.flipX, false);
			}
		}

		// Coin
		for (Coin coin : coins) {
			// Same deferred destroy as bugs. The draw test below requires isDead to be false, so
			// the destroyed body is not read.
			if (coin.toDelete) {
				pWorld.destroyBody(coin.body);
				coin.toDelete = false;
			}
			if (coin.isDead == false
					&& Math.abs(coin.position.x * boxToGame - cam.position.x) <= 450) {
				TextureRegion coinFrame = coin.ani.currentFrame(time);

				batch.draw(coinFrame, coin.body.getPosition().x
						* boxToGame, (coin.body.getPosition().y + coin.yFix)
						* boxToGame);
			}
		}

		// Running out of lives or time only starts the death fall. STATUS_OVER is set once adam
		// drops below y = 0.
		if(Settings.life <= 0 || time > Settings.totalTime) {
			// adamDie does nothing after its first call, so calling it every frame is harmless.
			adamDie();
		}

		if(adam.getPosition().y < 0) {
			// Covers a fall below 0 without adamDie, such as into a pit. After adamDie the flag is
			// already set and the sound does not play twice.
			if (!adamIsDead) {
				adamIsDead = true;
				SoundResources.playAdamDie();
			}
			Settings.gameStatus = Config.STATUS_OVER;
		}
		
		// Coin Effect
		for (Iterator<CoinEffect> itr = coinEffects.iterator(); itr.hasNext();){
		    CoinEffect effect = itr.next();
		    if (time - effect.start > CoinEffect.duration) {
		        itr.remove();
		    }
		}
		for (CoinEffect effect : coinEffects) {
			float x = effect.x + effect.v.x * (time - effect.start) - 10;
			float y = effect.y + effect.v.y * (time - effect.start);
			batch.draw(effect.img, x, y, 80, 80 * 0.325f);
		}
		
		// Adam
		bgw = 40f;
		bgh = 48f;
		float x = (adam.getPosition().x - 0.1f) * boxToGame;
		float y = (adam.getPosition().y + adamYFix) * boxToGame;
		// Blinking ends once more than 1500 time units have passed since it began.
		if (adamBlinking && time - adamBlinkStart > adamBlinkDuration) {
			adamBlinking = false;
		}
		// && binds tighter than ||: adam is drawn when not blinking, or when blinking and the
		// elapsed time is odd, such as 1, 3 and 5.
		if (!adamBlinking || adamBlinking
				&& (time - adamBlinkStart) % adamBlinkPeriod == 1) {
			float scale;
			TextureRegion adamFrame;
			// Uses the jump frames while moving fast vertically, either during a flagged jump or
			// while falling. Otherwise a near-zero x speed shows the standing frame and any other
			// speed shows the run animation.
			if (Math.abs(adam.getLinearVelocity().y) > Config.vThreshold
					&& (Settings.jumping1 || adam.getLinearVelocity().y < -Config.vThreshold)) {
				adamFrame = ImgResources.aniJump.currentFrame(time);
				scale = 1.0f;
			}
			else {
				if (Math.abs(adam.getLinearVelocity().x) < Config.vThreshold) {
					adamFrame = ImgResources.adam;
					scale = 1.0f;
				}
				else {
					adamFrame = ImgResources.aniRight.currentFrame(time);
					scale = 1.0f;
				}
			}
			// Facing left uses the region overload with flipX true to mirror the frame.
			if (Settings.movingRight) {
				batch.draw(adamFrame, x, y, (int) (bgw * scale),
						(int) (bgh * scale));
			} else {
				batch.draw(adamFrame.getTexture(), x, y,
						(int) (bgw * scale), (int) (bgh * scale),
						adamFrame.getRegionX(), adamFrame.getRegionY(),
						adamFrame.getRegionWidth(),
						adamFrame.getRegionHeight(), true, false);
			}
		}

		// Stored last, so the listener sees this value during the next step.
		this.time = time;
	}

	/**
	 * Keeps the debug camera x within [adam - 0.1, adam + 2]. For example, adam at 10 with the
	 * camera at 13 moves the camera to 12.
	 */
	private void renderDebug() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (debugCamera.position.x - adam.getPosition().x > 2.0f) {
			debugCamera.position.set(adam.getPosition().x + 2.0f,
					debugCamera.position.y, 0);
		}
		if (adam.getPosition().x - debugCamera.position.x > 0.1f) {
			debugCamera.position.set(adam.getPosition().x - 0.1f,
					debugCamera.position.y, 0);
		}
		debugCamera.update();
		debugRenderer.render(pWorld, debugCamera.combined);
	}

	/**
	 * Only flags the coin, because this is called from beginContact during the step, where Box2D
	 * does not allow destroying bodies. The effect starts at the coin's position in truncated
	 * drawing units.
	 */
	public void coinDie(Coin coin, long time) {
		coin.isDead = true;
		coin.deadTime = time;
		coin.toDelete = true;
		SoundResources.playEatCoin();
		CoinEffect effect = new CoinEffect(time, (int) (coin.body.getPosition().x * boxToGame), (int) (coin.body.getPosition().y * boxToGame));
		coinEffects.add(effect);
	}

	/**
	 * The body is destroyed later in render's bug loop, not here.
	 */
	public void bugDie(Bug bug, long time) {
		bug.isDead = true;
		bug.deadTime = time;
		bug.toDelete = true;

		SoundResources.playBugDie();
	}

	/**
	 * Life is taken only when more than 1500 time units have passed since the last hit. Because
	 * adamBlinkStart starts at 0, contact before time 1500 costs no life.
	 */
	public void adamHurt(long t) {
		if (t - adamBlinkStart > adamBlinkDuration) {
			--Settings.life;
			adamBlinkStart = t;
			adamBlinking = true;
		}
	}

	/**
	 * The upward impulse and making the first fixture a sensor let adam pop up and fall through
	 * the ground. Once he drops below y 0, render sets STATUS_OVER.
	 */
	public void adamDie() {
		if(!adamIsDead) {
			adamIsDead = true;
			adamBlinking = false;
			SoundResources.playAdamDie();
			adam.applyLinearImpulse(new Vector2(0, 0.4f), adam.getWorldCenter(),
					true);
			adam.getFixtureList().get(0).setSensor(true);
		}
	}

	public void win() {
		// render calls win on every frame past the threshold, so this flag limits the sound,
		// status change and save to once.
		if(!isWin) {
			isWin = true;
			SoundResources.playWin();
			Settings.gameStatus = Config.STATUS_LEVEL_END;
			
			// The next level is capped at Config.totalLevels, and it is saved only when it goes beyond
			// Settings.maxLevel.
			int theLevelToSave = (Settings.level + 1 <= Config.totalLevels) ? (Settings.level + 1) : Config.totalLevels;
			// For example, at level 3 with maxLevel 3, level 4 is saved. At the last level with
			// maxLevel already at the cap, nothing is saved.
			if (theLevelToSave > Settings.maxLevel) {
				Map<String, String> map = new HashMap<String, String>();
				map.put(Config.levelKey, String.valueOf(theLevelToSave));
				Settings.extListener.saveSettings(map);
				Settings.maxLevel = theLevelToSave;
			}
		}
	}

	/**
	 * Replaces only the horizontal velocity, so jumps and falls keep their vertical speed. The
	 * direction flag selects the mirrored drawing.
	 */
	public void adamMoveLeft() {
		if (!adamIsDead) {
			adam.setLinearVelocity(new Vector2(Config.vLeft, adam.getLinearVelocity().y));
			Settings.movingRight = false;
		}
	}

	public void adamMoveRight() {
		if (!adamIsDead) {
			adam.setLinearVelocity(new Vector2(Config.vRight, adam.getLinearVelocity().y));
			Settings.movingRight = true;
		}
	}

	/**
	 * Unlike the move methods, this runs even after adam dies.
	 */
	public void adamNoMove() {
		adam.setLinearVelocity(new Vector2(0.0f, adam.getLinearVelocity().y));
	}

	public void adamJump(long time) {
		if(!adamIsDead) {
			// A first jump needs no current first jump, near-zero vertical speed and more than 300
			// time units since the last jump.
			if (Settings.jumping1 == false
					&& Math.abs(adam.getLinearVelocity().y) < Config.vThreshold
					&& time - Settings.lastJump1Time > 300) {
				adam.applyLinearImpulse(new Vector2(0, Config.vUp1),
						adam.getWorldCenter(), true);
				Settings.jumping1 = true;
				Settings.lastJump1Time = time;

				SoundResources.playJump();
			}

			// A second jump is allowed once, while still rising, between 100 and 500 time units
			// after the first. A first jump at 1000 allows one from 1100 to 1500.
			if (Settings.jumping1 == true
					&& Settings.jumping2 == false
					&& adam.getLinearVelocity().y > Config.vThreshold
					&& time - Settings.lastJump1Time >= 100
					&& time - Settings.lastJump1Time <= 500) {
				adam.applyLinearImpulse(new Vector2(0, Config.vUp2),
						adam.getWorldCenter(), true);
				Settings.jumping2 = true;
				Settings.lastJump1Time = time;
			}
		}
	}
	
	/**
	 * An octagon 0.3 wide and 0.4 high with its corners cut by 0.1, with its origin at the
	 * bottom-left. Fixed rotation keeps it upright. The shapes are disposed after createFixture,
	 * which copies them.
	 */
	public Body addAdam(Vector2 pos) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(new Vector2(pos));
		adam = pWorld.createBody(bd);
		adam.setFixedRotation(true);

		CircleShape cs = new CircleShape();
		cs.setRadius(0.15f);

		PolygonShape rect = new PolygonShape();
		Vector2[] ve = { new Vector2(0.1f, 0.0f), new Vector2(adamWidth - 0.1f, 0.0f),
				new Vector2(adamWidth, 0.1f), new Vector2(adamWidth, adamHeight - 0.1f),
				new Vector2(adamWidth - 0.1f, adamHeight), new Vector2(0.1f, adamHeight),
				new Vector2(0.0f, adamHeight - 0.1f), new Vector2(0.0f, 0.1f) };
		rect.set(ve);

		FixtureDef fd = new FixtureDef();
		fd.shape = rect;
		fd.density = 1.0f;
		fd.friction = 0.8f;
		fd.restitution = 0.0f;
		adam.createFixture(fd);
		cs.dispose();
		rect.dispose();

		return adam;
	}
	
	/**
	 * Uses adam's dimensions and material, so the stomp test compares bodies of equal height.
	 */
	public Body addBug(Vector2 pos) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(new Vector2(pos));
		Body body = pWorld.createBody(bd);
		body.setFixedRotation(true);

		CircleShape cs = new CircleShape();
		cs.setRadius(0.15f);

		PolygonShape rect = new PolygonShape();
		Vector2[] ve = { 
				new Vector2(0.1f, 0.0f),
				new Vector2(adamWidth - 0.1f, 0.0f),
				new Vector2(adamWidth, 0.1f),
				new Vector2(adamWidth, adamHeight - 0.1f),
				new Vector2(adamWidth - 0.1f, adamHeight),
				new Vector2(0.1f, adamHeight),
				new Vector2(0.0f, adamHeight - 0.1f),
				new Vector2(0.0f, 0.1f) 
		};
		rect.set(ve);

		FixtureDef fd = new FixtureDef();
		fd.shape = rect;
		fd.density = 1.0f;
		fd.friction = 0.8f;
		fd.restitution = 0.0f;

		body.createFixture(fd);
		cs.dispose();
		rect.dispose();

		return body;
	}
	
	/**
	 * A 0.48 box in a 0.5 cell leaves a 0.02 gap between cells. Zero friction makes the contact
	 * frictionless under Box2D's friction mixing, so bodies slide along the ground.
	 */
	public void addBackground(Vector2 pos) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.set(new Vector2(pos));
		Body body = pWorld.createBody(bd);
		body.setUserData(groundName);

		PolygonShape rect = new PolygonShape();
		Vector2[] ve = { 
				new Vector2(0.0f, 0.0f),
				new Vector2(0.48f, 0.0f),
				new Vector2(0.48f, 0.48f),
				new Vector2(0.0f, 0.48f) 
		};
		rect.set(ve);
		Fixture f = body.createFixture(rect, 0);
		rect.dispose();
		f.setFriction(0);
	}
	
	/**
	 * A sensor reports contact to the listener without pushing adam.
	 */
	public Body addCoin(Vector2 pos) {
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;
		bd.position.set(new Vector2(pos));
		Body body = pWorld.createBody(bd);

		PolygonShape rect = new PolygonShape();
		Vector2[] ve = { 
				new Vector2(0.0f, 0.0f),
				new Vector2(0.48f, 0.0f),
				new Vector2(0.48f, 0.48f),
				new Vector2(0.0f, 0.48f) 
		};
		rect.set(ve);
		Fixture f = body.createFixture(rect, 0);
		rect.dispose();
		f.setFriction(0);
		f.setSensor(true);
		
		return body;
	}
}
