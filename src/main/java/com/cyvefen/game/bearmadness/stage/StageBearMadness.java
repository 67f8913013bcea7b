/*
 * Runs one playable level: it builds a Box2D world with static platforms and ice, dynamic enemies
 * and a player from a fixed layout per level number, then lets the player fire up to MAX_ROUND
 * bullets with a press and release. loadElements sets everything up in a fixed order. The touch
 * processor turns a press and release into an angle for fireGun, and tick steps the physics, keeps
 * the arrow and bullet counters in place and calls checkGameState. Collisions go to the bodies
 * through handleCollision, while enemey_die_count and currentRound, advanced by consumeEnemey and
 * consumeBullet, decide win or loss. gameOver, pause and resume add and remove overlay buttons on
 * the game-control interaction.
 */
package com.cyvefen.game.bearmadness.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.cyvefen.game.bearmadness.elements.Arrow;
import com.cyvefen.game.bearmadness.elements.Enemey;
import com.cyvefen.game.bearmadness.elements.GunBar;
import com.cyvefen.game.bearmadness.elements.GunSelector;
import com.cyvefen.game.bearmadness.elements.GunSelector.GunType;
import com.cyvefen.game.bearmadness.elements.Ice;
import com.cyvefen.game.bearmadness.elements.PBRectangle;
import com.cyvefen.game.bearmadness.elements.Player;
import com.cyvefen.game.bearmadness.elements.RBullet;
import com.cyvefen.game.bearmadness.elements.RPlayer;
import com.cyvefen.game.bearmadness.elements.clouds;
import com.cyvefen.game.bearmadness.selectlevel.StageBearLevelMenu;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.data.Constants;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.entity.elements.ui.ButtonPause;
import com.cyvefen.game.entity.elements.ui.ButtonReload;
import com.cyvefen.game.entity.elements.ui.PhysicsBody2;
import com.cyvefen.game.entity.elements.ui.Text;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.core.stage.level.GameState;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.ge.pw.sound.SoundHandler;
import com.cyvefen.ge.pw.sound.SoundHandler.musicType;
import com.cyvefen.helpers.Helper;

import java.util.Random;

/**
 * Members not declared here, such as fontController, interactions, gameControlInteractions and
 * gameState, come from StageBase. One instance serves one level, and a fresh instance is built for
 * the next level.
 */
public class StageBearMadness extends StageBase {

	/**
	 * Bullets allowed per level: it sizes bullet_counters, caps fireCount in fireGun and is the
	 * currentRound at which checkGameState declares a loss.
	 */
	public static final int MAX_ROUND = 4;

	/**
	 * Latest firing angle in degrees, 90 plus the angle from the press point to the release point;
	 * fireGun gets it as a parameter, so this field only keeps the last value.
	 */
	float angle;

	/**
	 * Set by whichever branch of addGameElements runs; addArrow, tick, fireGun and selectGunType
	 * all use it, so it must exist before addArrow and the first tick.
	 */
	public Player p;
	Arrow arrow;
	/**
	 * Most recently fired bullet; each shot replaces it.
	 */
	RBullet bullet;

	Background bullet_counters[] = new Background[MAX_ROUND];// bullet counter sprite;
	public GunSelector.GunType selectedGunType;

	/**
	 * Kept at most 25 by the constructor; it picks the layout, the background and the number shown
	 * in textLevel.
	 */
	public int levelNumber = 1;

	/**
	 * Press point in stage coordinates with y flipped, written by touchDown and read on release as
	 * the firing origin and as the point tested by checkHitRegion.
	 */
	Point basePoint = new Point(0, 0);
	/**
	 * Release point, reused for every shot.
	 */
	Point targetPoint = new Point(0, 0);

	GunBar gunBar;

	/**
	 * Raw force handed to fireGun on each release; fireGun scales it by distance / 170 before
	 * applying it.
	 */
	float force = 10000;

	/**
	 * Bullets used up, advanced only by consumeBullet; reaching MAX_ROUND with enemies left loses
	 * the level.
	 */
	public int currentRound = 0;

	/**
	 * Raised by each addEnemey call, so once initData has zeroed it, it equals the number of
	 * enemies placed by addGameElements.
	 */
	public int total_enemey_number = 0;
	public int enemey_die_count = 0;

	public InputMultiplexer inputMultiplexer;

	/**
	 * Bodies waiting for cleanRemoveList, which destroys and then clears them.
	 */
	public Array<Body> toBeRemovedBodies = new Array<Body>();

	/**
	 * Only source of randomness, used by addCloud.
	 */
	Random r = new Random();

	public ButtonReload bReload;
	public Background game_cursor;
	ButtonPause bPause;

	private Button bRestart;
	private Button bMainMenu;
	SoundHandler.soundType st;
	public Text textLevel;

	InteractionTouch it;
	InteractionTouch cit;

	public World world;

	/**
	 * No lower bound is applied: 0 or a negative number is kept and, like 21 to 25, falls through
	 * to the default layout in addGameElements.
	 */
	public StageBearMadness(int levelNumber) {
		if (levelNumber <= 25) {
			this.levelNumber = levelNumber;
		} else {
			this.levelNumber = 25;
		}
	}

	/**
	 * Runs super.finish first, then disposes the world and detaches the multiplexer set in
	 * loadElements. It switches back to menu music and stops whatever sound st last recorded.
	 */
	@Override
	public void finish() {
		super.finish();
		world.dispose();
		Gdx.input.setInputProcessor(null);
		StartupInfo.sound_handler.playGameMusic(musicType.MUSIC_MENU);
		StartupInfo.sound_handler.stopSound(st);
	}

	@Override
	public void cleanRemoveList() {
		super.cleanRemoveList();
		// Box2D does not allow destroyBody while the world is locked during a step or a contact
		// callback; queuing bodies and destroying them here avoids that, as long as this runs
		// outside world.step.
		for (Body b : toBeRemovedBodies) {
			world.destroyBody(b);
		}
		// Cleared so no body is destroyed a second time on the next pass.
		toBeRemovedBodies.clear();
	}

	/**
	 * Registers the CANDARAB font that the glyph measurement and textLevel in loadElements depend
	 * on, so it must run before them.
	 */
	public void loadFonts() {
		fontController.addFont(AssetConstants.FONT_CANDARAB,
				AssetConstants.FONT_IMAGICA, 30, 20);
	}

