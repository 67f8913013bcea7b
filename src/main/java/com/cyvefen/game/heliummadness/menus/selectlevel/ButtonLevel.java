/*
 * Level-select tile that shows a centred label, L plus its level number. When touched, it records
 * that number in LevelInfo and loads the level's stage.
 */
package com.cyvefen.game.heliummadness.menus.selectlevel;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.entity.elements.ui.Text;
import com.cyvefen.game.heliummadness.StageHelium;
import com.cyvefen.ge.core.controller.FontController;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.helpers.Helper;

public class ButtonLevel extends Button {

	public ButtonLevel(float x, float y, float width, float height, int zIndex) {
		super(x, y, width, height, zIndex);
	}
	
	public int levelNumber = 0;
	public Text damageText;

	public FontController font;
	
	public ButtonLevel(float x, float y, float width, float height, int zIndex,String imagePath, int levelNumber, FontController font) {
		super(x, y, width, height, zIndex,imagePath);
		this.levelNumber = levelNumber;
		this.font = font;
	}

	@Override
	public void init() {
		// The label's pixel width in the neon font centres it, at x plus half of the space left
		// over. The font must already be registered, as LevelMenu.loadFonts does.
		float w  = new GlyphLayout(font.getFont(AssetConstants.FONT_NEON), "L" + levelNumber).width;
		
		Text t = new Text(x+(width-w)/2, y+45*LevelInfo.ratioY, font, AssetConstants.FONT_NEON, "L" + levelNumber );
		t.setColor(1,1,1,1);
		// The label is added as a separate element of the current stage, not as a child of the
		// button.
		GlobalVars.ge.getCurrentStage().addElement(t);

		super.init();
	}
	
	
	@Override
	public void onEvent(Point p) {
		if(checkHit(p)){
			Helper.println("Button Leve Hit..."+ levelNumber);
			// The shared level number is updated before the switch, so it already matches when
			// StageHelium is constructed.
			LevelInfo.currentLevelNumber =  levelNumber;
			GlobalVars.ge.loadStage(new StageHelium(levelNumber ));
		}
	}

}
