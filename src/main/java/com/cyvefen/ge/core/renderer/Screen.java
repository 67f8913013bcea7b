package com.cyvefen.ge.core.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The batch every element draws with and the camera over the world, one screen in size, its
 * lower left corner at the world's origin until moved.
 */
public class Screen {
	private final SpriteBatch batch = new SpriteBatch();
	private final OrthographicCamera camera = new OrthographicCamera();

	public Screen() {
		resetCamera();
	}

	public void resetCamera() {
		// Sized from the window at the time of the call; false keeps y pointing up.
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
}
