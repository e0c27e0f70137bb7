// stand-in for MT4j: a component with a style.
package org.mt4j.components.visibleComponents;

import org.mt4j.components.MTComponent;
import org.mt4j.util.MTColor;

import processing.core.PApplet;

public abstract class AbstractVisibleComponent extends MTComponent {
	private StyleInfo style = new StyleInfo();

	public AbstractVisibleComponent(PApplet app) {
		super(app);
	}

	/** Copies the given style, so later changes to this component leave it untouched. */
	public void setStyleInfo(StyleInfo style) {
		this.style = new StyleInfo(style);
	}

	public StyleInfo getStyleInfo() { return style; }
	public void setFillColor(MTColor c) { style.setFillColor(new MTColor(c)); }
	public MTColor getFillColor() { return style.getFillColor(); }
	public void setStrokeColor(MTColor c) { style.setStrokeColor(new MTColor(c)); }
	public MTColor getStrokeColor() { return style.getStrokeColor(); }
	public void setStrokeWeight(float w) { style.setStrokeWeight(w); }
	public void setNoFill(boolean b) { style.setNoFill(b); }
	public void setNoStroke(boolean b) { style.setNoStroke(b); }
}
