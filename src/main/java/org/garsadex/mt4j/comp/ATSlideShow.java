package org.garsadex.mt4j.comp;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.garsadex.mt4j.App;
import org.garsadex.mt4j.ComponentFactory;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.clipping.Clip;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.shapes.MTRoundRectangle;

import processing.core.PImage;

/**
 * A simple slide show component: shows one slide at a time and switches to the next every
 * SLIDE_TIME, cycling endlessly.
 */
public class ATSlideShow {
	
	private static final MTApplication app = App.getInstance();
	
	private static final int SLIDE_TIME = 5000; 	// Switch slides automatically every 5 seconds
	
	private List<Slide> slides;  					// Contains all slides to display
	private Iterator<Slide> iter;					// Iterator for the collection of slides
	private Slide currentSlide;						// Slide currently being displayed
	private MTRoundRectangle mattBoard;				// The rectangle holding the slides
	private boolean clipSlides = false; 				// Whether or not slides are clipped to the boundaries of mattBoard
	private float width;
	private float height;
	
	
	// Constructs a slideshow with one slide per image file of the directory, in name order
	public ATSlideShow( File imageDir, float width, float height ) {
		this( readSlides( imageDir ), width, height );
	}
	
	private static List<Slide> readSlides( File imageDir ) {
		List<Slide> slides = new Vector<Slide>();
		File[] files = imageDir.listFiles();
		Arrays.sort( files );
		for( File file : files )
			if( file.getName().matches( "(?i).*\\.(png|jpe?g|gif|tga)" ) )
				slides.add( new Slide( file ) );
		return slides;
	}
	
	public void addToParent( MTComponent parent ) {
		parent.addChild( mattBoard );
	}
	public ATSlideShow( List<Slide> slides, float width, float height ) {
		// The slides are copied into a new Vector, so later changes to the caller's list do not
		// affect the show. A null list throws here.
		this.slides = new Vector<Slide>(slides);
		
		this.width = width;
		this.height = height;
		
		// init() reads width and height, so it must run after they are assigned.
		this.init();
	}
	
	/**
	 * Uses mattBoard, which init() creates during construction. true clips slides to mattBoard's
	 * outline; false clears the clip.
	 */
	public void clipSlides( boolean clip ) {
		this.clipSlides = clip;
		if( this.clipSlides )
			mattBoard.setClip( new Clip( mattBoard ) );
		else
			mattBoard.setClip( null );
	}
	
	// Prepare the collection of slides for display
	private void init() {
		// A fresh iterator sits before the first slide, so the first getNextSlide() returns slide
		// 0.
		iter = this.slides.listIterator(); // Get an iterator for the collection of slides
		mattBoard = new MTRoundRectangle( 0, 0, 0, this.width, this.height, 15, 15, app );
		for( Slide slide : this.slides ) {
			slide.rect = ComponentFactory.createFittedImage( slide.image, this.width, this.height );
			slide.addToParent( mattBoard );
			slide.rect.setPositionRelativeToParent( mattBoard.getCenterPointLocal() );
			slide.hide();
		}
		// Show the first slide now, then let the timer switch slides
		if( !this.slides.isEmpty() ) {
			displaySlide( getNextSlide() );
			new SlideSwitchTimer().start();
		}
	}
	
	/**
	 * Hides the old slide before showing the next one, so only one slide is visible at a time.
	 */
	private void displaySlide( Slide nextSlide ) {
		if( currentSlide != null )
			currentSlide.hide();	// Hide the current slide
		nextSlide.show();			// Display the next slide
		currentSlide = nextSlide;	// Update the current slide field
	}
	
	/**
	 * Wraps to the first slide once the last is passed, so slides cycle endlessly. With no slides,
	 * the restart's next() throws NoSuchElementException.
	 */
	private Slide getNextSlide() {
		Slide nextSlide;
		if( iter.hasNext() )
			nextSlide = iter.next();
		else {
			iter = this.slides.listIterator();
			nextSlide = iter.next();
		}
		return nextSlide;
	}
	
	// Private class used by the slideshow to automatically transition between slides
	private class SlideSwitchTimer extends Thread {
		SlideSwitchTimer() {
			setDaemon( true );	// The show does not keep the program alive on its own
		}
		
		@Override
		public void run() {
			while( true ) {
				try {
					Thread.sleep( SLIDE_TIME );
				} catch (InterruptedException e) {
					return;	// Interrupted: the show stops switching slides
				}
				
				// Runs on this timer's own thread.
				Slide nextSlide = getNextSlide();
				displaySlide( nextSlide );
			}
		}
	}
	
	// Classes which may be added to slideshows
	public static class Slide {
		private final PImage image;
		private MTRectangle rect;	// The image fitted to the show, made when the show takes the slide
		
		public Slide( File imageFile ) {
			this( app.loadImage( imageFile.getPath() ) );
		}
		public Slide( PImage image ) {
			this.image = image;
		}
		
		protected void addToParent( MTComponent parent ) {
			parent.addChild( this.rect );
		}
		
		protected void show() {
			this.rect.setVisible(true);
		}
		
		protected void hide() {
			this.rect.setVisible(false);
		}
	}
}
