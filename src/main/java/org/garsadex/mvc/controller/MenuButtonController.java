/*
 * Toggles one named option of a menu model on each tap and marks that option as selected, so each
 * button gets its own controller.
 */
package org.garsadex.mvc.controller;

import org.garsadex.mvc.model.MenuModel;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;

public class MenuButtonController implements IGestureEventListener {
	// Fields.
	private MenuModel model;
	private String option;
	
	// Methods.
	public MenuButtonController(MenuModel menuModel, String buttonOption) {
		this.model = menuModel;
		this.option = buttonOption;
	}
	
	@Override
	public boolean processGestureEvent(MTGestureEvent ge) {
		TapEvent te = (TapEvent) ge;
		if(te.isTapped()) {
			// The option must exist in the model or an IllegalArgumentException is thrown. The
			// flag flips first and then setSelected runs, so observers are notified twice.
			model.setOptionEnabled(option, !model.isOptionEnabled(option));
			// Tapping the button whose option is already selected clears the selection, because
			// setSelected toggles.
			model.setSelected(option);
		}
		
		return true;
	}
}
