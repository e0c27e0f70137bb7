// stand-in for MT4j: sends hold start when the finger goes down, an update for each cursor step
// while it stays down, and the end when it lifts.
package org.mt4j.input.inputProcessors.componentProcessors.tapAndHoldProcessor;

import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.AbstractComponentProcessor;

import processing.core.PApplet;

public class TapAndHoldProcessor extends AbstractComponentProcessor {
	public static final long HOLD_TIME = 1000;

	public TapAndHoldProcessor(PApplet app) {
		super(app);
	}

	private TapAndHoldEvent event(int id, InputCursor c) {
		return new TapAndHoldEvent(this, id, getComponent(), c.getLastTime() - c.getStartTime() >= HOLD_TIME);
	}

	public void cursorStarted(InputCursor c) {
		fireGestureEvent(event(MTGestureEvent.GESTURE_STARTED, c));
	}

	public void cursorUpdated(InputCursor c) {
		fireGestureEvent(event(MTGestureEvent.GESTURE_UPDATED, c));
	}

	public void cursorEnded(InputCursor c) {
		fireGestureEvent(event(MTGestureEvent.GESTURE_ENDED, c));
	}
}
