package com.cyvefen.ge.core.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Fonts of a stage by key, made from TrueType files.
 */
public class FontController {
	private final ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();

	/**
	 * size is used on screens wider than 500 pixels, smallSize on smaller ones, the same cut as
	 * the 2x art in AssetConstants.
	 */
	public void addFont(String key, String ttfPath, int size, int smallSize) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(ttfPath));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		// A 1024 wide window uses size; a 480 wide one uses smallSize.
		parameter.size = Gdx.graphics.getWidth() > 500 ? size : smallSize;
		// A key added again replaces its earlier font.
		fonts.put(key, generator.generateFont(parameter));
		// The generated font keeps its own texture, so the generator can be disposed at once.
		generator.dispose();
	}

	public BitmapFont getFont(String key) {
		return fonts.get(key);
	}
}
