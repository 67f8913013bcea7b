/*
 * A base for animations tied to the single element given at construction; subclasses supply the
 * stepping and lifecycle behaviour.
 */
package com.cyvefen.ge.core.entity.animations;

import com.cyvefen.ge.core.entity.elements.ElementBase;

public abstract class AnimationBase {
	protected ElementBase element;

	public AnimationBase(ElementBase element) {
		this.element = element;
	}

	public ElementBase getElement() {
		return element;
	}

	public abstract void step(long stepTime);

	public abstract void init();

	public abstract void reset();

	public abstract void pause();
}
