/*
 * Keeps a set of menu buttons in step with the option names of an observed MenuModel. The view
 * registers itself as the model's observer when built, and each notification creates buttons for
 * new names, refreshes buttons whose names are still options, and destroys those whose names were
 * dropped. Buttons are keyed by option name in insertion order, and subclasses decide how each is
 * built and drawn.
 */
package org.garsadex.mvc.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

import org.garsadex.mt4j.App;
import org.garsadex.mvc.controller.MenuButtonController;
import org.garsadex.mvc.model.MenuModel;
import org.mt4j.MTApplication;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;

public abstract class AbstractMenuView implements IView {
	protected final MTApplication app = App.getInstance();
	protected final MenuModel model;
	protected final Map<String, AbstractMenuButton> buttons;

	public AbstractMenuView(MenuModel menuModel) {
		this.model = menuModel;
		this.model.addObserver(this);
		// A LinkedHashMap keeps buttons in the order their options were first added; the size is
		// only an initial capacity.
		this.buttons = new LinkedHashMap<String, AbstractMenuButton>(model.getOptions().size());
	}

	@Override
	public void update(Observable o, Object arg) {
		for (String name : model.getOptions()) {
			if (!buttons.containsKey(name)) {
				addButton(createButton(name));
			}
		}

		// iterate over a copy, since removeButton modifies the map
		for (AbstractMenuButton button : new ArrayList<AbstractMenuButton>(buttons.values())) {
			String name = button.getName();
			if (model.getOptions().contains(name)) {
				button.update();
			} else {
				removeButton(name);
			}
		}
	}

	/**
	 * Puts a button for every current option without checking for existing keys, so it suits a map
	 * that is still empty.
	 */
	protected void initButtons() {
		for (String name : model.getOptions()) {
			buttons.put(name, createButton(name));
		}
	}

	protected void addButton(AbstractMenuButton button) {
		buttons.put(button.getName(), button);
	}

	protected void removeButton(String name) {
		// The name must already be a key, because the removed button is destroyed directly.
		buttons.remove(name).destroy();
	}

	protected abstract AbstractMenuButton createButton(String option);

	public static abstract class AbstractMenuButton {
		protected final MTApplication app = App.getInstance();
		protected final MenuModel model;
		protected final String name;

		public AbstractMenuButton(String option, MenuModel menuModel) {
			this.model = menuModel;
			this.name = option;
		}

		public String getName() {
			return this.name;
		}

		public abstract MTPolygon getPolygon();

		public abstract void destroy();

		public abstract void update();

		protected void addMenuController(MTPolygon button) {
			button.registerInputProcessor(new TapProcessor(app));
			// Each controller gets the shared model plus this button's name, so a tap reports
			// which option it came from.
			button.addGestureListener(TapProcessor.class, new MenuButtonController(model, name));
		}
	}
}
