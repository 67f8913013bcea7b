/*
 * Screen-scaled layout sizes for the grid, board, camera buttons and sky and grass bands, plus
 * draw-layer indices. Each size is a design value for a 1024 by 640 screen multiplied by the
 * current ratio.
 */
package com.cyvefen.game.data;

import com.badlogic.gdx.Gdx;

public class Constants {
	/**
	 * Read once when the class loads, so Gdx.graphics must already be set up then; every size
	 * initialiser below uses these values at that moment.
	 */
	public static  float	ratioX				= Gdx.graphics.getWidth() / 1024f;
	public static  float	ratioY				= Gdx.graphics.getHeight() / 640f;

	public static int		BLOCK_ROW_NUM		= 20;
	public static int		BLOCK_COL_NUM		= 20;
	public static float		BLOCK_WIDTH			= 64 * ratioX;
	/**
	 * Scaled by ratioX, like the width, so blocks stay square.
	 */
	public static float		BLOCK_HEIGHT		= 64 * ratioX;
	public static float		CAM_BUTTON_WIDTH	= 50 * ratioX;
	public static float		CAM_BUTTON_HEIGHT	= 40 * ratioX;
	public static float		CAM_DEL				= 20 * ratioX;
	public static float		BLOCK_PAD			= 13 * ratioX;
	public static float		skyHeight			= 136 * ratioY;
	public static float		grassHeight			= 10 * ratioY;
	public static float		boardWidth			= BLOCK_ROW_NUM * (BLOCK_WIDTH - BLOCK_PAD)
			+ 100 * ratioX;
	public static float		boardHeight			= BLOCK_COL_NUM * (BLOCK_HEIGHT - BLOCK_PAD)
			+ 100 * ratioY;

	/**
	 * Recomputes from current values, so changes to the public counts or sizes show up here. At
	 * ratioX 1 with the defaults: 20 * (64 - 13) + 100 = 1120.
	 */
	public static float getBoardWidth(){
		boardWidth			= BLOCK_COL_NUM * (BLOCK_WIDTH - BLOCK_PAD)
				+ 100 * ratioX;
		return boardWidth;
	}

	public static float getBoardHeight(){
		boardHeight			= BLOCK_ROW_NUM * (BLOCK_HEIGHT - BLOCK_PAD)
				+ 100 * ratioY;
		return boardHeight;
	}
	// layers
	public static int		GROUND_LAYER		= 0;
	public static int		BLOCK_LAYER			= 1;
	public static int		GAS_LAYER			= 2;
}
