/*
 * Shared static level state: the level count, the chosen level, result codes, and screen scale
 * factors measured against a 1024 by 640 layout.
 */
package com.cyvefen.game.bearmadness.selectlevel;

import com.badlogic.gdx.Gdx;

public class LevelInfo {

	public static float ratioX = Gdx.graphics.getWidth()/ 1024.0f;
	public static float ratioY = Gdx.graphics.getHeight()/ 640.0f;

	public static int levelNumber = 20;
	public static int currentLevelNumber = 0;
	public static final int GAME_FAILED = 1;
	public static final int GAME_WIN = 2;
}
