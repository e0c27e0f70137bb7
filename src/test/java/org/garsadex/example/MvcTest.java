/*
 * Checks the MVC models, controllers and the example menu by sending simulated touches to the
 * shared windowless application. Before each test a 120 x 80 box centred at (700, 400) is wired to
 * a ComponentModel exactly as ExampleApp wires it, with drag and tap processors registered. Each
 * test then adds only the controllers it exercises. Expected centres of (512, 384) are the screen
 * centre that App.getGlobalCenter reports.
 */
package org.garsadex.example;

import static org.garsadex.TestApp.assertAt;
import static org.junit.Assert.*;

import java.awt.Dimension;

import org.garsadex.TestApp;
import org.garsadex.mvc.controller.DoubleTapZoomController;
import org.garsadex.mvc.controller.DragController;
import org.garsadex.mvc.controller.PanAndZoomController;
import org.garsadex.mvc.controller.ScaleController;
import org.garsadex.mvc.controller.SendToFrontController;
import org.garsadex.mvc.model.ChildComponentModel;
import org.garsadex.mvc.model.ComponentModel;
import org.garsadex.mvc.model.MenuModel;
import org.mt4j.MTApplication;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.input.inputProcessors.componentProcessors.dragProcessor.DragProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.scaleProcessor.ScaleProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;
import org.junit.Before;
import org.junit.Test;

public class MvcTest {

	/**
	 * One application is shared by all test classes; TestApp creates and registers it once.
	 */
	private static final MTApplication app = TestApp.get();

	private ComponentModel model;
	private MTRectangle box;

	/** A 120 x 80 box at (700, 400) that follows its model, as the example wires it. */
	@Before
	public void setUpBox() {
		// Components from earlier tests would otherwise still be on the canvas and could catch
		// these touches.
		app.getCanvas().removeAllChildren();
		model = new ComponentModel(new Vector3D(700, 400), new Dimension(120, 80));
		box = new MTRectangle(0, 0, 120, 80, app);
		box.setPositionGlobal(model.getPositionCenter());
		model.addObserver((o, arg) -> {
			box.setSizeXYGlobal(model.getWidth(), model.getHeight());
			box.setPositionGlobal(model.getPositionCenter());
		});
		box.registerInputProcessor(new DragProcessor(app));
		box.registerInputProcessor(new TapProcessor(app));
		app.getCanvas().addChild(box);
	}

	/**
	 * A touch down and a touch up at the same point 50 ms apart; times are in milliseconds, and
	 * the double-tap test spaces two taps 200 ms apart.
	 */
	private static void tap(float x, float y, long time) {
		app.touchDown(x, y, time);
		app.touchUp(x, y, time + 50);
	}

	@Test
	public void dragAndScaleControllersMoveAndScaleTheModel() {
		box.addGestureListener(DragProcessor.class, new DragController(model));
		box.registerInputProcessor(new ScaleProcessor(app));
		box.addGestureListener(ScaleProcessor.class, new ScaleController(model));
		// The drag goes from the box centre by (30, -10), so the centre should end at (730, 390)
		// in both the model and the box.
		app.touchDown(700, 400, 0);
		app.touchMove(730, 390, 1000);
		app.touchUp(730, 390, 2000);
		TestApp.advance(100);
		assertAt(730, 390, model.getPositionCenter());
		assertAt(730, 390, box.getCenterPointGlobal());

		// One wheel notch scales by 1.1 about (680, 360): the width becomes 120 * 1.1 = 132, and
		// the upper left goes from (670, 350) to (680 - 11, 360 - 11) = (669, 349).
		app.wheel(680, 360, -1);
		assertEquals(132, box.getWidthXY(TransformSpace.GLOBAL), 0.01);
		assertAt(669, 349, model.getPositionUpperLeft());
	}

	@Test
	public void panAndZoomControllerCentersTheTappedPoint() {
		// A single tap pans the tapped point to the screen centre and scales by 0.5, so the width
		// goes from 120 to 60.
		box.addGestureListener(TapProcessor.class, new PanAndZoomController(model, 0.5f));
		tap(700, 400, 0);
		TestApp.advance(1600);
		assertAt(512, 384, model.getPositionCenter());
		assertEquals(60, model.getWidth(), 0.01);
	}

	@Test
	public void doubleTapZoomsInUpToTheMaxScale() {
		// The first tap leaves the centre where it is; the second, 200 ms later, counts as a
		// double tap, which centres the box and zooms to the 1.2 cap.
		model.setScaleCap(0.5f, 1.2f);
		box.addGestureListener(TapProcessor.class, new DoubleTapZoomController(model));
		tap(700, 400, 0);
		TestApp.advance(1600);
		assertAt(700, 400, model.getPositionCenter());
		tap(700, 400, 200);
		TestApp.advance(1600);
		assertAt(512, 384, model.getPositionCenter());
		assertEquals(1.2f, model.getScaleFactor(), 0.001);
	}

