package com.cyvefen.game.entity.elements.ui;

import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;

/**
 * Restarts the current stage. Like the pause button it answers while the stage is paused.
 */
public class ButtonReload extends Button {

	public ButtonReload(float x, float y, float width, float height, int zIndex, String imagePath) {
		super(x, y, width, height, zIndex, imagePath);
		// Controlling interactions run while paused too; this still needs an InteractionTouch
		// already in that list.
		GlobalVars.ge.getCurrentStage().subscribeToControllingInteraction(this, InteractionTouch.class);
	}

	@Override
	public void onEvent(Point hitPoint) {
		if (checkHit(hitPoint))
			GlobalVars.ge.getCurrentStage().reload();
	}
}
