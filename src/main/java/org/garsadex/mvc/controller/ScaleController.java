/*
 * Applies pinch gestures to a model, using only the X scale factor as a factor relative to the
 * current scale, around the gesture's scaling point.
 */
package org.garsadex.mvc.controller;

import org.garsadex.mvc.model.ComponentModel;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.scaleProcessor.ScaleEvent;

public class ScaleController implements IGestureEventListener {
	// Fields.
	private ComponentModel model;
	
	// Methods.
	public ScaleController(ComponentModel model) {
		this.model = model;
	}
	
	public boolean processGestureEvent(MTGestureEvent ge) {
		ScaleEvent se = (ScaleEvent) ge;
		
		// Scale only while the gesture is being updated.
		if(se.getId() == MTGestureEvent.GESTURE_UPDATED) {
			// The model multiplies this factor into its scale and clamps it to its caps. Started
			// and ended events are ignored.
			model.scale(se.getScaleFactorX(), se.getScalingPoint());
		}
		return true;
	}
}
