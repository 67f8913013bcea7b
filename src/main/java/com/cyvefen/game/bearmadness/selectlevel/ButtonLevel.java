/*
 * A level tile that adds a centred white label with its number during init. A touch stores the
 * level in LevelInfo before queuing that level's stage.
 */
package com.cyvefen.game.bearmadness.selectlevel;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.ui.Button;
import com.cyvefen.game.entity.elements.ui.Text;
import com.cyvefen.ge.core.controller.FontController;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.renderer.Point;

/**
 * Level tile. It draws the level's number and, when tapped, loads StageBearMadness for that level.
 */
public class ButtonLevel extends Button {
	public int levelNumber;
	public FontController font;

	public ButtonLevel(float x, float y, float width, float height, int zIndex, String imagePath, int levelNumber,
			FontController font) {
		super(x, y, width, height, zIndex, imagePath);
		this.levelNumber = levelNumber;
		this.font = font;
	}

	@Override
	public void init() {
		// The label's width in the neon font is measured so that (width - w) / 2 centres it. For
		// example, a tile 120 wide with a label 40 wide puts the text 40 in from the left.
		float w = new GlyphLayout(font.getFont(AssetConstants.FONT_NEON), "" + levelNumber).width;
		// The label's bottom sits 45 units up the tile, scaled by LevelInfo.ratioY.
		Text t = new Text(x + (width - w) / 2, y + 45 * LevelInfo.ratioY, font, AssetConstants.FONT_NEON, "" + levelNumber);
		t.setColor(1, 1, 1, 1);
		// Appended to the end of the element list, so it is drawn after, and over, the tile.
		GlobalVars.ge.getCurrentStage().addElement(t);
		super.init();
	}

	@Override
	public void onEvent(Point p) {
		if (checkHit(p)) {
			LevelInfo.currentLevelNumber = levelNumber;
			GlobalVars.ge.loadStage(new StageBearMadness(levelNumber));
		}
	}
}
