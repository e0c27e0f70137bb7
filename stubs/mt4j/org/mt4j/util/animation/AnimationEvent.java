// stand-in for MT4j: event sent to animation listeners (0 started, 1 updated, 2 ended).
package org.mt4j.util.animation;

public class AnimationEvent {
	public static final int ANIMATION_STARTED = 0, ANIMATION_UPDATED = 1, ANIMATION_ENDED = 2;

	private final int id;
	private final Animation animation;
	private final float value, stepDelta;

	public AnimationEvent(Animation animation, int id, float value, float stepDelta) {
		this.animation = animation;
		this.id = id;
		this.value = value;
		this.stepDelta = stepDelta;
	}

	public int getId() { return id; }
	public Animation getAnimation() { return animation; }
	public Object getTarget() { return animation.getTarget(); }
	public float getCurrentValue() { return value; }
	public float getCurrentStepDelta() { return stepDelta; }
	public float getDelta() { return stepDelta; }
}
