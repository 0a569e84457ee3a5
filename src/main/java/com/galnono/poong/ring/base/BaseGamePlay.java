/*
 * Defines the base game-mode View, which keeps a pause flag that starts true. Subclasses check the
 * flag in update so that they only advance while the game is running. startGame clears the flag,
 * pauseGame sets it, and stopGame pauses and then calls the subclass's resetAll.
 */
package com.galnono.poong.ring.base;

import android.content.Context;
import android.view.View;

public abstract class BaseGamePlay extends View {
	
	/**
	 * Starts true, so a newly built game does not advance until startGame is called.
	 */
	protected boolean isPause = true;
	
	public BaseGamePlay(Context context) {
		super(context);
	}
	
	// Method define
	// ****************************************************************************************
	public void startGame() {
		this.isPause = false;
	}
	
	/**
	 * Dynamic dispatch means this runs any subclass override of pauseGame before resetAll.
	 */
	public void stopGame() {
		pauseGame();
		resetAll();
	}
	
	public void pauseGame() {
		this.isPause = true;
	}
	
	protected abstract void init();
	
	public void configChange() {
		
	}
	
	public abstract int[] touchEvent();
	public abstract void destroy();
	public abstract void update(float deltaTime);
	public abstract void resetAll();
	
}
