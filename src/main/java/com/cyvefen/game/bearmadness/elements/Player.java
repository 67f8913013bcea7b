/*
 * Chooses the player's sprite from the current weapon and the aiming angle. setPlayerType loads a
 * weapon's frame set into images and shows its first frame, and setGunAngle then picks one of
 * those frames by angle. getAssets queues every weapon's frames up front so that switching weapons
 * only reads loaded assets.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.bearmadness.elements.GunSelector.GunType;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class Player extends PBRectangle {

	/**
	 * Holds the six frames of the current weapon; for BOMB only slot 0 is reloaded and the rest
	 * keep the previous weapon's frames, which setGunAngle never reads for BOMB.
	 */
	TextureRegion[] images = new TextureRegion[6];

	boolean broken = false;

	GunType gunType = GunType.ARROW;

	public Player(World world, float x, float y, float width, float height, int zIndex, String bodyID, float rotateAngle,
			String imagepath, BodyType bodyType) {
		super(world, x, y, width, height, zIndex, bodyID, rotateAngle, imagepath, bodyType);

	}

	@Override
	public void initPhysicsProperties() {
		super.initPhysicsProperties();
	}

	@Override
	public void init() {
		// Set before super.init, which replaces it when imagePath is not null, so this default
		// only applies without a path.
		image = Helper.getImageFromAssets(AssetConstants.player_arrow);
		super.init();
		// Starts with the arrow frames, matching the ARROW default of gunType.
		for (int i = 1; i <= 6; i++) {
			images[i - 1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "arrow/" + i + ".png");
		}
	}

	/**
	 * Queues six frames each for gun, knife, machine_gun, rocket and arrow plus one bomb frame, 31
	 * textures in all, the same paths setPlayerType loads.
	 */
	@Override
	public void getAssets(AssetPack assetPack) {
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder + "gun/" + i + ".png");
		}
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder + "knife/" + i + ".png");
		}
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder + "machine_gun/" + i + ".png");
		}
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder + "rocket/" + i + ".png");
		}
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder + "arrow/" + i + ".png");
		}
		assetPack.addTexture(AssetConstants.player_arrow_folder + "bomb/" + 1 + ".png");
	}

	public void setPlayerType(GunType gunType) {
		Helper.printHeliumDebug("Player type: " + gunType);
		this.gunType = gunType;
		if (gunType == GunType.ARROW) {
			for (int i = 1; i <= 6; i++) {
				images[i - 1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "arrow/" + i + ".png");
			}
			image = images[0];
		} else if (gunType == GunType.KNIFE) {
			for (int i = 1; i <= 6; i++) {
				images[i - 1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "knife/" + i + ".png");
			}
			image = images[0];
		} else if (gunType == GunType.SIMPLE_GUN) {
			for (int i = 1; i <= 6; i++) {
				images[i - 1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "gun/" + i + ".png");
			}
			image = images[0];
		} else if (gunType == GunType.MACHINEGUN) {
			for (int i = 1; i <= 6; i++) {
				images[i - 1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "machine_gun/" + i + ".png");
			}
			image = images[0];
		} else if (gunType == GunType.BOMB) {

			images[0] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "bomb/" + 1 + ".png");
			image = images[0];
		} else if (gunType == GunType.ROCKET) {
			for (int i = 1; i <= 6; i++) {
				images[i - 1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder + "rocket/" + i + ".png");
			}
			image = images[0];
		}
	}

	/**
	 * Below -30 gives frame 0, -30 up to -11 frame 1, -11 up to 0 frame 2, 0 up to 25 frame 3, 25
	 * up to 45 frame 4, 45 and up frame 5; e.g. 30 gives frame 4. A NaN angle matches no branch
	 * and leaves the image unchanged.
	 */
	public void setGunAngle(float angle) {
		Helper.printHeliumDebug("Gun angle: " + angle);
		if (gunType != GunType.BOMB) {
			if (angle < -30) {
				image = images[0];
			} else if (angle >= -30 && angle < -11) {
				image = images[1];
			} else if (angle >= -11 && angle < 0) {
				image = images[2];
			} else if (angle >= 0 && angle < 25) {
				image = images[3];
			} else if (angle >= 25 && angle < 45) {
				image = images[4];
			} else if (angle >= 45) {
				image = images[5];
			}
		}
	}

}
