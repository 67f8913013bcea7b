/*
 * Checks the engine's shared behaviour on both games' start stages: menu buttons that switch
 * stages or toggle the sound handler, a tap given in world coordinates that reaches only its
 * button, the ordering of addElementZSorted, and what app pause and resume do to the sound. The
 * shooter tests run from the start the base class sets up; the puzzle test restarts the engine
 * with StageMainMenuHelium.
 */
package com.cyvefen.ge.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.cyvefen.GameTest;
import com.cyvefen.game.bearmadness.mainmenu.StageBearMainMenu;
import com.cyvefen.game.bearmadness.optionmenu.ButtonMusicControl;
import com.cyvefen.game.bearmadness.optionmenu.StageBearOptionMenu;
import com.cyvefen.game.bearmadness.selectlevel.ButtonBackToMainmenu;
import com.cyvefen.game.bearmadness.selectlevel.StageBearLevelMenu;
import com.cyvefen.game.data.StartupInfo;
import com.cyvefen.game.entity.elements.ButtonLoadStage;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.heliummadness.menus.mainmenu.StageMainMenuHelium;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.sound.SoundHandler;
import com.cyvefen.helpers.Helper;

class GameEngineTest extends GameTest {

	@Test
	void shooterStartShowsMainMenuWhoseOptionsTurnMusicAndSoundOffAndOn() {
		stage(StageBearMainMenu.class);
		assertEquals(1, all(Background.class).size);
		// Of the two load buttons on the shooter's menu, the second opens the options.
		ButtonLoadStage options = all(ButtonLoadStage.class).get(1);
		assertEquals(2, all(ButtonLoadStage.class).size);

		tapAndLoad(options);
		stage(StageBearOptionMenu.class);
		// On the options page the first control toggles only music and the second only sound; a
		// second tap on each turns them back on.
		ButtonMusicControl music = all(ButtonMusicControl.class).get(0), sound = all(ButtonMusicControl.class).get(1);
		SoundHandler handler = StartupInfo.sound_handler;
		tap(music);
		assertFalse(handler.is_music_active());
		assertTrue(handler.is_sound_active());
		tap(sound);
		assertFalse(handler.is_sound_active());
		tap(music);
		tap(sound);
		assertTrue(handler.is_music_active());
		assertTrue(handler.is_sound_active());

		tapAndLoad(first(ButtonBackToMainmenu.class));
		stage(StageBearMainMenu.class);
	}

	@Test
	void puzzleStartShowsTitleWhoseSoundButtonTurnsMusicAndSoundOffAndOn() {
		start(new StageMainMenuHelium());
		stage(StageMainMenuHelium.class);
		assertEquals(2, all(Background.class).size);
		assertEquals(1, all(ButtonLoadStage.class).size);
		com.cyvefen.game.heliummadness.menus.mainmenu.ButtonMusicControl button = first(
				com.cyvefen.game.heliummadness.menus.mainmenu.ButtonMusicControl.class);
		SoundHandler handler = StartupInfo.sound_handler;

		// The puzzle's single sound button turns music and sound off together and pauses the
		// music; a second tap turns both back on.
		tap(button);
		assertFalse(handler.is_music_active());
		assertFalse(handler.is_sound_active());
		verify(handler).pauseMusic();
		tap(button);
		assertTrue(handler.is_music_active());
		assertTrue(handler.is_sound_active());
	}

	@Test
	void touchReachesOnlyTheButtonItHitsInWorldCoordinatesAndTheStageChangesNextFrame() {
		StageBase menu = engine.getCurrentStage();
		ButtonLoadStage play = all(ButtonLoadStage.class).get(0);
		// The camera is moved first; touch() adds the camera offset back, so the tap still lands
		// on the button in world coordinates.
		Helper.moveCamera(300, -200);

		tap(play);
		// The tapped button's stage does not switch in the same frame, only in the next.
		assertSame(menu, engine.getCurrentStage());
		frame();
		stage(StageBearLevelMenu.class);
		// The new stage starts with the camera back at the origin.
		assertEquals(0, Helper.getCameraLeft());
		assertEquals(0, Helper.getCameraBottom());
	}

	@Test
	void zSortedElementsFollowTheirLayerAndTheOrderTheyCameIn() {
		StageBase stage = engine.getCurrentStage();
		// The stage's elements are cleared so only the four added here are ordered.
		stage.elements.clear();
		ElementBase top = new ElementBase(0, 0, 1, 1, 2), first = new ElementBase(0, 0, 1, 1, 1),
				ground = new ElementBase(0, 0, 1, 1, 0), second = new ElementBase(0, 0, 1, 1, 1);
		stage.addElementZSorted(top);
		stage.addElementZSorted(first);
		stage.addElementZSorted(ground);
		stage.addElementZSorted(second);
		// Elements come out ascending by their last constructor argument, 0, 1, 1, 2, and the two
		// with 1 keep the order they were added in.
		assertSame(ground, stage.elements.get(0));
		assertSame(first, stage.elements.get(1));
		assertSame(second, stage.elements.get(2));
		assertSame(top, stage.elements.get(3));
	}

	@Test
	void appPauseAndResumeSilenceAndRestoreTheGame() {
		// start() turned music and sound on, so pause must turn both off and resume both back on.
		engine.pause();
		assertFalse(StartupInfo.sound_handler.is_music_active());
		assertFalse(StartupInfo.sound_handler.is_sound_active());
		engine.resume();
		assertTrue(StartupInfo.sound_handler.is_music_active());
		assertTrue(StartupInfo.sound_handler.is_sound_active());
	}
}
