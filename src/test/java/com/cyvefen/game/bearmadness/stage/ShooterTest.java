/*
 * Drives the shooter through its menus and levels on the shared headless harness, asserting on the
 * stage's public fields after taps, shots and frames. The helpers build on each other: play walks
 * from the main menu to a level's tile and lets 20 frames pass, shoot feeds a press and a release
 * straight into the level's input multiplexer, and untilOver runs frames until the state leaves
 * PLAYING. recordSoundFiles builds a new spied SoundHandler while a spied audio backend is in
 * place, so each clip it loads is mapped to its file, and called later reads the calls made on
 * those mock clips.
 */
package com.cyvefen.game.bearmadness.stage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.cyvefen.GameTest;
import com.cyvefen.game.bearmadness.elements.Enemey;
import com.cyvefen.game.bearmadness.elements.GunBar;
import com.cyvefen.game.bearmadness.elements.GunSelector.GunType;
import com.cyvefen.game.bearmadness.elements.Ice;
import com.cyvefen.game.bearmadness.elements.RBullet;
import com.cyvefen.game.bearmadness.elements.clouds;
import com.cyvefen.game.bearmadness.mainmenu.StageBearMainMenu;
import com.cyvefen.game.bearmadness.selectlevel.ButtonBackToMainmenu;
import com.cyvefen.game.bearmadness.selectlevel.ButtonLevel;
import com.cyvefen.game.bearmadness.selectlevel.ButtonpageIndexBackward;
import com.cyvefen.game.bearmadness.selectlevel.ButtonpageIndexForward;
import com.cyvefen.game.bearmadness.selectlevel.StageBearLevelMenu;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ButtonLoadStage;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.stage.level.GameState;
import com.cyvefen.ge.pw.sound.SoundHandler;
import com.cyvefen.ge.pw.sound.SoundHandler.musicType;
import com.cyvefen.helpers.Helper;

class ShooterTest extends GameTest {

	/**
	 * exactly matches the class itself, so an element of a subclass of the forward button is never
	 * taken for it.
	 */
	private ButtonpageIndexForward forward() {
		return exactly(ButtonpageIndexForward.class);
	}

	/**
	 * Joins each level tile's number in element order, e.g. "1 2 3 4 5 6" on the first page.
	 */
	private String levels() {
		return numbers(ButtonLevel.class, b -> b.levelNumber);
	}

	/**
	 * From the main menu: Play, the level's tile, and the frames until shots are taken.
	 */
	private StageBearMadness play(int level) {
		// The first load button of the main menu is Play; tapAndLoad runs the extra frame in which
		// the level select loads.
		tapAndLoad(all(ButtonLoadStage.class).get(0));
		// Only the tile with the matching number is tapped; if the level is not on the first page
		// none matches, and the cast at the end fails because the level select is still current.
		for (ButtonLevel b : all(ButtonLevel.class))
			if (b.levelNumber == level)
				tapAndLoad(b);
		frames(20);
		return stage(StageBearMadness.class);
	}

	/**
	 * A press and a release, in world coordinates, through the stage's input processor.
	 */
	private void shoot(StageBearMadness level, float fromX, float fromY, float toX, float toY) {
		// Screen y counts down from the top, so on a 640 high screen a world y of 600 becomes 40.
		// The camera offset is not subtracted, so these are world coordinates only while the
		// camera sits at the origin.
		float h = Helper.getScreenHeight();
		level.inputMultiplexer.touchDown((int) fromX, (int) (h - fromY), 0, 0);
		level.inputMultiplexer.touchUp((int) toX, (int) (h - toY), 0, 0);
	}

	private void shootAway(StageBearMadness level) {
		// A shot that only spends a round: pressed at (60, 600) and released at (0, 640).
		shoot(level, 60, 600, 0, 640);
	}

	/**
	 * Aims level from the left of the target's centre; a bullet's centre is 11 units above the
	 * press.
	 */
	private void shootAt(StageBearMadness level, ElementBase target, float distance) {
		// Press and release share one height, 11 under the target's y, so the bullet's centre runs
		// level at that y. With the target at (700, 300) and a distance of 400, the press is (300,
		// 289) and the release (700, 289).
		shoot(level, target.getX() - distance, target.getY() - 11, target.getX(), target.getY() - 11);
	}

	private void untilOver(StageBearMadness level) {
		// At most 300 frames, about 4.8 s at 16 ms each; a level still PLAYING or one left PAUSED
		// then fails the assertion instead of looping on.
		for (int i = 0; i < 300 && level.gameState == GameState.PLAYING; i++)
			frame();
		assertEquals(GameState.OVER, level.gameState);
	}

