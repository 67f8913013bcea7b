package com.cyvefen.game.entity.elements.ui;

import com.cyvefen.ge.core.entity.elements.ElementBase;

/**
 * An element with a Box2D body. The fixture settings start at Box2D's own defaults, so every body
 * collides with every other.
 */
public class PhysicsBody2 extends ElementBase {
	protected float density;
	protected float friction;
	protected float restitution;
	protected short groupIndex = 0;
	/**
	 * Category 1 with mask -1, all bits set, lets this body collide with every category.
	 */
	protected short categoryBits = 1;
	protected short maskBits = -1;
	private final String bodyID;

	public PhysicsBody2(float x, float y, float width, float height, int zIndex, String bodyID) {
		super(x, y, width, height, zIndex);
		this.bodyID = bodyID;
	}

	public String getBodyID() {
		return bodyID;
	}

	/**
	 * Called from the world's contact listener when this body starts touching another.
	 */
	public void handleCollision(PhysicsBody2 other) {
	}
}
