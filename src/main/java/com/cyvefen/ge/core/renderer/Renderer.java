package com.cyvefen.ge.core.renderer;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Renderer {
	private final Screen screen;

	public Renderer(Screen screen) {
		this.screen = screen;
	}

	/**
	 * Draws unrotated from the lower left corner, stretched to width by height.
	 */
	public void render(TextureRegion region, float x, float y, float width, float height) {
		screen.getBatch().draw(region, x, y, width, height);
	}

	/**
	 * Rotation is in degrees, counter-clockwise about the origin, which is relative to x and y.
	 */
	public void render(TextureRegion region, float x, float y, float width, float height, float originX, float originY,
			float rotation, float scaleX, float scaleY) {
		// The batch takes the origin before the size and the rotation last.
		screen.getBatch().draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
