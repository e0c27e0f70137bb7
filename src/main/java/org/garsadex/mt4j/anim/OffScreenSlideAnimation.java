/*
 * Slides a rectangle between an on-screen position and a point just past one edge of the
 * application window, in either direction. Each SlideMode constant works out a start point, an end
 * point and the translation between them once, in the constructor. The animation listener then
 * moves the component by that translation scaled by each interpolation step. The component is
 * snapped to the start point when the animation reports its start, so a run begins from the same
 * place wherever the component was. The remaining methods pass straight through to the wrapped
 * MT4j Animation.
 */
package org.garsadex.mt4j.anim;

import org.garsadex.mt4j.App;
import org.garsadex.mt4j.MT4jTools;
import org.mt4j.MTApplication;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;

public class OffScreenSlideAnimation implements ATAnimation {
    
    /**
     * IN modes start off screen and end at the given on-screen point, and OUT modes do the
     * reverse. Each off-screen point keeps the on-screen coordinate of the other axis, so every
     * slide is purely horizontal or purely vertical.
     */
    public enum SlideMode {
        IN_TOP {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                vc.endPos = new Vector3D(onScreenPos);
                // Putting the upper-left corner one global height above y = 0 hides the whole
                // rectangle just past the top edge. For example, a 200-high rectangle shown at
                // (50, 100) starts at (50, -200).
                vc.startPos = new Vector3D(onScreenPos.getX(), comp.getHeightXY(TransformSpace.GLOBAL) * -1);
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        IN_BOTTOM {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                vc.endPos = new Vector3D(onScreenPos);
                // The window height puts the upper-left corner on the bottom edge, so the
                // rectangle begins just below the visible area.
                vc.startPos = new Vector3D(onScreenPos.getX(), OffScreenSlideAnimation.app.height);
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        IN_RIGHT {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                vc.endPos = new Vector3D(onScreenPos);
                // The window width puts the upper-left corner on the right edge, so the rectangle
                // begins just outside on the right.
                vc.startPos = new Vector3D(OffScreenSlideAnimation.app.width, onScreenPos.getY());
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        IN_LEFT {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                vc.endPos = new Vector3D(onScreenPos);
                // Minus the global width leaves the rectangle's right side at x = 0, so it is
                // hidden just left of the screen.
                vc.startPos = new Vector3D(comp.getWidthXY(TransformSpace.GLOBAL) * -1, onScreenPos.getY());
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        OUT_TOP {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                // This mirrors IN_TOP: the slide ends one height above the top edge and starts at
                // the on-screen point.
                vc.endPos = new Vector3D(onScreenPos.getX(), comp.getHeightXY(TransformSpace.GLOBAL) * -1);
                vc.startPos = new Vector3D(onScreenPos);
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        OUT_BOTTOM {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                vc.endPos = new Vector3D(onScreenPos.getX(), OffScreenSlideAnimation.app.height);
                vc.startPos = new Vector3D(onScreenPos);
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        OUT_RIGHT {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();
                
                vc.endPos = new Vector3D(OffScreenSlideAnimation.app.width, onScreenPos.getY());
                vc.startPos = new Vector3D(onScreenPos);
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);
                
                return vc;
            }
        },
        OUT_LEFT {
            @Override
            VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos) {
                VectorContainer vc = new VectorContainer();

                vc.endPos = new Vector3D(comp.getWidthXY(TransformSpace.GLOBAL) * -1, onScreenPos.getY());
                vc.startPos = new Vector3D(onScreenPos);
                vc.translationVector = MT4jTools.deltaVector3D(vc.endPos, vc.startPos);

                return vc;
            }
        };
        
        /**
         * This is called once, from the constructor. The window size and the rectangle's size are
         * read at that moment, so a later resize of either does not change the path.
         */
        abstract VectorContainer setUpSlideVectors(MTRectangle comp, Vector3D onScreenPos);
        
        /**
         * Holds one computed path. translationVector is the MT4jTools delta between endPos and
         * startPos, and the listener scales it on every step.
         */
        private class VectorContainer {
            public Vector3D translationVector;
            public Vector3D startPos;
            public Vector3D endPos;
        }
    }
    
    /** The app. */
    private static final MTApplication app = App.getInstance();
    
    private final Animation anim;
    private final MultiPurposeInterpolator interp;
    private MTRectangle comp;
    private SlideMode mode;
    private SlideMode.VectorContainer vc;
    private Vector3D onScreenPos;
    
    public OffScreenSlideAnimation(MTRectangle c, float time, SlideMode sm, Vector3D onScreenPos) {
        comp = c;
        mode = sm;
        this.onScreenPos = new Vector3D(onScreenPos);
        vc = mode.setUpSlideVectors(c, onScreenPos);
        // The interpolator runs from 0 to 1 over the given time. Its step deltas therefore add up
        // to one, and the summed translations cover the whole translation vector.
        interp = new MultiPurposeInterpolator(0.0f, 1.0f, time, 0.9f, 0.9f, 1);
        anim = new Animation("Slide Out Animation for " + c.toString(), interp, c);
        
        setUpAnimationListener();
    }
    
    public OffScreenSlideAnimation(MTRectangle c, float time, SlideMode sm) {
        // The on-screen point defaults to the component's current upper-left corner. An OUT mode
        // then slides the component away from where it sits, and an IN mode brings it back there.
        this(c, time, sm, MT4jTools.getUpperLeft(c));
    }
    
    private void setUpAnimationListener() {
        // The upper-left anchor makes setPositionGlobal place the corner, not the centre, at
        // startPos, which matches how every slide point is defined.
        comp.setAnchor(MTRectangle.PositionAnchor.UPPER_LEFT);
        anim.addAnimationListener(new IAnimationListener() {
            
            // One vector is reused for every event instead of allocating a new one per frame.
            Vector3D animationTranslationStep = new Vector3D();
            
            @Override
            public void processAnimationEvent(AnimationEvent ae) {
                this.animationTranslationStep.setX(vc.translationVector.getX() * ae.getCurrentStepDelta());
                this.animationTranslationStep.setY(vc.translationVector.getY() * ae.getCurrentStepDelta());
                // Z is forced to zero so the slide stays in the screen plane.
                this.animationTranslationStep.setZ(0.0f);
                
                if(ae.getId() == AnimationEvent.ANIMATION_STARTED) {
                    // Snapping to startPos before the first step discards the component's previous
                    // position, so the steps that follow lead to endPos.
                    comp.setPositionGlobal(vc.startPos);
                    comp.translateGlobal(this.animationTranslationStep);
                } else if(ae.getId() == AnimationEvent.ANIMATION_UPDATED) {
                    comp.translateGlobal(this.animationTranslationStep);
                } else if(ae.getId() == AnimationEvent.ANIMATION_ENDED) {
                    // The last step is applied like any other. There is no snap to endPos, so the
                    // end point is reached only through the summed steps.
                    comp.translateGlobal(this.animationTranslationStep);
                }
            }
            
        });
    }
    
    @Override
    public void addAnimationListener(IAnimationListener listener) {
        anim.addAnimationListener(listener);
    }
    
    @Override
    public void removeAnimationListener(IAnimationListener listener) {
        anim.removeAnimationListener(listener);
    }

    @Override
    public void reset() {
        // Stops the animation and rewinds the interpolator without moving the component; the next
        // start event repositions it at startPos.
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
