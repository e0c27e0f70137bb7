// stand-in for MT4j: receives animation events.
package org.mt4j.util.animation;

public interface IAnimationListener {
	public void processAnimationEvent(AnimationEvent ae);
}
