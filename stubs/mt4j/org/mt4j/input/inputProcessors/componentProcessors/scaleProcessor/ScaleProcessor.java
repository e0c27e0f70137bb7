// stand-in for MT4j: two-finger scaling. The stand-in's mouse is one touch, so a touch alone scales
// nothing; the application hands it wheel turns instead, each sent as one whole scale gesture.
package org.mt4j.input.inputProcessors.componentProcessors.scaleProcessor;

import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.AbstractComponentProcessor;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;

public class ScaleProcessor extends AbstractComponentProcessor {
	public ScaleProcessor(PApplet app) {
		super(app);
	}

	public void cursorStarted(InputCursor c) {
	}

	public void cursorUpdated(InputCursor c) {
	}

	public void cursorEnded(InputCursor c) {
	}

	/** Sends a scale gesture by the factor about the global point: started, one update, ended. */
	public void scale(float factor, Vector3D point) {
		fireGestureEvent(new ScaleEvent(this, MTGestureEvent.GESTURE_STARTED, getComponent(), 1, point));
		fireGestureEvent(new ScaleEvent(this, MTGestureEvent.GESTURE_UPDATED, getComponent(), factor, point));
		fireGestureEvent(new ScaleEvent(this, MTGestureEvent.GESTURE_ENDED, getComponent(), 1, point));
	}
}
