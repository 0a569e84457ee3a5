/*
 * Holds one ring's state for drawing and movement: centre, current radius, its lower and upper
 * bounds, pulse direction and Paint. The getters return the stored Vector2D and Paint themselves,
 * so changing them changes the ring.
 */
package com.galnono.poong.ring.viewdata;

import android.graphics.Paint;

import com.galnono.poong.ring.engine.Vector2D;

/**
 * Data of one ring. direction is -1 while it shrinks, 0 while still and 1 while it grows; a ring
 * starts shrinking.
 */
public class CircleData {

	private Vector2D position = new Vector2D();
	/**
	 * Radii start at 0; nothing here keeps radius between radiusMin and radiusMax, so the code
	 * that moves the ring has to.
	 */
	private float radius = 0f;
	private float radiusMin = 0f;
	private float radiusMax = 0f;
	private int direction = -1;
	private Paint paint = new Paint();

	public Vector2D getPosition() {
		return position;
	}

	public void setPosition(Vector2D position) {
		this.position = position;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public float getRadiusMin() {
		return radiusMin;
	}

	public void setRadiusMin(float radiusMin) {
		this.radiusMin = radiusMin;
	}

	public float getRadiusMax() {
		return radiusMax;
	}

	public void setRadiusMax(float radiusMax) {
		this.radiusMax = radiusMax;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}
}
