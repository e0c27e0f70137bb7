package org.garsadex.mt4j.anim;

import org.garsadex.mt4j.App;
import org.mt4j.MTApplication;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;

/**
 * InertiaAnimation Class
 *
 * This class takes in a component that has a position and can take a position, and,
 * based on its initial velocity, move the component around, simulating inertia.
 *
 */
public class InertiaAnimation implements ATAnimation {
	/**
	 * Read when the class is first loaded, so App.setInstance must have run before then or
	 * getInstance throws.
	 */
	private static final MTApplication app = App.getInstance();
	
	public static final int DEFAULT_VELOCITY_CAP = 10;
	public static final float DEFAULT_FRICTION = 0.5f;
	
	private final Animation anim;
	private final IInertiaAnimationComponent comp;
	private final int velocityCap;
	private final float friction;
	
	private Vector3D initialVelocity;
	private Vector3D initialPosition;
	private float duration;
	private MultiPurposeInterpolator interp;
	
	/**
	 * The default constructor, used in conjunction with <tt>start(Vector3D)</tt>
	 */
	public InertiaAnimation(IInertiaAnimationComponent component) {
		this(component, DEFAULT_VELOCITY_CAP, DEFAULT_FRICTION);
	}
	
	public InertiaAnimation(IInertiaAnimationComponent component, int cap, float friction) {
		comp = component;
		velocityCap = cap;
		this.friction = friction;
		// There is no interpolator until start(Vector3D) sets one.
		anim = new Animation("Inertia Animation on " + component, null, component);
		setupAnimationListener();
	}
	
	private void setupAnimationListener() {
		anim.addAnimationListener(new IAnimationListener() {
			@Override
			public void processAnimationEvent(AnimationEvent ae) {
				float v0_x = initialVelocity.getX();
				float v0_y = initialVelocity.getY();
				float s0_x = initialPosition.getX();
				float s0_y = initialPosition.getY();
				// Uses the stored velocity and position, so motion is measured from where the
				// component was when start(Vector3D) ran.
				float t = anim.getValue()/50;
				float t1 = duration;
				// The end event does not move the component.
				if (ae.getId() != AnimationEvent.ANIMATION_ENDED) {
					// s = s0 + v0*t - v0/(2*t1)*t^2. Its velocity v0*(1 - t/t1) falls linearly and
					// would reach zero at t = t1.
					comp.setPosition(new Vector3D(
							(float) (
									v0_x*t
									- ((v0_x)/(2*t1))*Math.pow(t, 2) + s0_x
									),
									(float) (
											v0_y*t
											- ((v0_y)/(2*t1))*Math.pow(t, 2) + s0_y
											)
							));
				}
			}
		});
	}
	
	/**
	 * This negative-exponentially converts the friction, which is a value from
	 * 0 to 1, exclusive, to an acceleration value.
	 * @param friction The friction, from 0 to 1
	 * @return an integer representing the time in hundredths of a second
	 */
	private int frictionToTimeCoeff (float friction) {
		// Non-positive friction is treated as the smallest positive float; log2 of that is about
		// -149, giving about -14900.
		if (friction <= 0) {
			return frictionToTimeCoeff(Float.MIN_VALUE);
		} else if (friction >= 1) {
			// Friction of 1 or more gives 0, so the duration in start(Vector3D) becomes 1.
			return 0;
		} else {
			// Negative for friction in (0, 1). For example, 0.5 gives -100 and 0.25 gives -200;
			// the caller takes the absolute value.
			return (int) (Math.log(friction)/Math.log(2)*100);
		}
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
		stop();
	}
	
	@Override
	public void restart() {
		anim.restart();
	}
	
	/**
	 * Executes the animation using the object's initial velocity; does nothing
	 * if no initial velocity has been set
	 */
	@Override
	public void start() {
		// Replays the velocity last given to start(Vector3D); before that call, this does nothing.
		if (interp == null && initialVelocity != null) {
			start(initialVelocity);
			return;
		}
	}
	
	/**
	 * Executes the animation using a specific initial velocity
	 * @param v Initial velocity
	 */
	public void start(Vector3D v) {
		// The velocity's length is capped at velocityCap.
		initialVelocity = v.getLimited(velocityCap);
		initialPosition = comp.getPosition();
		// For example, a speed of 10 with friction 0.5 gives |10 * -100| + 1 = 1001; the +1 keeps
		// the duration above zero.
		duration = Math.abs(initialVelocity.length()*frictionToTimeCoeff(friction)) + 1;
		anim.setInterpolator(new MultiPurposeInterpolator(0, duration, duration, 0, 0, 1));
		anim.start();
	}
	
	@Override
	public void stop() {
		anim.stop();
	}
	
	/**
	 * An interface that extends the properties used in this animation. <tt>setPosition</tt>
	 * may not be set in some geometrical objects, so the relevant method must be overridden.
	 *
	 */
	public interface IInertiaAnimationComponent {

		void setPosition(Vector3D position);

		Vector3D getPosition();

	}

}
