// stand-in for MT4j: a hold step; the hold is complete once HOLD_TIME has passed.
package org.mt4j.input.inputProcessors.componentProcessors.tapAndHoldProcessor;

import org.mt4j.components.MTComponent;
import org.mt4j.input.inputProcessors.MTGestureEvent;

public class TapAndHoldEvent extends MTGestureEvent {
	private final boolean holdComplete;

	public TapAndHoldEvent(Object source, int id, MTComponent target, boolean holdComplete) {
		super(source, id, target);
		this.holdComplete = holdComplete;
	}

	public boolean isHoldComplete() { return holdComplete; }
}
