package org.garsadex.mt4j;

import org.mt4j.MTApplication;
import org.mt4j.components.visibleComponents.font.IFont;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;
import org.mt4j.util.MTColor;

import processing.core.PImage;

public class ComponentFactory {

	private ComponentFactory() {
		throw new AssertionError();
	}

	/**
	 * Creates a Rectangle showing an image of given path.
	 *
	 * <p>
	 * The image is resized to fit the borders of height {@code height} and
	 * width {@code width}.
	 *
	 * @param path
	 *           The path of the image to load
	 * @param width
	 *           The desired width
	 * @param height
	 *           The desired height
	 * @return A {@link MTRectangle} with the image and the correct size
	 */
	public static MTRectangle createFittedImage(String path, float width, float height) {
		// Processing's loadImage returns null when the image cannot be loaded, which the branch
		// below handles.
		PImage img = App.getInstance().loadImage(path);
		MTRectangle imgRect;
		if (img == null) {
			// Fallback is a black box of exactly the requested size, with no fitting applied.
			imgRect = new MTRectangle(width, height, App.getInstance());
			imgRect.setFillColor(MTColor.BLACK);
		} else {
			imgRect = new MTRectangle(img, App.getInstance());
			// Fitting only shrinks, keeping the image's aspect ratio; smaller images keep their
			// own size.
			MT4jTools.fitToDimensions(imgRect, width, height);
		}

		imgRect.setStrokeWeight(1);
		imgRect.setStrokeColor(MTColor.WHITE);

		// Without processors the image cannot be dragged, rotated or scaled by touch.
		imgRect.unregisterAllInputProcessors(); // removes gestures and stuff

		return imgRect;
	}

	/**
	 * Creates a Rectangle showing the given image.
	 *
	 * <p>
	 * The image is resized to fit the borders of height {@code height} and
	 * width {@code width}.
	 *
	 * @param img
	 *           The image to use
	 * @param width
	 *           The desired width
	 * @param height
	 *           The desired height
	 * @return A {@link MTRectangle} with the image and the correct size
	 */
	public static MTRectangle createFittedImage(PImage img, float width, float height) {
		MTRectangle imgRect;
		if (img == null) {
			imgRect = new MTRectangle(width, height, App.getInstance());
			imgRect.setFillColor(MTColor.BLACK);
		} else {
			imgRect = new MTRectangle(img, App.getInstance());
			MT4jTools.fitToDimensions(imgRect, width, height);
		}

		imgRect.setStrokeWeight(1);
		imgRect.setStrokeColor(MTColor.WHITE);
		imgRect.unregisterAllInputProcessors(); // removes gestures and stuff
		return imgRect;
	}

	/**
	 * Creates a Rectangle showing an image of given path and bounds it by the
	 * given dimensions.
	 *
	 * <p>
	 * The image is resized to fit the given dimensions.
	 *
	 * @param path
	 *           The path of the image to load
	 * @param width
	 *           The desired width
	 * @param height
	 *           The desired height
	 * @param app
	 *           The application instance
	 * @return A {@link MTRectangle} with the image and the correct size
	 */
	public static MTRectangle createFittedImage(String path, float width, float height, MTApplication app) {
		// Like the overloads above, an image that cannot be loaded gives a black box; the stroke is
		// black instead of white.
		PImage img = app.loadImage(path);
		MTRectangle imgRect;
		if (img == null) {
			imgRect = new MTRectangle(width, height, app);
			imgRect.setFillColor(MTColor.BLACK);
		} else {
			imgRect = new MTRectangle(img, app);
		}
		imgRect.setStrokeWeight(1);
		imgRect.setStrokeColor(new MTColor(0, 0, 0));
		imgRect.unregisterAllInputProcessors(); // removes gestures and stuff
		MT4jTools.fitToDimensions(imgRect, width, height);
		return imgRect;
	}

	/**
	 * Creates a label showing some given text and bounds it by the given
	 * dimensions.
	 *
	 * @param label
	 *           The text to show
	 * @param width
	 *           The desired width
	 * @param height
	 *           The desired height
	 * @param font
	 *           The font to use
	 * @return A {@link MTTextArea} with the corresponding text
	 */
	public static MTTextArea createFittedLabel(String label, float width, float height, IFont font) {
		MTTextArea mtLabel = new MTTextArea(App.getInstance(), font);
		mtLabel.setText(label);
		mtLabel.setNoStroke(true);
		mtLabel.unregisterAllInputProcessors();
		// Not pickable, so touches pass through the label to whatever lies beneath.
		mtLabel.setPickable(false);
		// Height is always the requested one; width follows the text's proportions up to the given
		// limit.
		MT4jTools.scaleToHeightConstrictWidth(mtLabel, width, height);
		return mtLabel;
	}

	/**
	 * Creates a label showing some given text and bounds it by the given
	 * dimensions.
	 *
	 * @param text
	 *           The text to show
	 * @param width
	 *           The desired width
	 * @param height
	 *           The desired height
	 * @param font
	 *           The font to use
	 * @param app
	 *           The app reference
	 * @return A {@link MTTextArea} with the corresponding text
	 */
	public static MTTextArea createFittedLabel(String text, float width, float height, IFont font, MTApplication app) {
		MTTextArea label = new MTTextArea(app, font);
		label.setText(text);
		label.setNoStroke(true);
		label.unregisterAllInputProcessors();
		label.setPickable(false);
		MT4jTools.scaleToHeightConstrictWidth(label, width, height);
		return label;
	}

}
