// stand-in for MT4j: a touch that ends on its component within the move limit is a tap; a second
// tap within DOUBLE_TAP_TIME is a double tap.
package org.mt4j.input.inputProcessors.componentProcessors.tapProcessor;

import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.AbstractComponentProcessor;

import processing.core.PApplet;

public class TapProcessor extends AbstractComponentProcessor {
	public static final float MAX_MOVE = 15;
	public static final long DOUBLE_TAP_TIME = 300;
	private long lastTapTime = Long.MIN_VALUE / 2;

	public TapProcessor(PApplet app) {
		super(app);
	}

	public void cursorStarted(InputCursor c) {
		fireGestureEvent(new TapEvent(this, MTGestureEvent.GESTURE_STARTED, getComponent(), TapEvent.BUTTON_DOWN, c.getPosition(), false));
	}

	public void cursorUpdated(InputCursor c) {
	}

	public void cursorEnded(InputCursor c) {
		boolean tapped = c.getPosition().getSubtracted(c.getStartPosition()).length() <= MAX_MOVE
				&& getComponent().containsPointGlobal(c.getPosition());
		boolean doubleTap = tapped && c.getLastTime() - lastTapTime <= DOUBLE_TAP_TIME;
		if (tapped)
			lastTapTime = doubleTap ? Long.MIN_VALUE / 2 : c.getLastTime();
		fireGestureEvent(new TapEvent(this, MTGestureEvent.GESTURE_ENDED, getComponent(), tapped ? TapEvent.BUTTON_CLICKED : TapEvent.BUTTON_UP, c.getPosition(), doubleTap));
	}
}
