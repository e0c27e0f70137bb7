// stand-in for MT4j: a Processing sketch holding the canvas. Each frame advances the animations by
// the elapsed time and draws the canvas; the mouse acts as one touch, whose cursor goes to the
// input processors of the component it went down on. The wheel stands in for a second finger: a
// turn over a component sends its scale processors a scale gesture about the mouse point.
package org.mt4j;

import org.mt4j.components.MTCanvas;
import org.mt4j.components.MTComponent;
import org.mt4j.input.inputData.InputCursor;
import org.mt4j.input.inputProcessors.componentProcessors.AbstractComponentProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.scaleProcessor.ScaleProcessor;
import org.mt4j.util.animation.AnimationManager;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;
import processing.event.MouseEvent;

public abstract class MTApplication extends PApplet {
	private MTCanvas canvas;
	private long lastFrame;
	private InputCursor cursor;
	private MTComponent touched;

	public MTApplication() {
		width = 1024;
		height = 768;
	}

	/** Builds the scene; called once when the sketch starts. */
	public abstract void startUp();

	public MTCanvas getCanvas() {
		if (canvas == null)
			canvas = new MTCanvas(this);
		return canvas;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void settings() {
		size(width, height);
	}

	@Override
	public void setup() {
		startUp();
		lastFrame = millis();
	}

	@Override
	public void draw() {
		long now = millis();
		AnimationManager.getInstance().update(now - lastFrame);
		lastFrame = now;
		background(0);
		getCanvas().draw(g);
	}

	public void touchDown(float x, float y, long time) {
		touched = getCanvas().getComponentAt(x, y);
		cursor = new InputCursor();
		cursor.addPosition(new Vector3D(x, y), time);
		if (touched != null)
			for (AbstractComponentProcessor p : touched.getInputProcessors())
				p.cursorStarted(cursor);
	}

	public void touchMove(float x, float y, long time) {
		if (cursor == null)
			return;
		cursor.addPosition(new Vector3D(x, y), time);
		if (touched != null)
			for (AbstractComponentProcessor p : touched.getInputProcessors())
				p.cursorUpdated(cursor);
	}

	public void touchUp(float x, float y, long time) {
		if (cursor == null)
			return;
		cursor.addPosition(new Vector3D(x, y), time);
		if (touched != null)
			for (AbstractComponentProcessor p : touched.getInputProcessors())
				p.cursorEnded(cursor);
		cursor = null;
		touched = null;
	}

	/** Scales by 1.1 per notch up (negative notches) and 1 / 1.1 per notch down. */
	public void wheel(float x, float y, int notches) {
		MTComponent c = getCanvas().getComponentAt(x, y);
		if (c != null)
			for (AbstractComponentProcessor p : c.getInputProcessors())
				if (p instanceof ScaleProcessor)
					((ScaleProcessor) p).scale((float) Math.pow(1.1, -notches), new Vector3D(x, y));
	}

	@Override
	public void mouseWheel(MouseEvent event) {
		wheel(event.getX(), event.getY(), event.getCount());
	}

	@Override
	public void mousePressed() {
		touchDown(mouseX, mouseY, millis());
	}

	@Override
	public void mouseDragged() {
		touchMove(mouseX, mouseY, millis());
	}

	@Override
	public void mouseReleased() {
		touchUp(mouseX, mouseY, millis());
	}
}
