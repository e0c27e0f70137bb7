// stand-in for MT4j: a rectangle with corners rounded by elliptic arcs.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class MTRoundRectangle extends MTPolygon {
	private static final int ARC_SEGMENTS = 6;
	private static final int CORNER_VERTICES = ARC_SEGMENTS + 1;

	public MTRoundRectangle(float x, float y, float z, float width, float height, float arcWidth, float arcHeight, PApplet app) {
		super(app, corners(x, y, z, width, height, arcWidth, arcHeight));
	}

	private static Vertex[] corners(float x, float y, float z, float w, float h, float aw, float ah) {
		float[][] centres = { { x + w - aw, y + ah }, { x + w - aw, y + h - ah }, { x + aw, y + h - ah }, { x + aw, y + ah } };
		Vertex[] v = new Vertex[4 * CORNER_VERTICES];
		for (int c = 0; c < 4; c++)
			for (int i = 0; i <= ARC_SEGMENTS; i++) {
				double a = Math.PI / 2 * (c - 1 + (double) i / ARC_SEGMENTS);
				v[c * CORNER_VERTICES + i] = new Vertex(centres[c][0] + aw * (float) Math.cos(a), centres[c][1] + ah * (float) Math.sin(a), z);
			}
		return v;
	}

	/**
	 * Left, top, width, height, arc width and arc height that the corners were laid out for, even
	 * where the arcs are wider or taller than the shape; null where the vertices are no such layout.
	 */
	private float[] layout() {
		Vertex[] v = getVerticesLocal();
		if (v.length != 4 * CORNER_VERTICES)
			return null;
		float left = v[2 * CORNER_VERTICES + ARC_SEGMENTS].x, top = v[0].y;
		return new float[] { left, top, v[ARC_SEGMENTS].x - left, v[CORNER_VERTICES + ARC_SEGMENTS].y - top, v[ARC_SEGMENTS].x - v[0].x, v[ARC_SEGMENTS].y - top };
	}

	/** Arcs of at most half the width and height, so a shape smaller than its arcs stays a rounded rectangle. */
	@Override
	protected Vertex[] outline() {
		float[] l = layout();
		if (l == null)
			return super.outline();
		return corners(l[0], l[1], getVerticesLocal()[0].z, l[2], l[3], Math.min(l[4], l[2] / 2), Math.min(l[5], l[3] / 2));
	}

	/** Lays the corners out anew at the size, keeping the upper left corner and the arcs. */
	@Override
	public boolean setSizeLocal(float width, float height) {
		float[] l = layout();
		if (l == null || width <= 0 || height <= 0)
			return super.setSizeLocal(width, height);
		setVertices(corners(l[0], l[1], getVerticesLocal()[0].z, width, height, l[4], l[5]));
		return true;
	}
}