	private int counters(StageBearMadness level) {
		int n = 0;
		// A counter counts only while it is still on the stage, compared by identity; level 1
		// starts with 4 of them.
		for (ElementBase counter : level.bullet_counters)
			if (level.elements.contains(counter, true))
				n++;
		return n;
	}

	/**
	 * Gives the game a sound handler whose clips record the file each was loaded from.
	 */
	private Map<Object, String> recordSoundFiles() {
		Map<Object, String> files = new HashMap<>();
		// The previous audio is kept and put back once the handler is built, so only clips loaded
		// while the handler is constructed are recorded.
		Audio audio = spy(new MockAudio()), before = Gdx.audio;
		// Each newMusic or newSound returns a fresh Mockito mock and stores its file path, so the
		// calls on that clip can be inspected later.
		doAnswer(call -> record(files, mock(Music.class), call.getArgument(0))).when(audio).newMusic(any());
		doAnswer(call -> record(files, mock(Sound.class), call.getArgument(0))).when(audio).newSound(any());
		Gdx.audio = audio;
		// The new handler replaces the game's handler and is a spy, so verify works on it; clips
		// loaded by the handler it replaces are not in the map.
		StartupInfo.sound_handler = spy(new SoundHandler());
		Gdx.audio = before;
		return files;
	}

	private static Object record(Map<Object, String> files, Object clip, FileHandle file) {
		files.put(clip, file.path());
		return clip;
	}

	/**
	 * The files of the clips of a type on which a method was called.
	 */
	private static String called(Map<Object, String> files, Class<?> type, String method) {
		// Matching files are joined in HashMap order, which is not fixed; the tests compare
		// against a single file.
		String called = "";
		// A clip counts once any recorded call has that method name, whatever its arguments or
		// number.
		for (Map.Entry<Object, String> clip : files.entrySet())
			if (type.isInstance(clip.getKey()) && mockingDetails(clip.getKey()).getInvocations().stream().anyMatch(i -> i.getMethod().getName().equals(method)))
				called += clip.getValue() + " ";
		return called.trim();
	}

	@Test
	void levelSelectShowsTwentyLevelsOnFourPagesAndBackReturnsToTheMainMenu() {
		tapAndLoad(all(ButtonLoadStage.class).get(0));
		StageBearLevelMenu first = stage(StageBearLevelMenu.class);
		assertEquals("1 2 3 4 5 6", levels());
		// Backward on the first page keeps the very same stage object; there is no page before the
		// first.
		tapAndLoad(first(ButtonpageIndexBackward.class));
		assertSame(first, engine.getCurrentStage());

		tapAndLoad(forward());
		assertEquals("7 8 9 10 11 12", levels());
		tapAndLoad(forward());
		tapAndLoad(forward());
		StageBearLevelMenu last = stage(StageBearLevelMenu.class);
		assertEquals("19 20", levels());
		// Twenty levels at six a page give four pages, the last holding only 19 and 20; forward on
		// it keeps the same stage.
		tapAndLoad(forward());
		assertSame(last, engine.getCurrentStage());
		tapAndLoad(first(ButtonpageIndexBackward.class));
		assertEquals("13 14 15 16 17 18", levels());

		tapAndLoad(first(ButtonBackToMainmenu.class));
		// The returned stage is unused; the cast alone fails with a ClassCastException if another
		// stage is current.
		stage(StageBearMainMenu.class);
	}

	@Test
	void aTileOpensItsLevelWithItsLayoutAndTheGameMusic() {
		StageBearMadness level = play(1);
		assertEquals(1, level.levelNumber);
		assertEquals(1, all(Enemey.class).size);
		assertEquals(1, level.total_enemey_number);
		assertTrue(level.elements.contains(level.p, true));
		assertEquals(1, all(GunBar.class).size);
		assertEquals(4, counters(level));
		// Opening a level is expected to start the game music, recorded on the spied handler.
		verify(StartupInfo.sound_handler).playGameMusic(musicType.MUSIC_GAME);
		clouds cloud = first(clouds.class);
		float x = cloud.getX();
		frame();
		// One 16 ms frame moves a cloud exactly 3 units right; the floats are compared without a
		// tolerance.
		assertEquals(x + 3, cloud.getX());
	}

