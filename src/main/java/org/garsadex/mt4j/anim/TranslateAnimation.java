/*
 * Moves a component by the offset between two points, in steps scaled by the interpolation delta.
 * The component is never placed at the start point, so the move is relative to wherever the
 * component is when the animation runs. reset rewinds only the interpolator.
 */
package org.garsadex.mt4j.anim;

import org.mt4j.components.MTComponent;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;

public class TranslateAnimation implements ATAnimation {

    private final Animation anim;
    private final MultiPurposeInterpolator interp;
    private final MTComponent comp;
    private final Vector3D translationVector;

    /**
     * Holds the last step applied, and is a zero vector until the first event.
     */
    private Vector3D animationTranslationStep = new Vector3D();

    public TranslateAnimation(final MTComponent component, final Vector3D start, final Vector3D end, final float time) {
        this.comp = component;
        // For example, a start of (0,0) and an end of (100,50) give (100,50), and a delta of 0.1
        // then translates by (10,5).
        translationVector = end.getSubtracted(start);

        interp = new MultiPurposeInterpolator(0f, 1f, time, 0.5f, 0.5f, 1);
        anim = new Animation("translate animation", interp, comp);
        anim.addAnimationListener(new IAnimationListener() {
            public void processAnimationEvent(AnimationEvent ae) {
                animationTranslationStep = translationVector.getScaled(ae.getDelta());
                comp.translateGlobal(animationTranslationStep);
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

    public Vector3D getAnimationTranslationStep() {
        // Returns a copy, so callers cannot change the stored step.
        return new Vector3D(animationTranslationStep);
    }

    @Override
    public void reset() {
        stop();
        // The component keeps the offset already applied; only the interpolator is rewound.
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
