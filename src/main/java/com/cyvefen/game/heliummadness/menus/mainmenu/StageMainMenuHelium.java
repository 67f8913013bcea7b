/*
 * Main menu stage that lays out the title, the ground, the top band, a Play button that opens
 * level-select page 0 and the music toggle. Every size is scaled by the screen ratios.
 */
package com.cyvefen.game.heliummadness.menus.mainmenu;

import com.cyvefen.game.data.Constants;
import com.cyvefen.game.entity.elements.ButtonLoadStage;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.heliummadness.ElementNinePatch;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelInfo;
import com.cyvefen.game.heliummadness.menus.selectlevel.LevelMenu;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class StageMainMenuHelium extends StageBase {

	@Override
	public AssetPack getAssets(AssetPack assetPack) {
		assetPack.addTexture("games/helium madness/Play_Button.png");

		return null;
	}

	@Override
	public void tick(long elapsedTime) {
	}
	@Override
	public void loadElements() {

		interactions.add(new InteractionTouch());
		// x and y are the space left around the 600 by 250 title, and halving each centres it. On
		// a 1024 by 640 screen at ratio 1 the title sits at (212, 195).
		float x = Helper.getScreenWidth()-600*Constants.ratioX, y =Helper.getScreenHeight()-250*Constants.ratioY;
		addElementZSorted(new Background(x/2, y/2, 
				600*Constants.ratioX, 250*Constants.ratioY, 1, "games/helium madness/title.png"));
		addElementZSorted(new ElementNinePatch(0,0, Helper.getScreenWidth(), Helper.getScreenHeight(), 0, "games/helium madness/ground.png"));
		// The band spans the full width, and its top meets the top edge of the screen.
		addElementZSorted(new Background(0,Helper.getScreenHeight()-164*LevelInfo.ratioY,
				Helper.getScreenWidth(),164*LevelInfo.ratioY, 0,"games/helium madness/BG.png"));

		x = (Helper.getScreenWidth()-256*LevelInfo.ratioX)/2;
		// y is still the unhalved 390 at ratio 1, so the Play button sits 128 plus 200 below it,
		// at 62.
		y = y-128*LevelInfo.ratioY-200*Constants.ratioY;
		addElementZSorted(new ButtonLoadStage(x, y, 
				256*LevelInfo.ratioX, 128*LevelInfo.ratioY, 1, "games/helium madness/Play_Button.png", new LevelMenu(0)));
				x = Helper.getScreenWidth()-80*LevelInfo.ratioX;
		// Placed 80 scaled units in from the right edge. Its y of 10 is not scaled.
		ButtonMusicControl music=new ButtonMusicControl(x,10, 64*LevelInfo.ratioX, 64*LevelInfo.ratioY, 1,"games/helium madness/sound_on.png");
		addElementZSorted(music);
		}
}