	@Test
	void theGunBarSelectsAGunAndTheTouchFiresNothing() {
		StageBearMadness level = play(1);
		GunBar bar = level.gunBar;
		// The point lies 2.5/6 of the way across the bar and at half its height, e.g. 125 units
		// into a bar 300 wide.
		float x = bar.getX() + bar.getWidth() * 2.5f / 6, y = bar.getY() + bar.getHeight() / 2;
		touch(x, y);
		// A press that starts on the bar and is released elsewhere must fire nothing.
		shoot(level, x, y, x + 100, y + 100);
		frame();

		assertEquals(GunType.SIMPLE_GUN, level.selectedGunType);
		String simpleGun = AssetConstants.player_arrow_folder + "gun/1.png";
		// Both the player and the first counter must show the simple gun's images, compared by
		// identity with the textures the engine returns for those paths.
		assertSame(engine.getTexture(simpleGun), image(level.p).getTexture());
		assertSame(engine.getTexture(RBullet.getImagePath(GunType.SIMPLE_GUN)), image(level.bullet_counters[0]).getTexture());
		assertEquals(0, all(RBullet.class).size);
		assertEquals(4, counters(level));
	}

	@Test
	void aShotFromThePressTowardsTheReleaseKillsTheEnemyAndSpendsOneCounter() {
		StageBearMadness level = play(1);
		Enemey enemy = first(Enemey.class);
		shootAt(level, enemy, 400);
		assertEquals(1, all(RBullet.class).size);
		// The game cursor's centre must sit within 1 unit of the press, 400 left of the enemy.
		assertEquals(enemy.getX() - 400, level.game_cursor.getX() + level.game_cursor.getWidth() / 2, 1);

		for (int i = 0; i < 100 && level.elements.contains(enemy, true); i++)
			frame();
		// One frame after the enemy leaves the stage, the kill and the spent counter are expected
		// to be recorded.
		frame();
		assertEquals(1, level.enemey_die_count);
		assertEquals(0, all(Enemey.class).size);
		assertEquals(3, counters(level));
	}

	@Test
	void aBulletIsRemovedOnlyOnceWhollyPastTheScreensEdge() {
		StageBearMadness level = play(1);
		float w = engine.getTexture(RBullet.getImagePath(GunType.ARROW)).getWidth();
		// A placed bullet's centre ends up half its width and the pad of 5 to the right.
		float edge = Helper.getCameraRight() - w / 2 - 5;
		// With a texture 40 wide, edge is the camera's right less 25; half is placed with its
		// centre at the right edge plus 10, its left side 10 inside the screen, while past has its
		// centre at the right edge plus 50 and its left side 30 beyond it.
		RBullet half = level.addBullet(edge + w / 4, 300, 0, 0, GunType.ARROW);
		RBullet past = level.addBullet(edge + w * 1.25f, 300, 0, 0, GunType.ARROW);
		half.init();
		past.init();
		frame();
		assertTrue(level.elements.contains(half, true));
		assertFalse(level.elements.contains(past, true));
	}

	@Test
	void aKnifesLoopStopsWhenItsBulletIsSpentWhileTheAppIsPaused() {
		StageBearMadness level = play(1);
		Map<Object, String> files = recordSoundFiles();
		shootAway(level);
		assertEquals(AssetConstants.MUSIC_KNIFE, called(files, Sound.class, "setLooping"));
		// The app is paused, yet frame() still drives render(), so the bullet keeps flying and is
		// spent while the app counts as paused; the knife clip must still be stopped.
		engine.pause();
		for (int i = 0; i < 100 && level.currentRound == 0; i++)
			frame();
		engine.resume();
		assertEquals(1, level.currentRound);
		assertEquals(AssetConstants.MUSIC_KNIFE, called(files, Sound.class, "stop"));
	}

	@Test
	void aBulletBreaksTheIceItTouches() {
		StageBearMadness level = play(6);
		// Level 6 is expected to hold two Ice elements; after the second is shot from 150 units to
		// its left, exactly one is left.
		Ice ice = all(Ice.class).get(1);
		shootAt(level, ice, 150);
		for (int i = 0; i < 100 && level.elements.contains(ice, true); i++)
			frame();
		assertEquals(1, all(Ice.class).size);
	}

