package org.garsadex.mvc.controller;

import org.garsadex.mt4j.App;
import org.garsadex.mvc.model.ComponentModel;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;

/**
 * On tap, animates the model so a point moves to the screen center while zooming to a fixed
 * absolute scale.
 */
public class PanAndZoomController implements IGestureEventListener {
	protected final ComponentModel model;
	protected ComponentModel point;
	/**
	 * Absolute target scale, not a multiplier. The default of 1 returns to unscaled size.
	 */
	protected float scale = 1.0f;
	
	public PanAndZoomController(ComponentModel movingModel) {
		this.model = movingModel;
	}
	
	/**
	 * Constructor for specifying one ComponentModel as a point.
	 * @param movingModel The moving ComponentModel.
	 * @param pointModel The point to pan/zoom to on tap.
	 */
	public PanAndZoomController(ComponentModel movingModel, ComponentModel pointModel) {
		this(movingModel);
		this.point = pointModel;
	}
	
	/**
	 * Constructor for specifying a scale.
	 * @param model The moving ComponentModel
	 * @param targetScaleFactor Scale to zoom out to when pan and zooming.
	 */
	public PanAndZoomController(ComponentModel model, float targetScaleFactor) {
		this(model);
		this.scale = targetScaleFactor;
	}
	
	/**
	 * Constructor for specifying one ComponentModel as a point and a scale factor.
	 * @param model The moving ComponentModel
	 * @param pointModel Point to pan to
	 * @param targetScaleFactor Scale to zoom out to when pan and zooming.
	 */
	public PanAndZoomController(ComponentModel model, ComponentModel pointModel, float targetScaleFactor) {
		this(model, pointModel);
		this.scale = targetScaleFactor;
	}
	
	
	@Override
	public boolean processGestureEvent(MTGestureEvent ge) {
		TapEvent te = (TapEvent) ge;
		
		if(te.isTapped()) {
			// Without a point model the tapped screen location is centered. Otherwise the point
			// model's center is used, read at tap time.
			if(point == null) {
				model.panAndZoom(te.getLocationOnScreen(), App.getGlobalCenter(), scale);
			} else {
				model.panAndZoom(point.getPositionCenter(), App.getGlobalCenter(), scale);
			}
		}
		return true;
	}
}
