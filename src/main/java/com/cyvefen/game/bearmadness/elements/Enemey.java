package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.entity.elements.ui.PhysicsBody2;
import com.cyvefen.ge.core.data.GlobalVars;

/**
 * An enemy dies when a bullet touches it. Its body goes through the stage's removal list, since
 * no body may be destroyed inside the contact callback.
 */
public class Enemey extends PBRectangle {
	/**
	 * Stops a second bullet contact, before removal, from posting this enemy again and counting it
	 * twice with consumeEnemey.
	 */
	boolean dead = false;

	public Enemey(World world, float x, float y, float width, float height, int zIndex, String bodyID,
			float rotateAngle, String imagepath, BodyType bodyType) {
		super(world, x, y, width, height, zIndex, bodyID, rotateAngle, imagepath, bodyType);
	}

	@Override
	public void handleCollision(PhysicsBody2 pb) {
		if (!dead && pb.getBodyID().equals("bullet")) {
			dead = true;
			// The cast holds only while an enemy sits in a StageBearMadness.
			StageBearMadness stage = (StageBearMadness) GlobalVars.ge.getCurrentStage();
			stage.postDestroyed(this);
			stage.toBeRemovedBodies.add(body);
			stage.consumeEnemey();
		}
	}
}
