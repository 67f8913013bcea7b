/*
 * A base for touchable images: the image path is requested in getAssets and wrapped as the image
 * in init. checkHit tests a touch against the bounds, edges included, and subclasses decide what
 * onEvent does.
 */
package com.cyvefen.game.entity.elements.ui;

import com.cyvefen.game.interactions.inputs.InteractionTouchCallbacks;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

/**
 * An image that answers touches. It does not subscribe itself: whoever adds it subscribes it.
 */
public abstract class Button extends ElementBase implements InteractionTouchCallbacks {
	protected String imagePath;

	/**
	 * This leaves imagePath null, while getAssets and init use it as is; a subclass using this
	 * constructor must set it or override both.
	 */
	public Button(float x, float y, float width, float height, int zIndex) {
		super(x, y, width, height, zIndex);
	}

	public Button(float x, float y, float width, float height, int zIndex, String imagePath) {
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

	protected boolean checkHit(Point p) {
		return Helper.insideRegion(p, this);
	}
}
