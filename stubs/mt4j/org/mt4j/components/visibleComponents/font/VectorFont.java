// stand-in for MT4j: a font read from a vector font file, with its size, colours and glyph count.
package org.mt4j.components.visibleComponents.font;

import org.mt4j.util.MTColor;

public class VectorFont implements IFont {
	private final String fileName, fontFamily;
	private final int size, glyphCount;
	private final MTColor fillColor, strokeColor;

	public VectorFont(String fileName, String fontFamily, int glyphCount, int size, MTColor fillColor, MTColor strokeColor) {
		this.fileName = fileName;
		this.fontFamily = fontFamily;
		this.glyphCount = glyphCount;
		this.size = size;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
	}

	public String getFontFileName() { return fileName; }
	public String getFontFamily() { return fontFamily; }
	public int getGlyphCount() { return glyphCount; }
	public int getOriginalFontSize() { return size; }
	public MTColor getFillColor() { return fillColor; }
	public MTColor getStrokeColor() { return strokeColor; }
}
