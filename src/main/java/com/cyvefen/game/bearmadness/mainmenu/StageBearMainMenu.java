/*
 * The main menu stage, with a full-screen logo background and two buttons stacked at the right.
 * One button loads the level menu and the other loads the option menu. All button sizes and
 * offsets are multiplied by the LevelInfo ratios, so they scale with the screen.
 */
package com.cyvefen.game.bearmadness.mainmenu;

import com.cyvefen.game.bearmadness.optionmenu.StageBearOptionMenu;
import com.cyvefen.game.bearmadness.selectlevel.StageBearLevelMenu;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.ButtonLoadStage;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelInfo;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class StageBearMainMenu extends StageBase {

	@Override
	public void loadElements() {
		
		interactions.add(new InteractionTouch());
		Helper.getImageFromAssets(AssetConstants.logo);
		addElementZSorted(new Background(0, 0, Helper.getScreenWidth(),Helper.getScreenHeight(), 0, AssetConstants.logo));
		
		// The buttons' left edge sits 480 scaled units in from the right edge. The second button
		// is 75 units lower in y, which with a height of 55 leaves a 20-unit gap.
		float x=Helper.getScreenWidth()-480*LevelInfo.ratioX;
		float y=210*LevelInfo.ratioY;
		// The target stages are constructed here, when this menu loads its elements, rather than
		// when a button is pressed.
		addElementZSorted(new ButtonLoadStage(x, y, 238*LevelInfo.ratioX, 55*LevelInfo.ratioY, 1, AssetConstants.play, new StageBearLevelMenu(0)));
		y-=75*LevelInfo.ratioY;
		addElementZSorted(new ButtonLoadStage(x, y, 238*LevelInfo.ratioX, 55*LevelInfo.ratioY, 1, AssetConstants.options, new StageBearOptionMenu()));
	}
	

	@Override
	public void tick(long stepTime) {
		
	}

	@Override
	public AssetPack getAssets(AssetPack assetPack) {

		assetPack.addTexture(AssetConstants.logo);
		return assetPack;
	}

}
