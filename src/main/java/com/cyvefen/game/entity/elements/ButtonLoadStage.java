package com.cyvefen.game.entity.elements;

import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.core.stage.StageBase;

/**
 * Loads its stage when touched. It subscribes to the touches of the stage current when it is made.
 */
public class ButtonLoadStage extends Button {
	/**
	 * The same instance is loaded each time; switchStage clears its lists before loading it again.
	 */
	private final StageBase stage;

	public ButtonLoadStage(float x, float y, float width, float height, int zIndex, String imagePath, StageBase stage) {
		super(x, y, width, height, zIndex, imagePath);
		this.stage = stage;
		// If that stage has no InteractionTouch in its interactions yet, this subscription does
		// nothing.
		GlobalVars.ge.getCurrentStage().subscribeToInteraction(this, InteractionTouch.class);
	}

	@Override
	public void onEvent(Point hitPoint) {
		if (checkHit(hitPoint))
			GlobalVars.ge.loadStage(stage);
	}
}
