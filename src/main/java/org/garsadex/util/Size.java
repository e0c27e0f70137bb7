package org.garsadex.util;

/**
 * A width and a height, as handed to ResizeAnimation.
 */
public class Size {
	
	private final float width;
	private final float height;
	
	public Size( float width, float height ) {
		this.width = width;
		this.height = height;
	}
	
	public float getWidth() {
		return width;
	}
	
	public float getHeight() {
		return height;
	}
}
