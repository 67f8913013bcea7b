/*
 * Scrolls an element leftward by stepScrollX units each step while pinning its y, starting from
 * the right screen edge once init has run.
 */
package com.cyvefen.game.entity.animations.common;

import com.badlogic.gdx.Gdx;
import com.cyvefen.ge.core.entity.animations.AnimationBase;
import com.cyvefen.ge.core.entity.elements.ElementBase;

import java.util.Random;

public class AniDrag extends AnimationBase {

	public AniDrag(final ElementBase element) {
		super(element);
		element.setX(Gdx.graphics.getWidth() * 1.5f);
	}

	public AniDrag(final ElementBase element, float stepScrollX) {
		super(element);
		this.stepScrollX = stepScrollX;
	}

	public float getStepScrollX() {
		return stepScrollX;
	}

	public void setStepScrollX(float stepScrollX) {
		this.stepScrollX = stepScrollX;
	}

	Random rand;
	float currentX = 0;
	float currentY = 0;
	private float stepScrollX = 3;
	long waitTime = 10000;
	long elapsedTime = 0;

	@Override
	public void step(final long stepTime) {
		// Moves a fixed amount per call and ignores stepTime, so speed follows the step rate: with
		// the default 3, sixty steps move 180 units.
		currentX -= stepScrollX;
		getElement().setX(currentX);
		getElement().setY(currentY);
	}

	@Override
	public void init() {
		currentX = Gdx.graphics.getWidth();
		currentY = element.getY();
		rand = new Random();
		waitTime = 1000;
	}

	@Override
	public void reset() {
		// Reset puts the element at x 0, not back at the right edge where init starts it.
		currentX = 0;
	}

	@Override
	public void pause() {
	}

}
