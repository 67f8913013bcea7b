/*
 * A mutable pair of float coordinates, starting at 0, 0.
 */
package com.cyvefen.ge.core.renderer;

public class Point {
	public float x, y;

	public Point() {
	}

	public Point(float x, float y) {
		setLocation(x, y);
	}

	public void setLocation(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
