// stand-in for MT4j: a drag step with the movement since the last step.
package org.mt4j.input.inputProcessors.componentProcessors.dragProcessor;

import org.mt4j.components.MTComponent;
import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.util.math.Vector3D;

public class DragEvent extends MTGestureEvent {
	private final InputCursor cursor;
	private final Vector3D translation;

	/**
	 * Unlike MT4j's DragEvent, this stub keeps no from or to points.
	 */
	public DragEvent(Object source, int id, MTComponent target, InputCursor cursor, Vector3D translation) {
		super(source, id, target);
		this.cursor = cursor;
		this.translation = translation;
	}

	public InputCursor getDragCursor() { return cursor; }
	public Vector3D getTranslationVect() { return translation; }
}
