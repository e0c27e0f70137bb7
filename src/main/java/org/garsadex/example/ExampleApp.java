/*
 * Builds a demo scene on one layer of the canvas: a scroll list, a magnify list, a loading
 * throbber, an optional slide show, a menu of coloured squares, a rectangle driven by a model, and
 * a pressable button. startUp registers the application with App first, and then each block builds
 * one component, adds it to the layer and prints a line naming it. The rectangle follows a
 * ComponentModel: gesture controllers change the model, and an observer copies the model's size
 * and centre back onto the shape. ExampleMenu draws one square per MenuModel option and recolours
 * it from the model.
 */
package org.garsadex.example;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.garsadex.mt4j.App;
import org.garsadex.mt4j.ButtonTools;
import org.garsadex.mt4j.LayerManager;
import org.garsadex.mt4j.comp.ATSlideShow;
import org.garsadex.mt4j.comp.LoadingThrobber;
import org.garsadex.mt4j.comp.list.ATListItem;
import org.garsadex.mt4j.comp.list.ATScrollList;
import org.garsadex.mt4j.comp.list.IATListItem;
import org.garsadex.mt4j.comp.list.MagnifyList;
import org.garsadex.mvc.controller.DoubleTapZoomController;
import org.garsadex.mvc.controller.DragController;
import org.garsadex.mvc.controller.ScaleController;
import org.garsadex.mvc.controller.SendToFrontController;
import org.garsadex.mvc.model.ComponentModel;
import org.garsadex.mvc.model.MenuModel;
import org.garsadex.mvc.view.AbstractMenuView;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.input.inputProcessors.componentProcessors.dragProcessor.DragProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.scaleProcessor.ScaleProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;

/**
 * A small host application that starts the library's components on one layer. The optional
 * argument is a folder of images for the slide show.
 */
public class ExampleApp extends MTApplication {

	public static void main(String[] args) {
		// PApplet.main starts the sketch by class name and hands on the arguments, which startUp
		// reads back through the applet's args field.
		PApplet.main(ExampleApp.class.getName(), args);
	}

