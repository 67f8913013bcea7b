/*
 * The options stage, with a background, a horizontally centred back button, and two check buttons.
 * The button at y 290 toggles music and the one at y 190 toggles sound effects. The back button is
 * added directly to elements and subscribed here. The check buttons subscribe themselves in their
 * constructors and are added z-sorted.
 */
package com.cyvefen.game.bearmadness.optionmenu;

import com.cyvefen.game.bearmadness.selectlevel.ButtonBackToMainmenu;
import com.cyvefen.game.bearmadness.selectlevel.LevelInfo;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.data.Constants;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class StageBearOptionMenu extends StageBase{

	@Override
	public void tick(long stepTime) {
		
		
	}

	@Override
	public void loadElements() {
		interactions.add(new InteractionTouch());
		float x = 0, y = 0;
		addElementZSorted(new Background(0, 0, Helper.getScreenWidth(),
				Helper.getScreenHeight(), 0, AssetConstants.option_back));

		// Centres the 125-unit-wide back button. For example, a screen width of 800 and a ratio of
		// 1 give x = (800 − 125) / 2 = 337.5.
		x = (Helper.getScreenWidth() - 125 * LevelInfo.ratioX) / 2;
		y = 80 * LevelInfo.ratioY;
		ButtonBackToMainmenu buttonBack = new ButtonBackToMainmenu(x, y, 125 * LevelInfo.ratioX,
				54 * LevelInfo.ratioY, 1, "games/helium madness/back.png");
		elements.add(buttonBack);
		
		subscribeToInteraction(buttonBack, InteractionTouch.class);

		// The check buttons are scaled by the Constants ratios, while the back button uses the
		// LevelInfo ratios.
		addElementZSorted(new ButtonMusicControl(550 * Constants.ratioX, 290
				* Constants.ratioY, 78 * Constants.ratioX, 67
				* Constants.ratioY, 0, AssetConstants.option_check_on, true));
		addElementZSorted(new ButtonMusicControl(550 * Constants.ratioX, 190
				* Constants.ratioY, 78 * Constants.ratioX, 67
				* Constants.ratioY, 0, AssetConstants.option_check_on, false));

	}

	@Override
	public AssetPack getAssets(AssetPack assetPack) {

		// Returns the pack unchanged. No background or button texture is added here.
		return assetPack;
	}

}
