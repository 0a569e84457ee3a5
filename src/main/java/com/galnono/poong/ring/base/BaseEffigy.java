/*
 * Declares the base type for drawable game objects: each one holds the Context it was built with,
 * and subclasses supply init and onDraw to paint themselves on a Canvas.
 */
package com.galnono.poong.ring.base;

import android.content.Context;
import android.graphics.Canvas;

public abstract class BaseEffigy {
	
	protected Context context = null;
	
	public BaseEffigy(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return context;
	}
	
	
	// method define
	// ****************************************************************
	public abstract void init();
	public abstract void onDraw(Canvas canvas);

}
