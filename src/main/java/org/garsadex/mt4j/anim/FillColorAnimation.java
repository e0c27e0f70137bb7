/*
 * Fades a visible component's fill color from a start color to an end color over a given time. The
 * constructor copies both colors, builds an interpolator running from 0 to 1, and wraps it in an
 * MT4j Animation. A listener added at construction blends each color channel by the interpolator's
 * current value and applies the result. The lifecycle methods hand off to that Animation.
 */
package org.garsadex.mt4j.anim;

import org.mt4j.components.visibleComponents.AbstractVisibleComponent;
import org.mt4j.util.MTColor;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;

public class FillColorAnimation implements ATAnimation {
	private final Animation anim;
	private final MultiPurposeInterpolator interp;
	private final AbstractVisibleComponent comp;
	private final MTColor startColor, endColor;
	
	public enum GlowMode {
		SUBTRACTIVE, ADDITVIVE, AND_SO_ON;
	}
	
	public FillColorAnimation(AbstractVisibleComponent component, MTColor startColor, MTColor endColor, float time) {
		comp = component;
		this.startColor = new MTColor(startColor);
		this.endColor = new MTColor(endColor);
		interp = new MultiPurposeInterpolator(0, 1, time, 0.9f, 0.9f, 1);
		anim = new Animation("fill color animation", interp, component);
		setUpAnimationListener();
	}
	
	private void setUpAnimationListener() {
		anim.addAnimationListener(new IAnimationListener() {
			// One color object is reused and passed to setFillColor on every event.
			MTColor stepColor = new MTColor(0, 0, 0, 0);
			// Computed once per channel as end minus start, so it can be negative; with start red
			// 255 and end red 0 the delta is -255, and at value 0.5 the red becomes 127.5.
			MTColor deltaColor = deltaMTColor(endColor, startColor);
			
			@Override
			public void processAnimationEvent(AnimationEvent ae) {
				stepColor.setR(startColor.getR() + deltaColor.getR()*ae.getCurrentValue());
				stepColor.setG(startColor.getG() + deltaColor.getG()*ae.getCurrentValue());
				stepColor.setB(startColor.getB() + deltaColor.getB()*ae.getCurrentValue());
				stepColor.setAlpha(startColor.getAlpha() + deltaColor.getAlpha()*ae.getCurrentValue());
				comp.setFillColor(stepColor);
			}
		});
	}
	
	private MTColor deltaMTColor(MTColor c1, MTColor c2) {
		MTColor result = new MTColor(0, 0, 0);
		result.setR(c1.getR() - c2.getR());
		result.setG(c1.getG() - c2.getG());
		result.setB(c1.getB() - c2.getB());
		result.setAlpha(c1.getAlpha() - c2.getAlpha());
		return result;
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
		// Stops the animation before rewinding the interpolator, so a later start runs from value
		// 0 again.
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
