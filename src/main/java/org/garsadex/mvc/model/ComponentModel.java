package org.garsadex.mvc.model;

import java.awt.Dimension;
import java.util.Observable;

import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;
import org.mt4j.util.math.Vertex;

/**
 * Holds a rectangle as center, upper-left and lower-right vertices, plus width, height and
 * absolute scale. Every change goes through fitInBounds and then setPoints, so all three points
 * update together and observers get one notification.
 */
public class ComponentModel extends Observable {
	// Fields.
	
	private Vertex positionCenter, positionUL, positionLR;
	private float width, height;
	/**
	 * Indices into the three-element point arrays used by getTempPoints, fitInBounds and
	 * setPoints.
	 */
	private enum Pt {
		CENTER (0),
		UPPER_LEFT (1),
		LOWER_RIGHT (2);
		
		private final int index;
		
		Pt(int index) {
			this.index = index;
		}
	}
	
	private float scaleFactor = 1f;
	
	// Translation caps.
	private boolean translationCapped = false;
	private Vertex capUL, capLR;
	
	// Scale caps.
	private boolean scaleCapped = false;
	/**
	 * Read only while scaleCapped is true. Both stay 0 until setScaleCap is called.
	 */
	private float minScale, maxScale;
	
	// Pan and zoom.
	private Animation panAndZoomAnim;
	
	// Methods.
	
	public ComponentModel(Vector3D center, Dimension dimensions) {
		// Initialize positions.
		positionCenter = new Vertex(center);
		width = (float) dimensions.getWidth();
		height = (float) dimensions.getHeight();
		
		positionUL = new Vertex(positionCenter.getX() - 0.5f*width, positionCenter.getY() - 0.5f*height);
		positionLR = new Vertex(positionCenter.getX() + 0.5f*width, positionCenter.getY() + 0.5f*height);
	}
	
	public void translate(Vector3D translationVect) {
		Vertex[] temp = Vertex.translateArray(getTempPoints(), translationVect);
		setPoints(fitInBounds(temp));
	}
	
	public void setPositionCenter(Vector3D newPosition) {
		Vertex[] temp = new Vertex[3];
		temp[Pt.CENTER.index] = new Vertex(newPosition);
		temp[Pt.UPPER_LEFT.index]	= new Vertex(newPosition.getX() - 0.5f*width,
												 newPosition.getY() - 0.5f*height);
		temp[Pt.LOWER_RIGHT.index]	= new Vertex(newPosition.getX() + 0.5f*width,
												 newPosition.getY() + 0.5f*height);
		setPoints(fitInBounds(temp));
	}
	
	public void scale(float relativeScaleFactor, Vector3D scalingPoint) {
		// Make sure new scale factor is within bounds.
		float absoluteScaleFactor = relativeScaleFactor * this.scaleFactor;
		
		// Clamps the absolute result, then recomputes the relative factor. Scale 2, factor 1.5 and
		// max 2.5 gives absolute 2.5 and relative 1.25.
		if(scaleCapped) {
			if(absoluteScaleFactor < minScale) {
				absoluteScaleFactor = minScale;
			} else if(absoluteScaleFactor > maxScale) {
				absoluteScaleFactor = maxScale;
			}
			// Update relative factor after new absolute scale.
			relativeScaleFactor = absoluteScaleFactor / this.scaleFactor;
		}
		
		// Scale vertices.
		Vertex[] temp = Vertex.scaleVectorArray(getTempPoints(), scalingPoint, relativeScaleFactor);
		
		// Update width, height, scale
		width *= relativeScaleFactor;
		// Width and height take the same relative factor as the points, so they stay consistent
		// with the corners.
		height *= relativeScaleFactor;
		this.scaleFactor = absoluteScaleFactor;
		
		setPoints(fitInBounds(temp));
	}
	
	/**
	 * Converts a target absolute scale into a relative one: target 3 at scale 1.5 gives 2.
	 */
	public void scaleAbsolute(float targetScaleFactor, Vector3D scalingPoint) {
		float effectiveScaleFactor = targetScaleFactor / this.scaleFactor;
		this.scale(effectiveScaleFactor, scalingPoint);
	}
	
