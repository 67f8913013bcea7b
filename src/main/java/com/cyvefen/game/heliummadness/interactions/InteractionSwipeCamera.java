/*
 * Both interaction callbacks have empty bodies, so this class adds no behaviour of its own.
 */
package com.cyvefen.game.heliummadness.interactions;

import com.cyvefen.ge.core.interactions.InteractionBase;

public class InteractionSwipeCamera extends InteractionBase {

	public InteractionSwipeCamera() {
		super();
	}
	
	@Override
	public void checkCondition(long elapsedTime) {

	}
	
	@Override
	public void takeAction() {
		
	}
}
