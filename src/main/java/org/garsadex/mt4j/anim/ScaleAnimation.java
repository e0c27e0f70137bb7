/*
 * Scales a component about a fixed point by a factor that moves from a start value to an end
 * value. MTComponent.scale multiplies the current size, so the listener tracks the factor already
 * applied. Each event then scales by the ratio of the new factor to that tracked factor. reset
 * reloads both factors, and restart depends on it.
 */
package org.garsadex.mt4j.anim;

import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;

public class ScaleAnimation implements ATAnimation {

    private final Animation anim;
    private final MultiPurposeInterpolator interp;
    private final MTComponent comp;

    private final float startFactor;
    private final float endFactor;

    /**
     * currentFactor is the factor already applied to the component, and stepFactor is the target
     * after the current event.
     */
    private float currentFactor;
    private float stepFactor;

    public ScaleAnimation(final MTComponent component, final float startScaleFactor, final float endScaleFactor, final Vector3D scalingPoint, final float time) {

        this.comp = component;
        this.startFactor = startScaleFactor;
        this.endFactor = endScaleFactor;
        this.currentFactor = startScaleFactor;
        stepFactor = startScaleFactor;

        interp = new MultiPurposeInterpolator(0f, 1f, time, 0.5f, 0.5f, 1);
        anim = new Animation("scale animation", interp, comp);
        anim.addAnimationListener(new IAnimationListener() {
            @Override
            public void processAnimationEvent(AnimationEvent ae) {
                stepFactor += (endFactor - startFactor) * ae.getCurrentStepDelta();
                // Worked example from 1 to 2: a delta of 0.25 gives 1.25/1 = 1.25, and the next
                // 0.25 gives 1.5/1.25 = 1.2. The ratios multiply to end over start, so a start of
                // 0.5 and an end of 1 doubles the size the component had when the run began.
                final float effectiveScaleFactor = stepFactor / currentFactor;
                currentFactor = stepFactor;
                comp.scale(effectiveScaleFactor, effectiveScaleFactor, effectiveScaleFactor, scalingPoint, TransformSpace.GLOBAL);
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
    
    /**
     * Returns the tracked factor, not a value read back from the component.
     */
    public float getCurrentScaleFactor(){
        return currentFactor;
    }
    
    @Override
    public void reset() {
        stop();
        interp.resetInterpolator();
        currentFactor = startFactor;
        stepFactor = startFactor;
    }

    @Override
    public void restart() {
        // reset has to run first, because start alone would continue from the factors left by the
        // last run.
        reset();
        start();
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