	public void panAndZoom(final Vector3D src, final Vector3D dest, final float targetScaleFactor) {
		// Stop animation, if it is running.
		if(panAndZoomAnim != null) {
			panAndZoomAnim.stop();
			panAndZoomAnim = null;
		}
		
		// Null endpoints only cancel a running animation.
		if(src == null || dest == null) return;
		
		// Interpolates from 0 to 1 over 1500 ms. Each event's delta is applied as that fraction of
		// the whole move and scale change.
		MultiPurposeInterpolator interp = new MultiPurposeInterpolator(0, 1, 1500, 0.5f, 0.5f, 1);
		panAndZoomAnim = new Animation("Pan and Zoom", interp, this);
		
		// Get overall translation vector.
		final Vector3D translationVect = dest.getSubtracted(src);
		// The zoom pivot starts at src and is moved with every translation step, so the panned
		// point stays the zoom center.
		final Vector3D scalePoint = new Vector3D(src);
		
		final float startFactor = scaleFactor;
		final float endFactor = targetScaleFactor;
		
		// Add translation animation as a listener to the anim.
		panAndZoomAnim.addAnimationListener(
			new IAnimationListener() {
				// Current scale factor being moved toward targetScaleFactor
				float stepFactor = startFactor;
				
				public void processAnimationEvent(AnimationEvent ae) {
					// Update all points given a delta.
					Vector3D translationStep = translationVect.getScaled(ae.getDelta());
					translate(translationStep);
					
					// Move the scale point
					scalePoint.translate(translationStep);
					
					// Update stepFactor.
					stepFactor += (endFactor - startFactor) * ae.getDelta();
					
					// Update factor relative to current scale factor
					float effectiveScaleFactor = stepFactor / scaleFactor;
					// stepFactor is absolute, so it is divided by the current scale to get the
					// relative factor that scale() expects. Caps may still clamp it.
					scale(effectiveScaleFactor, scalePoint);
					
					// If animation finished, null it.
					if(ae.getId() == AnimationEvent.ANIMATION_ENDED)
						panAndZoomAnim = null;
						
				}
			}
		);
		
		panAndZoomAnim.start();
	}
	
	
	////////////
	// Getters and setters.
	////////////
	public Vertex getPositionCenter() {
		// Returns copies, so callers cannot move the stored vertices.
		return new Vertex(positionCenter);
	}
	
	public Vertex getPositionUpperLeft() {
		return new Vertex(positionUL);
	}
	
	public float getWidth() {
		return width;
	}
	
	public float getHeight() {
		return height;
	}
	
	public float getScaleFactor() {
		return this.scaleFactor;
	}
	
	public float getMaxScale() {
		return maxScale;
	}
	
	public float getMinScale() {
		return minScale;
	}
	
	public void setScaleCap(float min, float max) {
		minScale = min;
		maxScale = max;
		scaleCapped = true;
	}
	
	public void disableScaleCap() {
		scaleCapped = false;
	}
	
	public void setTranslationCap(Vector3D upperLeft, Vector3D lowerRight) {
		capUL = new Vertex(upperLeft);
		capLR = new Vertex(lowerRight);
		translationCapped = true;
	}
	
	public void disableTranslationCap() {
		translationCapped = false;
	}
	
	/////////
	// Helpers.
	/////////
	private Vertex[] getTempPoints() {
		return new Vertex[] {	new Vertex(positionCenter),
								new Vertex(positionUL),
								new Vertex(positionLR)};
	}
	
	/**
	 * Shifts all three points together so that the upper-left never exceeds capUL and the
	 * lower-right never falls below capLR on either axis. If the rectangle is smaller than the cap
	 * area, the lower-right checks run last and win.
	 */
	private Vertex[] fitInBounds(Vertex[] temp) {
		if(temp.length != 3) throw new IllegalStateException("Point array not of length 3.");
		// Check if caps have been violated.
		if(translationCapped && temp[Pt.UPPER_LEFT.index].getX() > capUL.getX()) {
			// Adjust the points so x = capUL.x, y preserved.
			Vector3D dir = capUL.getSubtracted(temp[Pt.UPPER_LEFT.index]);
			dir.setY(0);	// y component preserved
			Vertex.translateVectorArray(temp, dir);
		}
		
		if(translationCapped && temp[Pt.UPPER_LEFT.index].getY() > capUL.getY()) {
			// Adjust the points so y = capUL.y, x preserved.
			Vector3D dir = capUL.getSubtracted(temp[Pt.UPPER_LEFT.index]);
			dir.setX(0);	// x component preserved
			Vertex.translateVectorArray(temp, dir);
		}
		
		if(translationCapped && temp[Pt.LOWER_RIGHT.index].getX() < capLR.getX()) {
			// Adjust the points so x = capLR.x, y preserved.
			Vector3D dir = capLR.getSubtracted(temp[Pt.LOWER_RIGHT.index]);
			dir.setY(0);	// y component preserved
			Vertex.translateVectorArray(temp, dir);
		}
		
		if(translationCapped && temp[Pt.LOWER_RIGHT.index].getY() < capLR.getY()) {
			// Adjust the points so y = capLR.y, x preserved.
			Vector3D dir = capLR.getSubtracted(temp[Pt.LOWER_RIGHT.index]);
			dir.setX(0);	// x component preserved
			Vertex.translateVectorArray(temp, dir);
		}
		
		return temp;
		
	}
	
	/**
	 * Replaces all three vertices, then notifies observers. It always returns true.
	 */
	private boolean setPoints(Vertex[] temp) {
		if(temp.length != 3) throw new IllegalArgumentException("Length of point array is not 3");
		
		// Update the vectors.
		positionCenter = temp[Pt.CENTER.index];
		positionUL = temp[Pt.UPPER_LEFT.index];
		positionLR = temp[Pt.LOWER_RIGHT.index];
		
		setChanged();
		this.notifyObservers();
		return true;
	}
}
