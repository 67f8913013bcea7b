/*
 * A player body whose six-frame image set follows the selected weapon type. init sets a default
 * image, then fills the frames from the "gun" folder. setPlayerType later replaces all six frames
 * and shows the first one. getAssets registers the single player textures and the three six-frame
 * folders ("gun", "knife", "arrow") that init and setPlayerType fetch by path.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

public class RPlayer extends PBRectangle {
	
	/**
	 * Holds exactly six frames at indices 0 to 5. Each load replaces all of them at once.
	 */
	TextureRegion[] images = new TextureRegion[6];
	boolean broken= false;
	public RPlayer(World world, float x, float y, float w, float h,
			int zIndex, String bodyID, float rotateAngle, String imagepath,
			BodyDef.BodyType bodyType) {
		super(world, x, y, w, h, zIndex, bodyID, rotateAngle, imagepath, bodyType);
	}
	
	@Override
	public void init() {
		
		
		// Set before super.init(), so anything the superclass init does with image finds the arrow
		// texture.
		image = Helper.getImageFromAssets(AssetConstants.player_arrow);
		super.init();
		// File numbers 1 to 6 map to indices 0 to 5. For example, i=1 loads "gun/1.png" into
		// images[0]. Raising the bound past 6 would throw ArrayIndexOutOfBoundsException, because
		// the array has six slots.
		for (int i = 1; i <= 6; i++) {
			images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"gun/"+i+".png");
		}
	}
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture(AssetConstants.player_arrow);
		assetPack.addTexture(AssetConstants.player_gun);
		assetPack.addTexture(AssetConstants.player_knife);
		assetPack.addTexture(AssetConstants.player_rocket);
		assetPack.addTexture(AssetConstants.player_machine_gun);
		assetPack.addTexture(AssetConstants.player_bomb);
		
		// Each of the three folders is registered with the same 1.png to 6.png naming, matching
		// the paths built in init and in every branch of setPlayerType.
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder+"gun/"+i+".png");
		}
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder+"knife/"+i+".png");
		}
		for (int i = 1; i <= 6; i++) {
			assetPack.addTexture(AssetConstants.player_arrow_folder+"arrow/"+i+".png");
		}
	}
	
	/**
	 * The arrow and knife load their own frames, every other type the "gun" frames, and the first
	 * one is shown. A type matching no branch leaves images and image unchanged.
	 */
	public void setPlayerType(GunSelector.GunType gunType) {
		
		if (gunType == GunSelector.GunType.ARROW) {
			for (int i = 1; i <= 6; i++) {
				images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"arrow/"+i+".png");
			}
			image = images[0];
		}
		
		else if (gunType == GunSelector.GunType.KNIFE) {
			for (int i = 1; i <= 6; i++) {
				images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"knife/"+i+".png");
			}
			image = images[0];
		}
		
		else if (gunType == GunSelector.GunType.SIMPLE_GUN) {
			for (int i = 1; i <= 6; i++) {
				images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"gun/"+i+".png");
			}
			image = images[0];
		}
		
		else if (gunType == GunSelector.GunType.MACHINEGUN) {
			for (int i = 1; i <= 6; i++) {
				images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"gun/"+i+".png");
			}
			image = images[0];
		}
		
		else if (gunType == GunSelector.GunType.BOMB) {
			for (int i = 1; i <= 6; i++) {
				images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"gun/"+i+".png");
			}
			image = images[0];
		}
		
		else if (gunType == GunSelector.GunType.ROCKET) {
			for (int i = 1; i <= 6; i++) {
				images[i-1] = Helper.getImageFromAssets(AssetConstants.player_arrow_folder +"gun/"+i+".png");
			}
			image = images[0];
		}
		
		
	}
	
	
	public void setGunAngle(float angle) {
	}
}
