package org.garsadex.mt4j.comp.list;

import java.util.HashMap;
import java.util.List;

import org.garsadex.mt4j.App;
import org.garsadex.mt4j.MT4jTools;
import org.garsadex.mt4j.style.ATListStyle;
import org.garsadex.mt4j.style.IStylable;
import org.garsadex.mt4j.style.IStyle;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.shapes.MTRoundRectangle;
import org.mt4j.util.math.Vector3D;

/**
 * Simple list that displays cells stacked vertically.
 */
public class ATList extends AbstractList implements IStylable {
	
	/** Reference to top-level application */
	protected static MTApplication app = App.getInstance();
	
	/** List background. */
	protected MTRoundRectangle bgRect;
	
	/** Contains the background rectangle. */
	protected MTRectangle container;
	
	/**
	 * Initialized before the constructor body runs, so bgRect is built with the default rounded
	 * radius.
	 */
	protected ATListStyle style = new ATListStyle();
	
	/**
	 * Tracks where the cells in the list currently reside.
	 */
	HashMap<ATListItem,Vector3D> cellPositions = new HashMap<ATListItem, Vector3D>();
	
	// The full width of the list, including borders. The width available to cells = listWidth - 2 * borderWidth 
	protected int listWidth;
	
	// The full height of the list. Recalculated when necessary. It is the sum of borders plus the heights of cells
	protected float listHeight;
	
	// Represents the width of the border on the left and right of the list
	protected int borderWidth;
	
	/**
	 * Width left for cells, listWidth - 2 * borderWidth; for example 200 - 2 * 10 = 180.
	 */
	protected int cellWidth;
	
	/**
	 * Basic constructor for a list with a border.
	 *  
	 * @param listWidth width of the full list, including borders
	 * @param borderWidth number of pixels for the left and right borders
	 */
	public ATList( int listWidth, int borderWidth ) {
		// A null item list is passed straight to initList.
		this( listWidth, borderWidth, null );
	}

	/**
	 * Basic constructor for a list with a border and initialized cells.
	 * 
	 * @param listWidth width of the full list, including borders
	 * @param borderWidth number of pixels for the left and right borders
	 * @param items a list of IATListItems to be initially added to the list
	 */
	public ATList( int listWidth, int borderWidth, List<IATListItem> items ) {
		// Set basic list properties
		this.listWidth = listWidth;
		this.borderWidth = borderWidth;
		
		// Set container properties
		this.container = new MTRectangle( 0, 0, app );
		// Upper-left anchor, so setPosition places the list's top-left corner.
		this.container.setAnchor( MTRectangle.PositionAnchor.UPPER_LEFT );
		this.container.setNoFill(true);
		this.container.setNoStroke(true);
		// Container and background take no input; only the cells react to touch.
		this.container.unregisterAllInputProcessors();
		this.container.removeAllGestureEventListeners();
		
		// Set background properties
		this.bgRect = new MTRoundRectangle(
				0, 0, 0,
				this.listWidth, this.listHeight, // TODO handle zero length
				style.getRoundedRadius(), style.getRoundedRadius(), app );
		this.bgRect.unregisterAllInputProcessors();
		this.bgRect.removeAllGestureEventListeners();
		
		this.container.addChild(this.bgRect);
		
		// Set list items
		super.initList(items);
		
		// Display the list
		this.applyStyle();
		// initList runs first, so draw() lays out the initial items.
		this.draw();
	}

	// Ensure the list is the correct width
	public void setListWidth( int width ) {
		this.listWidth = width;
		this.draw();
	}
	
	// Ensure the border is the included width on the left and right of the list
	public void setBorderWidth( int borderWidth ) {
		this.borderWidth = borderWidth;
		this.draw();
	}
	
