package org.garsadex.mt4j;

import org.mt4j.MTApplication;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;

public class ButtonTools {
	
	/**
	 * A tool to create a button that scales
	 * when pressed.
	 * 
	 * @param button The button to scale
	 * @param widthScale The scale on the width
	 * @param heightScale The scale on the height
	 * @param app The application
	 * 
	 * @return The modified button
	 */
	public static MTPolygon makeScaleButton(final MTPolygon button, final float widthScale, final float heightScale, MTApplication app) {
		
		// Only fires if the button already has a TapProcessor; this method does not register one.
		button.addGestureListener(TapProcessor.class, new IGestureEventListener() {
			// Size captured once, when the listener is created, so every press scales from and
			// restores to this size even if the button is resized later.
			private final float width = button.getWidthXY(TransformSpace.GLOBAL);
			private final float height = button.getHeightXY(TransformSpace.GLOBAL);
			
			@Override
			public boolean processGestureEvent(MTGestureEvent gestureEvent) {
				TapEvent te = (TapEvent) gestureEvent;
				switch (te.getTapID()) {
					case TapEvent.BUTTON_DOWN: // when event first begins
						// For example, a 100 x 40 button with scales 1.1 and 0.9 becomes 110 x 36
						// while pressed.
						button.setSizeXYGlobal(width*widthScale, height*heightScale);
						break;
					// Up and clicked both restore the captured size.
					case TapEvent.BUTTON_UP:
						button.setSizeXYGlobal(width, height);
						break;
					case TapEvent.BUTTON_CLICKED:
						button.setSizeXYGlobal(width, height);
						break;
				}
				// Every tap event is reported as handled, whatever its id.
				return true;
			}
		});
		return button;
	}
	
	/**
	 * A tool to create a button that changes
	 * fill color when pressed.
	 * 
	 * @param button The button to modify
	 * @param color The base fill color of the button
	 * @param pressedColor The color to fill the button when it is pressed
	 * @param app The application
	 * 
	 * @return The modified button
	 */
	public static MTPolygon makeFilleColorButton(final MTPolygon button, final MTColor color, final MTColor pressedColor, MTApplication app) {
		// Each call registers another TapProcessor, so call this once per button.
		button.registerInputProcessor(new TapProcessor(app));
		button.addGestureListener(TapProcessor.class, new IGestureEventListener() {
			@Override
			public boolean processGestureEvent(MTGestureEvent gestureEvent) {
				TapEvent te = (TapEvent) gestureEvent;
				switch (te.getTapID()) {
					case TapEvent.BUTTON_DOWN: // when event first begins
						button.setFillColor(pressedColor);
						break;
					case TapEvent.BUTTON_UP:
						// Up and clicked both restore the base color.
						button.setFillColor(color);
						break;
					case TapEvent.BUTTON_CLICKED:
						button.setFillColor(color);
						break;
				}
				return true;
			}
		});
		return button;
	}
	
	private ButtonTools() {
		throw new AssertionError();
	}

}
