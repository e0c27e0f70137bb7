// stand-in for MT4j: a font that text components draw with.
package org.mt4j.components.visibleComponents.font;

import org.mt4j.util.MTColor;

public interface IFont {
	public String getFontFileName();
	public int getOriginalFontSize();
	public MTColor getFillColor();
	public MTColor getStrokeColor();
}
