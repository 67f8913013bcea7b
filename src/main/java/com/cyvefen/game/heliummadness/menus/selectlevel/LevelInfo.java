/*
 * Shared level-screen values: result codes, a total of 15 levels, and scale factors from a 1024 by
 * 640 layout, computed once when the class loads.
 */
package com.cyvefen.game.heliummadness.menus.selectlevel;

import com.badlogic.gdx.Gdx;

public class LevelInfo {
	public static final int GAME_FAILED = 1;
	public static final int GAME_WIN = 2;
	public static  float ratioX = Gdx.graphics.getWidth()/1024f, ratioY = Gdx.graphics.getHeight()/640f;
	public static int levelNumber = 15, currentLevelNumber = 0;
}
