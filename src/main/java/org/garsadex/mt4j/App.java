package org.garsadex.mt4j;

import org.mt4j.MTApplication;
import org.mt4j.util.math.Vector3D;

/**
 * A Global reference to the MT4j app that is currently running
 * 
 * <p>
 * This is a way to create global instance without the use of singleton classes since the running MTApplication is
 * technically a singleton at runtime anyway.
 * 
 * In your MTApplication, just add the following line of code to the setup method
 * 
 * <pre>
 * <code>App.setInstance(this);</code>
 * </pre>
 * 
 * This registers the running MTApplication as the global instance.
 */
public class App {
	
	/**
	 * Stays null until setInstance succeeds; the separate set flag is what getInstance checks.
	 */
	private static MTApplication instance;
	private static boolean set = false;
	
	/**
	 * Filled once by setInstance from the window size at that moment; later resizes do not update
	 * it.
	 */
	private static final Vector3D GLOBAL_CENTER = new Vector3D();

	private App() {
		// Thrown even if reached through reflection, so the class can never be instantiated.
		throw new AssertionError();
	}
	
	/**
	 * Gets the current instance of the application.
	 * 
	 * @return The MTApplication instance so long as it is been set.
	 * @throws NullPointerException it is thrown iff {@link #isSet()} returns {@code false}
	 */
	public static MTApplication getInstance() {
		 // Fails fast with a hint instead of handing back null to callers.
		 if (!set) {
			 throw new NullPointerException("null application reference, use App.setInstance(MTApplication) in your scene");
		 }
		 return instance;
	}
	
	/**
	 * Check to see whether the current MTApplication has been set.
	 * 
	 * @return {@code true} iff an Application has been properly set.
	 */
	public static boolean isSet() {
		return set;
	}
	
	/**
	 * Sets the current application to {@code app}.
	 * 
	 * <p>
	 * <b>Note:</b> The UI will not function properly if {@code setInstance(MTApplication)} has not been called
	 * 		prior to running any graphics initializations.
	 * </p>
	 * 
	 * @param app The application to be registered as the instance.
	 * @throws NullPointerException It is thrown if {@code app} is null.
	 * @return {@code true} if the application reference was sucessfully created. {@code false} if there is a conflict.
	 */
	public static boolean setInstance(MTApplication app) {
		if (app == null) {
			throw new NullPointerException("App.setInstance(MTApplication) cannot set a null application reference");
		}
		// The first successful registration wins; later calls leave the instance and center
		// unchanged.
		if (set)
			return false;
		
		instance = app;
		// Integer halves of the window size, e.g. 1025 x 768 gives (512, 384, 0).
		GLOBAL_CENTER.setXYZ(app.getWidth()/2, app.getHeight()/2, 0);
		set = true;
		return true;
	}
	
	/**
	 * Returns a fresh copy of the global center
	 * 
	 * @return The global center
	 */
	public static Vector3D getGlobalCenter() {
		// A copy, so callers can move the returned vector without shifting the shared center.
		return GLOBAL_CENTER.getCopy();
	}

}
