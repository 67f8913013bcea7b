/*
 * Draws a background bar with six gun images side by side and turns a touch inside the bar into a
 * gun choice on the running StageBearMadness. Textures are requested in getAssets and wrapped as
 * images in init, so init relies on the engine having loaded them first. The touch subscription is
 * made in the constructor, against whichever stage is current at that moment.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.game.bearmadness.elements.GunSelector.GunType;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.interactions.inputs.InteractionTouch;
import com.cyvefen.game.interactions.inputs.InteractionTouchCallbacks;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

/**
 * The bar of six guns, one slot each across its width in GunType order; touching a gun selects it.
 */
public class GunBar extends ElementBase implements InteractionTouchCallbacks {
	/**
	 * Index i here matches GunType.values()[i], so reordering either list changes which gun a slot
	 * selects.
	 */
	private static final String[] GUN_IMAGES = { AssetConstants.gun_1, AssetConstants.gun_2, AssetConstants.gun_3,
			AssetConstants.gun_4, AssetConstants.gun_5, AssetConstants.gun_6 };
	private final TextureRegion[] guns = new TextureRegion[GUN_IMAGES.length];

	public GunBar(float x, float y, float width, float height, int zIndex) {
		super(x, y, width, height, zIndex);
		GlobalVars.ge.getCurrentStage().subscribeToInteraction(this, InteractionTouch.class);
	}

	@Override
	public void getAssets(AssetPack assetPack) {
		assetPack.addTexture(AssetConstants.gun_bar_back);
		for (String path : GUN_IMAGES)
			assetPack.addTexture(path);
	}

	@Override
	public void init() {
		image = Helper.getImageFromAssets(AssetConstants.gun_bar_back);
		for (int i = 0; i < guns.length; i++)
			guns[i] = Helper.getImageFromAssets(GUN_IMAGES[i]);
	}

	/**
	 * Example: a bar 600 wide gives slots 100 wide, so slot 2 spans x + 200 to x + 300.
	 */
	private float slotWidth() {
		return width / guns.length;
	}

	@Override
	public void render() {
		// The back image is drawn first so the guns drawn after it appear on top.
		super.render();
		// Each gun fills the middle of its slot, leaving a tenth of the slot on each side.
		for (int i = 0; i < guns.length; i++)
			GlobalVars.ge.getRenderer().render(guns[i], x + (i + 0.1f) * slotWidth(), y + height * 0.2f,
					slotWidth() * 0.8f, height * 0.6f);
	}

	@Override
	public void onEvent(Point hitPoint) {
		if (Helper.insideRegion(hitPoint, this)) {
			// Example, bar at x 0 and 600 wide: a touch at 250 gives 2.5, truncated to slot 2
			// (SIMPLE_GUN). A touch on the right edge, 600, gives 6, which the min clamps to 5.
			int slot = Math.min((int) ((hitPoint.x - x) / slotWidth()), guns.length - 1);
			((StageBearMadness) GlobalVars.ge.getCurrentStage()).selectGunType(GunType.values()[slot]);
		}
	}
}
