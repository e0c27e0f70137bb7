/*
 * Zooms the model in by a step of 0.33 on each double tap, panning the tapped screen point toward
 * the global center. Unlike the parent's handler, single taps do nothing here.
 */
package org.garsadex.mvc.controller;

import org.garsadex.mt4j.App;
import org.garsadex.mvc.model.ComponentModel;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;

public class DoubleTapZoomController extends PanAndZoomController {
	public DoubleTapZoomController(ComponentModel model) {
		super(model);
	}
	
	@Override
	public boolean processGestureEvent(MTGestureEvent ge) {
		TapEvent te = (TapEvent) ge;
		
		if(te.isDoubleTap()) {
			// Double tap occurs.
			
			// Check if the new zoom factor would exceed the max scale factor.
			float zoomFactor = model.getScaleFactor() + 0.33f;
			
			// Example: scale 1.9 with a max of 2.0 gives 2.23, which is clamped to 2.0. This
			// relies on the model's max having been set through setScaleCap.
			if(zoomFactor > model.getMaxScale()) {
				zoomFactor = model.getMaxScale();
			}
			
			model.panAndZoom(te.getLocationOnScreen(), App.getGlobalCenter(), zoomFactor);
		}
		return false;
	}
}
