/*
 * Gathers the paths of the images, fonts, particles, physics files, sounds and level folders the
 * game loads, as static strings built from a few prefixes. When the class initialises, a static
 * block reads the current screen width. It picks either the 2x folder with an -ipad suffix or the
 * 1x folder with no suffix for bear madness art. Fields declared after that block are built from
 * those values, and nothing is recomputed later. getPlatformPath builds an obstacle image path
 * from a number. Reading Gdx.graphics during initialisation means the class must first be touched
 * after libGDX has set up graphics.
 */
package com.cyvefen.game.data;

import com.badlogic.gdx.Gdx;
import com.cyvefen.helpers.Helper;

/**
 * This class containt all the game resources that should be used
 * 
 */
public class AssetConstants {

	public static final String PREFIX = "games/helium madness/";
	/**
	 * Bear art root; the static block below appends 2x/ or 1x/, so only fields initialised after
	 * that block see the full folder.
	 */
	public static String PREFIX_BEAR = "games/bear madness/";
	/**
	 * Empty unless the static block sets it to -ipad; it is placed just before .png in bear art
	 * file names.
	 */
	public static String SUFFIX_BEAR = "";
	/**
	 * Final and never changed by the width check, so sound paths are the same on every screen
	 * size.
	 */
	public static final String PREFIX_SOUND = "games/bear madness/sound/";
	public static String PREFIX_PHYSICS = "games/physics/";
	/**
	 * Not altered by the static block, so sprite paths get no 2x or 1x folder and no suffix.
	 */
	public static String PREFIX_SPRITES = "games/bear madness/sprites/";
	static {
		// Example: at width 1024 the prefix becomes games/bear madness/2x/ and the suffix -ipad,
		// so bg1 is games/bear madness/2x/game/background/bg1-ipad.png. At width 480, or exactly
		// 500, the 1x folder and an empty suffix are used.
		if (Gdx.graphics.getWidth() > 500) {
			PREFIX_BEAR += "2x/";
			SUFFIX_BEAR = "-ipad";
		} else if (Gdx.graphics.getWidth() > 400) {
			PREFIX_BEAR += "1x/";
			SUFFIX_BEAR = "";
		} else {
			PREFIX_BEAR += "1x/";
			SUFFIX_BEAR = "";
		}
		Helper.printHeliumDebug("\n\n\n\nSetting AssetConstants PREFIX_BEAR: "
				+ PREFIX_BEAR + "\n\n");
		Helper.printHeliumDebug("Setting AssetConstants SUFFIX_BEAR: "
				+ SUFFIX_BEAR + "\n\n");
	};
	// Platform image resource path
	public static String PLATFORM_RES_PREFIX = "games/platform images/";
	/**
	 * These prefixes are public and not final; reassigning one later leaves every path already
	 * built from it unchanged.
	 */
	public static String FONT_PREFIX = "games/";

	// Loading page..............................................................
	public static String IMG_SPLASH = PLATFORM_RES_PREFIX + "splash.png";
	public static String IMG_LOADING_BACK = PLATFORM_RES_PREFIX
			+ "load_back.png";
	public static String IMG_LOADING_FRONT = PLATFORM_RES_PREFIX
			+ "load_front.png";

	// Fonts.....................................................................
	public static final String FONT_CANDARAB = FONT_PREFIX
			+ "font/candarab.ttf";
	public static final String FONT_IMAGICA = FONT_PREFIX
			+ "font/imagica.ttf";
	public static final String FONT_NEON = FONT_PREFIX
			+ "font/neon.ttf";
	public static final String FONT_PLOK = FONT_PREFIX
			+ "font/plok.ttf";

	// Particles.................................................................
	public static final String PART_FIRE = PLATFORM_RES_PREFIX
			+ "particle/fire2.txt";
	/**
	 * Unlike the other folder constants it has no trailing slash, so callers must add a separator
	 * before a file name.
	 */
	public static final String PARTICLE_FOLDER = PLATFORM_RES_PREFIX
			+ "particle";
	// Logo, menu ..............................................................
	public static final String IMG_BKG = PREFIX + "ground.png";
	public static final String IMG_BKG_MAIN_MENU = PREFIX + "1bg.png";
	public static final String IMG_BKG_MAIN_MENU_TOP = PREFIX + "BG.png";
	public static final String IMG_TITLE = PREFIX + "title.png";

