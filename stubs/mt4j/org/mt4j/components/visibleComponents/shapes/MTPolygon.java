// stand-in for MT4j: a closed polygon positioned by its centre.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class MTPolygon extends AbstractShape {
	public MTPolygon(PApplet app, Vertex[] vertices) {
		super(app, vertices);
	}
}
