// stand-in for MT4j: keeps the running animations and advances them by elapsed milliseconds.
package org.mt4j.util.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationManager {
	private static final AnimationManager INSTANCE = new AnimationManager();
	private final List<Animation> animations = new ArrayList<Animation>();

	public static AnimationManager getInstance() {
		return INSTANCE;
	}

	synchronized void add(Animation a) {
		animations.add(a);
	}

	synchronized void remove(Animation a) {
		animations.remove(a);
	}

	/** Advances every running animation by the given milliseconds. */
	public void update(float deltaMs) {
		List<Animation> copy;
		synchronized (this) {
			copy = new ArrayList<Animation>(animations);
		}
		for (Animation a : copy)
			if (a.isRunning())
				a.update(deltaMs);
	}
}
