/*
 * Returns to the helium main menu: a touch inside the bounds queues a new StageMainMenuHelium,
 * which the engine swaps in at the start of the next frame.
 */
package com.cyvefen.game.heliummadness.menus.selectlevel;

import com.cyvefen.game.heliummadness.menus.mainmenu.StageMainMenuHelium;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;

public class ButtonBackToMainmenu extends Button {

	public ButtonBackToMainmenu(float x, float y, float width, float height, int zIndex, String imagePath) {
		super(x, y, width, height, zIndex, imagePath);
	}

	@Override
	public void onEvent(Point hitPoint) {
		if (checkHit(hitPoint))
			GlobalVars.ge.loadStage(new StageMainMenuHelium());
	}
}