	/**
	 * Shots attempted this level; once started it counts every call of fireGun, including calls
	 * refused for passing MAX_ROUND.
	 */
	int fireCount = 0;
	/**
	 * False until tick has accumulated more than 300 of deltaTime; touchUp and fireGun ignore
	 * shots until then.
	 */
	public boolean started = false;
	/**
	 * Resets per-level counters; must run before addGameElements, since addEnemey counts up from
	 * the zero set here.
	 */
	public void initData(){
		started = false;
		period = 0;
		total_enemey_number = 0;
		enemey_die_count = 0;
		currentRound = 0;
		fireCount = 0;
	}
	
	
	@Override
	public void loadElements() {

		// Order matters: counters are reset before enemies are counted, the font is loaded before
		// it is measured, and the world and its contact listener exist before addGameElements
		// creates bodies in it.
		StartupInfo.sound_handler.playGameMusic(musicType.MUSIC_GAME);
		
		initData();
		
		// The stage's only input processor; setInputListener fills it, and gameOver and finish
		// detach it by setting the processor to null.
		inputMultiplexer = new InputMultiplexer();
		Gdx.input.setInputProcessor(inputMultiplexer);
		setInputListener();

		loadFonts();
		addInteractions();

		addElementZSorted(new Background(0, 0, Helper.getScreenWidth(),
				Helper.getScreenHeight(), 0,
				selectBackground(levelNumber)));

		
		
		// Width of one digit in the level font, so the mark and the number are centred together. A
		// 1024-wide screen, ratioX 1 and a 15-wide glyph give lx = (1024 - 105) / 2 = 459.5.
		float tw = new GlyphLayout(fontController.getFont(AssetConstants.FONT_CANDARAB),
				"1").width;
		float lx = (Helper.getScreenWidth() - (Constants.ratioX * 90f + tw)) / 2f;

		addElementZSorted(new Background(lx, Helper.getScreenHeight()
				- Constants.ratioY * 50f, Constants.ratioX * 90f,
				Constants.ratioY * 35f, 3,
				AssetConstants.level_mark));

		// The number starts 100 scaled units right of lx, just past the 90-wide mark.
		textLevel = new Text(lx + Constants.ratioX * 100f,
				Helper.getScreenHeight() - Constants.ratioY * 43f, fontController,
				AssetConstants.FONT_CANDARAB, "" + levelNumber);
		textLevel.setColor(1, 1, 1, 1);
		addElement(textLevel);

		bPause = new ButtonPause(Helper.getScreenWidth()
				- Constants.ratioX * 180f, Helper.getScreenHeight()
				- Constants.ratioY * 80f, Constants.ratioX * 75f, Constants.ratioY * 75f,
				3, AssetConstants.pause,
				AssetConstants.resume, AssetConstants.pause_label, ButtonPause.RESUMED);
		addElementZSorted(bPause);

		// Gravity pulls only along y, at -2, and the true flag lets resting bodies sleep.
		world = new World(new Vector2(0, -2), true);

		// Registered before addGameElements, so contacts in the first step are already reported.
		setCollisionListener();

		addGameElements(levelNumber);

		// Starts centred on the screen; touchUp moves it to each press point through setCursorPos.
		game_cursor = new Background(Helper.getScreenWidth() / 2f,
				Helper.getScreenHeight() / 2f, Constants.ratioX * 117f,
				Constants.ratioY * 116f, 3,
				AssetConstants.game_cursor);

		addElementZSorted(game_cursor);

		// Counters start with the bullet1 image at zero size; adjustBulletCounters gives them the
		// selected gun's image, size and place on every tick.
		for (int i = 0; i < MAX_ROUND; i++) {
			bullet_counters[i] = new Background(0, 0, 0, 0, 3,
					AssetConstants.bullet_folder + "bullet" + 1
							+ AssetConstants.SUFFIX_BEAR + ".png");
			addElementZSorted(bullet_counters[i]);
		}

		while (!addCloud());

	}

