// stand-in for MT4j: a node of the component tree with a local transform, children, input
// processors and gesture listeners. Gesture events go to the listeners registered under the class
// of the processor that sent them.
package org.mt4j.components;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.mt4j.components.clipping.Clip;
import org.mt4j.components.visibleComponents.shapes.AbstractShape;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.AbstractComponentProcessor;
import org.mt4j.util.math.Matrix;
import org.mt4j.util.math.Vector3D;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;
import processing.core.PGraphics;

public class MTComponent {
	protected final PApplet app;
	private MTComponent parent;
	private final List<MTComponent> children = new ArrayList<MTComponent>();
	private Matrix local = new Matrix();
	private boolean visible = true, pickable = true, composite;
	private Clip clip, childClip;
	private final List<AbstractComponentProcessor> processors = new ArrayList<AbstractComponentProcessor>();
	private final Map<Class<?>, List<IGestureEventListener>> listeners = new LinkedHashMap<Class<?>, List<IGestureEventListener>>();

	public MTComponent(PApplet app) {
		this.app = app;
	}

	public void addChild(MTComponent child) {
		if (child.parent != null)
			child.parent.removeChild(child);
		child.parent = this;
		children.add(child);
	}

	public void removeChild(MTComponent child) {
		if (children.remove(child))
			child.parent = null;
	}

	public void removeAllChildren() {
		for (MTComponent c : getChildren())
			removeChild(c);
	}

	/** A copy, so callers may remove children while iterating. */
	public MTComponent[] getChildren() {
		return children.toArray(new MTComponent[0]);
	}

	public MTComponent getParent() {
		return parent;
	}

	public void destroy() {
		for (MTComponent c : getChildren())
			c.destroy();
		if (parent != null)
			parent.removeChild(this);
		unregisterAllInputProcessors();
		removeAllGestureEventListeners();
	}

	public void sendToFront() {
		if (parent != null) {
			parent.children.remove(this);
			parent.children.add(this);
		}
	}

	public Matrix getGlobalMatrix() {
		return parent == null ? local : parent.getGlobalMatrix().mult(local);
	}

	public Matrix getLocalMatrix() {
		return local;
	}

	/** Applies m, given in the coordinates of the space, to this component. */
	public void transform(Matrix m, TransformSpace space) {
		switch (space) {
			case LOCAL:
				local = local.mult(m);
				break;
			case RELATIVE_TO_PARENT:
				local = m.mult(local);
				break;
			default:
				Matrix parentGlobal = parent == null ? new Matrix() : parent.getGlobalMatrix();
				local = parentGlobal.inverse().mult(m).mult(parentGlobal).mult(local);
		}
	}

	public void translate(Vector3D dir) {
		translate(dir, TransformSpace.RELATIVE_TO_PARENT);
	}

	public void translate(Vector3D dir, TransformSpace space) {
		transform(Matrix.translation(dir), space);
	}

	public void translateGlobal(Vector3D dir) {
		translate(dir, TransformSpace.GLOBAL);
	}

	public void scale(float x, float y, float z, Vector3D point) {
		scale(x, y, z, point, TransformSpace.RELATIVE_TO_PARENT);
	}

	public void scale(float x, float y, float z, Vector3D point, TransformSpace space) {
		transform(Matrix.scaling(x, y, z, point), space);
	}

	public void rotateX(Vector3D pivot, float degrees) {
		transform(Matrix.rotation(0, degrees, pivot), TransformSpace.RELATIVE_TO_PARENT);
	}

	public void rotateY(Vector3D pivot, float degrees) {
		transform(Matrix.rotation(1, degrees, pivot), TransformSpace.RELATIVE_TO_PARENT);
	}

	public void rotateZ(Vector3D pivot, float degrees) {
		transform(Matrix.rotation(2, degrees, pivot), TransformSpace.RELATIVE_TO_PARENT);
	}

	public void registerInputProcessor(AbstractComponentProcessor processor) {
		processor.setComponent(this);
		processors.add(processor);
	}

	public void unregisterAllInputProcessors() {
		processors.clear();
	}

	public AbstractComponentProcessor[] getInputProcessors() {
		return processors.toArray(new AbstractComponentProcessor[0]);
	}

