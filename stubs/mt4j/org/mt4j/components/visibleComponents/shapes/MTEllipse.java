// stand-in for MT4j: an ellipse around a centre point.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.util.math.Vector3D;
import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class MTEllipse extends MTPolygon {
	private static final int SEGMENTS = 32;

	public MTEllipse(PApplet app, Vector3D centre, float radiusX, float radiusY) {
		super(app, outline(centre, radiusX, radiusY));
	}

	private static Vertex[] outline(Vector3D c, float rx, float ry) {
		Vertex[] v = new Vertex[SEGMENTS];
		for (int i = 0; i < SEGMENTS; i++) {
			double a = 2 * Math.PI * i / SEGMENTS;
			v[i] = new Vertex(c.x + rx * (float) Math.cos(a), c.y + ry * (float) Math.sin(a), c.z);
		}
		return v;
	}
}
