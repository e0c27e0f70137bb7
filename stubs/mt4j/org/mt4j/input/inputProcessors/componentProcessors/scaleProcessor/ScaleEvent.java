// stand-in for MT4j: a two-finger scaling step.
package org.mt4j.input.inputProcessors.componentProcessors.scaleProcessor;

import org.mt4j.components.MTComponent;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.util.math.Vector3D;

public class ScaleEvent extends MTGestureEvent {
	private final float factorX;
	private final Vector3D point;

	/**
	 * This stub keeps one factor, unlike MT4j, which gives separate X, Y and Z factors.
	 */
	public ScaleEvent(Object source, int id, MTComponent target, float factorX, Vector3D point) {
		super(source, id, target);
		this.factorX = factorX;
		this.point = point;
	}

	public float getScaleFactorX() { return factorX; }
	public Vector3D getScalingPoint() { return point; }
}
