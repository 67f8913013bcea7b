/*
 * Drives the pipe puzzle from its own title stage: the setup restarts the engine with
 * StageMainMenuHelium instead of the shooter's start. play pages forward (level - 1) / 6 times
 * before tapping the tile. Pipes are Blocks with four gates indexed by the GATE_ constants; open
 * lists the indices of the open gates as a digit string, and turnTo taps a block until that string
 * matches. The tests then read the stage's block matrix, source and destination lists, timer text
 * and buttons.
 */
package com.cyvefen.game.heliummadness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.cyvefen.GameTest;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ButtonLoadStage;
import com.cyvefen.game.heliummadness.menus.mainmenu.StageMainMenuHelium;
import com.cyvefen.game.heliummadness.menus.selectlevel.ButtonBackToMainmenu;
import com.cyvefen.game.heliummadness.menus.selectlevel.ButtonLevel;
import com.cyvefen.game.heliummadness.menus.selectlevel.ButtonpageIndexBackward;
import com.cyvefen.game.heliummadness.menus.selectlevel.ButtonpageIndexForward;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelMenu;
import com.cyvefen.ge.core.stage.level.GameState;
import com.cyvefen.ge.pw.sound.SoundHandler.soundType;
import com.cyvefen.helpers.Helper;

class PipePuzzleTest extends GameTest {
	/**
	 * Short names for the gate indices, so a call to turnTo lists the sides a pipe should open to.
	 */
	private static final int T = Block.GATE_TOP, R = Block.GATE_RIGHT, B = Block.GATE_BOTTOM, L = Block.GATE_LEFT;

	@BeforeEach
	void startPuzzle() {
		start(new StageMainMenuHelium());
	}

	private ButtonpageIndexForward forward() {
		return exactly(ButtonpageIndexForward.class);
	}

	private String levels() {
		return numbers(ButtonLevel.class, b -> b.levelNumber);
	}

	private StageHelium play(int level) {
		tapAndLoad(first(ButtonLoadStage.class));
		// Six levels a page: level 6 needs no forward tap, level 7 one, level 15 two.
		for (int page = 0; page < (level - 1) / 6; page++)
			tapAndLoad(forward());
		for (ButtonLevel b : all(ButtonLevel.class))
			if (b.levelNumber == level)
				tapAndLoad(b);
		return stage(StageHelium.class);
	}

	private static String open(Block b) {
		// Gates are checked in rising index order, so a pipe with gates 0 and 2 open gives "02".
		String open = "";
		for (int gate = 0; gate < 4; gate++)
			open += b.gates[gate].state == Gate.GATE_OPEN ? gate : "";
		return open;
	}

	/**
	 * Taps the pipe, a quarter turn each, until exactly these gates are open.
	 */
	private void turnTo(Block b, int... gates) {
		// Sorting puts the wanted gates in the same rising order as open, so turnTo(b, R, T) and
		// turnTo(b, T, R) mean the same; the caller's array is sorted in place.
		Arrays.sort(gates);
		String wanted = "";
		for (int gate : gates)
			wanted += gate;
		// At most four taps, one full turn; if no orientation matches, the assertion below fails.
		for (int i = 0; i < 4 && !open(b).equals(wanted); i++)
			tap(b);
		assertEquals(wanted, open(b));
	}

	@Test
	void levelSelectShowsFifteenLevelsOnThreePagesAndBackReturnsToTheTitle() {
		tapAndLoad(first(ButtonLoadStage.class));
		LevelMenu first = stage(LevelMenu.class);
		assertEquals("1 2 3 4 5 6", levels());
		// Backward on the first page keeps the same stage object, and forward on the third,
		// holding 13 to 15, does too.
		tapAndLoad(first(ButtonpageIndexBackward.class));
		assertSame(first, engine.getCurrentStage());
		tapAndLoad(forward());
		assertEquals("7 8 9 10 11 12", levels());
		tapAndLoad(forward());
		LevelMenu last = stage(LevelMenu.class);
		assertEquals("13 14 15", levels());
		tapAndLoad(forward());
		assertSame(last, engine.getCurrentStage());
		tapAndLoad(first(ButtonBackToMainmenu.class));
		stage(StageMainMenuHelium.class);
	}

