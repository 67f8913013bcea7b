package com.cyvefen.game.heliummadness.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cyvefen.game.data.AssetConstants;
import com.cyvefen.game.heliummadness.Block;
import com.cyvefen.ge.core.data.GlobalVars;
import com.cyvefen.ge.core.entity.animations.AnimationBase;
import com.cyvefen.ge.core.renderer.Point;
import com.cyvefen.helpers.Helper;

/**
 * Animation tied to one Block. reset() loads the gas image, clears cw and ch, and centres midPoint
 * on the block.
 */
public class AniGasFill extends AnimationBase {

	
	
	boolean finished = false;
	float step = 30;
	float currentStepCount = 0;
	int i = 0;
	
	
	Sprite s;
	float cw, ch;
	Point midPoint = new Point();
	
	TextureRegion images[][];
	
	Block block;
	public AniGasFill(Block element, int gate) {
		super(element);
		// block must be assigned before init(), because reset() reads its bounds.
		this.block = element;
		init();
	}

	@Override
	public void init() {
		reset();
	}

	/**
	 * Called from the block's render: each call grows the gas by a step-th of the block's size and
	 * draws it centred on the block, and the last one marks the fill finished.
	 */
	@Override
	public void step(long stepTime) {
		if(finished)return;
		currentStepCount++;
		cw = block.getWidth() * currentStepCount / step;
		ch = block.getHeight() * currentStepCount / step;
		s.setColor(block.sourceGasColor);
		s.setBounds(midPoint.x - cw / 2, midPoint.y - ch / 2, cw, ch);
		s.draw(GlobalVars.ge.getScreen().getBatch());
		if (currentStepCount >= step)
			finished = true;
	}

	@Override
	public void pause() {
	}

	@Override
	public void reset() {
		s = new Sprite(Helper.getImageFromAssets(AssetConstants.IMG_GAS));
		cw = 0; ch =0 ;
		// Block centre: a block with left 10 and width 40 gives x = 30.
		midPoint.setLocation(block.getLeft()+block.getWidth()/2, block.getBottom()+block.getHeight()/2);
	}

	public boolean isFinished() {
		return finished;
	}

}
