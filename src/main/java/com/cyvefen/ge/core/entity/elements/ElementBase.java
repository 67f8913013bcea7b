package com.cyvefen.ge.core.entity.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.pw.assets.AssetPack;

/**
 * Anything a stage holds, steps and draws. y grows upwards, so the top is the larger y.
 */
public class ElementBase {
	/**
	 * x, y is the lower left corner; the right and top add width and height.
	 */
	protected float x, y, width, height;
	protected int zIndex;
	protected float rotateAngle;
	protected TextureRegion image;

	public ElementBase() {
	}

	public ElementBase(float x, float y, float width, float height, int zIndex) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.zIndex = zIndex;
	}

	/**
	 * Draws image unrotated over the bounds; subclasses with a texture set image in init.
	 */
	public void render() {
		GlobalVars.ge.getRenderer().render(image, x, y, width, height);
	}

	public void step(long stepTime) {
	}

	/**
	 * Runs once the textures asked for in getAssets are loaded.
	 */
	public void init() {
	}

	public void getAssets(AssetPack assetPack) {
	}

	/**
	 * Runs once, when the stage takes this element out after postDestroyed.
	 */
	public void destroy() {
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getLeft() {
		return x;
	}

	public float getRight() {
		return x + width;
	}

	public float getTop() {
		return y + height;
	}

	public float getBottom() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Read only when addElementZSorted inserts the element; nothing here changes it afterwards.
	 */
	public int getZIndex() {
		return zIndex;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setImage(TextureRegion image) {
		this.image = image;
	}
}
