/*
 * Draws a circle from its CircleData and, before each draw, clamps the radius to the data's limits
 * and reverses the direction at either limit. The enum state mirrors the data's direction (-1, 0,
 * 1) through getState and setState.
 */
package com.galnono.poong.ring.viewdata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.galnono.poong.ring.base.BaseEffigy;
import com.galnono.poong.ring.engine.Vector2D;
import com.galnono.poong.ring.util.Utils;

public class Circle extends BaseEffigy {

	private CircleData dataInfo = new CircleData();
	private CIRCLE_STATE state = CIRCLE_STATE.NORMAL;

	public Circle(Context context) {
		super(context);
		init();
	}

	/**
	 * Does not call init, so position and radius come only from the given data.
	 */
	public Circle(Context context, CircleData data) {
		super(context);
		setDataInfo(data);
	}

	@Override
	public void init() {
		Vector2D centerScreen = new Vector2D();
		centerScreen.X = Utils.getWidthScreen(getContext()) / 2;
		centerScreen.Y = Utils.getHeightScreen(getContext()) / 2;
		dataInfo.setPosition(centerScreen);
		dataInfo.setRadius(Utils.getWidthScreen(getContext()) / 4);

		Paint tmpPaint = new Paint();
		tmpPaint.setColor(Color.BLUE);
		tmpPaint.setStyle(Style.STROKE);
		tmpPaint.setStrokeWidth(10);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (dataInfo != null) {
			// Clamping runs before drawing so the drawn radius never lies outside the min/max
			// range.
			changeDirectionToLimit();
			canvas.drawCircle(dataInfo.getPosition().X,
					dataInfo.getPosition().Y, dataInfo.getRadius(),
					dataInfo.getPaint());
		}
	}

	public CircleData getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(CircleData dataInfo) {
		this.dataInfo = dataInfo;
	}

	public CIRCLE_STATE getState() {
		// Any direction other than -1, 0 or 1 leaves the previously stored state unchanged.
		switch (getDataInfo().getDirection()) {
		case -1:
			state = CIRCLE_STATE.ZOOMIN;
			break;
		case 0:
			state = CIRCLE_STATE.NORMAL;
			break;
		case 1:
			state = CIRCLE_STATE.ZOOMOUT;
			break;

		default:
			break;
		}
		return state;
	}

	public void setState(CIRCLE_STATE state) {
		switch (state) {
		case ZOOMIN:
			getDataInfo().setDirection(-1);
			break;
		case NORMAL:
			getDataInfo().setDirection(0);
			break;
		case ZOOMOUT:
			getDataInfo().setDirection(1);
			break;
		default:
			break;
		}
		this.state = state;
	}

	public float deviationWithCircle(Circle circle) {
		// The absolute difference makes the result independent of which circle is the receiver.
		return Utils
				.convertPixelsToDp(
						Math.abs(getDataInfo().getRadius()
								- circle.getDataInfo().getRadius()),
						getContext());
	}

	public enum CIRCLE_STATE {
		ZOOMIN, // direction -1
		NORMAL, // direction 0
		ZOOMOUT // direction 1
	}

	// Reverses the direction and clamps the radius once it reaches a limit.
	private void changeDirectionToLimit() {
		// With max 300 and radius 310, direction becomes -1 and radius becomes 300.
		if (dataInfo.getRadiusMax() <= dataInfo.getRadius()) {
			dataInfo.setDirection(-1);
			dataInfo.setRadius(dataInfo.getRadiusMax());
		}
		if (dataInfo.getRadiusMin() >= dataInfo.getRadius()) {
			dataInfo.setDirection(1);
			dataInfo.setRadius(dataInfo.getRadiusMin());
		}
	}
}
