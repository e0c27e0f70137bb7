/*
 * Holds an ordered map of option names to enabled flags plus at most one selected option, and
 * notifies observers after each change. Removing, enabling or selecting an unknown option throws
 * IllegalArgumentException, while isOptionEnabled reports it as disabled.
 */
package org.garsadex.mvc.model;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

public class MenuModel extends Observable {
	// Fields.
	private Map<String, Boolean> options;
	private String selected;
	
	// Methods.
	public MenuModel(String... initialOptions) {
		options = new LinkedHashMap<String, Boolean>(initialOptions.length);
		
		// Initialize all options to false.
		for(String option: initialOptions) {
			// Duplicate names collapse into one entry. No notification is sent, since no observer
			// exists yet.
			options.put(option, false);
		}
	}
	
	public void addOption(String option, boolean enabled) {
		if(option == null) throw new NullPointerException();
		options.put(option, enabled);
		setChanged();
		notifyObservers();
	}
	
	public void addOptions(String... newOptions) {
		for(String option: newOptions) {
			// Re-adding an existing option resets its flag to false.
			options.put(option, false);
		}
		setChanged();
		notifyObservers();
	}
	
	public Set<String> getOptions() {
		// A copy is returned, so callers cannot change the key set.
		return new LinkedHashSet<String>(options.keySet());
	}
	
	public void removeOption(String option) {
		if(!options.containsKey(option)) throwOptionNotFound(option);
		options.remove(option);
		setChanged();
		notifyObservers();
	}
	
	public boolean isOptionEnabled(String option) {
		Boolean enabled = options.get(option);
		if(enabled == null) return false;
		
		return enabled;
	}
	
	public void reset() {
		selected = null;
		// Replacing values for existing keys is not a structural change, so iterating the key set
		// here is allowed.
		for(String option: options.keySet()) {
			options.put(option, false);
		}
		setChanged();
		notifyObservers();
	}
	
	public void setOptionEnabled(String option, boolean enabled) {
		if(!options.containsKey(option)) throwOptionNotFound(option);
		options.put(option, enabled);
		setChanged();
		notifyObservers();
	}
	
	public String getSelected() {
		return selected;
	}
	
	public boolean setSelected(String selection) {
		// This compares identity, so passing the current selection again clears it and returns
		// false.
		if(selected == selection) {
			selected = null;
			setChanged();
			notifyObservers();
			return false;
		} else if(options.containsKey(selection) || selection == null) {
			selected = selection;
			setChanged();
			notifyObservers();
			return true;
		} else {
			throwOptionNotFound(selection);
			return false;
		}
		
	}
	
	private void throwOptionNotFound(String option) {
		throw new IllegalArgumentException("Invalid Option: '" + option +
				"' not found in the menu model.");
	}
}
