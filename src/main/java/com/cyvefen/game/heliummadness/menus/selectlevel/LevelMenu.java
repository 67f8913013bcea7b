/*
 * Level-select page stage. The constructor works out how many pages there are at six levels per
 * page. loadElements lays out this page's tiles in two rows of three, plus the page arrows and the
 * back button, and subscribes each one to touch as a controlling interaction.
 */
package com.cyvefen.game.heliummadness.menus.selectlevel;

import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.unsorted.Background;
import com.cyvefen.game.heliummadness.ElementNinePatch;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.ge.core.stage.StageBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class LevelMenu extends StageBase {

	@Override
	public AssetPack getAssets(AssetPack assetPack) {
		assetPack.addTexture("games/helium madness/ground.png");
		assetPack.addTexture("games/helium madness/back.png");
		assetPack.addTexture("games/helium madness/backward.png");
		assetPack.addTexture("games/helium madness/forward.png");
		assetPack.addTexture("games/helium madness/levelbg.png");
	
		return assetPack;
	}

	@Override
	public void tick(long elapsedTime) {
		
	}
	/**
	 * LN is the fixed number of levels per page. currentpageLevelnumber starts equal to it and
	 * shrinks on a short last page.
	 */
	public int levelNumber  = 0, pageIndex = 0, LN = 0,currentpageLevelnumber, tpageNumber , leftoverLevels , currentLevel;
public LevelMenu(int page){	
	pageIndex = page;
	this.levelNumber = LevelInfo.levelNumber;
	LN = 6;currentpageLevelnumber = LN;
	tpageNumber = 0 ; leftoverLevels = 0;currentLevel = 0;
	 // With 15 levels, 15 % 6 leaves 3 over and 15 / 6 gives 2 full pages. The leftover raises
	 // tpageNumber to 3, so pages 0, 1 and 2 exist.
	 leftoverLevels=levelNumber%currentpageLevelnumber;
	 Helper.println("leftoverLevels = " +leftoverLevels);
	 tpageNumber=(levelNumber/currentpageLevelnumber);

			if(leftoverLevels>0)
			tpageNumber++;
			Helper.println("pagenumber = " + tpageNumber);
}
	@Override
	public void loadElements() {
		// Fonts are registered first because each ButtonLevel measures and draws its label with
		// the neon font.
		loadFonts();
		interactions.add(new InteractionTouch());
		gameControlInteractions.add(new InteractionTouch());

		addElementZSorted(new ElementNinePatch(0,0, Helper.getScreenWidth(), Helper.getScreenHeight(), 0, "games/helium madness/ground.png"));
		addElementZSorted(new Background(0,Helper.getScreenHeight()-164*LevelInfo.ratioY,
				Helper.getScreenWidth(),164*LevelInfo.ratioY, 0,"games/helium madness/BG.png"));
		float x=50*LevelInfo.ratioX;
		float y=350*LevelInfo.ratioY;
		ButtonpageIndexBackward buttonbackward = new ButtonpageIndexBackward(x,y,50*LevelInfo.ratioX, 40*LevelInfo.ratioY, 1,"games/helium madness/backward.png");
		elements.add(buttonbackward);subscribeToControllingInteraction(buttonbackward, InteractionTouch.class);
		x=924*LevelInfo.ratioX;
		y=350*LevelInfo.ratioY;
		ButtonpageIndexForward buttonforward = new ButtonpageIndexForward(x,y,50*LevelInfo.ratioX, 40*LevelInfo.ratioY, 1,"games/helium madness/forward.png");
		elements.add(buttonforward);subscribeToControllingInteraction(buttonforward, InteractionTouch.class);

		float w  = 125*LevelInfo.ratioX;
		// Centres the 125-unit back button horizontally.
		x = (Helper.getScreenWidth() - w)/2;	//Back To Mainmenu
		y = 80*LevelInfo.ratioY;
		ButtonBackToMainmenu buttonBack = new ButtonBackToMainmenu(x, y, LevelInfo.ratioX*125, LevelInfo.ratioY*54,1,"games/helium madness/back.png");
		elements.add(buttonBack);
		subscribeToControllingInteraction(buttonBack, InteractionTouch.class);

		w = 200*LevelInfo.ratioX; float h = 150*LevelInfo.ratioY;
		x= 170*LevelInfo.ratioX ; y= 400*LevelInfo.ratioY;
		// the last page only holds the remaining levels
		if((pageIndex==(tpageNumber-1))&&leftoverLevels>0){currentpageLevelnumber=leftoverLevels;}
		for(int i=0; i<currentpageLevelnumber;i++){
			// Level numbers start at 1, so page 2 holds levels 13, 14 and 15.
			currentLevel=(pageIndex*LN)+i+1;
			ButtonLevel level = new ButtonLevel(x, y, w, h, 1, "games/helium madness/levelbg.png", currentLevel, fontController);
			elements.add(level);
			subscribeToControllingInteraction(level, InteractionTouch.class);
			// Tiles are placed before x moves. The first row sits at y 400 with x at 170, 420 and
			// 670. After the third tile, x resets to 170 and y drops to 200, so tiles four to six
			// fill a second row at the same x positions.
			if(i<2)
				x= x+250*LevelInfo.ratioX;
			else if(i==2){
				x= 170*LevelInfo.ratioX;
				y= 200*LevelInfo.ratioY;}
			else
				x= x+250*LevelInfo.ratioX;
		}



	}
	
	/**
	 * Registers both fonts this screen uses with the stage's font controller.
	 */
	public void loadFonts(){
		fontController.addFont(AssetConstants.FONT_CANDARAB,  AssetConstants.FONT_CANDARAB, 10, 7);
		fontController.addFont(AssetConstants.FONT_NEON,  AssetConstants.FONT_NEON, 10, 7);
	}

}