	public void addGestureListener(Class<?> processorClass, IGestureEventListener listener) {
		listeners.computeIfAbsent(processorClass, k -> new ArrayList<IGestureEventListener>()).add(listener);
	}

	public void removeAllGestureEventListeners() {
		listeners.clear();
	}

	public IGestureEventListener[] getGestureListeners() {
		List<IGestureEventListener> all = new ArrayList<IGestureEventListener>();
		for (List<IGestureEventListener> l : listeners.values())
			all.addAll(l);
		return all.toArray(new IGestureEventListener[0]);
	}

	/** Hands the event to the listeners registered for its processor's class. */
	public boolean processGestureEvent(MTGestureEvent event) {
		List<IGestureEventListener> l = listeners.get(event.getSource().getClass());
		if (l == null)
			return false;
		for (IGestureEventListener listener : new ArrayList<IGestureEventListener>(l))
			listener.processGestureEvent(event);
		return true;
	}

	/** Top-most visible, pickable component under the global point, or null. */
	public MTComponent getComponentAt(float x, float y) {
		if (!visible)
			return null;
		// Children hidden by a child clip are not picked outside it.
		boolean inClip = childClip == null || childClip.getClipShape().containsPointGlobal(new Vector3D(x, y));
		for (int i = children.size() - 1; inClip && i >= 0; i--) {
			MTComponent hit = children.get(i).getComponentAt(x, y);
			if (hit != null)
				return composite ? this : hit;
		}
		// Hit testing here asks each component whether it contains the point, while MT4j casts a
		// pick ray from the camera into the scene.
		return pickable && containsPointGlobal(new Vector3D(x, y)) ? this : null;
	}

	public boolean containsPointGlobal(Vector3D point) {
		return false;
	}

	/**
	 * Draws this component and its children with the local transform applied, inside the bounds
	 * of the clip (this component and its children) and of the child clip (the children alone).
	 * Clips nest and the outer clip is restored afterwards.
	 */
	public void draw(PGraphics g) {
		if (!visible)
			return;
		g.pushMatrix();
		float[] m = local.get2D();
		// This stub applies only a six-value 2D affine transform, unlike MT4j, which draws with
		// the full 3D matrix.
		g.applyMatrix(m[0], m[1], m[2], m[3], m[4], m[5]);
		// Clipping happens only with the Java2D renderer and only to the bounding rectangle of the
		// clip shape, while MT4j clips to the shape itself through the OpenGL stencil buffer.
		Graphics2D g2 = g instanceof PGraphicsJava2D ? ((PGraphicsJava2D) g).g2 : null;
		Shape outer = g2 == null ? null : g2.getClip();
		clipTo(g2, clip);
		drawComponent(g);
		clipTo(g2, childClip);
		for (MTComponent c : getChildren())
			c.draw(g);
		if (g2 != null)
			g2.setClip(outer);
		g.popMatrix();
	}

	/** Narrows the drawing clip to the bounds of the clip's shape, given in this component's space. */
	private void clipTo(Graphics2D g2, Clip c) {
		if (g2 == null || c == null)
			return;
		AbstractShape s = c.getClipShape();
		float w = s.getWidthXY(TransformSpace.LOCAL), h = s.getHeightXY(TransformSpace.LOCAL);
		Vector3D center = s.getCenterPointLocal();
		float[] m = getGlobalMatrix().inverse().mult(s.getGlobalMatrix()).get2D();
		AffineTransform toHere = new AffineTransform(m[0], m[3], m[1], m[4], m[2], m[5]);
		g2.clip(toHere.createTransformedShape(new Rectangle2D.Float(center.x - w / 2, center.y - h / 2, w, h)));
	}

	public void drawComponent(PGraphics g) {
	}

	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	public void setPickable(boolean pickable) { this.pickable = pickable; }
	public boolean isPickable() { return pickable; }
	public void setComposite(boolean composite) { this.composite = composite; }
	public boolean isComposite() { return composite; }
	public void setClip(Clip clip) { this.clip = clip; }
	public Clip getClip() { return clip; }
	public void setChildClip(Clip childClip) { this.childClip = childClip; }
	public Clip getChildClip() { return childClip; }
}