	@Test
	void theGunBarThePauseButtonAndAPausedLevelFireNothingAndNoFifthBulletFlies() {
		StageBearMadness level = play(1);
		// Presses on the gun bar and on the pause button are ignored as shots, even when released
		// in open space.
		shoot(level, level.gunBar.getX() + 10, level.gunBar.getY() + 10, 500, 500);
		shoot(level, level.bPause.getX() + 10, level.bPause.getY() + 10, 500, 500);
		assertEquals(0, all(RBullet.class).size);

		tap(level.bPause);
		shoot(level, 300, 300, 500, 500);
		assertEquals(0, all(RBullet.class).size);
		tap(level.bPause);

		// Five shots in a row leave only MAX_ROUND bullets flying; the fifth is refused.
		for (int i = 0; i < 5; i++)
			shootAway(level);
		assertEquals(StageBearMadness.MAX_ROUND, all(RBullet.class).size);
	}

	@Test
	void killingEveryEnemyWinsWithRestartForTheSameLevelAndNextForTheNext() {
		StageBearMadness level = play(1);
		// The handler is replaced after the level opens, so the music it loads from now on, such
		// as the win tune, is recorded.
		Map<Object, String> files = recordSoundFiles();
		shootAt(level, first(Enemey.class), 400);
		untilOver(level);
		verify(StartupInfo.sound_handler).playGameMusic(musicType.MUSIC_WIN);
		assertEquals(AssetConstants.MUSIC_WIN, called(files, Music.class, "play"));
		// The win and loss tunes must be different files, or the check on the played file would
		// not tell the outcomes apart.
		assertNotEquals(AssetConstants.MUSIC_LOOSE, AssetConstants.MUSIC_WIN);
		Array<Button> buttons = all(Button.class);
		assertEquals(2, buttons.size);

		// On the win screen the first button restarts: the same stage object comes back PLAYING
		// with its enemy and all 4 counters.
		tapAndLoad(buttons.get(0));
		assertSame(level, engine.getCurrentStage());
		assertEquals(GameState.PLAYING, level.gameState);
		assertEquals(1, all(Enemey.class).size);
		assertEquals(4, counters(level));

		frames(20);
		shootAt(level, first(Enemey.class), 400);
		untilOver(level);
		// The second button opens level 2 as a new stage object, which holds two enemies.
		tapAndLoad(all(Button.class).get(1));
		StageBearMadness next = stage(StageBearMadness.class);
		assertNotSame(level, next);
		assertEquals(2, next.levelNumber);
		assertEquals(2, next.total_enemey_number);
	}

	@Test
	void fourSpentBulletsWithAnEnemyAliveFailAndMainMenuOpensTheLevelSelect() {
		StageBearMadness level = play(1);
		for (int i = 0; i < 4; i++)
			shootAway(level);
		untilOver(level);
		assertEquals(4, level.currentRound);
		assertEquals(1, all(Enemey.class).size);
		verify(StartupInfo.sound_handler).playGameMusic(musicType.MUSIC_LOOSE);

		// After a loss the second button leads to the level select.
		tapAndLoad(all(Button.class).get(1));
		stage(StageBearLevelMenu.class);
	}

	@Test
	void thePauseButtonStopsTheLevelUntilPressedAgain() {
		StageBearMadness level = play(1);
		tap(level.bPause);
		assertEquals(GameState.PAUSED, level.gameState);
		// Pausing shows two buttons and freezes the clouds; unpausing removes the buttons and the
		// clouds move 3 units in the next frame.
		assertEquals(2, all(Button.class).size);
		clouds cloud = first(clouds.class);
		float x = cloud.getX();
		frames(10);
		assertEquals(x, cloud.getX());

		tap(level.bPause);
		assertEquals(GameState.PLAYING, level.gameState);
		assertEquals(0, all(Button.class).size);
		frame();
		assertEquals(x + 3, cloud.getX());
	}

	@Test
	void aBulletPostedTwiceCountsOneRound() {
		StageBearMadness level = play(1);
		shootAway(level);
		RBullet bullet = first(RBullet.class);
		// Posting the same bullet twice must still spend a single round and a single counter.
		level.postDestroyed(bullet);
		level.postDestroyed(bullet);
		frame();
		assertEquals(1, level.currentRound);
		assertEquals(3, counters(level));
	}

	@Test
	void theLastEnemyKilledWithTheLastRoundIsAWin() {
		StageBearMadness level = play(1);
		// Both the kill count and the round limit are reached before the same frame; the test
		// expects the win music, so a full kill wins over running out of rounds.
		level.enemey_die_count = level.total_enemey_number;
		level.currentRound = StageBearMadness.MAX_ROUND;
		frame();
		verify(StartupInfo.sound_handler).playGameMusic(musicType.MUSIC_WIN);
	}
}