	/**
	 * Determine the height of the list and update the corresponding instance field.
	 * 
	 * @return the calculated height
	 */
	public float getListHeight() {
		// Keep track of the total height 
		float total = 0;
		
		// Include top border
		total += this.borderWidth;
		
		// Add the height of each List Item
		for( IATListItem i : this.items ) {
			// Every item must be an ATListItem, otherwise this cast throws. Two cells of height 40
			// with border 5 give 5+40+5+40+5 = 95. An empty list gives just borderWidth.
			total += ((ATListItem) i).getHeightXY( TransformSpace.LOCAL );
			total += this.borderWidth;
		}
		
		// Update instance field and return the value
		this.listHeight = total;
		return total;
	}
	
	/**
	 * Returns an offset that can be handled by the MultiPurposeInterpolator class to effect container.setPos()
	 * 
	 * @param index
	 */
	public float getCellOffset( int index ) {
		// A negative index gives minus the first cell's height. An index past the end gives the
		// last cell's bottom edge. Both cases throw on an empty list.
		if( index < 0 ) {
			ATListItem cellRef = (ATListItem) items.get(0);
			return -1 * cellRef.getHeightXY(TransformSpace.LOCAL);
		} else if( index >= items.size() ) {
			ATListItem cellRef = (ATListItem) items.get(items.size() - 1);
			// Requires the last cell to be in cellPositions, i.e. calcCellPositions has run since
			// it was added.
			return cellPositions.get(cellRef).getY() + cellRef.getHeightXY(TransformSpace.LOCAL);
		} else {
			ATListItem cellRef = (ATListItem) items.get(index);
			if( cellPositions.containsKey(cellRef) ) {
				// A cell with no computed position yet gives offset 0.
				return cellPositions.get(cellRef).getY();
			} else { return 0; }
		}
	}
	
	/**
	 * Given a size (heightPixelsToFill),
	 * determine the number of cells from the bottom of the list that are included in the area
	 * starting at the bottom of the list and extending heightPixelsToFill pixels.
	 * 
	 * This function is used so that only visible list items need be manipulated.
	 * 
	 * @param heightPixelsToFill
	 * @return the number of cells, or 0 if all cells together are shorter than heightPixelsToFill
	 */
	protected int getNumberOfBottomCellsToFill( float heightPixelsToFill ) {
		// The number of cells from the bottom to include
		int cellCount = 0;
		
		// Borders are not counted. With heights 30, 40, 50 and 80 px to fill, 50+40 = 90 reaches
		// 80 at i = 1, giving 3 - 1 = 2 cells.
		float total = 0;
		for( int i = items.size() - 1; i >= 0; i-- ) {
			total += ((ATListItem) items.get(i)).getHeightXY( TransformSpace.LOCAL );
			if( total >= heightPixelsToFill ) {
				cellCount = items.size() - i;
				break;
			}
		}
		
		return cellCount;
	}
	
	/**
	 * Calculates the width and height of the list. Useful when a cell is changed due to resizing, etc.
	 *
	 */
	protected void calcDimensions() {
		
		// Set list height.
		this.listHeight = this.getListHeight();
		
		// Set the width available to cells.
		this.cellWidth = this.listWidth - 2 * this.borderWidth;
	}
	
	/**
	 * Calculates position each cell in the list should occupy. Stores these values in cellPositions.
	 * 
	 */
	protected void calcCellPositions() {
		// TODO Instead of clearing the map, just recalculate necessary positions
		
		// Tracks the y coordinate of the next cell in the list. Starts at zero
		float ySoFar = 0;
		
		// Cleared, so removed items keep no stale position.
		this.cellPositions.clear();
			
		// Add the top border to the y position
		ySoFar += this.borderWidth;

		// Set the positions of all the cells.
		for( IATListItem cell : this.items ) {
			Vector3D thisPos = new Vector3D();
			
			thisPos.setX( this.borderWidth );	// Leave the left border blank
			thisPos.setY( ySoFar );				// Leave the usual amount of space above each cell
			
			this.cellPositions.put( (ATListItem) cell, thisPos );
			
			// Ensure that the ySoFar variable points to the next cell position
			ySoFar += ((ATListItem) cell ).getHeightXY( TransformSpace.LOCAL );	// Add the height of this cell
			ySoFar += this.borderWidth; 										// Include the cell border below itself
		}
	}
	
