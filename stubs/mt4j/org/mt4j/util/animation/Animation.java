// stand-in for MT4j: an animation driven by an interpolator. Running animations are advanced by
// AnimationManager, which the application's frame loop (or a test) steps in milliseconds.
package org.mt4j.util.animation;

import java.util.ArrayList;
import java.util.List;

public class Animation {
	private final String name;
	private final Object target;
	private MultiPurposeInterpolator interpolator;
	private final List<IAnimationListener> listeners = new ArrayList<IAnimationListener>();
	private boolean running;

	public Animation(String name, MultiPurposeInterpolator interpolator, Object target) {
		this.name = name;
		this.interpolator = interpolator;
		this.target = target;
	}

	public void start() {
		if (running || interpolator == null)
			return;
		running = true;
		AnimationManager.getInstance().add(this);
		fire(AnimationEvent.ANIMATION_STARTED, 0);
	}

	public void stop() {
		if (!running)
			return;
		running = false;
		AnimationManager.getInstance().remove(this);
		fire(AnimationEvent.ANIMATION_ENDED, 0);
	}

	public void restart() {
		stop();
		interpolator.resetInterpolator();
		start();
	}

	/** Called by AnimationManager with the milliseconds since the last frame. */
	void update(float deltaMs) {
		boolean more = interpolator.interpolate(deltaMs);
		if (more) {
			fire(AnimationEvent.ANIMATION_UPDATED, interpolator.getCurrentStepDelta());
		} else {
			running = false;
			AnimationManager.getInstance().remove(this);
			fire(AnimationEvent.ANIMATION_ENDED, interpolator.getCurrentStepDelta());
		}
	}

	private void fire(int id, float stepDelta) {
		AnimationEvent ae = new AnimationEvent(this, id, interpolator.getCurrentValue(), stepDelta);
		for (IAnimationListener l : new ArrayList<IAnimationListener>(listeners))
			l.processAnimationEvent(ae);
	}

	public void setInterpolator(MultiPurposeInterpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void addAnimationListener(IAnimationListener listener) {
		listeners.add(listener);
	}

	public void removeAnimationListener(IAnimationListener listener) {
		listeners.remove(listener);
	}

	public float getValue() {
		return interpolator.getCurrentValue();
	}

	public Object getTarget() {
		return target;
	}

	public boolean isRunning() {
		return running;
	}

	public String getName() {
		return name;
	}
}
