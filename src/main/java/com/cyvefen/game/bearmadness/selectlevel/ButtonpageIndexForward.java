package com.cyvefen.game.bearmadness.selectlevel;

import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;

/**
 * Opens the next page of the level select; on the last page it does nothing.
 */
public class ButtonpageIndexForward extends Button {
	protected int pageStep = 1;

	public ButtonpageIndexForward(float x, float y, float width, float height, int zIndex, String imagePath) {
		super(x, y, width, height, zIndex, imagePath);
	}

	@Override
	public void onEvent(Point hitPoint) {
		// The cast runs on every touch, hit or not, so this button belongs only on a
		// StageBearLevelMenu.
		StageBearLevelMenu menu = (StageBearLevelMenu) GlobalVars.ge.getCurrentStage();
		int page = menu.pageIndex + pageStep;
		// Going back from page 0 gives -1 and going on from the last page gives tpageNumber; both
		// are ignored.
		if (checkHit(hitPoint) && page >= 0 && page < menu.tpageNumber)
			GlobalVars.ge.loadStage(new StageBearLevelMenu(page));
	}
}
