// stand-in for MT4j: turns the cursor of a touch on its component into gesture events, which go to
// the component's listeners for this processor's class.
package org.mt4j.input.inputProcessors.componentProcessors;

import org.mt4j.components.MTComponent;
import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.MTGestureEvent;

import processing.core.PApplet;

public abstract class AbstractComponentProcessor {
	protected final PApplet app;
	private MTComponent component;

	public AbstractComponentProcessor(PApplet app) {
		this.app = app;
	}

	public void setComponent(MTComponent component) {
		this.component = component;
	}

	public MTComponent getComponent() {
		return component;
	}

	protected void fireGestureEvent(MTGestureEvent event) {
		component.processGestureEvent(event);
	}

	public abstract void cursorStarted(InputCursor cursor);

	public abstract void cursorUpdated(InputCursor cursor);

	public abstract void cursorEnded(InputCursor cursor);
}