	public static String IMG_GROUND = PREFIX + "ground.png";
	public static String IMG_SKY = PREFIX + "sky.jpg";
	public static String IMG_GRASS = PREFIX + "Grass.png";
	// Assets for level Pipe gas
	public static String IMG_PIPE_1 = PREFIX + "Pipe-a.png";
	public static String IMG_PIPE_2 = PREFIX + "Pipe-b.png";
	public static String IMG_PIPE_3 = PREFIX + "Pipe-c.png";
	public static String IMG_PIPE_4 = PREFIX + "Pipe-d.png";
	public static String IMG_GAS = PREFIX + "Pipe_Simple.png";
	public static String IMG_SRC = PREFIX + "Cylinder~ipad.png";
	public static String IMG_DST = PREFIX + "dst.png";
	/**
	 * Built at class initialisation from the adjusted PREFIX_BEAR and SUFFIX_BEAR, which works
	 * only because it is declared after the static block.
	 */
	public static final String bg1 = PREFIX_BEAR + "game/background/bg1"
			+ SUFFIX_BEAR + ".png";
	public static final String bg2 = PREFIX_BEAR + "game/background/bg2"
			+ SUFFIX_BEAR + ".png";
	public static final String bg3 = PREFIX_BEAR + "game/background/bg3"
			+ SUFFIX_BEAR + ".png";
	public static final String level_mark = PREFIX_BEAR + "game/level_mark"
			+ SUFFIX_BEAR + ".png";
	public static final String pause = PREFIX_BEAR + "game/btnPause1"
			+ SUFFIX_BEAR + ".png";
	public static final String resume = PREFIX_BEAR + "game/btnPause2"
			+ SUFFIX_BEAR + ".png";
	public static final String pause_label = PREFIX_BEAR
			+ "game/gameresult/gamepause_bg" + SUFFIX_BEAR + ".png";
	public static final String level_complete = PREFIX_BEAR
			+ "game/gameresult/levelcomplete_bg" + SUFFIX_BEAR + ".png";
	public static final String level_failed = PREFIX_BEAR
			+ "game/gameresult/gamefailed_bg" + SUFFIX_BEAR + ".png";
	public static final String next_level = PREFIX_BEAR
			+ "game/gameresult/btnNext1" + SUFFIX_BEAR + ".png";
	public static final String restart = PREFIX_BEAR
			+ "game/gameresult/btnRestart1" + SUFFIX_BEAR + ".png";
	public static final String mainmenu = PREFIX_BEAR
			+ "game/gameresult/btnMainmenu1" + SUFFIX_BEAR + ".png";
	public static final String ice = PREFIX_SPRITES + "obstacles/3.png";
	public static final String ice_7 = PREFIX_SPRITES + "obstacles/7.png";
	public static final String ice_8 = PREFIX_SPRITES + "obstacles/8.png";
	public static final String ice_2 = PREFIX_SPRITES + "obstacles/2.png";
	public static final String ice_4 = PREFIX_SPRITES + "obstacles/4.png";

	/**
	 * Gives the same path as getPlatformPath(1).
	 */
	public static final String IMG_DEMO_PLATFORM = PREFIX_SPRITES
			+ "obstacles/1.png";
	/**
	 * Ends with a slash so getPlatformPath can append the number directly.
	 */
	public static final String platform_folder = PREFIX_SPRITES
			+ "obstacles/";
	public static final String IMG_CLOUD_1 = PREFIX_BEAR + "game/clouds/cloud1"
			+ SUFFIX_BEAR + ".png";
	public static final String IMG_CLOUD_2 = PREFIX_BEAR + "game/clouds/cloud2"
			+ SUFFIX_BEAR + ".png";
	public static final String IMG_CLOUD_3 = PREFIX_BEAR + "game/clouds/cloud3"
			+ SUFFIX_BEAR + ".png";
	public static final String IMG_CLOUD_5 = PREFIX_BEAR + "game/clouds/cloud5"
			+ SUFFIX_BEAR + ".png";

