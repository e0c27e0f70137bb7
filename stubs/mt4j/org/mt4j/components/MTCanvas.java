// stand-in for MT4j: the root of the component tree that the application draws and picks from.
package org.mt4j.components;

import processing.core.PApplet;

public class MTCanvas extends MTComponent {
	public MTCanvas(PApplet app) {
		super(app);
	}
}
