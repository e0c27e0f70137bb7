package org.garsadex.mvc.model;

import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import org.mt4j.util.math.Vector3D;

/**
 * Follows a parent model. Position is kept as an offset from the parent's upper-left corner,
 * scaled by the parent's scale, and is reapplied on every parent change.
 */
public class ChildComponentModel extends ComponentModel implements Observer {
	// Fields.
	private ComponentModel parent;
	private Vector3D positionLocal; // local position relative to parent
	private boolean autoScale; // scale automatically based on parent's scale?
	
	// Methods.
	public ChildComponentModel(Vector3D center, Dimension dimensions, ComponentModel parentModel, boolean autoScale) {
		super(center, dimensions);
		
		// Register this as an observer of parent component.
		this.parent = parentModel;
		parent.addObserver(this);
		
		// Initialize local position relative to parent.
		this.positionLocal = new Vector3D(center);
		this.autoScale = autoScale;
		
		// Initialize.
		update(null, null);
	}
	
	@Override
	public void update(Observable o, Object arg) {
		// Update position from local position.
		super.setPositionCenter(parent.getPositionUpperLeft().getAdded(positionLocal.getScaled(parent.getScaleFactor())));
		
		// Update scale, if applicable.
		if(autoScale) {
			// Passes a ratio so the absolute scale ends up equal to the parent's: parent 2 and
			// child 1 gives factor 2. super is called so the local offset is left unchanged.
			super.scale(parent.getScaleFactor() / this.getScaleFactor(), this.getPositionCenter());
		}
	}
	
	@Override
	public void translate(Vector3D translationVect) {
		super.translate(translationVect);
		updatePositionLocal();
	}
	
	@Override
	public void scale(float targetScaleFactor, Vector3D scalingPoint) {
		super.scale(targetScaleFactor, scalingPoint);
		updatePositionLocal();
	}
	
	@Override
	public void setPositionCenter(Vector3D newPosition) {
		super.setPositionCenter(newPosition);
		updatePositionLocal();
	}
	
	public Vector3D getPositionLocal() {
		return positionLocal;
	}
	
	private void updatePositionLocal() {
		this.positionLocal = getPositionCenter().getSubtracted(
				parent.getPositionUpperLeft()).getScaled(1f / parent.getScaleFactor());
	}
}
