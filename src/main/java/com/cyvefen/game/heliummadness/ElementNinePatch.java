/*
 * Draws one texture as a libGDX NinePatch over the element's bounds. getAssets registers the path,
 * and init loads the region and builds the patch, so init must run before render.
 */
package com.cyvefen.game.heliummadness;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class ElementNinePatch extends ElementBase {
	NinePatch	ninePatch;
	String		imagePath;
	float 		rx,rw,rh;
	public ElementNinePatch(final float x, final float y, final float width,
			final float height, final int zIndex, final String imagePath) {
		super(x, y, width, height, zIndex);
		this.imagePath=imagePath;
	}

	@Override
	public void init() {
		image = Helper.getImageFromAssets(imagePath);
		rw=image.getRegionWidth();
		rh=height;
		ninePatch = new NinePatch(image);
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture(imagePath);
	}

	@Override
	public void render() {
		// Uses the current position and size on each draw, so moving or resizing the element shows
		// on the next frame.
		ninePatch.draw(GlobalVars.ge.getScreen().getBatch(),x,y,width,height);
	}


}
