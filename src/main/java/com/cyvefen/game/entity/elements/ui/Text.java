/*
 * Draws a string in its own colour, using a font looked up by key each frame. Because the font
 * object is shared, its colour is set again right before every draw.
 */
package com.cyvefen.game.entity.elements.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.cyvefen.ge.core.controller.FontController;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;

/**
 * A line of text whose bottom left corner is at x, y.
 */
public class Text extends ElementBase {
	private final FontController fontController;
	private final String fontKey;
	private String text;
	/**
	 * A copy of white, so setColor changes only this label and never the shared Color.WHITE.
	 */
	private final Color color = new Color(Color.WHITE);

	public Text(float x, float y, FontController fontController, String fontKey, String text) {
		super(x, y, 0, 0, 0);
		this.fontController = fontController;
		this.fontKey = fontKey;
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	@Override
	public void render() {
		BitmapFont font = fontController.getFont(fontKey);
		font.setColor(color);
		// BitmapFont.draw takes the top of the text, so adding the cap height puts the capitals'
		// base at y.
		font.draw(GlobalVars.ge.getScreen().getBatch(), text, x, y + font.getCapHeight());
	}
}
