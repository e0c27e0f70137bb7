// stand-in for MT4j: a shape given by local vertices; sizes and positions are measured on its
// outline (the vertices unless a shape lays them out otherwise) in the asked space.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.AbstractVisibleComponent;
import org.mt4j.components.visibleComponents.StyleInfo;
import org.mt4j.util.math.Matrix;
import org.mt4j.util.math.Vector3D;
import org.mt4j.util.math.Vertex;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PGraphics;
import processing.core.PImage;

public abstract class AbstractShape extends AbstractVisibleComponent {
	private Vertex[] vertices;
	private PImage texture;

	public AbstractShape(PApplet app, Vertex[] vertices) {
		super(app);
		this.vertices = vertices;
	}

	public Vertex[] getVerticesLocal() {
		return vertices;
	}

	public void setVertices(Vector3D[] newVertices) {
		vertices = new Vertex[newVertices.length];
		for (int i = 0; i < newVertices.length; i++)
			vertices[i] = new Vertex(newVertices[i]);
	}

	/** The outline that is measured, drawn and picked; the vertices unless a shape lays them out otherwise. */
	protected Vertex[] outline() {
		return vertices;
	}

	public void setTexture(PImage texture) {
		this.texture = texture;
	}

	public PImage getTexture() {
		return texture;
	}

	protected Matrix matrixFor(TransformSpace space) {
		switch (space) {
			case LOCAL:
				return new Matrix();
			case RELATIVE_TO_PARENT:
				return getLocalMatrix();
			default:
				return getGlobalMatrix();
		}
	}

	// min x, min y, max x, max y of the vertices in the space
	private float[] bounds(TransformSpace space) {
		Matrix m = matrixFor(space);
		float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (Vertex v : outline()) {
			Vector3D p = m.transform(v);
			b[0] = Math.min(b[0], p.x);
			b[1] = Math.min(b[1], p.y);
			b[2] = Math.max(b[2], p.x);
			b[3] = Math.max(b[3], p.y);
		}
		return b;
	}

	public float getWidthXY(TransformSpace space) {
		float[] b = bounds(space);
		return b[2] - b[0];
	}

	public float getHeightXY(TransformSpace space) {
		float[] b = bounds(space);
		return b[3] - b[1];
	}

	public Vector3D getWidthXYVectLocal() {
		return new Vector3D(getWidthXY(TransformSpace.LOCAL), 0);
	}

	public Vector3D getHeightXYVectLocal() {
		return new Vector3D(0, getHeightXY(TransformSpace.LOCAL));
	}

	public Vector3D getCenterPointLocal() {
		float[] b = bounds(TransformSpace.LOCAL);
		return new Vector3D((b[0] + b[2]) / 2, (b[1] + b[3]) / 2);
	}

	public Vector3D getCenterPointRelativeToParent() {
		return getLocalMatrix().transform(getCenterPointLocal());
	}

	public Vector3D getCenterPointGlobal() {
		return getGlobalMatrix().transform(getCenterPointLocal());
	}

	/** The local point that positions refer to; the centre unless an anchor says otherwise. */
	protected Vector3D getAnchorPointLocal() {
		return getCenterPointLocal();
	}

	public Vector3D getPosition(TransformSpace space) {
		return matrixFor(space).transform(getAnchorPointLocal());
	}

	public void setPositionGlobal(Vector3D pos) {
		translateGlobal(pos.getSubtracted(getPosition(TransformSpace.GLOBAL)));
	}

	public void setPositionRelativeToParent(Vector3D pos) {
		translate(pos.getSubtracted(getPosition(TransformSpace.RELATIVE_TO_PARENT)), TransformSpace.RELATIVE_TO_PARENT);
	}

	/** Places this shape at a point given in the local space of another component. */
	public void setPositionRelativeToOther(MTComponent other, Vector3D pos) {
		setPositionGlobal(other.getGlobalMatrix().transform(pos));
	}

	public boolean setSizeXYGlobal(float width, float height) {
		if (width <= 0 || height <= 0)
			return false;
		scale(width / getWidthXY(TransformSpace.GLOBAL), height / getHeightXY(TransformSpace.GLOBAL), 1, getCenterPointGlobal(), TransformSpace.GLOBAL);
		return true;
	}

	/** Stretches the vertices to the size, keeping their upper left corner. */
	public boolean setSizeLocal(float width, float height) {
		if (width <= 0 || height <= 0)
			return false;
		float[] b = bounds(TransformSpace.LOCAL);
		float sx = b[2] > b[0] ? width / (b[2] - b[0]) : 1, sy = b[3] > b[1] ? height / (b[3] - b[1]) : 1;
		for (Vertex v : vertices)
			v.setXYZ(b[0] + (v.x - b[0]) * sx, b[1] + (v.y - b[1]) * sy, v.z);
		return true;
	}

	public boolean setWidthLocal(float width) {
		return setSizeLocal(width, getHeightXY(TransformSpace.LOCAL));
	}

	public boolean setHeightLocal(float height) {
		return setSizeLocal(getWidthXY(TransformSpace.LOCAL), height);
	}

	@Override
	public boolean containsPointGlobal(Vector3D point) {
		// The stub runs an even-odd test on the x and y of the outline in local space, so z is
		// ignored; MT4j instead picks by intersecting a ray with the shape.
		Vector3D p = getGlobalMatrix().inverse().transform(point);
		Vertex[] vertices = outline();
		boolean inside = false;
		for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
			Vertex a = vertices[i], b = vertices[j];
			if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x)
				inside = !inside;
		}
		return inside;
	}

	@Override
	public void drawComponent(PGraphics g) {
		StyleInfo s = getStyleInfo();
		if (s.isNoFill())
			g.noFill();
		else
			g.fill(s.getFillColor().getR(), s.getFillColor().getG(), s.getFillColor().getB(), s.getFillColor().getAlpha());
		if (s.isNoStroke())
			g.noStroke();
		else {
			g.stroke(s.getStrokeColor().getR(), s.getStrokeColor().getG(), s.getStrokeColor().getB(), s.getStrokeColor().getAlpha());
			g.strokeWeight(s.getStrokeWeight());
		}
		g.beginShape();
		// Only x and y of each outline vertex are drawn, so the shape is flat, whereas MT4j draws
		// the vertices in 3D.
		for (Vertex v : outline())
			g.vertex(v.x, v.y);
		g.endShape(PConstants.CLOSE);
		// The texture is stretched over the local bounding box rather than mapped by each vertex's
		// texture coordinates as in MT4j.
		if (texture != null) {
			float[] b = bounds(TransformSpace.LOCAL);
			g.image(texture, b[0], b[1], b[2] - b[0], b[3] - b[1]);
		}
	}
}
