// stand-in for MT4j: clips drawing to the bounds of a shape.
package org.mt4j.components.clipping;

import org.mt4j.components.visibleComponents.shapes.AbstractShape;

public class Clip {
	private final AbstractShape shape;

	public Clip(AbstractShape shape) {
		this.shape = shape;
	}

	public AbstractShape getClipShape() {
		return shape;
	}
}
