package com.cyvefen.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.sebastianvsnatives.BuildConfig;

public class Helper {
	/**
	 * World units (screen pixels at a 1024 wide layout) in one Box2D metre.
	 */
	public static final float PIXELS_PER_METER = 200f;

	/**
	 * The texture must have been loaded through a stage's or element's getAssets.
	 */
	public static TextureRegion getImageFromAssets(String path) {
		// Each call wraps the cached texture in a new region; the texture itself is shared.
		return new TextureRegion(GlobalVars.ge.getTexture(path));
	}

	public static float getScreenWidth() {
		return Gdx.graphics.getWidth();
	}

	public static float getScreenHeight() {
		return Gdx.graphics.getHeight();
	}

	private static OrthographicCamera camera() {
		return GlobalVars.ge.getScreen().getCamera();
	}

	public static float getCameraLeft() {
		// A camera centred at 512 with a 1024 wide view has its left edge at 0.
		return camera().position.x - camera().viewportWidth / 2f;
	}

	public static float getCameraRight() {
		return camera().position.x + camera().viewportWidth / 2f;
	}

	public static float getCameraBottom() {
		return camera().position.y - camera().viewportHeight / 2f;
	}

	public static float getCameraTop() {
		return camera().position.y + camera().viewportHeight / 2f;
	}

	public static void moveCamera(float dx, float dy) {
		camera().translate(dx, dy);
	}

	public static boolean insideRegion(Point p, ElementBase e) {
		// Inclusive on all four edges, so a touch on the border counts.
		return e.getLeft() <= p.x && p.x <= e.getRight() && e.getBottom() <= p.y && p.y <= e.getTop();
	}

	/**
	 * True while any part of the element is inside the camera's view.
	 */
	public static boolean checkInScreen(ElementBase e) {
		return e.getRight() >= getCameraLeft() && e.getLeft() <= getCameraRight() && e.getTop() >= getCameraBottom()
				&& e.getBottom() <= getCameraTop();
	}

	/**
	 * World units to Box2D metres.
	 */
	public static float w2p(float v) {
		// 100 world units make 0.5 metres.
		return v / PIXELS_PER_METER;
	}

	/**
	 * Box2D metres to world units.
	 */
	public static float p2w(float v) {
		return v * PIXELS_PER_METER;
	}

	/**
	 * Degrees, measured from straight up: 90 plus this is the direction from one point to the
	 * other, counter-clockwise from the x axis.
	 */
	public static float getAngle(Point from, Point to) {
		// From (0,0) to (0,10) atan2 gives 90, so the result is 0; to (10,0) it is -90.
		return (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x)) - 90f;
	}

	public static void println(String text) {
		System.out.println(text);
	}

	public static void printHeliumDebug(String text) {
		if (BuildConfig.DEBUG)
			println(text);
	}

	public static void printTest(String text) {
		if (BuildConfig.DEBUG)
			println(text);
	}
}