	@Test
	void aTileOpensItsBoardFromTheLevelFileWithTheTimerAndButtons() {
		StageHelium level = play(4);
		// Level 4 is a board of 2 rows by 4 columns with two sources, green then red, and two
		// destinations.
		assertEquals(2, level.blockMatrix.length);
		assertEquals(4, level.blockMatrix[0].length);
		assertEquals(Block.BLOCK_TYPE_NONE, level.blockMatrix[0][0].blockType);
		assertEquals(Block.BLOCK_TYPE_2, level.blockMatrix[1][0].blockType);
		assertEquals(2, level.srcBlocks.size);
		assertSame(Color.GREEN, level.srcBlocks.get(0).sourceGasColor);
		assertSame(Color.RED, level.srcBlocks.get(1).sourceGasColor);
		assertSame(level.blockMatrix[1][3], level.dstBlocks.get(1).connectedTo);
		assertTrue(level.elements.contains(level.bPause, true));
		assertTrue(level.elements.contains(level.bReload, true));
		assertTrue(level.elements.contains(level.bSelectLevel, true));
		// 130 frames of 0.016 s make 2.08 s, which the timer shows as "0m 2s".
		frames(130);
		assertEquals("0m 2s", level.scoreTimeText);
	}

	@Test
	void turnedPipesCarryGasThatColoursThemAndInflatesTheDestinationUntilCutOff() {
		StageHelium level = play(4);
		Block[] top = level.blockMatrix[1];
		Block destination = level.dstBlocks.get(0);
		turnTo(top[0], T, R);
		assertEquals(Block.FULL, top[0].state);
		verify(StartupInfo.sound_handler, atLeastOnce()).playSound(soundType.SOUND_air_flow);
		// A pipe that has just filled is still white; after 30 frames, 0.48 s, it has taken the
		// source's green.
		assertEquals(Color.WHITE, top[0].sprite.getColor());
		frames(30);
		assertEquals(Color.GREEN, top[0].sprite.getColor());

		turnTo(top[1], T, L);
		verify(StartupInfo.sound_handler).playSound(soundType.SOUND_inflate);
		assertTrue(destination.checkGasReached());

		// One more quarter turn cuts the gas off: the deflate sound plays, the destination is no
		// longer reached and the pipe empties.
		tap(top[1]);
		verify(StartupInfo.sound_handler).playSound(soundType.SOUND_deflate);
		assertFalse(destination.checkGasReached());
		assertEquals(Block.EMPTY, top[1].state);
	}

	@Test
	void aCompletedLevelShowsItsButtonInTheMiddleThatOpensTheLevelSelect() {
		StageHelium level = play(1);
		Block[] row = level.blockMatrix[0];
		turnTo(row[0], T, R);
		turnTo(row[1], L, R);
		assertNull(level.bLevelComplete);
		turnTo(row[2], T, L);
		assertNotNull(level.bLevelComplete);
		// The completion button's position is checked after one frame, centred within 1 unit of
		// the view's middle, e.g. 512 with the camera at 0 and a width of 1024.
		frame();
		float middle = Helper.getCameraLeft() + Helper.getScreenWidth() / 2;
		assertEquals(middle, level.bLevelComplete.getX() + level.bLevelComplete.getWidth() / 2, 1);
		tapAndLoad(level.bLevelComplete);
		stage(LevelMenu.class);
	}

