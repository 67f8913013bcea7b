package com.cyvefen.game.interactions.inputs;

import com.cyvefen.ge.core.interactions.InteractionCallbacks;
import com.cyvefen.ge.core.renderer.Point;

/**
 * Subscribers of InteractionTouch receive each new touch through onEvent, already in world
 * coordinates.
 */
public interface InteractionTouchCallbacks extends InteractionCallbacks {
	/**
	 * A new touch, in world coordinates.
	 */
	void onEvent(Point hitPoint);
}
