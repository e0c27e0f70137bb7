/*
 * Animates a polygon's global width and height from one size to another. On each event the
 * listener adds the size difference times the step delta to a running width and height, then
 * applies them. On the final event it sets the exact end size instead. start and restart reload
 * the running values from the start size, because the listener only ever adds to them.
 */
package org.garsadex.mt4j.anim;

import org.garsadex.util.Size;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;

public class ResizeAnimation implements ATAnimation {

    private final Animation anim;
    private final MultiPurposeInterpolator interp;

    private final MTPolygon comp;
    private final float startWidth;
    private final float startHeight;
    private final float endWidth;
    private final float endHeight;

    /**
     * Running size, built up across events. It is meaningful only after start or restart has
     * seeded it.
     */
    private float stepWidth;
    private float stepHeight;

    public ResizeAnimation(final MTPolygon component, final Size start, final Size end, final float time) {

        this.comp = component;
        this.startWidth = start.getWidth();
        this.startHeight = start.getHeight();
        this.endWidth = end.getWidth();
        this.endHeight = end.getHeight();

        interp = new MultiPurposeInterpolator(0f, 1f, time, 0.9f, 0.9f, 1);
        anim = new Animation("resize animation", interp, comp);

        anim.addAnimationListener(new IAnimationListener() {
            public void processAnimationEvent(AnimationEvent ae) {
                // For example, going from 100 to 300 wide, a step delta of 0.25 adds 50, so a
                // running width of 100 becomes 150.
                stepWidth += (endWidth - startWidth) * ae.getCurrentStepDelta();
                stepHeight += (endHeight - startHeight) * ae.getCurrentStepDelta();
                
                if (ae.getId() == AnimationEvent.ANIMATION_STARTED){
                    comp.setSizeXYGlobal(stepWidth, stepHeight);
                }
                else if (ae.getId() == AnimationEvent.ANIMATION_UPDATED){
                    comp.setSizeXYGlobal(stepWidth, stepHeight);
                }
                else if (ae.getId() == AnimationEvent.ANIMATION_ENDED){
                    // Setting the end size directly, rather than the running value, keeps
                    // floating-point drift out of the final size.
                    comp.setSizeXYGlobal(endWidth, endHeight);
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
        // The running size is left as it is, because the next start or restart reseeds it.
        stop();
        interp.resetInterpolator();
    }

    @Override
    public void restart() {
        stepWidth = startWidth;
        stepHeight = startHeight;
        anim.restart();
    }

    @Override
    public void start() {
        stepWidth = startWidth;
        stepHeight = startHeight;
        anim.start();
    }

    @Override
    public void stop() {
        anim.stop();
    }
}