	@Test
	void arrowKeysAndDragsMoveTheViewWithinTheBoard() {
		clearInvocations(input);
		StageHelium level = play(7);
		ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
		// getValue gives the last processor set on the mocked input, the one in place once the
		// level is shown.
		verify(input, atLeastOnce()).setInputProcessor(processor.capture());
		when(input.isKeyPressed(Keys.DOWN)).thenReturn(true);
		frames(100);
		when(input.isKeyPressed(Keys.DOWN)).thenReturn(false);
		float bottom = Helper.getCameraBottom();
		// The lowest row starts at blockLowerY; holding down for 100 frames must bring the view
		// under it by at most 30 units.
		assertTrue(bottom < level.blockLowerY, "scrolled to the lowest row");
		assertTrue(bottom >= level.blockLowerY - 30, "stopped at the board's edge");
		when(input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
		frame();
		when(input.isKeyPressed(Keys.RIGHT)).thenReturn(false);
		// Level 7 is expected not to scroll sideways, so a frame with the right key held leaves
		// the camera's left at 0.
		assertEquals(0, Helper.getCameraLeft());

		InputProcessor drag = processor.getValue();
		drag.touchDown(500, 300, 0, 0);
		// Screen y grows downwards, so dragging from y 300 to 340 raises the camera's bottom by 40
		// world units.
		drag.touchDragged(500, 340, 0);
		assertEquals(bottom + 40, Helper.getCameraBottom());
	}

	@Test
	void pauseStopsTimerAndTurningReloadRestartsAndSelectLevelLeaves() {
		StageHelium level = play(1);
		// 70 frames make 1.12 s, shown as "0m 1s"; 70 more while paused and a tap on a pipe change
		// neither timer nor gates.
		frames(70);
		assertEquals("0m 1s", level.scoreTimeText);
		Block pipe = level.blockMatrix[0][1];
		String gates = open(pipe);

		tap(level.bPause);
		assertEquals(GameState.PAUSED, level.gameState);
		frames(70);
		tap(pipe);
		assertEquals("0m 1s", level.scoreTimeText);
		assertEquals(gates, open(pipe));
		tap(level.bPause);
		assertEquals(GameState.PLAYING, level.gameState);

		tap(pipe);
		// Reload keeps the same stage object but resets the timer to 0 and the turned pipe to its
		// gates from the level file.
		tapAndLoad(level.bReload);
		assertSame(level, engine.getCurrentStage());
		assertEquals("0m 0s", level.scoreTimeText);
		assertEquals(gates, open(level.blockMatrix[0][1]));

		tapAndLoad(level.bSelectLevel);
		stage(LevelMenu.class);
	}

	@Test
	void gasStopsAtClosedGatesAndFourQuarterTurnsRestoreAPipe() {
		StageHelium level = play(1);
		Block[] row = level.blockMatrix[0];
		assertEquals(Block.EMPTY, row[0].state);
		// Turned to top and left, the first pipe fills, while its neighbour stays empty because
		// their gates do not meet.
		turnTo(row[0], T, L);
		assertEquals(Block.FULL, row[0].state);
		assertEquals(Block.EMPTY, row[1].state);

		String gates = open(row[1]);
		// Four quarter turns bring a pipe back to the gates it started with.
		for (int i = 0; i < 4; i++)
			tap(row[1]);
		assertEquals(gates, open(row[1]));
	}

	@Test
	void gasOfAnotherColourDoesNotReachADestination() {
		StageHelium level = play(4);
		Block green = level.dstBlocks.get(0);
		turnTo(level.blockMatrix[1][2], T, L);
		turnTo(level.blockMatrix[1][1], T, R);
		// The pipe is full of red gas, and the green destination must not count it as reached.
		assertSame(Color.RED, level.blockMatrix[1][1].sourceGasColor);
		assertEquals(Block.FULL, level.blockMatrix[1][1].state);
		assertFalse(green.checkGasReached());
	}

	@Test
	void aLevelCompletesOnlyOnceEveryDestinationIsReached() {
		StageHelium level = play(4);
		Block[] top = level.blockMatrix[1];
		turnTo(top[0], T, R);
		turnTo(top[1], T, L);
		assertTrue(level.dstBlocks.get(0).checkGasReached());
		// One destination reached is not enough: the completion button appears only once the
		// second is too.
		assertNull(level.bLevelComplete);
		turnTo(top[2], T, R);
		turnTo(top[3], T, L);
		assertNotNull(level.bLevelComplete);
	}

	@Test
	void everyLevelFileFillsItsGridAndOpensUnsolved() {
		for (int n = 1; n <= 15; n++) {
			// Each level is loaded straight through the engine; the frame after loadStage is when
			// the stage switches in.
			engine.loadStage(new StageHelium(n));
			frame();
			StageHelium level = stage(StageHelium.class);
			// Blocks on the stage less sources and destinations must equal rows times columns,
			// with at least one destination and the level not yet complete.
			assertEquals(level.blockMatrix.length * level.blockMatrix[0].length, all(Block.class).size
					- level.srcBlocks.size - level.dstBlocks.size, "level " + n);
			assertTrue(level.dstBlocks.size > 0, "level " + n);
			assertNull(level.bLevelComplete, "level " + n);
		}
	}
}
