/*
 * Declares a single method through which an implementer returns its StageBase.
 */
package com.cyvefen.game.bearmadness.selectlevel;

import com.cyvefen.ge.core.stage.StageBase;

public interface InterfaceiPause {
	public abstract StageBase getStage();
}
