/*
 * A projectile whose texture and density depend on the weapon type. It starts as a static body and
 * only moves once applyForce rotates it, makes it dynamic and pushes it. Each step removes it when
 * it is off screen or has been still too long, and hitting a body with ID "enemey" removes it too.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.bearmadness.elements.GunSelector.GunType;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.entity.elements.ui.PhysicsBody2;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class RBullet extends PBRectangle {

	int count = 0;

	TextureRegion[] images = new TextureRegion[5];

	boolean destroyed = false;

	GunType gunType;

	/**
	 * getImagePath is static so it can run inside the super call; gunType is set afterwards, still
	 * before init reads it in initPhysicsProperties.
	 */
	public RBullet(World world, float x, float y, float width, float height, int zIndex, GunType gunType) {
		super(world, x, y, width, height, zIndex, "bullet", 0, getImagePath(gunType), BodyType.StaticBody);
		this.gunType = gunType;
	}

	@Override
	public void step(long stepTime) {
		super.step(stepTime);

		if (!Helper.checkInScreen(this)) {
			destroyBullet();
		}
		// A static body has zero velocity, so steps before applyForce count too; count is never
		// reset, so still steps add up and the 11th one removes the bullet.
		if (body.getLinearVelocity().x == 0 && body.getLinearVelocity().y == 0) {
			count++;
			if (count > 10) {
				destroyBullet();
			}
		}
	}

	@Override
	public void destroy() {
		((StageBearMadness) GlobalVars.ge.getCurrentStage()).consumeBullet();
	}

	@Override
	public void initPhysicsProperties() {
		super.initPhysicsProperties();
		if (gunType == GunType.ARROW) {
			// Higher density gives a heavier body for the same shape, so the same force moves it
			// less; SIMPLE_GUN at 50 is heaviest and ROCKET at 10 lightest.
			this.density = 40;
		}
		if (gunType == GunType.KNIFE) {
			this.density = 25;
		}
		if (gunType == GunType.SIMPLE_GUN) {
			this.density = 50;
		}
		if (gunType == GunType.MACHINEGUN) {
			this.density = 20;
		}
		if (gunType == GunType.BOMB) {
			this.density = 15;
		}
		if (gunType == GunType.ROCKET) {
			this.density = 10;
		}
		this.restitution = 1;
	}

	/**
	 * Any other value, including null, yields an empty path.
	 */
	public static String getImagePath(GunType gunType) {
		if (gunType == GunType.ARROW)
			return AssetConstants.bullet_folder + "bullet1" + AssetConstants.SUFFIX_BEAR + ".png";
		else if (gunType == GunType.KNIFE)
			return AssetConstants.bullet_folder + "bullet2" + AssetConstants.SUFFIX_BEAR + ".png";
		else if (gunType == GunType.SIMPLE_GUN)
			return AssetConstants.bullet_folder + "bullet3" + AssetConstants.SUFFIX_BEAR + ".png";
		else if (gunType == GunType.MACHINEGUN)
			return AssetConstants.bullet_folder + "bullet4" + AssetConstants.SUFFIX_BEAR + ".png";
		else if (gunType == GunType.BOMB)
			return AssetConstants.bullet_folder + "bullet5" + AssetConstants.SUFFIX_BEAR + ".png";
		else if (gunType == GunType.ROCKET)
			return AssetConstants.bullet_folder + "bullet6" + AssetConstants.SUFFIX_BEAR + ".png";
		else
			return "";

	}

	@Override
	public void init() {
		if (imagePath != null)
			image = Helper.getImageFromAssets(imagePath);
		Helper.printHeliumDebug("Image Path: " + imagePath + " Image: " + (image == null));
		// The image must be loaded first because its region size is read here; both calls come
		// before super.init builds the body.
		this.setSize(image.getRegionWidth(), image.getRegionHeight());
		this.setLocation(x + width / 2, y + height / 2);
		super.init();
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		super.getAssets(assetPack);
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.bullet_folder + "bullet" + i + AssetConstants.SUFFIX_BEAR + ".png");
		}
	}

	@Override
	public void render() {
		this.rotateAngle = body.getAngle();

		super.render();
	}

	@Override
	public void handleCollision(PhysicsBody2 pb) {
		if (!destroyed) {
			Helper.printHeliumDebug("[Bullet collision handler" + "\nCollided with BodyId: " + pb.getBodyID() + "]");

			// Only an exact ID match ends the bullet; other bodies just take part in the normal
			// collision.
			if (pb.getBodyID().compareTo("enemey") == 0) {
				destroyBullet();
			}
		}
	}

	private void destroyBullet() {
		destroyed = true;
		// The body is queued for the stage rather than destroyed here, since Box2D does not allow
		// removing bodies while the world is stepping.
		GlobalVars.ge.getCurrentStage().postDestroyed(this);
		((StageBearMadness) GlobalVars.ge.getCurrentStage()).toBeRemovedBodies.add(body);
	}

	public void applyForce(float forceX, float forceY, float angle) {
		this.rotateAngle = angle;

		body.setTransform(body.getPosition(), angle * MathUtils.degreesToRadians);

		// A static body ignores forces, so it is made dynamic first; Box2D clears applied forces
		// after each step by default, so this push acts for one step.
		body.setType(BodyType.DynamicBody);

		body.applyForceToCenter(forceX, forceY, true);
	}

}
