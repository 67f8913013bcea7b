/*
 * Builds one page of the level-selection screen. The constructor splits LevelInfo.levelNumber into
 * pages of six and records how many levels fall on the last page. loadElements then adds the logo
 * background, backward, forward and back buttons, and up to six numbered level buttons in two rows
 * of three. Each button is subscribed to touch input. Positions are written for a 1024 by 640
 * layout and scaled by the LevelInfo ratios.
 */
package com.cyvefen.game.bearmadness.selectlevel;

import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

/**
 * Select Level with number 1,2,3......
 * 
 */
public class StageBearLevelMenu extends StageBase {
	public int levelNumber = 0;
	public int pageIndex = 0;
	/**
	 * Levels per full page, used to number the buttons; it must equal the initial
	 * currentpageLevelnumber, or pages would repeat or skip level numbers.
	 */
	public int LN = 6;
	/**
	 * Number of buttons drawn on this page; it starts at a full page of six, and loadElements
	 * lowers it to leftoverLevels on the last page.
	 */
	public int currentpageLevelnumber = 6;
	public int tpageNumber = 0;            
	public int leftoverLevels = 0;
	public int currentLevel = 0;

	public StageBearLevelMenu(int pageIndex) {
		levelNumber = LevelInfo.levelNumber;
		this.pageIndex = pageIndex;
		// With 20 levels: 20 % 6 = 2 leftover and 20 / 6 = 3, plus one page for the partial page,
		// giving 4 pages with indexes 0 to 3.
		this.leftoverLevels = levelNumber
				% currentpageLevelnumber;
		Helper.println("leftoverLevels = " + leftoverLevels);
		this.tpageNumber = levelNumber
				/ currentpageLevelnumber;
		if (leftoverLevels > 0)
			this.tpageNumber++;
		Helper.println("pagenumber = " + tpageNumber);
	}

	@Override
	public void tick(long delta) {
	}

	@Override
	public AssetPack getAssets(AssetPack assets_mainmenu) {
		return assets_mainmenu;
	}

	@Override
	public void loadElements() {
		// Fonts are registered before the level buttons are built, because each button is handed
		// fontController.
		loadFonts();
		this.interactions.add(new InteractionTouch());
		this.gameControlInteractions.add(new InteractionTouch());
		this.addElementZSorted(new Background(0, 0, Helper.getScreenWidth(),
				Helper.getScreenHeight(), 0,
				AssetConstants.logo));
		// Layout coordinates are scaled by the LevelInfo ratios; on a 2048-pixel-wide screen
		// ratioX is 2, so this x becomes 100.
		float x = 50 * LevelInfo.ratioX;
		float y = 350 * LevelInfo.ratioY;
		ButtonpageIndexBackward btnbackward = new ButtonpageIndexBackward(x, y,
				50 * LevelInfo.ratioX, 40 * LevelInfo.ratioY, 1,
				AssetConstants.IMG_BTN_BACKWARD);
		this.elements.add(btnbackward);
		this.subscribeToControllingInteraction(btnbackward,
				InteractionTouch.class);
		x = 924 * LevelInfo.ratioX;
		y = 350 * LevelInfo.ratioY;
		ButtonpageIndexForward btnforward = new ButtonpageIndexForward(x, y,
				50 * LevelInfo.ratioX, 40 * LevelInfo.ratioY, 1,
				AssetConstants.IMG_BTN_FORWARD);
		this.elements.add(btnforward);
		this.subscribeToControllingInteraction(btnforward,
				InteractionTouch.class);
		// Centres the back button by taking half of the screen width left after its scaled
		// 125-unit width.
		x = (Helper.getScreenWidth() - 125* LevelInfo.ratioX) / 2;
		y = 80 * LevelInfo.ratioY;
		ButtonBackToMainmenu btnBack = new ButtonBackToMainmenu(x, y,
				125* LevelInfo.ratioX, 54* LevelInfo.ratioY, 1,
				AssetConstants.IMG_BTN_BACK);
		this.elements.add(btnBack);
		this.subscribeToControllingInteraction(btnBack, InteractionTouch.class);
		x = 170 * LevelInfo.ratioX;
		y = 400 * LevelInfo.ratioY;
		// the last page may hold fewer levels than a full page
		if(this.pageIndex == tpageNumber -1 && this.leftoverLevels > 0)
			this.currentpageLevelnumber = this.leftoverLevels;
		// Level numbers continue across pages: page 0 gives 1 to 6, and with 20 levels page 3
		// loops twice, giving 3*6+0+1 = 19 and then 20.
		for (int l = 0; l < this.currentpageLevelnumber; l++) {
			currentLevel = this.pageIndex * this.LN + l + 1;
			ButtonLevel level = new ButtonLevel(x, y,
								200* LevelInfo.ratioX, 150* LevelInfo.ratioY,
								1, AssetConstants.IMG_LS_BACK, currentLevel,
								this.fontController);
			this.elements.add(level);
			this.subscribeToControllingInteraction(level,
					InteractionTouch.class);
			x += 250 * LevelInfo.ratioX;
			// after the third button start the second row
			if (l == 2) {
				x = 170 * LevelInfo.ratioX;
				y = 200 * LevelInfo.ratioY;
			}
		}
	}

	/**
	 * To load the needed fone to be used
	 */
	public void loadFonts() {
		fontController.addFont(AssetConstants.FONT_CANDARAB,
				AssetConstants.FONT_CANDARAB, 10, 7);
		fontController.addFont(AssetConstants.FONT_IMAGICA, AssetConstants.FONT_IMAGICA, 10, 7);
		fontController.addFont(AssetConstants.FONT_NEON, AssetConstants.FONT_IMAGICA, 10, 7);

	}
}
