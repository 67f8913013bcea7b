/*
 * Requests its image's texture in getAssets, wraps it as the image in init, and the base render
 * then stretches it over the element's bounds.
 */
package com.cyvefen.game.entity.elements.unsorted;

import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

/**
 * An image drawn over its bounds.
 */
public class Background extends ElementBase {
	protected String imagePath;

	public Background(float x, float y, float width, float height, int zIndex, String imagePath) {
		super(x, y, width, height, zIndex);
		this.imagePath = imagePath;
	}

	@Override
	public void init() {
		image = Helper.getImageFromAssets(imagePath);
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture(imagePath);
	}
}
