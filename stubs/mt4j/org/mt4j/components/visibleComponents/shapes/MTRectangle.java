// stand-in for MT4j: an axis-aligned rectangle whose position refers to its anchor.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.util.math.Vector3D;
import org.mt4j.util.math.Vertex;

import processing.core.PApplet;
import processing.core.PImage;

public class MTRectangle extends MTPolygon {
	/**
	 * Only two anchors here; MT4j's PositionAnchor also has LOWER_LEFT and LOWER_RIGHT.
	 */
	public enum PositionAnchor {
		CENTER, UPPER_LEFT
	}

	private PositionAnchor anchor = PositionAnchor.CENTER;

	public MTRectangle(float width, float height, PApplet app) {
		this(0, 0, 0, width, height, app);
	}

	public MTRectangle(float x, float y, float width, float height, PApplet app) {
		this(x, y, 0, width, height, app);
	}

	public MTRectangle(float x, float y, float z, float width, float height, PApplet app) {
		super(app, new Vertex[] { new Vertex(x, y, z), new Vertex(x + width, y, z), new Vertex(x + width, y + height, z), new Vertex(x, y + height, z) });
	}

	public MTRectangle(Vertex upperLeft, float width, float height, PApplet app) {
		this(upperLeft.x, upperLeft.y, upperLeft.z, width, height, app);
	}

	/** A rectangle the size of the image, textured with it. */
	public MTRectangle(PImage image, PApplet app) {
		this(0, 0, 0, image.width, image.height, app);
		setTexture(image);
	}

	public void setAnchor(PositionAnchor anchor) {
		this.anchor = anchor;
	}

	public PositionAnchor getAnchor() {
		return anchor;
	}

	@Override
	protected Vector3D getAnchorPointLocal() {
		return anchor == PositionAnchor.UPPER_LEFT ? getVerticesLocal()[0].getCopy() : getCenterPointLocal();
	}
}
