/*
 * Checks the helpers in org.garsadex.mt4j on the shared windowless application: the App singleton,
 * LayerManager, MT4jTools sizing and positioning, ComponentFactory and ButtonTools. The canvas is
 * emptied before each test, and button tests drive touches directly through the application.
 * Expected sizes follow from the fit rules, worked out next to each call.
 */
package org.garsadex.mt4j;

import static org.junit.Assert.*;

import org.garsadex.TestApp;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.font.IFont;
import org.mt4j.components.visibleComponents.font.fontFactories.SvgFontFactory;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.shapes.MTRoundRectangle;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;
import org.junit.Before;
import org.junit.Test;

import processing.core.PImage;

public class ToolsTest {

	private static final MTApplication app = TestApp.get();

	@Before
	public void clearCanvas() {
		app.getCanvas().removeAllChildren();
	}

	@Test
	public void appKeepsTheFirstInstanceAndItsCenter() {
		assertSame(app, App.getInstance());
		// A second registration is refused with false, and the first instance is kept.
		assertFalse(App.setInstance(new MTApplication() {
			@Override
			public void startUp() {
			}
		}));
		assertSame(app, App.getInstance());
		Vector3D center = App.getGlobalCenter();
		assertEquals(512, center.getX(), 0);
		assertEquals(384, center.getY(), 0);
		// getGlobalCenter returns a fresh vector each call, so changing one does not move the
		// next.
		center.setX(0);
		assertEquals(512, App.getGlobalCenter().getX(), 0);
	}

	@Test
	public void layerManagerAddsLayersAndClearsTheirChildren() {
		LayerManager layers = new LayerManager(app.getCanvas());
		MTComponent first = layers.newLayer();
		MTComponent second = layers.newLayer();
		first.addChild(new MTRectangle(10, 10, app));
		first.addChild(new MTRectangle(10, 10, app));
		second.addChild(new MTRectangle(10, 10, app));
		assertArrayEquals(new MTComponent[] { first, second }, app.getCanvas().getChildren());

		// The layers stay on the canvas with no children left in them.
		layers.destroyAllLayerChildren();
		assertEquals(0, first.getChildren().length);
		assertEquals(0, second.getChildren().length);
		assertEquals(2, app.getCanvas().getChildren().length);
	}

	@Test
	public void fitToDimensionsShrinksKeepingProportionsAndNeverEnlarges() {
		// The factor is min(200 / 400, 100 / 300) = 1/3, giving 133.33 x 100; for 50 x 20 the
		// factor would be 4, so the shape is left as it is.
		MTPolygon big = MT4jTools.fitToDimensions(new MTRectangle(400, 300, app), 200, 100);
		assertEquals(133.33f, big.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(100, big.getHeightXY(TransformSpace.GLOBAL), 0.01f);
		MTPolygon small = MT4jTools.fitToDimensions(new MTRectangle(50, 20, app), 200, 100);
		assertEquals(50, small.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(20, small.getHeightXY(TransformSpace.GLOBAL), 0.01f);
	}

	@Test
	public void scaleToHeightCapsTheWidth() {
		// Fitting the height to 20 doubles the width to 100, which is then held to 80, so the
		// proportions are not kept.
		MTPolygon poly = MT4jTools.scaleToHeightConstrictWidth(new MTRectangle(50, 10, app), 80, 20);
		assertEquals(80, poly.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(20, poly.getHeightXY(TransformSpace.GLOBAL), 0.01f);
	}

	@Test
	public void upperLeftPositioningPlacesTheCorner() {
		MTRoundRectangle rect = new MTRoundRectangle(0, 0, 0, 100, 40, 5, 5, app);
		// With the corner at (10, 10), the 100 x 40 shape is centred at (60, 30).
		MT4jTools.setPositionByUpperLeftGlobal(rect, new Vector3D(10, 10));
		assertEquals(60, rect.getCenterPointGlobal().getX(), 0.01f);
		assertEquals(30, rect.getCenterPointGlobal().getY(), 0.01f);
		Vector3D upperLeft = MT4jTools.getUpperLeft(rect);
		assertEquals(10, upperLeft.getX(), 0.01f);
		assertEquals(10, upperLeft.getY(), 0.01f);
	}

	@Test
	public void componentFactoryFitsImagesAndLabels() {
		MTRectangle image = ComponentFactory.createFittedImage(new PImage(400, 300), 200, 100);
		assertEquals(133.33f, image.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(0, image.getInputProcessors().length);
		// A null image and a path that fails to load both give a black rectangle filling the whole
		// 200 x 100 box.
		MTRectangle missing = ComponentFactory.createFittedImage((PImage) null, 200, 100);
		assertEquals(200, missing.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(MTColor.BLACK, missing.getFillColor());
		MTRectangle unloadable = ComponentFactory.createFittedImage("missing.png", 200, 100, app);
		assertEquals(200, unloadable.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(MTColor.BLACK, unloadable.getFillColor());

		// dataPath resolves against the sketch path that TestApp sets.
		IFont font = new SvgFontFactory().createFont(app, app.dataPath("verdana.svg"), 10, MTColor.WHITE, MTColor.WHITE);
		MTTextArea label = ComponentFactory.createFittedLabel("Hello", 500, 40, font);
		assertEquals("Hello", label.getText());
		assertEquals(40, label.getHeightXY(TransformSpace.GLOBAL), 0.01f);
		assertFalse(label.isPickable());
	}

	@Test
	public void scaleButtonGrowsWhilePressed() {
		MTRectangle button = new MTRectangle(100, 100, 100, 40, app);
		button.registerInputProcessor(new TapProcessor(app));
		// While pressed, the width is multiplied by 1.5 and the height by 2 (150 x 80), and the
		// touch-up restores 100 x 40.
		ButtonTools.makeScaleButton(button, 1.5f, 2f, app);
		app.getCanvas().addChild(button);

		app.touchDown(150, 120, 0);
		assertEquals(150, button.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(80, button.getHeightXY(TransformSpace.GLOBAL), 0.01f);
		app.touchUp(150, 120, 50);
		assertEquals(100, button.getWidthXY(TransformSpace.GLOBAL), 0.01f);
		assertEquals(40, button.getHeightXY(TransformSpace.GLOBAL), 0.01f);
	}

	@Test
	public void fillColorButtonShowsThePressedColor() {
		MTColor base = new MTColor(200, 200, 200);
		MTColor pressed = new MTColor(120, 120, 120);
		MTRectangle button = new MTRectangle(100, 100, 100, 40, app);
		ButtonTools.makeFilleColorButton(button, base, pressed, app);
		app.getCanvas().addChild(button);

		app.touchDown(150, 120, 0);
		assertEquals(pressed, button.getFillColor());
		app.touchUp(150, 120, 50);
		assertEquals(base, button.getFillColor());
	}
}
