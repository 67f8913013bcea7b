/*
 * A Box2D rectangle that, on its first contact with a body whose ID is "bullet", hands itself and
 * its body to the current StageBearMadness for removal.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.entity.elements.ui.PhysicsBody2;
import com.cyvefen.ge.core.data.GlobalVars;

/**
 * Ice breaks, and leaves the stage, when a bullet touches it.
 */
public class Ice extends PBRectangle {
	/**
	 * Stops a second bullet contact in the same frame from queuing the element and its body twice
	 * before removal.
	 */
	boolean broken = false;

	public Ice(World world, float x, float y, float width, float height, int zIndex, String bodyID,
			float rotateAngle, String imagepath, BodyType bodyType) {
		super(world, x, y, width, height, zIndex, bodyID, rotateAngle, imagepath, bodyType);
	}

	@Override
	public void handleCollision(PhysicsBody2 pb) {
		if (!broken && pb.getBodyID().equals("bullet")) {
			broken = true;
			StageBearMadness stage = (StageBearMadness) GlobalVars.ge.getCurrentStage();
			stage.postDestroyed(this);
			// The body is only listed here; the stage takes it out later, outside the contact
			// callback.
			stage.toBeRemovedBodies.add(body);
		}
	}
}
