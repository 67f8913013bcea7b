package com.cyvefen.game.bearmadness.elements;

import com.cyvefen.game.entity.elements.unsorted.Background;

/**
 * The direction mark drawn beside the player; the stage moves it with the player every tick.
 */
public class Arrow extends Background {

	/**
	 * Adds nothing to Background, and step stays empty, so it moves only when the stage sets its
	 * location.
	 */
	public Arrow(float x, float y, float width, float height, int zIndex, String imagePath) {
		super(x, y, width, height, zIndex, imagePath);
	}
}
