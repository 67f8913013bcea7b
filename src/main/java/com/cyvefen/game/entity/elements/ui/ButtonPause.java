/*
 * On-screen toggle that pauses and resumes the current stage when touched. It shows the pause
 * image while running and the resume image while paused, plus an optional full-screen label while
 * paused. Both constructors subscribe it to touch input as a controlling interaction on the
 * current stage, so that stage must exist first. getAssets registers the image paths, and init
 * then fetches their regions.
 */
package com.cyvefen.game.entity.elements.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.game.interactions.inputs.InteractionTouchCallbacks;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class ButtonPause extends ElementBase implements
		InteractionTouchCallbacks {

	/**
	 * State values; the constructor sets the start state and onEvent flips it.
	 */
	public static final int PAUSED = 0;
	public static final int RESUMED = 1;

	protected int state = RESUMED;
	protected String imagePausePath;
	protected String imageResumePath;
	protected String imagelabelPausePath;
	protected TextureRegion imageLabelPaused;
	/**
	 * When set, any touch while paused resumes, not only touches on the button.
	 */
	protected boolean resumeOnTouch = false;

	public ButtonPause(final float x, final float y, final float width,
			final float height, final int zLayer,
			final String imagePausePath, final String imageResumePath,
			int state) {
		super(x, y, width, height, zLayer);
		this.imagePausePath = imagePausePath;
		this.imageResumePath = imageResumePath;
		this.state = state;
		GlobalVars.ge.getCurrentStage().subscribeToControllingInteraction(this,
				InteractionTouch.class);
	}

	public ButtonPause(final float x, final float y, final float width,
			final float height, final int zLayer,
			final String imagePausePath, final String imageResumePath,
			final String imageLabelPausedPath, int state) {
		super(x, y, width, height, zLayer);
		this.imagePausePath = imagePausePath;
		this.imageResumePath = imageResumePath;
		this.imagelabelPausePath = imageLabelPausedPath;
		this.state = state;
		GlobalVars.ge.getCurrentStage().subscribeToControllingInteraction(this,
				InteractionTouch.class);
	}

	float t;

	@Override
	public void render() {
		if (state == PAUSED) {
			// Re-fetched every frame so the image follows state changes made in onEvent.
			image = Helper.getImageFromAssets(imageResumePath);
		} else {
			image = Helper.getImageFromAssets(imagePausePath);
		}

		super.render();
		// The label covers the visible camera area and is loaded only when the constructor that
		// takes a label path was used.
		if (imageLabelPaused != null && state == PAUSED) {
			GlobalVars.ge.getRenderer().render(imageLabelPaused,
					Helper.getCameraLeft(), Helper.getCameraBottom(),
					Helper.getScreenWidth(), Helper.getScreenHeight());
		}
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture(imagePausePath);
		assetPack.addTexture(imageResumePath);
		if (imagelabelPausePath != null) {
			assetPack.addTexture(imagelabelPausePath);
		}
	}

	@Override
	public void init() {
		if (state == PAUSED) {
			image = Helper.getImageFromAssets(imageResumePath);
		} else {
			image = Helper.getImageFromAssets(imagePausePath);
		}

		if (imagelabelPausePath != null) {
			imageLabelPaused = Helper.getImageFromAssets(imagelabelPausePath);
		}
	}

	@Override
	public void step(final long stepTime) {
	}

	@Override
	public void onEvent(Point hitPoint) {
		// The resume-on-touch test comes first, so a paused button with it set resumes on any
		// touch point without a hit test.
		if (state == PAUSED && resumeOnTouch) {
			state = RESUMED;
			GlobalVars.ge.getCurrentStage().resume();
		} else if (checkHit(hitPoint)) {
			if (state == PAUSED) {
				state = RESUMED;
				GlobalVars.ge.getCurrentStage().resume();
			} else {
				state = PAUSED;
				GlobalVars.ge.getCurrentStage().pause();
			}
		}
	}

	protected boolean checkHit(Point p) {
		// Inclusive bounds that treat top as the larger y.
		return (getLeft() <= p.x && getRight() >= p.x && getTop() >= p.y && getBottom() <= p.y);
	}

	public void setResumeOnTouch(boolean resume) {
		this.resumeOnTouch = resume;
	}

}
