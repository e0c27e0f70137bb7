// stand-in for MT4j: a rectangle that keeps and draws a line of text in a font, sized to fit it.
package org.mt4j.components.visibleComponents.widgets;

import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.font.IFont;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.util.MTColor;

import processing.core.PApplet;
import processing.core.PGraphics;

public class MTTextArea extends MTRectangle {
	private static final float PADDING = 5;
	private final IFont font;
	private String text = "";

	public MTTextArea(PApplet app, IFont font) {
		super(0, 0, 2 * PADDING, font.getOriginalFontSize() + 2 * PADDING, app);
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
		// Width is guessed at 0.6 of the font size per character, where MT4j's MTTextArea measures
		// the font's glyphs.
		setSizeLocal(text.length() * font.getOriginalFontSize() * 0.6f + 2 * PADDING, getHeightXY(TransformSpace.LOCAL));
	}

	public String getText() {
		return text;
	}

	public IFont getFont() {
		return font;
	}

	@Override
	public void drawComponent(PGraphics g) {
		super.drawComponent(g);
		MTColor c = font.getFillColor();
		g.fill(c.getR(), c.getG(), c.getB(), c.getAlpha());
		g.textSize(font.getOriginalFontSize());
		g.text(text, getVerticesLocal()[0].x + PADDING, getVerticesLocal()[0].y + PADDING + font.getOriginalFontSize());
	}
}
