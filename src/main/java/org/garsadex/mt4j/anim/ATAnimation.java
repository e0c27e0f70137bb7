package org.garsadex.mt4j.anim;

import org.mt4j.util.animation.IAnimationListener;

/**
 * Common control surface for the animation wrappers in this package.
 */
public interface ATAnimation {
	
	/**
	 * Starts this animation
	 */
	public void start();
	
	/**
	 * Stops this animation
	 */
	public void stop();
	
	/**
	 * Resets this animation
	 */
	public void reset();
	
	/**
	 * Restarts this animation
	 */
	public void restart();
	
	/**
	 * Alerts a listener of AnimationEvents during this animation's life
	 * 
	 * @param listener An IAnimationListener implementation
	 */
	public void addAnimationListener(IAnimationListener listener);
	
	/**
	 * Stops alerting a listener of AnimationEvents during this animation's life
	 * 
	 * @param listener An IAnimationListener implementation
	 */
	public void removeAnimationListener(IAnimationListener listener);

}