	@Override
	public void startUp() {
		// Done before any library component below is built; ATListItem, for one, is constructed
		// with no application argument.
		App.setInstance(this);
		// The layer is a child of the canvas, and everything in the scene goes onto it, so
		// LayerManager.destroyAllLayerChildren can empty the scene while keeping the layer.
		MTComponent layer = new LayerManager(getCanvas()).newLayer();

		List<IATListItem> items = new ArrayList<IATListItem>();
		for (String name : new String[] { "Delta", "Alpha", "Echo", "Charlie", "Bravo", "Foxtrot" })
			items.add(new ATListItem(200, 40, name));
		// Arguments are width, border, window height and items: six 40-high cells with a border of
		// 5 need 5 + 45 * 6 = 275, more than the 150 window, so this list scrolls.
		ATScrollList scrollList = new ATScrollList(200, 5, 150, items);
		scrollList.addToParent(layer);
		scrollList.setPosition(new Vector3D(20, 20));
		System.out.println("ATScrollList with " + items.size() + " ATListItems");

		MagnifyList magnifyList = new MagnifyList(200, 40, 5, 150);
		for (String name : new String[] { "One", "Two", "Three", "Four", "Five" })
			magnifyList.addItem(new ATListItem(200, 40, name));
		magnifyList.addToParent(layer);
		magnifyList.setPosition(new Vector3D(260, 20));
		System.out.println("MagnifyList");

		LoadingThrobber throbber = new LoadingThrobber(this, 60000);
		layer.addChild(throbber);
		throbber.setPositionGlobal(new Vector3D(560, 80));
		System.out.println("LoadingThrobber");

		// args is null or empty when the program got no arguments, and the slide show is then left
		// out.
		if (args != null && args.length > 0) {
			ATSlideShow show = new ATSlideShow(new File(args[0]), 300, 200);
			// The show's board lies at (0, 0) of its parent, so a moved holder places it at the right.
			MTComponent showHolder = new MTComponent(this);
			// The holder is moved, not the show, because the show's board sits at the origin of
			// whatever parent it joins.
			showHolder.translate(new Vector3D(700, 20));
			layer.addChild(showHolder);
			show.addToParent(showHolder);
			System.out.println("ATSlideShow of " + args[0]);
		}

		MenuModel menuModel = new MenuModel("Red", "Green", "Blue");
		ExampleMenu menu = new ExampleMenu(menuModel);
		menu.addTo(layer);
		System.out.println("Menu with " + menuModel.getOptions().size() + " options");

		// The vector is the model's centre, so the rectangle's upper-left corner starts at (640,
		// 360).
		final ComponentModel model = new ComponentModel(new Vector3D(700, 400), new Dimension(120, 80));
		// Scale factors are clamped to 0.5..3, so the width stays between 60 and 360 and the
		// height between 40 and 240.
		model.setScaleCap(0.5f, 3);
		final MTRectangle box = new MTRectangle(0, 0, 120, 80, this);
		box.setFillColor(new MTColor(80, 120, 200));
		box.setPositionGlobal(model.getPositionCenter());
		// Runs on each model change; size is set before position, so whatever point the resize
		// keeps fixed, the centre ends where the model puts it.
		model.addObserver((o, arg) -> {
			box.setSizeXYGlobal(model.getWidth(), model.getHeight());
			box.setPositionGlobal(model.getPositionCenter());
		});
		// Each processor is registered before its listener; the two tap listeners below both
		// receive the same tap events, one zooming on a double tap and one raising the box.
		box.registerInputProcessor(new DragProcessor(this));
		box.addGestureListener(DragProcessor.class, new DragController(model));
		box.registerInputProcessor(new ScaleProcessor(this));
		box.addGestureListener(ScaleProcessor.class, new ScaleController(model));
		box.registerInputProcessor(new TapProcessor(this));
		box.addGestureListener(TapProcessor.class, new DoubleTapZoomController(model));
		box.addGestureListener(TapProcessor.class, new SendToFrontController(box));
		layer.addChild(box);
		System.out.println("ComponentModel rectangle with drag, scale, double-tap zoom and send-to-front controllers");

		MTRectangle button = new MTRectangle(560, 200, 100, 40, this);
		// No TapProcessor is registered on this rectangle, and ToolsTest shows the fill-colour
		// button reacting to touch without one.
		ButtonTools.makeFilleColorButton(button, new MTColor(200, 200, 200), new MTColor(120, 120, 120), this);
		layer.addChild(button);
		System.out.println("ButtonTools fill-colour button");
	}

	/** A column of coloured squares, one per menu option, dimmed while an option is disabled. */
	static class ExampleMenu extends AbstractMenuView {
		/**
		 * Null until addTo runs; addButton uses it to put squares for options added later on the
		 * same component.
		 */
		private MTComponent parent;

		ExampleMenu(MenuModel menuModel) {
			super(menuModel);
			// Buttons are built here, after super has stored the model; parent is still null, so
			// their squares wait for addTo.
			initButtons();
		}

		@Override
		public void addTo(MTComponent comp) {
			parent = comp;
			for (AbstractMenuButton button : buttons.values())
				comp.addChild(button.getPolygon());
		}

		@Override
		public void destroy() {
			// Each button destroys its own square.
			for (AbstractMenuButton button : buttons.values())
				button.destroy();
		}

		@Override
		protected void addButton(AbstractMenuButton button) {
			super.addButton(button);
			if (parent != null)
				parent.addChild(button.getPolygon());
		}

		@Override
		protected AbstractMenuButton createButton(String option) {
			// buttons.size() counts the buttons created before this one, so the squares go down a
			// column at 300, 350, 400.
			final float y = 300 + 50 * buttons.size();
			return new AbstractMenuButton(option, model) {
				private final MTRectangle square = new MTRectangle(20, y, 40, 40, app);
				{
					addMenuController(square);
					update();
				}

				@Override
				public MTPolygon getPolygon() {
					return square;
				}

				@Override
				public void destroy() {
					square.destroy();
				}

				@Override
				public void update() {
					// Red is 255 while enabled and 90 while disabled, and green is 255 only for
					// the selected option; enabled and selected gives (255, 255, 0).
					float shade = model.isOptionEnabled(name) ? 255 : 90;
					square.setFillColor(new MTColor(shade, name.equals(model.getSelected()) ? 255 : 0, 0));
				}
			};
		}
	}
}
