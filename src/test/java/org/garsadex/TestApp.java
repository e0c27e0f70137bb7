package org.garsadex;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.garsadex.mt4j.App;
import org.mt4j.MTApplication;
import org.mt4j.util.animation.AnimationManager;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;

/**
 * Registers one windowless application, as a host program does in its start-up, before any
 * library class is loaded.
 */
public class TestApp {

	private static MTApplication app;

	public static synchronized MTApplication get() {
		if (app == null) {
			app = new MTApplication() {
				@Override
				public void startUp() {
				}
			};
			setSketchPath(app);
			App.setInstance(app);
		}
		return app;
	}

	/** What PApplet.main does for a program started from the project root, so dataPath works. */
	private static void setSketchPath(PApplet applet) {
		try {
			Field field = PApplet.class.getDeclaredField("sketchPath");
			field.setAccessible(true);
			field.set(applet, System.getProperty("user.dir"));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Advances every running animation in steps of 10 ms, as frames would. */
	public static void advance(int millis) {
		for (int t = 0; t < millis; t += 10)
			AnimationManager.getInstance().update(10);
	}

	/** Asserts a point's x and y to within 0.01. */
	public static void assertAt(float x, float y, Vector3D point) {
		assertEquals(x, point.getX(), 0.01);
		assertEquals(y, point.getY(), 0.01);
	}

	private TestApp() {
		throw new AssertionError();
	}
}
