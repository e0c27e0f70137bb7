// stand-in for MT4j: receives the gesture events of a component.
package org.mt4j.input.inputProcessors;

public interface IGestureEventListener {
	public boolean processGestureEvent(MTGestureEvent ge);
}
