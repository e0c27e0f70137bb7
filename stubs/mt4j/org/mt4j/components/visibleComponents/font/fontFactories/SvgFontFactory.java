// stand-in for MT4j: reads an SVG font file into a VectorFont; a missing or unreadable file, or
// one without a font element, fails with an exception.
package org.mt4j.components.visibleComponents.font.fontFactories;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.mt4j.components.visibleComponents.font.IFont;
import org.mt4j.components.visibleComponents.font.VectorFont;
import org.mt4j.util.MTColor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import processing.core.PApplet;

public class SvgFontFactory {
	public IFont createFont(PApplet app, String path, int size, MTColor fillColor, MTColor strokeColor) {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
			NodeList fonts = doc.getElementsByTagName("font");
			if (fonts.getLength() == 0)
				throw new IllegalArgumentException("no font element in " + path);
			NodeList faces = ((Element) fonts.item(0)).getElementsByTagName("font-face");
			String family = faces.getLength() > 0 ? ((Element) faces.item(0)).getAttribute("font-family") : "";
			return new VectorFont(path, family, doc.getElementsByTagName("glyph").getLength(), size, fillColor, strokeColor);
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot read SVG font " + path, e);
		}
	}
}
