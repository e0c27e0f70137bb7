// stand-in for MT4j: a rectangle with corners rounded by elliptic arcs.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class MTRoundRectangle extends MTPolygon {
	private static final int ARC_SEGMENTS = 6;

	public MTRoundRectangle(float x, float y, float z, float width, float height, float arcWidth, float arcHeight, PApplet app) {
		super(app, corners(x, y, z, width, height, arcWidth, arcHeight));
	}

	private static Vertex[] corners(float x, float y, float z, float w, float h, float aw, float ah) {
		float[][] centres = { { x + w - aw, y + ah }, { x + w - aw, y + h - ah }, { x + aw, y + h - ah }, { x + aw, y + ah } };
		Vertex[] v = new Vertex[4 * (ARC_SEGMENTS + 1)];
		for (int c = 0; c < 4; c++)
			for (int i = 0; i <= ARC_SEGMENTS; i++) {
				double a = Math.PI / 2 * (c - 1 + (double) i / ARC_SEGMENTS);
				v[c * (ARC_SEGMENTS + 1) + i] = new Vertex(centres[c][0] + aw * (float) Math.cos(a), centres[c][1] + ah * (float) Math.sin(a), z);
			}
		return v;
	}
}
