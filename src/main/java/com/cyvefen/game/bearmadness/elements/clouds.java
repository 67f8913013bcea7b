/*
 * A background cloud that picks one of four textures at random and starts fully off the left edge
 * at a random height. It then drifts right 3 units per step. After passing one third of the screen
 * width, it asks the stage for another cloud once per step until addCloud returns true. Past the
 * right edge, it posts itself for destruction.
 */
package com.cyvefen.game.bearmadness.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.game.bearmadness.stage.StageBearMadness;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.elements.ElementBase;
import com.cyvefen.ge.pw.assets.AssetPack;
import com.cyvefen.helpers.Helper;

import java.util.Random;

public class clouds extends ElementBase{

	boolean added=false;
	@Override
	public void render() {
	super.render();	
	}
	@Override
	public void init() {
		
	}
	TextureRegion images[] = new TextureRegion[4];
	public clouds(){
		super();
		zIndex=0;
		images[0]=Helper.getImageFromAssets(AssetConstants.IMG_CLOUD_1);
		images[1]=Helper.getImageFromAssets(AssetConstants.IMG_CLOUD_2);
		images[2]=Helper.getImageFromAssets(AssetConstants.IMG_CLOUD_3);
		images[3]=Helper.getImageFromAssets(AssetConstants.IMG_CLOUD_5);
		Random r=new Random();
		image=images[r.nextInt(4)];
		x=-image.getRegionWidth();
		// Keeps the whole cloud inside the screen height. For example, a screen height of 800, an
		// image height of 100 and nextFloat 0.5 give y = 350.
		y=(Helper.getScreenHeight()-image.getRegionHeight())*r.nextFloat();
		width=image.getRegionWidth();
		height=image.getRegionHeight();
		
	}
	@Override
	public void step(long stepTime) {
		super.step(stepTime);
		x+=3f;
		if(x>Helper.getScreenWidth())
			GlobalVars.ge.getCurrentStage().postDestroyed(this);
		if(x>Helper.getScreenWidth()/3f && !added && ((StageBearMadness)GlobalVars.ge.getCurrentStage()).addCloud()){
			added=true;
		}
		
	}
	@Override
	public void getAssets(AssetPack assetPack) {
		
	}
}
