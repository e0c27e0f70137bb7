// stand-in for MT4j: sends drag start, one update per cursor move and end.
package org.mt4j.input.inputProcessors.componentProcessors.dragProcessor;

import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.AbstractComponentProcessor;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;

public class DragProcessor extends AbstractComponentProcessor {
	public DragProcessor(PApplet app) {
		super(app);
	}

	public void cursorStarted(InputCursor c) {
		fireGestureEvent(new DragEvent(this, MTGestureEvent.GESTURE_STARTED, getComponent(), c, new Vector3D()));
	}

	public void cursorUpdated(InputCursor c) {
		fireGestureEvent(new DragEvent(this, MTGestureEvent.GESTURE_UPDATED, getComponent(), c, c.getPosition().getSubtracted(c.getPreviousPosition())));
	}

	public void cursorEnded(InputCursor c) {
		fireGestureEvent(new DragEvent(this, MTGestureEvent.GESTURE_ENDED, getComponent(), c, new Vector3D()));
	}
}
