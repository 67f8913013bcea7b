package com.cyvefen.game.heliummadness.menus.selectlevel;

/**
 * Opens the previous page of the level select; on the first page it does nothing.
 */
public class ButtonpageIndexBackward extends ButtonpageIndexForward {

	public ButtonpageIndexBackward(float x, float y, float width, float height, int zIndex, String imagePath) {
		super(x, y, width, height, zIndex, imagePath);
		// Runs after the inherited initialiser has set 1, so onEvent steps back instead.
		pageStep = -1;
	}
}
