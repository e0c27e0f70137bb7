// stand-in for MT4j: a tap step; the tap id is 3 for down, 4 for up off the component and 5 for
// a completed tap.
package org.mt4j.input.inputProcessors.componentProcessors.tapProcessor;

import org.mt4j.components.MTComponent;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.util.math.Vector3D;

public class TapEvent extends MTGestureEvent {
	public static final int BUTTON_DOWN = 3, BUTTON_UP = 4, BUTTON_CLICKED = 5;

	private final int tapId;
	private final Vector3D location;
	private final boolean doubleTap;

	public TapEvent(Object source, int id, MTComponent target, int tapId, Vector3D location, boolean doubleTap) {
		super(source, id, target);
		this.tapId = tapId;
		this.location = location;
		this.doubleTap = doubleTap;
	}

	public int getTapID() { return tapId; }
	public boolean isTapped() { return tapId == BUTTON_CLICKED; }
	public boolean isDoubleTap() { return doubleTap; }
	public Vector3D getLocationOnScreen() { return location; }
}
