// stand-in for MT4j: a gesture event (0 started, 1 updated, 2 ended) sent by a processor.
package org.mt4j.input.inputProcessors;

import org.mt4j.components.MTComponent;

public class MTGestureEvent {
	public static final int GESTURE_STARTED = 0, GESTURE_UPDATED = 1, GESTURE_ENDED = 2;

	private final Object source;
	private final int id;
	private final MTComponent target;

	public MTGestureEvent(Object source, int id, MTComponent target) {
		this.source = source;
		this.id = id;
		this.target = target;
	}

	public Object getSource() { return source; }
	public int getId() { return id; }
	public MTComponent getTarget() { return target; }
}
