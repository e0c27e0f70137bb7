/*
 * Views observe a model and can be attached to a component and destroyed.
 */
package org.garsadex.mvc.view;

import java.util.Observer;

import org.mt4j.components.MTComponent;

public interface IView extends Observer {
	public void addTo(MTComponent comp);

	public void destroy();
}
