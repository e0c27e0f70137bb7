/*
 * Turns a shape about one axis by feeding interpolated angle increments to the shape's incremental
 * rotate calls. The Axis constant chooses the call, and start, update and end events all apply the
 * increment the same way. Each rotation builds on the shape's current orientation, so a second run
 * turns it through the angle once more. reset rewinds only the interpolator.
 */
package org.garsadex.mt4j.anim;

import org.mt4j.components.visibleComponents.shapes.AbstractShape;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;

/**
 * Easy One Plane Rotation-Animation.
 * 
 * Pivotpoint is the global center point of the shape. Choose X,Y, or Z Axis by 'axis'. The endAngle and rotation time are
 * adjustable both in the constructor. The rotation direction is negative for negative values.
 * 
 */
public class RotateAnimation implements ATAnimation {

    /**
     * Each constant forwards to the matching rotate method of the shape, so the listener never has
     * to branch on the axis.
     */
    public enum Axis {
        X {
            @Override
            void rotate(final AbstractShape component, final Vector3D pivot, final float degree) {
                component.rotateX(pivot, degree);
            }
        },
        Y {
            @Override
            void rotate(final AbstractShape component, final Vector3D pivot, final float degree) {
                component.rotateY(pivot, degree);
            }
        },
        Z {
            @Override
            void rotate(final AbstractShape component, final Vector3D pivot, final float degree) {
                component.rotateZ(pivot, degree);
            }
        };

        abstract void rotate(AbstractShape component, Vector3D pivot, float degree);
    }

    private final Animation anim;
    private final MultiPurposeInterpolator interp;

    private final AbstractShape comp;
    /**
     * The pivot is captured on each start event and stays null until the first one.
     */
    private Vector3D pivotPoint;
    private final Axis axis;

    public RotateAnimation(final AbstractShape component, final float degree, final Axis rotationAxis, final float time) {
        this.comp = component;
        this.axis = rotationAxis;

        // This interpolator runs from 0 to the angle itself, so each step delta is already in
        // degrees. For example, with 180 degrees a delta of 30 rotates the shape by 30.
        interp = new MultiPurposeInterpolator(0f, degree, time, 0.1f, 0.9f, 1);
        anim = new Animation("flip animation", interp, comp);

        anim.addAnimationListener(new IAnimationListener() {
            public void processAnimationEvent(AnimationEvent ae) {
                if (ae.getId() == AnimationEvent.ANIMATION_STARTED){
                    // The pivot is taken on each start, so a shape moved before start turns
                    // about its current centre.
                    pivotPoint = comp.getCenterPointGlobal();
                    axis.rotate(comp, pivotPoint, ae.getCurrentStepDelta());
                }
                else if (ae.getId() == AnimationEvent.ANIMATION_UPDATED){
                    // Updates reuse the pivot fixed at start, so every increment turns about the
                    // same point.
                    axis.rotate(comp, pivotPoint, ae.getCurrentStepDelta());
                }
                else if (ae.getId() == AnimationEvent.ANIMATION_ENDED){
                    axis.rotate(comp, pivotPoint, ae.getCurrentStepDelta());
                }
            }
        });
    }

    @Override
    public void addAnimationListener(final IAnimationListener listener) {
        anim.addAnimationListener(listener);
    }

    @Override
    public void removeAnimationListener(final IAnimationListener listener) {
        anim.removeAnimationListener(listener);
    }

    @Override
    public void reset() {
        // Rewinds the interpolator but not the shape; the rotation already applied stays in place.
        stop();
        interp.resetInterpolator();
    }

    @Override
    public void restart() {
        anim.restart();
    }

    @Override
    public void start() {
        anim.start();
    }

    @Override
    public void stop() {
        anim.stop();
    }
}
