/*
 * Builds three circles that share one screen-centred position and are kept in fixed list slots 0,
 * 1 and 2. It also rates how far circle 0 deviates from circle 1 and recolours circle 0 to show
 * the result. configChange() re-centres the circles after a rotation, and shareInstance() hands
 * out one shared object stored in the base class's static instance field.
 */
package com.galnono.poong.campaign;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.galnono.poong.ring.engine.Vector2D;
import com.galnono.poong.ring.util.Constants;
import com.galnono.poong.ring.util.Utils;
import com.galnono.poong.ring.viewdata.Circle;
import com.galnono.poong.ring.viewdata.CircleData;

public class CampaignOne extends Campaign{
	/**Variables for Campaign One (dataCircle)
	 * circle01 is Circle snap
	 * circle02 is Circle deviation
	 * circleDead is Circle Game over
	 */
	private int colorSnap;
	private int colorLost;
	private CampaignData circleData01;
	private CampaignData circleData02;
	private CampaignData circleDataDead;
	
	/**
	 * Adds a per-circle rangeChange to CircleData; init() fills it from dp constants converted to
	 * pixels.
	 */
	public class CampaignData extends CircleData {
		public float rangeChange = 0f;
	}
	
	/**
	 * The order matters: each ordinal indexes Constants.NOTICE_VALUE, and GameActivity shows
	 * STAR_NUM_LIMIT minus the ordinal as stars, so EXCELLENT gets the most.
	 */
	public enum ENOTICE{
		EXCELLENT,
		GOOD,
		FAIR,
		NONE,
	}

	/**Constructor of Campaign one
	 * @param context
	 */
	public CampaignOne(Context context) {
		super(context);
	}

	@Override
	public void init() {
		// Half the shorter screen side, so the largest circle fits both ways; for example, a 1080
		// by 1920 screen gives 540.
		float radius = Math.min(Utils.getHeightScreen(getContext()), Utils.getWidthScreen(getContext())) / 2;
		Vector2D pos = new Vector2D();
		pos.X = Utils.getWidthScreen(getContext()) / 2;
		pos.Y = Utils.getHeightScreen(getContext()) / 2;
		
		circleDataDead = new CampaignData();
		circleDataDead.setRadiusMax(radius);
		circleDataDead.setPosition(pos);
		circleDataDead.setRadius (Utils.convertDpToPixel(Constants.RADIUS_DEAD, getContext()));
		
		circleDataDead.getPaint().setAntiAlias(true);
		circleDataDead.getPaint().setColor(Color.BLACK);
		circleDataDead.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

		/**Initialization for Circle snap**/
		circleData01 = new CampaignData();
		circleData01.rangeChange = Utils.convertDpToPixel(Constants.RANGE_DEFAULT_CHANGE, getContext());
		circleData01.setRadiusMax(radius);
		// The lower radius bound of circles 0 and 1 is the dead circle's radius, set just above.
		circleData01.setRadiusMin(circleDataDead.getRadius());
		circleData01.setPosition(pos);
		// Circle 0 starts at the full radius and circle 1 at two thirds of it, so a radius of 540
		// gives 360.
		circleData01.setRadius(radius);
		
		// A fresh Paint replaces the data's own, so settings such as anti-alias made on the old
		// one do not carry over.
		Paint paintCircle01 = new Paint();
		paintCircle01.setColor(Color.BLUE);
		paintCircle01.setStyle(Paint.Style.STROKE);
		paintCircle01.setStrokeWidth(Utils.convertDpToPixel(Constants.STROKE_CIRCLE, getContext()));
		circleData01.setPaint(paintCircle01);

		/**Initialization for Circle deviation compare with Circle Snap **/
		circleData02 = new CampaignData();
		circleData02.rangeChange = Utils.convertDpToPixel(Constants.RANGE_PLAYER_DEFAULT_CHANGE, getContext());
		circleData02.setRadiusMax(radius);
		circleData02.setRadiusMin(circleDataDead.getRadius());
		circleData02.setPosition(pos);
		circleData02.setRadius(radius * 2 / 3);
		
		Paint paintCircle02 = new Paint();
		paintCircle02.setColor(Color.RED);
		paintCircle02.setStyle(Paint.Style.STROKE);
		paintCircle02.setStrokeWidth(Utils.convertDpToPixel(Constants.STROKE_CIRCLE_OWN, getContext()));
		circleData02.setPaint(paintCircle02);
		
		/**Colors for action in Campaign*/
		colorLost = Color.argb(0xFF, 0xFF, 0x96, 0xFF);
		colorSnap = Color.argb(0xFF, 0x96, 0xFF, 0xFF);
		
		/**Add data into Array<Circle> (Array data )*/
		if (getListCircle() != null) {
			Circle circle01 = new Circle(context, circleData01);
			getListCircle().add(circle01);

			Circle circle02 = new Circle(context, circleData02);
			getListCircle().add(circle02);

			Circle circleDead = new Circle(context, circleDataDead);
			getListCircle().add(circleDead);
		}
	}

