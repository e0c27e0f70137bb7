/*
 * Raises the wrapped component in front of its siblings on every gesture event it receives,
 * whatever its kind or phase.
 */
package org.garsadex.mvc.controller;

import org.mt4j.components.MTComponent;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;

public class SendToFrontController implements IGestureEventListener {
	// Fields.
	private final MTComponent component;
	
	// Methods.
	public SendToFrontController(MTComponent component) {
		this.component = component;
	}

	@Override
	public boolean processGestureEvent(MTGestureEvent ge) {
		this.component.sendToFront();
		return true;
	}
}
