// stand-in for MT4j: fill, stroke and line settings of a visible component.
package org.mt4j.components.visibleComponents;

import org.mt4j.util.MTColor;

public class StyleInfo {
	private MTColor fillColor = new MTColor(255, 255, 255);
	private MTColor strokeColor = new MTColor(255, 255, 255);
	private float strokeWeight = 1;
	/**
	 * This value is stored and copied, but AbstractShape.drawComponent never applies it, unlike
	 * MT4j, whose shapes draw stippled outlines.
	 */
	private short lineStipple;
	private boolean noFill, noStroke;

	public StyleInfo() {
	}

	public StyleInfo(StyleInfo o) {
		fillColor = new MTColor(o.fillColor);
		strokeColor = new MTColor(o.strokeColor);
		strokeWeight = o.strokeWeight;
		lineStipple = o.lineStipple;
		noFill = o.noFill;
		noStroke = o.noStroke;
	}

	public MTColor getFillColor() { return fillColor; }
	public void setFillColor(MTColor c) { fillColor = c; }
	public MTColor getStrokeColor() { return strokeColor; }
	public void setStrokeColor(MTColor c) { strokeColor = c; }
	public float getStrokeWeight() { return strokeWeight; }
	public void setStrokeWeight(float w) { strokeWeight = w; }
	public short getLineStipple() { return lineStipple; }
	public void setLineStipple(short s) { lineStipple = s; }
	public boolean isNoFill() { return noFill; }
	public void setNoFill(boolean b) { noFill = b; }
	public boolean isNoStroke() { return noStroke; }
	public void setNoStroke(boolean b) { noStroke = b; }
}
