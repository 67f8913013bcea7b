package com.cyvefen.game.bearmadness.elements;

public class GunSelector {
	/**
	 * In the order of bullet1..6, gun_1..6 and the player's sprite folders.
	 */
	public enum GunType {
		/**
		 * Reordering these changes which gun each GunBar slot selects.
		 */
		ARROW, KNIFE, SIMPLE_GUN, MACHINEGUN, BOMB, ROCKET
	}
}
