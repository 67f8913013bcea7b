/*
 * Opens a fixed 1024 by 640, non-resizable, 60 fps desktop window running a GameEngine whose first
 * stage depends on the first command-line argument.
 */
package com.cyvefen.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cyvefen.game.heliummadness.menus.mainmenu.StageMainMenuHelium;
import com.cyvefen.ge.core.GameEngine;

/**
 * Starts the shooter, or the pipe puzzle with the argument "helium".
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// Only an exact, case-sensitive "helium" picks the helium main menu; no argument or any
		// other text keeps the engine's default startup stage.
		boolean helium = args.length > 0 && args[0].equals("helium");
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(helium ? "Helium Madness" : "Bear Madness");
		config.setWindowedMode(1024, 640);
		config.setResizable(false);
		config.setForegroundFPS(60);
		new Lwjgl3Application(helium ? new GameEngine(new StageMainMenuHelium()) : new GameEngine(), config);
	}
}