	/**
	 * Measures circle 0 against circle 1 through Circle.deviationWithCircle;
	 * ratingDiviationTwoCircle() grades this value.
	 */
	public float diviationTwoCircle() {
		return getListCircle().get(0)
				.deviationWithCircle(getListCircle().get(1));
	}

	/**
	 * Snap and lost both switch circle 0 to a filled style and differ only in colour;
	 * actionWithDefault() restores the blue stroke set in init().
	 */
	public void actionWithSnap() {
		getListCircle().get(0).getDataInfo().getPaint()
				.setColor(colorSnap);
		getListCircle().get(0).getDataInfo().getPaint()
				.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public void actionWithLost() {
		getListCircle().get(0).getDataInfo().getPaint()
				.setColor(colorLost);
		getListCircle().get(0).getDataInfo().getPaint()
				.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public void actionWithDefault() {
		getListCircle().get(0).getDataInfo().getPaint()
				.setColor(Color.BLUE);
		getListCircle().get(0).getDataInfo().getPaint()
				.setStyle(Paint.Style.STROKE);
		getListCircle().get(0).getDataInfo()
				.getPaint()
				.setStrokeWidth(Utils.convertDpToPixel(Constants.STROKE_CIRCLE, getContext()));
	}

	/**Check offset between two circle
	 * @return rating of the offset, NONE when it is above the FAIR limit
	 */
	public ENOTICE ratingDiviationTwoCircle() {
		// Thresholds are read by enum ordinal. If NOTICE_VALUE held 5, 10 and 20, an offset of 4
		// would rate EXCELLENT, 12 would rate FAIR and 25 would rate NONE.
		float offSet = diviationTwoCircle();
		ENOTICE enotice = null;
		if (offSet <= Constants.NOTICE_VALUE[ENOTICE.FAIR.ordinal()]) {

			if (offSet <= Constants.NOTICE_VALUE[ENOTICE.EXCELLENT.ordinal()]) {
				enotice = ENOTICE.EXCELLENT;
			} else if (offSet > Constants.NOTICE_VALUE[ENOTICE.EXCELLENT
					.ordinal()]
					&& offSet <= Constants.NOTICE_VALUE[ENOTICE.GOOD.ordinal()]) {
				enotice = ENOTICE.GOOD;
			} else if (offSet <= Constants.NOTICE_VALUE[ENOTICE.FAIR.ordinal()]) {
				enotice = ENOTICE.FAIR;
			}

		} else {
			enotice = ENOTICE.NONE;
		}
		return enotice;
	}
	
	/**
	 * Reconfig info of Array<Circle>
	 */
	public void configChange () {
		// The same half-shorter-side rule as init(), recomputed for the new orientation; current
		// radii are left unchanged.
		float radius = Math.min(Utils.getHeightScreen(getContext()), Utils.getWidthScreen(getContext())) / 2;
		
		// Only circles 0 and 1 get the new maximum, while all three are moved to the new centre.
		getListCircle().get(0).getDataInfo().setRadiusMax(radius);
		getListCircle().get(1).getDataInfo().setRadiusMax(radius);
		Vector2D pos = new Vector2D();
		pos.X = Utils.getWidthScreen(getContext()) / 2;
		pos.Y = Utils.getHeightScreen(getContext()) / 2;
		
		getListCircle().get(0).getDataInfo().setPosition(pos);
		getListCircle().get(1).getDataInfo().setPosition(pos);
		getListCircle().get(2).getDataInfo().setPosition(pos);
	
	}
	
	/**Get current campaign one
	 * @param context
	 * @return the shared campaign one instance
	 */
	public static CampaignOne shareInstance (Context context) {
		// The first caller's context is kept, and later contexts are ignored. The cast needs
		// instance to hold a CampaignOne, since the field is shared with other subclasses.
		if (instance == null ) {
			instance = new CampaignOne(context);
		}
		return (CampaignOne)instance;
	}
}
