package org.garsadex.mt4j;

import java.util.ArrayList;
import java.util.List;

import org.mt4j.components.MTCanvas;
import org.mt4j.components.MTComponent;

public class LayerManager {
	/**
	 * Layers are added to the canvas in creation order.
	 */
	private final List<MTComponent> layers = new ArrayList<MTComponent>();
	private final MTCanvas canvas;
	
	public LayerManager(MTCanvas canvas) {
		this.canvas = canvas;
	}
	
	/**
	 * Generates a new layer to the Manager and adds it to the canvas as well
	 * @return the generated Layer
	 */
	public MTComponent newLayer() {
		MTComponent layer = new MTComponent(App.getInstance());
		layers.add(layer);
		canvas.addChild(layer);
		return layer;
	}
	
	/**
	 * Empties every layer but keeps the layers themselves on the canvas for reuse.
	 */
	public void destroyAllLayerChildren() {
		for (MTComponent layer : layers) {
			for (MTComponent child : layer.getChildren()) {
				// Detached from its layer before being destroyed.
				layer.removeChild(child);
				child.destroy();
			}
		}
	}

}
