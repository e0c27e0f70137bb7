// stand-in for MT4j: interpolates from one value to another over a duration, with an
// acceleration phase up to accelEnd and a deceleration phase from decelStart (both fractions of
// the duration), repeated loopCount times (-1 loops forever).
package org.mt4j.util.animation;

public class MultiPurposeInterpolator {
	private final float from, to, duration, accelEnd, decelStart;
	private final int loopCount;
	private float elapsed, value, stepDelta;
	private int loopsDone;

	public MultiPurposeInterpolator(float from, float to, float duration, float accelEnd, float decelStart, int loopCount) {
		this.from = from;
		this.to = to;
		this.duration = duration;
		this.accelEnd = accelEnd;
		this.decelStart = decelStart;
		this.loopCount = loopCount;
		resetInterpolator();
	}

	public void resetInterpolator() {
		elapsed = 0;
		loopsDone = 0;
		value = from;
		stepDelta = 0;
	}

	/** Advances by the given milliseconds; returns false once all loops are done. */
	public boolean interpolate(float deltaMs) {
		float old = value;
		elapsed += deltaMs;
		while (elapsed >= duration && !isFinished()) {
			loopsDone++;
			elapsed = isFinished() ? duration : elapsed - duration;
		}
		value = from + (to - from) * progress(duration <= 0 ? 1 : elapsed / duration);
		stepDelta = value - old;
		return !isFinished();
	}

	// Share of the distance covered at time t (0-1) with a trapezoid velocity profile.
	private float progress(float t) {
		float a = accelEnd, d = Math.max(decelStart, a), v = 2f / (1 + d - a);
		if (t < a)
			return v * t * t / (2 * a);
		if (t <= d)
			return v * a / 2 + v * (t - a);
		float s = t - d;
		return v * a / 2 + v * (d - a) + v * (s - s * s / (2 * (1 - d)));
	}

	public boolean isFinished() {
		return loopCount >= 0 && loopsDone >= Math.max(loopCount, 1);
	}

	public float getCurrentValue() {
		return value;
	}

	public float getCurrentStepDelta() {
		return stepDelta;
	}
}
