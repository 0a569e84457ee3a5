/*
 * Holds the Android context and the list of Circle views for one campaign. The constructor stores
 * the context and then calls the subclass's init(), which fills that list.
 */
package com.galnono.poong.campaign;

import android.content.Context;

import com.galnono.poong.ring.viewdata.Circle;

import java.util.ArrayList;

public abstract class Campaign {
	public abstract void init();
	
	protected Context context = null;
	protected static Campaign instance = null;
	
	private ArrayList<Circle> listCircle = new ArrayList<Circle>();
	
	public ArrayList<Circle> getListCircle() {
		return listCircle;
	}

	public void setListCircle(ArrayList<Circle> listCircle) {
		this.listCircle = listCircle;
	}

	/** Constructor of Campaign class
	 * 
	 * @param context Context used by the campaign.
	 */
	public Campaign(Context context) {
		this.context = context;
		// This runs before any subclass field initializer or constructor body, but listCircle
		// already exists because base-class field initializers run first.
		init();
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public Context getContext() {
		return this.context;
	}
}
