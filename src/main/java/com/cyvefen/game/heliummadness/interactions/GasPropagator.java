/*
 * Records a source block and index through setSource. Until start sets started, checkCondition and
 * takeAction return at once, and after that they do nothing further in this class.
 */
package com.cyvefen.game.heliummadness.interactions;

import com.cyvefen.game.heliummadness.Block;
import com.cyvefen.ge.core.interactions.InteractionBase;

public class GasPropagator extends InteractionBase {
	protected boolean started = false;
	Block src;
	int srcIndex = 0;
	public GasPropagator() {
		super();
	}
	
	public void setSource(Block sourceBlock, int sourceIndex){
		this.src = sourceBlock;
		this.srcIndex = sourceIndex;
	}
	
	public void start(){
		started = true;
	}
	
	@Override
	public void checkCondition(long elapsedTime) {
		if(!started) return;
	
	}

	@Override
	public void takeAction() {
		if(!started)return;
	}
}
