/*
 * Frame animation that swaps its element's image through an array of texture regions, one frame
 * each time the accumulated step time passes stepTime. It loops, or stops on the last frame and
 * reports isFinished; reset rewinds it to the first frame.
 */
package com.cyvefen.game.entity.animations.common;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.ge.core.entity.animations.AnimationBase;
import com.cyvefen.ge.core.entity.elements.ElementBase;

public class AniLoop extends AnimationBase {
	private TextureRegion[] images;
	private boolean repeat = true;
	private boolean isFinished;
	private int currentIndex = 0;
	private long stepTime = 100;
	private long cumStepTime = 0;

	public AniLoop(final ElementBase element) {
		super(element);
	}

	public AniLoop(final ElementBase element, final TextureRegion[] images,
			final boolean repeat) {
		super(element);
		setImages(images);
		setRepeat(repeat);
	}

	public long getCumStepTime() {
		return cumStepTime;
	}

	public void setCumStepTime(long cumStepTime) {
		this.cumStepTime = cumStepTime;
	}

	public long getStepTime() {
		return stepTime;
	}

	public void setStepTime(long stepTime) {
		this.stepTime = stepTime;
	}

	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}

	@Override
	public void step(final long stepTime) {
		// Does nothing once a non-repeating run has finished, or while no images are set.
		if ((repeat || isFinished == false) && images != null) {
			// Time builds up before each frame change: with stepTime 100 and 16 ms steps,
			// cumStepTime goes 16, 32, …, 112 over seven calls, and the eighth call shows a frame
			// and clears it.
			if (cumStepTime < this.stepTime) {
				cumStepTime += stepTime;
				return;
			}
			cumStepTime = 0;

			// Shows the current frame, then advances; after the last frame the index wraps to 0
			// or, without repeat, the last image stays shown.
			element.setImage(images[currentIndex++]);
			if (currentIndex == images.length) {
				if (repeat) {
					currentIndex = 0;
				} else {
					isFinished = true;
				}
			}
		}
	}

	@Override
	public void init() {
		if (images != null && images.length > 0) {
			element.setImage(images[0]);
		}
	}

	@Override
	public void reset() {
		// Unlike init, this expects a non-empty images array.
		element.setImage(images[0]);
		currentIndex = 0;
		isFinished = false;
	}

	@Override
	public void pause() {
	}

	public void setImages(TextureRegion[] images) {
		this.images = images;
	}

	public TextureRegion[] getImages() {
		return images;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public boolean isFinished() {
		return isFinished;
	}
}
