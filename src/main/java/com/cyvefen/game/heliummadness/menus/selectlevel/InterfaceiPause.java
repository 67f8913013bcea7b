/*
 * Declares a single accessor that returns a StageBase.
 */
package com.cyvefen.game.heliummadness.menus.selectlevel;

import com.cyvefen.ge.core.stage.StageBase;

public interface InterfaceiPause {
	StageBase getStage();
}
