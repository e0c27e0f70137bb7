package org.garsadex.mvc.controller;

import org.garsadex.mt4j.anim.InertiaAnimation;
import org.garsadex.mvc.model.ComponentModel;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.dragProcessor.DragEvent;
import org.mt4j.util.math.Vector3D;

/**
 * Moves the model with a drag and, on release, hands the cursor velocity to an inertia animation
 * that keeps moving it.
 */
public class DragController implements IGestureEventListener {
	// Fields.
	private ComponentModel model;
	
	private Vector3D velocity;
	
	// Constants.
	private static final int INTEGRATION_TIME = 120;
	private static final int INERTIA_VELOCITY_CAP = 15;
	private static final float INERTIA_FRICTION = 0.6f;
	private InertiaAnimation inertiaAnim;
	
	// Methods.
	public DragController(ComponentModel model) {
		this.model = model;
		// Built once here, so start and stop always act on the same animation.
		setupInertiaAnim();
	}
	
	@Override
    public boolean processGestureEvent(MTGestureEvent ge) {
        DragEvent de = (DragEvent) ge;
        
        // A new touch stops any running inertia so it does not fight the finger.
        if(de.getId() == MTGestureEvent.GESTURE_STARTED) {
        	// Starting gesture, no velocity yet.
        	inertiaAnim.stop();
        } else if(de.getId() == MTGestureEvent.GESTURE_UPDATED) {
        	// In middle of the drag, velocity keeps getting updated.
        	model.translate(de.getTranslationVect());
        } else if(de.getId() == MTGestureEvent.GESTURE_ENDED) {
        	// Ending gesture, velocity should now be at a max.
        	velocity = de.getDragCursor().getVelocityVector(INTEGRATION_TIME);
        	
        	// Start animation.
        	inertiaAnim.start(velocity);
        }
        
        return true;
	}

	private void setupInertiaAnim() {
		inertiaAnim = new InertiaAnimation(new InertiaAnimation.IInertiaAnimationComponent() {
			// Inner class that implements methods from the interface.
			public Vector3D getPosition() {
				return model.getPositionCenter();
			}

			public void setPosition(Vector3D position) {
				model.setPositionCenter(position);
			}
			
		}, INERTIA_VELOCITY_CAP, INERTIA_FRICTION);
	}
}