	@Override
	public void setPosition( Object pos ) {
		// The assert runs only with -ea. Otherwise, a non-Vector3D fails at the cast with
		// ClassCastException.
		assert ( pos instanceof Vector3D );
		this.container.setPositionGlobal( (Vector3D) pos );
	}
	
	@Override
	public Vector3D getPosition() {
		return this.container.getPosition( TransformSpace.GLOBAL );
	}
	
	@Override
	public void addToParent( MTComponent parent ) {
		parent.addChild( this.container );
	}
	
	/**
	 * Clears cells from background rectangle and readds all cells that must be displayed.
	 * 
	 */
	protected void setCellPositions() {
		// Children are cleared first, so re-adding does not duplicate cells.
		this.bgRect.removeAllChildren();
		
		for( IATListItem c : this.items ) {
			ATListItem cell = (ATListItem) c;
			this.bgRect.addChild(cell);
			// Positions come from cellPositions, so calcCellPositions must run before this. They
			// are in the container's own space, so a scaled list scales its cell layout too.
			Vector3D pos = this.cellPositions.get(cell);
			cell.setPositionRelativeToOther(container, new Vector3D(pos.getX() + cell.getWidthXY(TransformSpace.LOCAL) / 2,
					pos.getY() + cell.getHeightXY(TransformSpace.LOCAL) / 2));
		}
	}
	
	@Override
	protected void draw() {
		// Order matters: size first, then positions, then container and background, then cells,
		// then style.
		this.calcDimensions();
	
		// Calculate where each cell goes
		this.calcCellPositions();
		
		// Resize and position container
		this.container.setWidthLocal(this.listWidth);
		this.container.setHeightLocal(this.listHeight);
		
		// Resize and position the background rectangle whose borders show as breaks between cells
		float widthToUse = listWidth;
		float heightToUse = listHeight;
		
		// An empty list with zero border has size 0; bgRect gets 0.1 instead.
		if( this.listWidth == 0 ) {
			widthToUse = 0.1f;
		}
		if( this.listHeight == 0 ){
			heightToUse = 0.1f;
		}
		
		this.bgRect.setSizeLocal( widthToUse, heightToUse );
		MT4jTools.setPositionByUpperLeftGlobal( this.bgRect, this.container.getPosition( TransformSpace.GLOBAL ) );
		
		// Add cells to the list at their predetermined positions
		this.setCellPositions();
		
		// Display style changes
		this.applyStyle();
	}
	
	/**
	 * Unlike draw(), this leaves the container size and bgRect position unchanged and has no
	 * zero-size substitute. It reapplies only the background style.
	 */
	public void refreshPositionsAndDimentions() {
		calcDimensions();
		calcCellPositions();
		setCellPositions();
		this.bgRect.setSizeLocal( this.listWidth, this.listHeight );
		this.bgRect.setStyleInfo( this.style.getBgStyleInfoObject() );
	}
	
	@Override
	public IStyle getStyle() { return this.style; }
	@Override
	public void setStyle( IStyle newStyle ) {
		// The arc is rebuilt only when the radius changes. A style that is not an ATListStyle
		// throws at the cast.
		if( ((ATListStyle) newStyle).getRoundedRadius() != this.style.getRoundedRadius() ) {
			MT4jTools.setArcWidthHeight(
					this.bgRect,
					((ATListStyle) newStyle).getRoundedRadius(),
					((ATListStyle) newStyle).getRoundedRadius() );
		}
		
		this.style = (ATListStyle) newStyle;
		this.applyStyle();
	}
	/**
	 * Every item gets the list's cell style, replacing any style set on the item itself.
	 */
	protected void applyStyle() {
		bgRect.setStyleInfo( this.style.getBgStyleInfoObject() );
		for( IATListItem c : items ) {
			((ATListItem) c).setStyle( this.style.getCellStyle() );
		}
	}
}
