/*
 * Builds the startup stage once, on the first getStartupStage call, together with the shared sound
 * handler, whose music and sound are switched on and menu music started; later calls return the
 * same stage, and sound_handler stays null until that first call.
 */
package com.cyvefen.game.data;

import com.cyvefen.game.bearmadness.mainmenu.StageBearMainMenu;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.sound.SoundHandler;

public class StartupInfo {
	public static int debugLevel=0;


	private static StageBase startupStage = null;

	public static SoundHandler sound_handler;

	public static StageBase getStartupStage(){

		if (startupStage == null){
			sound_handler = new SoundHandler();
			sound_handler.set_music_active(true);
			sound_handler.set_sound_active(true);
			sound_handler.playGameMusic(SoundHandler.musicType.MUSIC_MENU);
			startupStage = new StageBearMainMenu();
		}
		return startupStage;
	}


}
