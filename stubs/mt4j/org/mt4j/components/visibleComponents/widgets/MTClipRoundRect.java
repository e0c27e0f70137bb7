// stand-in for MT4j: a round rectangle that clips its children to its outline.
package org.mt4j.components.visibleComponents.widgets;

import org.mt4j.components.clipping.Clip;
import org.mt4j.components.visibleComponents.shapes.MTRoundRectangle;

import processing.core.PApplet;

public class MTClipRoundRect extends MTRoundRectangle {
	public MTClipRoundRect(float x, float y, float z, float width, float height, float arcWidth, float arcHeight, PApplet app) {
		super(x, y, z, width, height, arcWidth, arcHeight, app);
		setChildClip(new Clip(this));
	}
}
