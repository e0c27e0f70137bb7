package org.garsadex.mt4j;

import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.AbstractShape;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.shapes.MTRoundRectangle;
import org.mt4j.util.math.Vector3D;

public class MT4jTools {

	private MT4jTools() {
		throw new AssertionError();
	}

	/**
	 * Compresses the polygon by height and width so that it only takes up the
	 * desired amount of space on the screen.
	 *
	 * @param pg
	 *           A MTPolygon object
	 * @param width
	 *           The max allowable width
	 * @param height
	 *           The max allowable height
	 * @return The resized MTPolygon
	 */
	public static MTPolygon fitToDimensions(MTPolygon pg, float width, float height) {
		// Only shrinks, never enlarges, and keeps the aspect ratio. For example, 400 x 300 into
		// 200 x 100: the width step gives 200 x 150, the height step gives 133.3 x 100.
		float polyWd = pg.getWidthXY(TransformSpace.GLOBAL);
		float polyHt = pg.getHeightXY(TransformSpace.GLOBAL);
		if (polyWd > width) {
			polyHt *= width / polyWd;
			polyWd = width;
		}
		// Checked after the width step, so both limits hold at the end.
		if (polyHt > height) {
			polyWd *= height / polyHt;
			polyHt = height;
		}
		pg.setSizeXYGlobal(polyWd, polyHt);
		return pg;
	}

	/**
	 * Scales the polygon to the given height, keeping its proportions, while
	 * its width is capped at {@code maxWidth}.
	 *
	 * @param poly
	 *           A MTPolygon object
	 * @param maxWidth
	 *           The max allowable width
	 * @param height
	 *           The desired height
	 * @return The resized MTPolygon
	 */
	public static MTPolygon scaleToHeightConstrictWidth(MTPolygon poly, float maxWidth, float height) {
		// Measured in local space, but the result is applied as a global size.
		float polyWd = poly.getWidthXYVectLocal().length();
		float polyHt = poly.getHeightXYVectLocal().length();

		float scale = height / polyHt;
		polyWd = polyWd * scale;
		// Capping the width here breaks the proportions. For example, 50 x 10 to height 20 gives
		// 100 x 20; with maxWidth 80 it becomes 80 x 20.
		if (polyWd > maxWidth) {
			polyWd = maxWidth;
		}
		poly.setSizeXYGlobal(polyWd, height);
		return poly;
	}

	/**
	 * Sets the arc width for a given roundrectangle.
	 *
	 * <p>
	 * <b>Note:</b> The center shall remain where it was before the arc width
	 * was changed.
	 *
	 * @param roundRect
	 *           The shape
	 * @param arcWidth
	 *           The new arc width
	 * @param arcHeight
	 *           The new arc height
	 * @deprecated
	 */
	@Deprecated
	public static void setArcWidthHeight(MTRoundRectangle roundRect, float arcWidth, float arcHeight) {
		// create a new round rectangle and copy the vertices to this one
		MTPolygon component;
		// A zero arc in either direction falls back to plain rectangle corners.
		if (arcWidth == 0 || arcHeight == 0) {
			component = new MTRectangle(0, 0, 0, roundRect.getWidthXY(TransformSpace.GLOBAL),
					roundRect.getHeightXY(TransformSpace.GLOBAL), App.getInstance());
			((MTRectangle) component).setAnchor(MTRectangle.PositionAnchor.CENTER);
		} else {
			// Checked only when assertions are enabled; negative arcs are otherwise passed
			// through.
			assert arcWidth > 0 && arcHeight > 0;
			component = new MTRoundRectangle(0, 0, 0, roundRect.getWidthXY(TransformSpace.GLOBAL),
					roundRect.getHeightXY(TransformSpace.GLOBAL), arcWidth, arcHeight, App.getInstance());
		}
		component.setPositionGlobal(roundRect.getCenterPointGlobal());

		// A temporary shape is centered on the original so its vertices can be copied across,
		// which keeps the center in place; it is destroyed afterwards.
		Vector3D[] vertices = component.getVerticesLocal();

		roundRect.setVertices(vertices);
		component.destroy();
	}

	/**
	 * Positions a shape so that its upper left lies at the given position
	 *
	 * @param roundRect
	 *           The shape
	 * @param dest
	 *           The position of the upper left
	 */
	public static void setPositionByUpperLeftGlobal(MTRoundRectangle roundRect,
			Vector3D dest) {
		// setPositionGlobal places the center, so half the size is added. For example, 100 x 40 at
		// (10, 10) is centered at (60, 30).
		float deltaX = roundRect.getWidthXY(TransformSpace.GLOBAL) / 2;
		float deltaY = roundRect.getHeightXY(TransformSpace.GLOBAL) / 2;
		Vector3D centerDest = new Vector3D(dest.getX() + deltaX,
				dest.getY() + deltaY, dest.getZ());
		roundRect.setPositionGlobal(centerDest);
	}

	/**
	 * Positions a shape so that its upper left lies at the given offset from
	 * the global position of another shape.
	 *
	 * @param roundRect
	 *           The shape
	 * @param dest
	 *           The relative vector
	 * @param other
	 *           The shape relative to which to place
	 */
	public static void setPositionByUpperLeftRelativeTo(MTRoundRectangle roundRect,
			Vector3D dest, MTRectangle other) {
		float deltaX = roundRect.getWidthXY(TransformSpace.GLOBAL) / 2;
		float deltaY = roundRect.getHeightXY(TransformSpace.GLOBAL) / 2;
		// The offset is measured from the other shape's global position, not from its upper left.
		Vector3D otherPos = other.getPosition(TransformSpace.GLOBAL);
		Vector3D centerDest = new Vector3D(otherPos.getX() + dest.getX() + deltaX,
				otherPos.getY() + dest.getY() + deltaY, otherPos.getZ() + dest.getZ());
		roundRect.setPositionGlobal(centerDest);
	}

	/**
	 * Retrieves the upper left of an AbstractShape in global coordinates.
	 *
	 * @param shape
	 *           An abstract shape
	 * @return The position of the upper-left corner of the input shape
	 */
	public static Vector3D getUpperLeft(AbstractShape shape) {
		// Z is taken from the center unchanged.
		Vector3D shapeCenter = shape.getCenterPointGlobal();
		return new Vector3D(shapeCenter.getX() - shape.getWidthXY(TransformSpace.GLOBAL) / 2,
				shapeCenter.getY() - shape.getHeightXY(TransformSpace.GLOBAL) / 2, shapeCenter.getZ());
	}

	/**
	 * Computes the difference between two position vectors
	 *
	 * <pre>
	 * <code>result = v1.subtract(v2)</code>
	 * </pre>
	 *
	 * @param v1
	 *           The first operand, {@code v1}
	 * @param v2
	 *           The second Operand, {@code v2}
	 * @return The difference, {@code v1 - v2}
	 */
	public static Vector3D deltaVector3D(Vector3D v1, Vector3D v2) {
		// Returns a new vector; neither operand is modified.
		return new Vector3D(v1.getX() - v2.getX(), v1.getY() - v2.getY(), v1.getZ() - v2.getZ());
	}

}
