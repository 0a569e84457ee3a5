/*
 * Holds a mutable 2D float pair, initialised to the origin.
 */
package com.galnono.poong.ring.engine;

public class Vector2D {
	
	public float X;
	public float Y;
	
	public Vector2D() {
		this.X = 0.0f;
		this.Y = 0.0f;
	}
}
