package org.garsadex.mt4j.comp.list;

import org.garsadex.mt4j.App;
import org.garsadex.mt4j.MT4jTools;
import org.garsadex.mt4j.style.ATListItemStyle;
import org.garsadex.mt4j.style.IStylable;
import org.garsadex.mt4j.style.IStyle;
import org.mt4j.MTApplication;
import org.mt4j.components.visibleComponents.widgets.MTClipRoundRect;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;

/**
 * Default ListItem class. Extends MTClipRoundRect and includes a string value to compare and sort.
 */
public class ATListItem extends MTClipRoundRect implements IATListItem, IStylable {
	
	/** Reference to the top-level application */
	protected static final MTApplication app = App.getInstance();
	
	/**
	 * Must stay above relaxedColor and excitedColor, which are derived from it during field
	 * initialization.
	 */
	protected ATListItemStyle style = new ATListItemStyle();
	
	// Colors used to visually indicate interaction
	protected MTColor relaxedColor = new MTColor( this.style.getCellStyleInfoObject().getFillColor() );
	protected MTColor excitedColor = new MTColor( this.style.getFeedBackColor() );
	
	/** Value used to compare and as a header for this item. */
	protected String value = "";

	public ATListItem( int width, int height, String value ) {
		// Corners start at 0.1. setStyle(style) below compares the same radius, so the arcs change
		// only when a style with a different radius is set.
		super( 0, 0, 0, width, height, 0.1f, 0.1f, app );
		
		this.value = value;
		
		this.setStyle( style );
		
		// Disable default interaction functionality but add visual feedback
		this.unregisterAllInputProcessors();
		this.removeAllGestureEventListeners();
		setupInputFeedback();
	}
	
	// Defines the visual feedback for this cell. Should be moved to the style class. 
	protected void setupInputFeedback() {
		this.registerInputProcessor( new TapProcessor( app ) );
		this.addGestureListener( TapProcessor.class, new IGestureEventListener(){
			public boolean processGestureEvent( MTGestureEvent ge ) {
				TapEvent te = (TapEvent) ge;
				// Down shows the excited color, up and clicked restore the relaxed color
				switch( te.getTapID() ) {
					case TapEvent.BUTTON_DOWN:
						ATListItem.this.setFillColor( ATListItem.this.excitedColor );
						break;
					case TapEvent.BUTTON_UP:
						ATListItem.this.setFillColor( ATListItem.this.relaxedColor );
						break;
					case TapEvent.BUTTON_CLICKED:
						ATListItem.this.setFillColor( ATListItem.this.relaxedColor );
						break;
				}
				return false;
			}
		});
	}
	
	@Override
	public int compareTo( IATListItem i ) {
		// Orders by the value string. The other item's sort value must be a String; a null value
		// throws.
		return value.compareTo( (String) i.getSortValue() );
	}
	@Override
	public String getSortValue() { return new String(this.value); }
	@Override
	public void setSortValue( Object string ) {
		// The assert runs only with -ea. Otherwise, a non-String fails at the cast.
		assert string instanceof String;
		
		this.value = new String( (String) string );
	}
	
	@Override
	public IStyle getStyle() { return this.style; }
	@Override
	public void setStyle( IStyle newStyle ) {
		if( ((ATListItemStyle) newStyle).getCellRoundedRadius() != this.style.getCellRoundedRadius() ) {
			MT4jTools.setArcWidthHeight(
					this,
					((ATListItemStyle) newStyle).getCellRoundedRadius(),
					((ATListItemStyle) newStyle).getCellRoundedRadius() );
		}
		
		this.style = (ATListItemStyle) newStyle;
		
		this.setStyleInfo( this.style.getCellStyleInfoObject() );
		// Feedback colors are recomputed from the new style, so tap highlighting follows it.
		this.relaxedColor = new MTColor( this.style.getCellStyleInfoObject().getFillColor() );
		this.excitedColor = new MTColor( this.style.getFeedBackColor() );
	}
}
