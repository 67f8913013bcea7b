package com.cyvefen.ge.core.data;

import com.cyvefen.ge.core.GameEngine;

/**
 * One static slot: each GameEngine constructed replaces the one before.
 */
public class GlobalVars {
	/**
	 * The running engine, set when it is created.
	 */
	public static GameEngine ge;
}
