/*
 * Draws a 100 by 100 grey box with the text "Loading..." in its upper part and a small ellipse
 * that slides right across its lower part. The constructor builds both children and starts the
 * animation at once. Each animation event moves the ellipse by the step's change times the box
 * width, so one full run moves it 100 pixels. hideThrobber stops the animation and hides the box.
 */
package org.garsadex.mt4j.comp;

import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.font.VectorFont;
import org.mt4j.components.visibleComponents.font.fontFactories.SvgFontFactory;
import org.mt4j.components.visibleComponents.shapes.MTEllipse;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;
import org.mt4j.util.MTColor;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;
import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class LoadingThrobber extends MTRectangle {
	
	PApplet app;
	int duration;
	MTTextArea text;
	MTEllipse bouncer;
	VectorFont font;
	
	MultiPurposeInterpolator bounceInterp;
	Animation bounceAnim;
	
	final MTColor bgColor = new MTColor( 50, 50, 50 );
	final MTColor foreColor = new MTColor( 200, 200, 200 );
	
	final String textString = "Loading...";
	final float bounceDist = 25;
	
	static final int throbberHeight = 100;
	static final int throbberWidth = 100;
	
	/**
	 * Field initializers run after the superclass constructor, so the box is already 100 by 100
	 * here: the text centre lands at (50, 25) and the ellipse at (0, 75).
	 */
	final Vector3D textPos = new Vector3D( this.getWidthXY(TransformSpace.LOCAL) * 0.5f, this.getHeightXY(TransformSpace.LOCAL) * 0.25f );
	final Vector3D bouncerPos = new Vector3D( 0, this.getHeightXY(TransformSpace.LOCAL) * 0.75f );
	
	public LoadingThrobber( PApplet applet, int dur ) {
		super( new Vertex(), throbberWidth, throbberHeight, applet );
		
		this.app = applet;
		this.duration = dur;
		
		this.removeAllGestureEventListeners();
		// Composite, so the text and ellipse are treated as parts of this one component.
		this.setComposite( true );
		
		this.setFillColor( bgColor );
		this.setStrokeColor( bgColor );
		
		SvgFontFactory fontFactory = new SvgFontFactory();
		this.font = (VectorFont) fontFactory.createFont(app, app.dataPath("verdana.svg"), 10, new MTColor(255, 255, 255, 255), new MTColor(255, 255, 255, 200));
		this.text = new MTTextArea( app, this.font );
		this.bouncer = new MTEllipse( app, new Vector3D(), 5, 5 );
		
		this.addChild( this.text );
		this.addChild( this.bouncer );
		
		this.text.setText( textString );
		// The text area's own fill and stroke match the box, so only the glyphs stand out.
		this.text.setFillColor( this.bgColor );
		this.text.setStrokeColor( this.bgColor );
		this.text.setAnchor( PositionAnchor.CENTER );
		this.text.setPositionRelativeToParent( this.textPos );
		
		this.bouncer.setFillColor( this.foreColor );
		this.bouncer.setStrokeColor( this.foreColor );
		this.bouncer.setStrokeWeight( 2.0f );
		this.bouncer.setPositionRelativeToParent( this.bouncerPos );
		
		// Interpolates from 0 to 1 over duration milliseconds; the listener only uses the change
		// per step.
		this.bounceInterp = new MultiPurposeInterpolator( 0.0f, 1.0f, duration, 0.0f, 1.0f, 1 );
		this.bounceAnim = new Animation( "loading bouncer thingy", this.bounceInterp, this.bouncer );
		bounceAnim.addAnimationListener( new IAnimationListener() {
			public void processAnimationEvent(AnimationEvent ae) {
				// If the value advances 0.25 in a step, the ellipse moves 25 pixels right; the
				// steps add up to 1, so 100 pixels in all.
				Vector3D translationVector = new Vector3D( throbberWidth * ae.getCurrentStepDelta(), 0 );
				if( ae.getId() == AnimationEvent.ANIMATION_STARTED ) {
					bouncer.translate( translationVector, TransformSpace.RELATIVE_TO_PARENT );
				} else if( ae.getId() == AnimationEvent.ANIMATION_UPDATED ) {
					bouncer.translate( translationVector, TransformSpace.RELATIVE_TO_PARENT );
				} else if( ae.getId() == AnimationEvent.ANIMATION_ENDED ) {
					bouncer.translate( translationVector, TransformSpace.RELATIVE_TO_PARENT );
				}
			}
		});
		bounceAnim.start();
	}
	
	public void hideThrobber() {
		this.bounceAnim.stop();
		// Resetting lets the interpolator start again from 0 if the animation runs later.
		this.bounceInterp.resetInterpolator();
		this.setVisible(false);
	}
}