	/**
	 * A folder path, so no size suffix is applied; only PREFIX_BEAR's 2x or 1x part varies.
	 */
	public static final String ice_folder = PREFIX_BEAR
			+ "game/ice_break_effect/";
	public static final String enemey_die_folder = PREFIX_BEAR
			+ "game/enemy_die_effect/";
	public static final String gun_bar_back = PREFIX_BEAR
			+ "game/gun_bar/gun_bar" + SUFFIX_BEAR + ".png";
	public static final String gun_1 = PREFIX_BEAR + "game/gun_bar/gun1_d"
			+ SUFFIX_BEAR + ".png";
	public static final String gun_2 = PREFIX_BEAR + "game/gun_bar/gun2_d"
			+ SUFFIX_BEAR + ".png";
	public static final String gun_3 = PREFIX_BEAR + "game/gun_bar/gun3_d"
			+ SUFFIX_BEAR + ".png";
	public static final String gun_4 = PREFIX_BEAR + "game/gun_bar/gun4_d"
			+ SUFFIX_BEAR + ".png";
	public static final String gun_5 = PREFIX_BEAR + "game/gun_bar/gun5_d"
			+ SUFFIX_BEAR + ".png";
	public static final String gun_6 = PREFIX_BEAR + "game/gun_bar/gun6_d"
			+ SUFFIX_BEAR + ".png";
	public static final String arrow_1 = PREFIX_BEAR + "game/direction1"
			+ SUFFIX_BEAR + ".png";
	public static final String arrow_2 = PREFIX_BEAR + "game/direction2"
			+ SUFFIX_BEAR + ".png";
	public static final String bullet_folder = PREFIX_BEAR
			+ "game/bullets/";
	public static final String player_arrow = PREFIX_SPRITES + "arrow/4.png";
	public static final String player_knife = PREFIX_SPRITES + "knife/4.png";
	public static final String player_gun = PREFIX_SPRITES + "gun/4.png";
	public static final String player_machine_gun = PREFIX_SPRITES
			+ "machine_gun/1.png";
	public static final String player_bomb = PREFIX_SPRITES + "bomb/1.png";
	public static final String player_rocket = PREFIX_SPRITES + "rocket/1.png";
	/**
	 * Holds the sprites root itself, not an arrow subfolder.
	 */
	public static final String player_arrow_folder = PREFIX_SPRITES;
	public static final String game_cursor = PREFIX_SPRITES
			+ "game_cursor.png";
	public static final String baloon = PREFIX_PHYSICS
			+ "balloon/balloon.json";
	public static final String baloon_img = PREFIX_PHYSICS
			+ "balloon/gfx/balloon.png";
	/**
	 * Holds the same physics file as baloon, and IMG_DEMO_BULLET below holds the same image as
	 * baloon_img.
	 */
	public static final String PHY_BULLET = PREFIX_PHYSICS
			+ "balloon/balloon.json";
	public static final String IMG_DEMO_BULLET = PREFIX_PHYSICS
			+ "balloon/gfx/balloon.png";
	public static final String sprite_enemies = PREFIX_SPRITES
			+ "enemies-1-hd.png";
	/**
	 * Used as the full-screen background of the level selection page.
	 */
	public static final String logo = PREFIX_BEAR + "logo/logo" + SUFFIX_BEAR
			+ ".png";
	public static final String play = PREFIX_BEAR + "mainmenu/btnPlay1"
			+ SUFFIX_BEAR + ".png";
	public static final String options = PREFIX_BEAR + "mainmenu/btnOptions1"
			+ SUFFIX_BEAR + ".png";
	public static final String highscore = PREFIX_BEAR
			+ "mainmenu/btnHighscore1" + SUFFIX_BEAR + ".png";
	public static final String option_back = PREFIX_BEAR
			+ "options/options_bg" + SUFFIX_BEAR + ".png";
	public static final String option_check_on = PREFIX_BEAR
			+ "options/check2" + SUFFIX_BEAR + ".png";
	public static final String option_check_off = PREFIX_BEAR
			+ "options/check1" + SUFFIX_BEAR + ".png";
	public static final String reset_game = PREFIX_BEAR
			+ "options/btnResetgame1" + SUFFIX_BEAR + ".png";
	// Music files...............................................................
	public static final String MUSIC_GAME = PREFIX_SOUND + "game_music.mp3";
	public static final String MUSIC_MENU = PREFIX_SOUND + "MainMenuMusic.mp3";
	public static final String MUSIC_PISTOL = PREFIX_SOUND + "Snd_Pistol.mp3";
	public static final String MUSIC_KNIFE = PREFIX_SOUND
			+ "Snd_KnifeRotate.mp3";
	public static final String MUSIC_LOOSE = PREFIX_SOUND + "Hambo_Loose.mp3";
	public static final String MUSIC_WIN = PREFIX_SOUND + "Hambo_Win.mp3";

	/**
	 * Appends the number with no range check: 5 gives games/bear madness/sprites/obstacles/5.png,
	 * and -1 gives obstacles/-1.png.
	 */
	public static String getPlatformPath(int platformType) {
		return platform_folder + platformType + ".png";
	}
	public static final String IMG_SELECT_LEVEL = PREFIX
			+ "selectlevel.png";
	public static final String IMG_BTN_SPEAKER_ON = PREFIX
			+ "sound_on.png";
	public static final String IMG_BTN_SPEAKER_OFF = PREFIX
			+ "sound_off.png";
	public static final String IMG_RELOAD = PREFIX + "reload.png";
	public static final String IMG_RESUME = PREFIX + "Pause.png";
	public static final String IMG_PLAY = PREFIX + "Play_Button.png";
	public static final String IMG_PAUSE = PREFIX + "Pause.png";
	public static final String IMG_PAUSED = PREFIX + "paused.png";
	public static final String IMG_LEVEL_COMPLETE = PREFIX
			+ "level_complete.png";
	/**
	 * Background image drawn behind each numbered level button on the level selection page.
	 */
	public static final String IMG_LS_BACK = PREFIX + "levelbg.png";
	
	/**
	 * The back, forward and backward images are used by the three navigation buttons of the level
	 * selection page.
	 */
	public static final String IMG_BTN_BACK = PREFIX + "back.png";
	public static final String IMG_BTN_FORWARD = PREFIX + "forward.png";
	public static final String IMG_BTN_BACKWARD = PREFIX + "backward.png";
	public static final String IMG_BTN_UP = PREFIX + "up.png";
	public static final String IMG_BTN_DOWN = PREFIX + "down.png";
	// Sound constants
	public static final String MUSIC_INFLATE = PREFIX + "sound/inflate.mp3";
	public static final String MUSIC_DEFLATE = PREFIX + "sound/deflate.mp3";
	public static final String MUSIC_AIR_FLOW = PREFIX
			+ "sound/air_flow.mp3";

	// Level folder
	public static final String LEVEL_FOLDER_PATH = PREFIX + "levels/";
}