	@Test
	public void sendToFrontControllerRaisesTheTouchedComponent() {
		box.addGestureListener(TapProcessor.class, new SendToFrontController(box));
		MTRectangle other = new MTRectangle(0, 0, 10, 10, app);
		app.getCanvas().addChild(other);
		tap(700, 400, 0);
		// The box was added first and the other rectangle second, so index 1 is the last child,
		// where the tap moves the box.
		assertSame(box, app.getCanvas().getChildren()[1]);
	}

	@Test
	public void modelCapsScaleAndTranslation() {
		// Scaling by 3 clamps the factor to 2 (width 240), and scaling by 0.1 clamps it back to
		// 0.5 (width 60).
		model.setScaleCap(0.5f, 2);
		model.scale(3, model.getPositionCenter());
		assertEquals(2, model.getScaleFactor(), 0);
		assertEquals(240, model.getWidth(), 0.01);
		model.scale(0.1f, model.getPositionCenter());
		assertEquals(0.5f, model.getScaleFactor(), 0);
		assertEquals(60, model.getWidth(), 0.01);

		ComponentModel map = new ComponentModel(new Vector3D(100, 100), new Dimension(200, 200));
		// The cap bounds the centre: (110, 120) clamps to (100, 100), and (-50, 70) clamps to (0,
		// 70).
		map.setTranslationCap(new Vector3D(0, 0), new Vector3D(100, 100));
		map.translate(new Vector3D(10, 20));
		assertAt(100, 100, map.getPositionCenter());
		map.translate(new Vector3D(-150, -30));
		assertAt(0, 70, map.getPositionCenter());
	}

	@Test
	public void childModelFollowsItsParent() {
		ComponentModel parent = new ComponentModel(new Vector3D(100, 100), new Dimension(100, 100));
		// The parent's upper left is (50, 50), and the child's (10, 10) is taken from that corner,
		// so the child is centred at (60, 60).
		ChildComponentModel child = new ChildComponentModel(new Vector3D(10, 10), new Dimension(20, 20), parent, true);
		assertAt(60, 60, child.getPositionCenter());
		child.setPositionCenter(new Vector3D(80, 80));
		parent.translate(new Vector3D(5, 0));
		assertAt(85, 80, child.getPositionCenter());
		// Scaling by 2 about the parent's upper left (55, 50) doubles the child's offset (30, 30)
		// to (60, 60), giving a centre of (115, 110) and a width of 40.
		parent.scale(2, parent.getPositionUpperLeft());
		assertAt(115, 110, child.getPositionCenter());
		assertEquals(40, child.getWidth(), 0.01);
		child.translate(new Vector3D(0, 10));
		parent.translate(new Vector3D(5, 0));
		assertAt(120, 120, child.getPositionCenter());
	}

	@Test
	public void menuButtonsToggleAndSelectTheirOptions() {
		MenuModel menuModel = new MenuModel("Red", "Green");
		ExampleApp.ExampleMenu menu = new ExampleApp.ExampleMenu(menuModel);
		app.getCanvas().removeAllChildren();
		menu.addTo(app.getCanvas());
		// The first child is Red's square, at (20, 300); the tap at (40, 320) falls inside it.
		MTRectangle red = (MTRectangle) app.getCanvas().getChildren()[0];

		tap(40, 320, 0);
		assertTrue(menuModel.isOptionEnabled("Red"));
		assertEquals("Red", menuModel.getSelected());
		assertEquals(new MTColor(255, 255, 0), red.getFillColor());
		// A second tap disables Red, and a disabled option is no longer selected.
		tap(40, 320, 1000);
		assertFalse(menuModel.isOptionEnabled("Red"));
		assertNull(menuModel.getSelected());

		// After Blue is added and Green removed, two squares remain and Red's is still first.
		menuModel.addOptions("Blue");
		menuModel.removeOption("Green");
		assertEquals(2, app.getCanvas().getChildren().length);
		assertSame(red, app.getCanvas().getChildren()[0]);
	}

	@Test
	public void menuModelRejectsUnknownOptions() {
		MenuModel menuModel = new MenuModel("Red");
		// Each call names an option the model lacks and must throw IllegalArgumentException; fail
		// is reached only if a call returns normally.
		for (Runnable call : new Runnable[] { () -> menuModel.setOptionEnabled("Pink", true),
				() -> menuModel.removeOption("Pink"), () -> menuModel.setSelected("Pink") }) {
			try {
				call.run();
				fail("accepted an unknown option");
			} catch (IllegalArgumentException expected) {
			}
		}
		assertEquals(1, menuModel.getOptions().size());
	}
}