	/**
	 * Each branch assigns p, which the gun bar and arrow code after the chain rely on. Level 6 and
	 * every number outside 1 to 20 share one layout. Level coordinates are passed as plain
	 * numbers, while the gun bar below is scaled by Constants.ratioX and ratioY.
	 */
	public void addGameElements(int levelNumber) {
		if (levelNumber == 1) {
			addPlatform(130, 300, 84, 14, 0, 5);
			addPlatform(600, 300, 224, 22, 0, 1);
			addEnemey(730, 300 + 25, 71, 107, 0);
			p = addPlayer(140, 300 + 22, 92, 104);

		} else if (levelNumber == 2) {
			addPlatform(0, 300, 153, 33, 0, 10);
			addPlatform(154, 300, 153, 33, 0, 10);
			addPlatform(871, 300, 153, 33, 0, 10);
			addPlatform(718, 300, 153, 33, 0, 10);
			addPlatform(480, 140, 140, 22, 0, 5);
			addEnemey(730, 300 + 40, 71, 107, 0);
			addEnemey(240, 300 + 40, 71, 107, 0);
			p = addPlayer(480 + 30, 140 + 20, 92, 104);

		} else if (levelNumber == 3) {

			addPlatform(0, 100, 153, 33, 90, 10);
			addPlatform(0, 253, 153, 33, 90, 10);
			addPlatform(0 + 170, 200, 140, 22, 0, 5);
			addEnemey(0 + 180, 200 + 30, 71, 107, 0);

			addPlatform(0 + 280, 200, 153, 33, 90, 10);
			addPlatform(0 + 30, 400, 153, 33, 70, 10);
			addPlatform(0 + 134, 440, 153, 33, -15, 10);
			addPlatform(0 + 287, 400, 153, 33, 0, 10);
			addPlatform(0 + 287 + 153, 400, 153, 33, -10, 10);
			addPlatform(0 + 287 + 153 * 2, 400, 153, 33, 26, 10);
			addPlatform(0 + 287 + 153 * 3, 400 + 30, 153, 33, -14, 10);
			addPlatform(0 + 287 + 153 * 4, 400 + 30, 153, 33, 0, 10);

			addPlatform(718, 280, 153, 33, 90, 10);
			addPlatform(871, 200, 153, 33, 0, 10);
			addPlatform(480, 140, 140, 22, 0, 5);
			addEnemey(900, 200 + 100, 71, 107, 0);
			p = addPlayer(480 + 30, 140 + 20, 92, 104);

		} else if (levelNumber == 4) {
			// The first three calls use literals. From then on each block uses the x and y set
			// just before it, for example y = 340 - 10 = 330 for the block at x 670.
			float x = 850;
			float y = 500;
			addPlatform(850, 500, 153, 33, 0, 10);
			addPlatform(850 - 153, 500, 153, 33, 0, 10);
			addPlatform(850 - 153 * 2, 500, 153, 33, 0, 10);

			x = 900;
			y = 400;
			addPlatform(x, y, 153, 33, 90, 10);

			x = 850;
			y = 300;
			addPlatform(x, y, 153, 33, 0, 10);

			x = 850 - 83;
			y = 300 + 40;
			addPlatform(x, y, 153, 33, 90, 10);

			x = 670;
			y = y - 10;
			addPlatform(x, y, 153, 33, 0, 10);

			x = 870;
			y = 200;
			addPlatform(x, y, 153, 33, 90, 10);

			x = 870 - 40;
			y = 200 - 100;
			addPlatform(x, y, 153, 33, 0, 10);
			addEnemey(850, 200, 71, 107, 0);

			x = 850 - 100;
			y = 60;
			addPlatform(x, y, 153, 33, 90, 10);

			addEnemey(900, 300, 71, 107, 0);

			p = addPlayer(150 + 160, 140 + 20, 92, 104);
			addPlatform(150 + 160, 140, 140, 22, 0, 5);

		} else if (levelNumber == 5) {
			float x = 850;
			float y = 500;
			addPlatform(850, 500, 153, 33, 0, 10);
			addPlatform(850 - 153, 500, 153, 33, 0, 10);
			addPlatform(850 - 153 * 2, 500, 153, 33, 0, 10);

			x = 900 + 10;
			y = 400 + 10;
			addPlatform(x, y, 153, 33, 90, 10);

			// y steps down by one block length plus the gap: 410 - 153 - 10 = 247, which the
			// following platforms and ice build on, such as y + 130 = 377.
			y = y - 153 - 10;
			addPlatform(x, y, 153, 33, 90, 10);

			addPlatform(870 - 70, y, 224, 22, 0, 1);

			addIce(670, y + 130, 310, 20, 90, 1);

			addPlatform(620 - 24, y, 224, 22, 0, 1);

			addEnemey(900, 400, 71, 107, 0);

			addIce(470, y + 130, 310, 20, 90, 1);

			addEnemey(600, 400, 71, 107, 0);

			p = addPlayer(150 + 160, 100 + 20, 92, 104);
			addPlatform(150 + 160, 100, 140, 22, 0, 5);

		} else if (levelNumber == 6) {

			addEnemey(300, 400, 71, 107, 0);
			addEnemey(600, 400, 71, 107, 0);

			addPlatform(400, 300, 224, 22, -15, 1);
			addPlatform(0, 0, 200, 22, 0, 2);

			addIce(612, 300, 200, 20, 15, 1);
			addIce(200, 300, 200, 20, 0, 1);

			p = addPlayer(10, 20, 92, 104);
		} else if (levelNumber == 7) {
			float x = 100;
			float y = 250;
			addPlatform(x, y, 224, 22, 90, 1);
			// y advances by the 224 length of the block, so the second one sits at y 474 and the
			// first at 250.
			y += 224;

			addPlatform(x, y, 224, 22, 90, 1);

			x += 100;
			y = 130;
			addPlatform(x, y, 200, 22, 0, 5);
			x += 90;
			y = 230;

			addIce(x, y, 200, 20, 90, 1);

			// Here x has reached 100 + 100 + 90 + 130 = 420 and y 230 + 224 = 454 for the tilted
			// platform, the ice and the enemy.
			x += 130;
			y += 224;
			addPlatform(x, y, 224, 22, 30, 1);

			addIce(x - 30, y, 200, 20, -70, 1);

			addEnemey(x + 60, y + 30, 71, 107, 0);

			p = addPlayer(490 + 320, 100 + 20 + 160 + 20, 92, 104);
			addPlatform(490 + 320, 100 + 20 + 160, 140, 22, 0, 5);

		} else if (levelNumber == 8) {

			float x = 200;
			float y = 400;
			addPlatform(x, y, 153, 33, 90, 10);
			y = y + 153;
			addPlatform(x, y, 153, 33, 90, 10);

			x = x - 5;
			y = 400 - 80;
			addIce(x, y, 64, 64, 0, 7);

			addEnemey(x, 400 + 70 - 80, 71, 107, 0);
			addIce(x - 50, y - 110, 200, 26, 70, 1);

			// y = 320 - 250 = 70, the height of the left ledge and its enemy.
			y = y - 250;
			addPlatform(0, y, 140, 22, 0, 5);
			addEnemey(0 + 20, y, 71, 107, 0);

			x = 400;
			y = 180;

			addPlatform(x, y, 224, 22, 0, 1);
			x = x + 224;
			addPlatform(x, y, 224, 22, 0, 1);
			x = x + 224;
			addPlatform(x, y, 224, 22, 0, 1);

			// The player stands 20 above the row at y 180; by this point x is 400 + 224 + 224 =
			// 848 for the blocks that follow.
			p = addPlayer(490 + 20, 20 + y, 92, 104);
			y = y + 70;

			addPlatform(x, y, 153, 33, 90, 10);

			y = y + 153;
			addPlatform(x, y, 153, 33, 90, 10);

			// After two more steps y is 250 + 153 + 70 = 473, and x is 848 - 110 = 738 for the ice
			// and the enemy.
			y = y + 70;
			x = x - 110;
			addIce(x, y, 177, 26, 0, 1);
			addEnemey(x + 20, y + 25, 71, 107, 0);

			y = y - 40;
			x = x - 50;
			addPlatform(x, y, 153, 33, 90, 10);

		} else if (levelNumber == 9) {

			float x = 100;
			float y = 400 + 100;
			addPlatform(x, y, 300, 22, 90, 1);
			x += 160;
			y -= 130;
			addIce(x, y, 177, 26, 0, 1);

			y -= 200;
			addPlatform(x - 70, y, 300, 22, 0, 1);

			// x is 260 and y 170 here, so the player goes to (320, 400).
			p = addPlayer(x + 60, 50 + 180 + y, 92, 104);

			x = 650 + 160;
			y = 100 + 60;
			addEnemey(x, y, 71, 107, 0);

			addPlatform(x, y - 10, 140, 22, 0, 5);

			x = x - 160;
			y = y + 220;

			addEnemey(x + 40, y, 71, 107, 0);

			addPlatform(x, y - 20, 140, 22, 0, 5);

			addPlatform(x, y - 120, 140, 22, 90, 10);

		} else if (levelNumber == 10) {

			float x = 240;
			float y = 200 + 120;
			p = addPlayer(x, y + 140, 92, 104);
			addPlatform(x, y + 120, 140, 22, 0, 5);

			// Four 56-wide blocks 55 apart start at x 440, y 200; the ice and enemies are offset
			// from the current x by multiples of 20, e.g. the ice at 550 - 120 = 430.
			x += 200;
			y -= 120;
			addPlatform(x, y, 56, 28, 0, 9);
			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);
			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			addIce(x - 6 * 20, y + 150, 270, 26, 90, 2);

			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			addEnemey(x - 7 * 20, y, 71, 107, 0);
			addEnemey(x - 2 * 20, y, 71, 107, 0);

			x = 400;
			y = 500;
			addIce(x, y, 270, 26, -40, 2);

		} else if (levelNumber == 11) {

			float x = 100;
			float y = 200 - 80;

			p = addPlayer(x, y + 140, 92, 104);
			addPlatform(x, y + 120, 140, 22, 0, 5);

			x = 300;
			y = 200;

			addPlatform(x, y, 56, 28, 0, 9);

			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			addIce(x - 6 * 20, y + 150, 270, 26, 90, 2);

			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			addEnemey(x - 7 * 20, y, 71, 107, 0);
			addEnemey(x - 2 * 20, y, 71, 107, 0);

			x = 400;
			y = 500;
			addIce(x, y, 177, 26, -40, 1);
			x = x + 80;
			addIce(x, y + 30, 177, 26, 20, 1);

			addEnemey(x + 40, y + 50, 71, 107, 0);

			x = 700;
			y = 200;

			addPlatform(x, y + 50, 56, 28, 90, 9);
			addPlatform(x, y + 110, 56, 28, 90, 9);

			addIce(x, y, 177, 26, 40, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

		} else if (levelNumber == 12) {

			float x = 300;
			float y = 200 - 80;

			p = addPlayer(x, y, 92, 104);
			addPlatform(x, y - 20, 140, 22, 0, 5);

			x = 30;
			y = 400;

			addPlatform(x, y + 50, 56, 28, 90, 9);
			addPlatform(x, y + 110, 56, 28, 90, 9);

			addPlatform(x, y, 177, 26, 0, 1);

			addEnemey(x + 20, y + 40, 71, 107, 0);

			x = 700;
			y = 200;

			addPlatform(x, y + 50, 56, 28, 90, 9);
			addPlatform(x, y + 110, 56, 28, 90, 9);

			addPlatform(x, y, 177, 26, 0, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

		} else if (levelNumber == 13) {

			float x = 100;
			float y = 200 - 80;
			p = addPlayer(x, y, 92, 104);
			addPlatform(x, y - 20, 140, 22, 0, 5);

			x = 400;
			y = 400;
			addPlatform(x, y, 56, 28, 0, 9);

			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);
			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			addIce(x - 90, y + 100, 177, 26, 90, 1);

			x += 55;
			addPlatform(x, y, 56, 28, 0, 9);

			addEnemey(x - 140, y, 71, 107, 0);
			addEnemey(x - 30, y, 71, 107, 0);

			x = 630;
			y = 200;
			addPlatform(x, y + 50, 56, 28, 90, 9);
			addPlatform(x, y + 110, 56, 28, 90, 9);

			addPlatform(x, y, 177, 26, 0, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			x = 780;
			y = 200;
			addPlatform(x, y + 50, 56, 28, 90, 9);
			addPlatform(x, y + 110, 56, 28, 90, 9);

			addPlatform(x, y, 177, 26, 0, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

		} else if (levelNumber == 14) {

			float x = 100;
			float y = 200 - 80;

			p = addPlayer(x, y, 92, 104);
			addPlatform(x, y - 20, 140, 22, 0, 5);

			x = 600;
			y = 250;

			addIce(x, y, 177, 26, 90, 1);

			y += 177;
			addIce(x, y, 177, 26, 90, 1);
			addIce(x + 100, y, 277, 26, 30, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			x = 600;
			y = 500;

			addIce(x, y, 177, 26, -30, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			addIce(x, y, 177, 26, 0, 1);

			x = 780;
			y = 200;
			addPlatform(x, y + 50, 56, 28, 90, 9);
			addPlatform(x, y + 110, 56, 28, 90, 9);

			addPlatform(x, y, 177, 26, 0, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

		} else if (levelNumber == 15) {

			float x = 170;
			float y = 0;

			p = addPlayer(x, y + 70, 92, 104);
			addPlatform(x, y - 20 + 70, 140, 22, 0, 5);

			x = 170;
			y = 300;

			addIce(x, y, 177, 26, 90, 1);

			y += 177;
			addIce(x, y, 177, 26, 90, 1);
			addIce(x + 100, y, 277, 26, 30, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			x = 370;
			y = 450;

			addIce(x, y, 177, 26, -30, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			addEnemey(x + 70, y, 71, 107, 0);

			addPlatform(x + 120, y - 60, 177, 26, 0, 1);

		} else if (levelNumber == 16) {

			float x = 300;
			float y = 0;

			p = addPlayer(x, y + 120, 92, 104);
			addPlatform(x, y - 20 + 120, 140, 22, 0, 5);

			x = 500;
			y = 500;
			addIce(x, y, 177, 26, -30, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			addEnemey(x + 70, y, 71, 107, 0);

			x = 620;
			y = 400;

			addPlatform(x, y - 20, 81, 71, 0, 12);

			// x steps by the 81 width of each block, rightwards here and leftwards in the mirrored
			// group below.
			x += 81;
			addPlatform(x, y - 40, 81, 71, -30, 12);

			x += 81;
			addPlatform(x, y - 80, 81, 71, -40, 12);

			x = 100;
			y = 500;
			addIce(x, y - 40, 177, 26, -30, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			addEnemey(x + 70, y, 71, 107, 0);

			x = 400;
			y = 400;

			addPlatform(x, y - 20, 81, 71, 0, 12);

			x -= 81;
			addPlatform(x, y - 40, 81, 71, -30, 12);

			x -= 81;
			addPlatform(x, y - 80, 81, 71, -40, 12);

		} else if (levelNumber == 17) {

			float x = 500;
			float y = 0;

			p = addPlayer(x, y + 120, 92, 104);
			addPlatform(x, y - 20 + 120, 140, 22, 0, 5);

			x = 400;
			y = 450;
			addIce(x - 70, y, 300, 26, 90, 1);

			addEnemey(x + 70, y + 40, 71, 107, 0);

			addIce(x - 85, y - 100, 177, 26, 30, 1);

			addIce(x + 100, y, 177, 26, 30, 1);

			x = 400 - 135 - 150;

			addPlatform(x, y, 177, 26, 0, 1);
			addPlatform(x, y + 26, 68, 33, 0, 6);
			addPlatform(x, y + 26 * 2, 68, 33, 0, 6);
			addEnemey(x + 70, y + 40, 71, 107, 0);

			x = 400 + 150 + 150;

			addPlatform(x, y, 177, 26, 0, 1);
			addPlatform(x, y + 26, 68, 33, 0, 6);
			addPlatform(x, y + 26 * 2, 68, 33, 0, 6);
			addEnemey(x + 70, y + 40, 71, 107, 0);

		} else if (levelNumber == 18) {

			float x = 500;
			float y = 0;

			p = addPlayer(x, y + 120, 92, 104);
			addPlatform(x, y - 20 + 120, 140, 22, 0, 5);

			x = 500;
			y = 400;

			addIce(x, y, 68, 68, 20, 7);
			addEnemey(x, y + 68, 71, 107, 0);

			// Each ice block carries an enemy 68 above it, and each pair steps 100 left; the last
			// two also step 30 down, ending at x 200, y 340.
			x = x - 100;
			addIce(x, y, 68, 68, 20, 7);
			addEnemey(x, y + 68, 71, 107, 0);

			x = x - 100;
			y = y - 30;
			addIce(x, y, 68, 68, 20, 7);
			addEnemey(x, y + 68, 71, 107, 0);

			x = x - 100;
			y = y - 30;

			addIce(x, y, 68, 68, 20, 7);
			addEnemey(x, y + 68, 71, 107, 0);

		} else if (levelNumber == 19) {

			float x = 400;
			float y = 0;

			p = addPlayer(x, y + 120, 92, 104);
			addPlatform(x, y - 20 + 120, 140, 22, 0, 5);

			x = 400;
			y = 400;

			// Four 177-wide ice blocks are laid edge to edge leftwards from x 700 down to 169,
			// each with an enemy at y + 26.
			x = x + 300;
			addIce(x, y, 177, 26, 0, 2);
			addEnemey(x, y + 26, 71, 107, 0);

			x = x - 177;
			addIce(x, y, 177, 26, 0, 2);
			addEnemey(x, y + 26, 71, 107, 0);

			x = x - 177;
			addIce(x, y, 177, 26, 0, 2);
			addEnemey(x - 40, y + 26, 71, 107, 0);

			x = x - 177;
			addIce(x, y, 177, 26, 0, 2);
			addEnemey(x, y + 26, 71, 107, 0);

		} else if (levelNumber == 20) {
			float x = 400;
			float y = 0;

			p = addPlayer(x, y + 120, 92, 104);
			addPlatform(x, y - 20 + 120, 140, 22, 0, 5);

			x = 400;
			y = 400;

			x = x - 100;
			addIce(x, y, 377, 26, 0, 2);

			addEnemey(x, y + 26, 71, 107, 0);

			addEnemey(x + 190, y + 26, 71, 107, 0);
			addEnemey(x + 290, y + 26, 71, 107, 0);

			
			// y becomes 367. Each loop lays seven 68 by 33 blocks, stepping 80 along x and 33
			// down, so i = 6 ends at x 300 - 480 or 300 + 480 and y 169.
			y = y - 33;
			float orig_y = y;
			for (int i = 0; i <= 6; i++) {
				float y_new = orig_y - i * 33;
				float x_new = x - i * 80;
				addPlatform(x_new, y_new, 68, 33, 20, 6);

			}

			for (int i = 0; i <= 6; i++) {
				float y_new = orig_y - i * 33;
				float x_new = x + i * 80;
				addPlatform(x_new, y_new, 68, 33, 20, 6);

			}

		} else {

			// Same layout as level 6; it is used for 21 to 25 after the constructor's clamp and
			// for numbers below 1.
			addEnemey(300, 400, 71, 107, 0);
			addEnemey(600, 400, 71, 107, 0);

			addPlatform(400, 300, 224, 22, -15, 1);
			addPlatform(0, 0, 200, 22, 0, 2);

			addIce(612, 300, 200, 20, 15, 1);
			addIce(200, 300, 200, 20, 0, 1);

			p = addPlayer(10, 20, 92, 104);
		}

		// Centres the 470-wide gun bar at the bottom: a 1024 screen and ratioX 1 give x = (1024 -
		// 470) / 2 = 277.
		gunBar = addGunBar(
				(Helper.getScreenWidth() - Constants.ratioX * 470f) / 2f, 0,
				470f * Constants.ratioX, 124f * Constants.ratioY);

		// Needs p, so it comes after the whole chain.
		addArrow(p);
	}

	/**
	 * Total deltaTime since initData, compared with 300 in tick to set started.
	 */
	float period = 0;

	/**
	 * Adds a cloud on 4 of the 10 values of nextInt(10), 6 to 9, and reports whether it did.
	 * loadElements retries until one is added, so each level starts with exactly one cloud.
	 */
	public boolean addCloud() {
		int rand = r.nextInt(10);
		if (rand > 5) {
			addElementZSorted(new clouds());
			return true;
		} else
			return false;
	}

	/**
	 * Placed from the player's right and bottom edges. tick moves it every frame with other
	 * offsets (95 left, 30 down), so this spot only holds until the first tick.
	 */
	public void addArrow(Player p) {
		arrow = new Arrow(p.getRight() - 35 * Constants.ratioX, p.getBottom()
				+ 15 * Constants.ratioY, 92 * Constants.ratioX, 31
				* Constants.ratioY, 2, AssetConstants.arrow_1);
		addElementZSorted(arrow);
	}

	/**
	 * Dynamic body at z 1 with a null image path.
	 */
	public Player addPlayer(float x, float y, float width, float height) {
		Player p = new Player(world, x, y, width, height, 1,
				"player", 0, null, BodyType.DynamicBody);
		addElementZSorted(p);
		return p;
	}

	public RPlayer addRPlayer(float x, float y, float width, float height) {
		RPlayer p = new RPlayer(world, x, y, width, height, 1,
				"player", 0, null, BodyType.DynamicBody);
		addElementZSorted(p);
		return p;
	}

	/**
	 * Also resets selectedGunType to ARROW, so each level starts on that gun whatever was chosen
	 * before; the counters and the next bullet follow this type.
	 */
	public GunBar addGunBar(float x, float y, float width, float height) {
		GunBar g = new GunBar(x, y, width, height, 1);
		addElementZSorted(g);
		selectedGunType = GunType.ARROW;
		return g;
	}

	/**
	 * Each call raises total_enemey_number, the count checkGameState compares with
	 * enemey_die_count; enemies are dynamic, so gravity moves them.
	 */
	public Enemey addEnemey(float x, float y, float width, float height,
			float angle) {
		Enemey e = new Enemey(world, x, y, width, height, 1,
				"enemey", angle, AssetConstants.sprite_enemies,
				BodyType.DynamicBody) {
			// Runs the inherited setup first, then sets friction to 0.2 over whatever it chose.
			@Override
			public void initPhysicsProperties() {
				super.initPhysicsProperties();
				friction = 0.2f;
			}
		};
		addElementZSorted(e);

		total_enemey_number++;

		return e;
	}

	/**
	 * Bullets go in at z 3, above the player and terrain at z 1; gunType is handed to RBullet.
	 */
	public RBullet addBullet(float x, float y, float width, float height,
			final GunType gunType) {

		RBullet b = new RBullet(world, x, y, width, height, 3,
				gunType) {
			@Override
			public void initPhysicsProperties() {
				super.initPhysicsProperties();
				friction = 0.2f;
			}
		};
		addElementZSorted(b);
		return b;
	}

	/**
	 * type picks the texture: 7, 8, 2 and 4 have their own image, and any other value uses the
	 * default ice image. Ice is a static body, so it never moves.
	 */
	public Ice addIce(float x, float y, float width, float height, float angle,
			int type) {

		String path;

		if (type == 7) {
			path = AssetConstants.ice_7;
		} else if (type == 8) {
			path = AssetConstants.ice_8;
		} else if (type == 2) {
			path = AssetConstants.ice_2;
		} else if (type == 4) {
			path = AssetConstants.ice_4;
		} else
			path = AssetConstants.ice;

		Ice ice = new Ice(world, x, y, width, height, 1,
				"ice", angle, path, BodyType.StaticBody) {
			@Override
			public void initPhysicsProperties() {
				super.initPhysicsProperties();
				friction = 0.2f;
			}

		};
		addElementZSorted(ice);
		return ice;
	}

	/**
	 * Unlike the other factories, initPhysicsProperties here skips super, so only restitution 0.5
	 * and friction 0.2 are set by it. AssetConstants.getPlatformPath turns type into the texture.
	 */
	public PBRectangle addPlatform(float x, float y, float width, float height,
			float angle, int type) {
		PBRectangle p = new PBRectangle(world, x, y, width, height,
				1, "platform", angle,
				AssetConstants.getPlatformPath(type), BodyType.StaticBody) {
			@Override
			public void initPhysicsProperties() {
				restitution = 0.5f;
				friction = 0.2f;
			}

		};
		addElementZSorted(p);
		return p;
	}

	/**
	 * Only beginContact acts. Both bodies must carry a PhysicsBody2 as user data; then each is
	 * told about the other, A first, so one contact reaches both sides once. Contacts with any
	 * other user data are ignored.
	 */
	private void setCollisionListener() {
		world.setContactListener(new ContactListener() {

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			@Override
			public void endContact(Contact contact) {

			}

			@Override
			public void beginContact(Contact contact) {
				if (contact.getFixtureA().getBody().getUserData() instanceof PhysicsBody2
						&& contact.getFixtureB().getBody().getUserData() instanceof PhysicsBody2) {
					((PhysicsBody2) contact.getFixtureA().getBody()
							.getUserData())
							.handleCollision((PhysicsBody2) contact
									.getFixtureB().getBody().getUserData());
					((PhysicsBody2) contact.getFixtureB().getBody()
							.getUserData())
							.handleCollision((PhysicsBody2) contact
									.getFixtureA().getBody().getUserData());
				}
			}
		});
	}

	/**
	 * it goes into interactions and cit into gameControlInteractions; gameOver switches it off but
	 * keeps cit, which carries the pause, restart, next and menu buttons.
	 */
	private void addInteractions() {
		it = new InteractionTouch();
		cit = new InteractionTouch();
		interactions.add(it);
		gameControlInteractions.add(cit);
	}

	/**
	 * Only touchDown and touchUp do work: a shot is a press followed by a release, aimed from the
	 * press point toward the release point. Every other event returns false.
	 */
	private void setInputListener() {
		inputMultiplexer.addProcessor(new InputProcessor() {

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {

				// A press on the gun bar or the pause button, or any press while paused, fires
				// nothing.
				if (!started || checkHitRegion(basePoint)) {
					return false;
				}
				// The cursor marks the press point, not the release point.
				setCursorPos(basePoint.x, basePoint.y);
				// screen y grows downwards, the stage's y upwards
				targetPoint.setLocation(screenX, Gdx.graphics.getHeight()
						- screenY);
				// touchUp always passes force 10000 and distance 1, so for these shots only the
				// direction depends on the touch.
				angle = 90
						+ (Helper.getAngle(basePoint, targetPoint));
				fireGun(force, angle, basePoint, 1);

				return true;
			}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {

				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {

				// Returning true claims the press; pointer is ignored, so each press overwrites
				// basePoint.
				basePoint.setLocation(screenX, Gdx.graphics.getHeight()
						- screenY);
				return true;
			}

			@Override
			public boolean scrolled(float amountX, float amountY) {
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char character) {
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {

				return false;
			}
		});
	}

	/**
	 * Does nothing before started. Each started call raises fireCount, and a call whose count
	 * passes MAX_ROUND fires nothing, so the fifth and later shots of a level are dropped. The
	 * bullet starts at the base point divided by the ratios, the same units as the level
	 * coordinates.
	 */
	public void fireGun(float force, float angle, Point baseLocation,
			float distance) {

		
		
		if(!started)
			return ;
		
		
		fireCount++;
		if (fireCount > MAX_ROUND) {
			return;
		}

		Helper.printHeliumDebug("Force Angle: " + angle);

		// Turns the player's gun to the firing angle before the bullet appears.
		p.setGunAngle(angle);
		// Created with size 0, and init runs before any force is applied.
		bullet = addBullet(baseLocation.x / Constants.ratioX, baseLocation.y
				/ Constants.ratioY, 0, 0, selectedGunType);
		bullet.init();
		// Every gun other than the simple gun and machine gun loops the knife sound. st remembers
		// which sound was played, so consumeBullet, pause and finish can stop it; the sound of the
		// shot before is stopped first, as st no longer names it afterwards.
		StartupInfo.sound_handler.stopSound(st);
		if (selectedGunType != GunType.SIMPLE_GUN
				&& selectedGunType != GunType.MACHINEGUN) {
			StartupInfo.sound_handler
					.playSoundLooping(SoundHandler.soundType.SOUND_KNIFE);
			st = SoundHandler.soundType.SOUND_KNIFE;
		} else {
			StartupInfo.sound_handler
					.playSound(SoundHandler.soundType.SOUND_PISTOL);
			st = SoundHandler.soundType.SOUND_PISTOL;
		}
		// With touchUp's force 10000 and distance 1 this gives 10000 * 1 / 170 ≈ 58.8, whichever
		// gun is selected.
		if (selectedGunType != GunType.SIMPLE_GUN
				|| selectedGunType != GunType.MACHINEGUN) {
			force = force * distance / 170;
		}
		// Splits the force by the angle in degrees: at 45 degrees x and y each get 58.8 * 0.707 ≈
		// 41.6, and the angle itself is passed on too.
		bullet.applyForce(
				(float) (force * Math.cos(angle
						* MathUtils.degreesToRadians)),
				(float) (force * Math.sin(angle
						* MathUtils.degreesToRadians)), angle);

	}

	/**
	 * Adds all six bullet images so adjustBulletCounters can switch gun type at once, plus the
	 * clouds and the overlay and button images that gameOver and pause use.
	 */
	@Override
	public AssetPack getAssets(AssetPack ap) {
		ap.addTexture(AssetConstants.IMG_DEMO_PLATFORM);

		ap.addTexture(AssetConstants.sprite_enemies);

		for (int i = 1; i <= 6; i++) {
			ap.addTexture(AssetConstants.bullet_folder + "bullet" + i
					+ AssetConstants.SUFFIX_BEAR + ".png");
		}

		ap.addTexture(AssetConstants.IMG_CLOUD_1);
		ap.addTexture(AssetConstants.IMG_CLOUD_2);
		ap.addTexture(AssetConstants.IMG_CLOUD_3);
		ap.addTexture(AssetConstants.IMG_CLOUD_5);

		ap.addTexture(AssetConstants.level_complete);
		ap.addTexture(AssetConstants.level_failed);
		ap.addTexture(AssetConstants.next_level);
		ap.addTexture(AssetConstants.restart);
		ap.addTexture(AssetConstants.mainmenu);
		return ap;
	}

	/**
	 * The world steps a fixed 1/32 with one velocity and one position iteration, whatever
	 * deltaTime is, so the simulated time per call does not follow deltaTime.
	 */
	@Override
	public void tick(long deltaTime) {
		period += deltaTime;
		if (period > 300) {
			started = true;
		}

		// Runs every tick, so the counters follow a change of gun type at once.
		adjustBulletCounters(selectedGunType);
		world.step(1 / 32f, 1, 1);

		// Keeps the arrow on the player after the step has moved it.
		arrow.setLocation(p.getRight() - 95 * Constants.ratioX, p.getBottom()
				- 30 * Constants.ratioY);

		checkGameState();

	}

	/**
	 * Win is checked first, so a last bullet that kills the last enemy wins. A level with no
	 * enemies would count as won at once, as 0 >= 0.
	 */
	public void checkGameState() {

		if (enemey_die_count >= total_enemey_number) {
			gameOver(true);
		} else if (currentRound >= StageBearMadness.MAX_ROUND) {
			gameOver(false);
		}
	}

	/**
	 * Levels 1 to 7 and any number below 1 use bg2, 8 to 15 use bg3, and 16 and above use bg1.
	 */
	private String selectBackground(int levelNumber) {
		if (levelNumber < 8) {
			return AssetConstants.bg2;
		} else if (levelNumber < 8 + 8) {
			return AssetConstants.bg3;
		} else {
			return AssetConstants.bg1;
		}
	}

	/**
	 * Removing the input processor stops shots; deactivating it and unsubscribing the pause button
	 * leave only the overlay buttons on cit.
	 */
	private void gameOver(boolean won) {
		Helper.printHeliumDebug("Game Over: won => " + won);

		gameState = GameState.OVER;
		Gdx.input.setInputProcessor(null);
		it.activate(false);
		cit.unSubscribe(bPause);
		if (won) {

			StartupInfo.sound_handler.playGameMusic(musicType.MUSIC_WIN);

			Background b = new Background(0, 0, Helper.getScreenWidth(),
					Helper.getScreenHeight(), 3,
					AssetConstants.level_complete);
			b.init();
			addElementZSorted(b);

			TextureRegion t = Helper.getImageFromAssets(AssetConstants.restart);
			// Centres two buttons with a 20-unit gap: a 1024 screen, 150-wide region and ratio 1
			// give x = (1024 - 300 - 20) / 2 = 352, and the second button at 352 + 150 + 20 = 522.
			float x = (Helper.getScreenWidth() - t.getRegionWidth() * 2
					* Constants.ratioX - 20 * Constants.ratioX) / 2;
			float y = ((Helper.getScreenHeight() - t.getRegionHeight()
					* Constants.ratioY) / 2) - 30 * Constants.ratioY;
			Button b1 = new Button(x, y, t.getRegionWidth() * Constants.ratioX,
					t.getRegionHeight() * Constants.ratioX, 3,
					AssetConstants.restart) {
				@Override
				public void onEvent(Point hitPoint) {
					if (checkHit(hitPoint)) {
						reload();
					}
				}
			};
			b1.init();
			cit.subscribe(b1);
			addElementZSorted(b1);

			x = x + t.getRegionWidth() * Constants.ratioX + 20
					* Constants.ratioX;
			y = ((Helper.getScreenHeight() - t.getRegionHeight()
					* Constants.ratioY) / 2) - 30 * Constants.ratioY;
			Button b2 = new Button(x, y, t.getRegionWidth() * Constants.ratioX,
					t.getRegionHeight() * Constants.ratioX, 3,
					AssetConstants.next_level) {
				@Override
				public void onEvent(Point hitPoint) {
					if (checkHit(hitPoint)) {
						// Builds a new stage for the next level; past 25 the constructor keeps the
						// number at 25.
						levelNumber++;
						GlobalVars.ge
								.loadStage(new StageBearMadness(levelNumber));
					}
				}
			};
			b2.init();
			cit.subscribe(b2);
			addElementZSorted(b2);
		} else {
			StartupInfo.sound_handler.playGameMusic(musicType.MUSIC_LOOSE);
			Background b = new Background(0, 0, Helper.getScreenWidth(),
					Helper.getScreenHeight(), 3,
					AssetConstants.level_failed);
			b.init();
			addElementZSorted(b);

			TextureRegion t = Helper.getImageFromAssets(AssetConstants.restart);
			// Here 20 is taken off inside the bracket: with the same sizes x = (1024 - 280) / 2 =
			// 372, then 542 for the main-menu button.
			float x = (Helper.getScreenWidth() - (t.getRegionWidth() * 2 - 20)
					* Constants.ratioX) / 2;
			float y = ((Helper.getScreenHeight() - t.getRegionHeight()
					* Constants.ratioY) / 2) - 30 * Constants.ratioY;
			Button b1 = new Button(x, y, t.getRegionWidth() * Constants.ratioX,
					t.getRegionHeight() * Constants.ratioX, 3,
					AssetConstants.restart) {
				@Override
				public void onEvent(Point hitPoint) {
					if (checkHit(hitPoint)) {
						reload();
					}
				}
			};
			b1.init();
			addElementZSorted(b1);
			cit.subscribe(b1);

			x = x + t.getRegionWidth() * Constants.ratioX + 20
					* Constants.ratioX;
			y = ((Helper.getScreenHeight() - t.getRegionHeight()
					* Constants.ratioY) / 2) - 30 * Constants.ratioY;
			Button b2 = new Button(x, y, t.getRegionWidth() * Constants.ratioX,
					t.getRegionHeight() * Constants.ratioX, 3,
					AssetConstants.mainmenu) {
				@Override
				public void onEvent(Point hitPoint) {
					if (checkHit(hitPoint)) {
						GlobalVars.ge.loadStage(new StageBearLevelMenu(0));
					}
				}
			};
			b2.init();
			cit.subscribe(b2);
			addElementZSorted(b2);
		}

	}

	/**
	 * Stops the current sound in st and shows restart and main-menu buttons, laid out like the
	 * lost-level screen; bRestart and bMainMenu keep them so resume can remove them.
	 */
	@Override
	public void pause() {
		super.pause();
		StartupInfo.sound_handler.stopSound(st);
		TextureRegion t = Helper.getImageFromAssets(AssetConstants.restart);
		float x = (Helper.getScreenWidth() - (t.getRegionWidth() * 2 - 20)
				* Constants.ratioX) / 2;
		float y = ((Helper.getScreenHeight() - t.getRegionHeight()
				* Constants.ratioY) / 2) - 30 * Constants.ratioY;
		Button b = new Button(x, y, t.getRegionWidth() * Constants.ratioX,
				t.getRegionHeight() * Constants.ratioX, 3,
				AssetConstants.restart) {
			@Override
			public void onEvent(Point hitPoint) {
				if (checkHit(hitPoint)) {
					reload();
				}
			}
		};
		b.init();
		addElementZSorted(b);
		cit.subscribe(b);
		bRestart = b;

		x = x + t.getRegionWidth() * Constants.ratioX + 20 * Constants.ratioX;
		y = ((Helper.getScreenHeight() - t.getRegionHeight()
				* Constants.ratioY) / 2) - 30 * Constants.ratioY;
		b = new Button(x, y, t.getRegionWidth() * Constants.ratioX,
				t.getRegionHeight() * Constants.ratioX, 3,
				AssetConstants.mainmenu) {
			@Override
			public void onEvent(Point hitPoint) {

				if (checkHit(hitPoint)) {
					GlobalVars.ge.loadStage(new StageBearLevelMenu(0));
				}
			}
		};
		b.init();
		cit.subscribe(b);
		addElementZSorted(b);
		bMainMenu = b;

	}

	/**
	 * Expects pause to have run first, since it removes and unsubscribes the two buttons pause
	 * stored.
	 */
	@Override
	public void resume() {
		super.resume();

		postDestroyed(bRestart);
		postDestroyed(bMainMenu);

		cit.unSubscribe(bRestart);
		cit.unSubscribe(bMainMenu);

	}

	/**
	 * touchUp passes basePoint, the press point, so a press here cancels the shot wherever the
	 * release lands.
	 */
	public boolean checkHitRegion(Point p) {
		// A touch counts as a hit region when it is on the gun bar or pause button, or at any
		// point while the stage is paused.
		return (Helper.insideRegion(p, gunBar)
				|| Helper.insideRegion(p, bPause) || gameState == GameState.PAUSED);
	}

	/**
	 * The next bullet and the bullet counters use gt, and the player is updated at once.
	 */
	public void selectGunType(final GunType gt) {
		selectedGunType = gt;
		p.setPlayerType(gt);
	}

	/**
	 * Counters are removed from the top down: the first call removes index 3, the fourth index 0.
	 * It must run at most MAX_ROUND times per level, as a fifth call would index -1 and throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void consumeBullet() {
		currentRound++;
		StartupInfo.sound_handler.stopSound(st);
		postDestroyed(bullet_counters[MAX_ROUND - currentRound]);

	}

	/**
	 * Compared with total_enemey_number on the next checkGameState.
	 */
	public void consumeEnemey() {
		enemey_die_count++;
	}

	/**
	 * Centres the cursor on (x, y): a 117-wide cursor at ratio 1 starts 58.5 left of x.
	 */
	public void setCursorPos(float x, float y) {
		game_cursor.setLocation(x - game_cursor.getWidth() / 2f, y
				- game_cursor.getHeight() / 2f);
	}

	/**
	 * Lays the counters out in a column from (20, 30) in scaled units: a 40-high region and ratioY
	 * 1 put them at y 30, 90, 150 and 210. Their size is the region's pixel size, not scaled by
	 * the ratios.
	 */
	public void adjustBulletCounters(GunType gunType) {

		TextureRegion t = Helper.getImageFromAssets(RBullet
				.getImagePath(gunType));

		for (int i = 0; i < MAX_ROUND; i++) {
			bullet_counters[i].setLocation(20 * Constants.ratioX, 30
					* Constants.ratioY + (i)
					* (t.getRegionHeight() + Constants.ratioY * 20));
			bullet_counters[i].setSize(t.getRegionWidth(), t.getRegionHeight());
			bullet_counters[i].setImage(t);
		}

	}

}
