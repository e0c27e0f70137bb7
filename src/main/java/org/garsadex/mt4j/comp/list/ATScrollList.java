package org.garsadex.mt4j.comp.list;

import java.util.List;

import org.garsadex.mt4j.App;
import org.garsadex.mt4j.ComponentFactory;
import org.garsadex.mt4j.MT4jTools;
import org.garsadex.mt4j.anim.InertiaAnimation;
import org.garsadex.mt4j.style.ATScrollListStyle;
import org.garsadex.mt4j.style.IStylable;
import org.garsadex.mt4j.style.IStyle;
import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.shapes.MTRoundRectangle;
import org.mt4j.components.visibleComponents.widgets.MTClipRoundRect;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.dragProcessor.DragEvent;
import org.mt4j.input.inputProcessors.componentProcessors.dragProcessor.DragProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.tapAndHoldProcessor.TapAndHoldEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapAndHoldProcessor.TapAndHoldProcessor;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.animation.Animation;
import org.mt4j.util.animation.AnimationEvent;
import org.mt4j.util.animation.IAnimationListener;
import org.mt4j.util.animation.MultiPurposeInterpolator;
import org.mt4j.util.math.Vector3D;

public class ATScrollList implements IList, IStylable {
  /**
   * The value is subtracted from the cell index and the scroll position, so UP (1) moves toward
   * the start of the list and DOWN (-1) toward the end.
   */
  protected enum ScrollDirection {
    UP(1),
    DOWN(-1);
    
    private int value;
    ScrollDirection (int value) {
      this.value = value;
    }
    
    public int getValue () {
      return this.value;
    }
  }
  
  // The mt4j application
  protected static MTApplication app = App.getInstance();
  // The list of list item components
  protected ATList atList;
  // The list width
  protected float listWidth;
  // The list border width
  protected float borderWidth;
  // The clipping region used to display the list
  protected MTClipRoundRect scrollWindow;
  // The up arrow
  protected MTRoundRectangle scrollUpButton;
  // The down arrow
  protected MTRoundRectangle scrollDownButton;
  // The total scroll area 
  protected MTRectangle container;
  
  // The height of the scroll window
  protected int scrollWindowHeight;
  // The current scroll position
  protected float scrollPosition;
  // True if the scroll position is within the scrollable range, false otherwise
  protected boolean scrollPositionInBounds = true;
  
  // The list is short and its contents can be displayed without scrolling
  protected boolean shortList = false;

  // The style information
  protected ATScrollListStyle style = new ATScrollListStyle();
  
  // The reference coordinates of the up button in local coordinates
  protected final Vector3D scrollUpButtonReferencePoint;
  // The reference coordinates of the down button in local coordinates
  protected final Vector3D scrollDownButtonReferencePoint;
  
  // Optional up scroll button image
  protected MTRectangle scrollUpButtonImage = null;
  // Optional down scroll button image
  protected MTRectangle scrollDownButtonImage = null;
  
  
  //*****************************************
  //********** Scrolling Animation **********
  //*****************************************
  // Animation duration when the scroll position is out of range and should be snapped in range
  protected final static int SNAP_TIME = 400;
  // Animation duration when a small amount of scrolling is applied
  protected final static int SCROLL_TIME = 300;
  // The amount of time in which the velocity of a finger or mouse cursor is determined when scrolling ends
  protected final static int INERTIA_INTEGRATION_TIME = 120;
  // Maximum inertia velocity
  protected final static int INERTIA_VELOCITY_CAP = 15;
  // Inertia friction
  protected final static float INERTIA_FRICTION = 0.5f;
  
  // The last recorded y velocity of the scroll window
  protected float yVelocity = 0.0f;
  // Interpolators for the snap and scroll animations
  protected final MultiPurposeInterpolator snapUpInterp = new MultiPurposeInterpolator(1.0f, 0.0f, SNAP_TIME, 0.8f, 0.9f, 1);
  protected final MultiPurposeInterpolator snapDownInterp = new MultiPurposeInterpolator(1.0f, 0.0f, SNAP_TIME, 0.8f, 0.9f, 1);
  protected final MultiPurposeInterpolator scrollUpInterp = new MultiPurposeInterpolator(1.0f, 0.0f, SCROLL_TIME, 0.0f, 1.0f, 1);
  protected final MultiPurposeInterpolator scrollDownInterp = new MultiPurposeInterpolator(1.0f, 0.0f, SCROLL_TIME, 0.0f, 1.0f, 1);
  
  protected float bottomBound;  // Bottom limit of scrolled up position
  protected float deltaScrollPos;  // Change in position during animation
  protected float destScrollPos;  // Target for current animation
  protected Animation snapUpAnim;  
  protected Animation snapDownAnim;
  protected Animation scrollUpAnim;
  protected Animation scrollDownAnim;
  protected InertiaAnimation inertiaAnim;
  
  protected void setupAnimations () {
    this.snapUpAnim = new Animation("ATScrollList Snap Up", this.snapUpInterp, atList);
    this.snapDownAnim = new Animation("ATScrollList Snap Down", this.snapDownInterp, atList);
    this.scrollUpAnim = new Animation("ATScrollList Scroll Up", this.scrollUpInterp, atList);
    this.scrollDownAnim = new Animation("ATScrollList Scroll Down", this.scrollDownInterp, atList);
    this.inertiaAnim = new InertiaAnimation(new InertiaAnimation.IInertiaAnimationComponent() {
      @Override
      public void setPosition(Vector3D position) {
        // Inertia works in screen coordinates, where dragging down is positive y, while the scroll
        // position grows as the list moves up. The sign flip here and in getPosition keeps the two
        // in step, just as the drag update subtracts yMovement.
        ATScrollList.this.setScrollPositionFloating(-1.0f*position.getY());
      }
      @Override
      public Vector3D getPosition() {
        return new Vector3D(0.0f, -1.0f*ATScrollList.this.getScrollPositionFloating());
      }
    }, INERTIA_VELOCITY_CAP, INERTIA_FRICTION);
    
    snapUpAnim.addAnimationListener(new IAnimationListener() {
      public void processAnimationEvent(AnimationEvent animationEvent) {
        // The snap interpolator runs from 1.0 down to 0.0. The position therefore starts at
        // destScrollPos + deltaScrollPos, which is the current position, and ends at
        // destScrollPos. With a position of -40, a dest of 0 and a delta of -40, the list moves
        // from -40 back to 0.
        setScrollPositionFloating(destScrollPos + deltaScrollPos * snapUpAnim.getValue());
      }
    });
    snapDownAnim.addAnimationListener(new IAnimationListener() {
      public void processAnimationEvent(AnimationEvent animationEvent) {
        setScrollPositionFloating(destScrollPos + deltaScrollPos * snapDownAnim.getValue());
      }
    });
    scrollUpAnim.addAnimationListener(new IAnimationListener() {
      public void processAnimationEvent(AnimationEvent animationEvent) {
        setScrollPositionFloating(destScrollPos + deltaScrollPos * scrollUpAnim.getValue());
        // A scroll that stopped beyond the range is snapped back when the run ends.
        if (animationEvent.getId() == AnimationEvent.ANIMATION_ENDED) {
          snapIfNeeded();
        }
      }
    });
    scrollDownAnim.addAnimationListener(new IAnimationListener() {
      public void processAnimationEvent(AnimationEvent animationEvent) {
        setScrollPositionFloating(destScrollPos + deltaScrollPos * scrollDownAnim.getValue());
        if (animationEvent.getId() == AnimationEvent.ANIMATION_ENDED) {
          snapIfNeeded();
        }
      }
    });
    inertiaAnim.addAnimationListener(new IAnimationListener() {
      public void processAnimationEvent(AnimationEvent animationEvent) {
        if (animationEvent.getId() == AnimationEvent.ANIMATION_ENDED) {
          snapIfNeeded();
        }
      }
    });
  }
  
  protected void stopAllAnimations () {
    // Stop all animations
    snapUpAnim.stop();
    snapDownAnim.stop();
    scrollUpAnim.stop();
    scrollDownAnim.stop();
    inertiaAnim.stop();
    
    // Reset the interpolators
    snapUpInterp.resetInterpolator();
    snapDownInterp.resetInterpolator();
    scrollUpInterp.resetInterpolator();
    scrollDownInterp.resetInterpolator();
  }
  
  /**
   * Creates an empty scrollable AT UI list component
   * @param listWidth the width of the parent list
   * @param cellHeight unused
   * @param borderWidth the width of the space between the parent list and each of its list item cells
   * @param maxVisibleCells used as the height of the scroll window
   */
  public ATScrollList (int listWidth, int cellHeight, int borderWidth, int maxVisibleCells) {
    // cellHeight is ignored, maxVisibleCells becomes the window height in display units, and the
    // list starts with no items.
    this(listWidth, borderWidth, maxVisibleCells, null);
  }
  
  /**
   * Creates a scrollable AT UI list component 
   * @param listWidth the width of the parent list
   * @param borderWidth the width of the space between the parent list and each of its list item cells
   * @param scrollWindowHeight the height of the scroll window
   * @param items the list item cells  
   */
  public ATScrollList (int listWidth, int borderWidth, int scrollWindowHeight, List<IATListItem> items) {
    this.listWidth = listWidth;
    this.borderWidth = borderWidth;
    this.scrollWindowHeight = scrollWindowHeight;
    this.scrollPosition = 0;
    // Integer division: a width of 101 puts the reference at x 50. The two reference points are
    // the top centre and bottom centre of the scroll window.
    this.scrollUpButtonReferencePoint = new Vector3D(listWidth/2, 0.0f);
    this.scrollDownButtonReferencePoint = new Vector3D(listWidth/2, scrollWindowHeight);
    
    // Base container
    this.container = new MTRectangle(0, 0, listWidth, scrollWindowHeight, app);
    this.container.setPickable(false);
    this.container.setNoFill(true);
    this.container.setNoStroke(true);
    // The container is only a layout parent: not pickable, unfilled, unstroked and without input,
    // so touches go to the buttons, the window and the cells.
    this.container.removeAllGestureEventListeners();
    this.container.unregisterAllInputProcessors();

    // Parent for the drawable components
    this.atList = this.createATList(listWidth, borderWidth, items);
    this.atList.setStyle(this.style.getAtListStyle());
    
    // Scroll arrows
    this.scrollUpButton =
      new MTClipRoundRect(
        0, 0, 0,
        this.style.getScrollButtonWidth(),
        this.style.getScrollButtonHeight(),
        this.style.getScrollButtonRoundedRadius(),
        this.style.getScrollButtonRoundedRadius(),
        app);
    // With child clipping off, the image added in setupScrollButtonImages is not clipped to the
    // button shape.
    this.scrollUpButton.setChildClip(null); // Disable child clipping
    this.scrollUpButton.setStyleInfo(this.style.getScrollButtonStyle());
    
    this.scrollDownButton =
      new MTClipRoundRect(
        0, 0, 0,
          this.style.getScrollButtonWidth(),
          this.style.getScrollButtonHeight(),
          this.style.getScrollButtonRoundedRadius(),
          this.style.getScrollButtonRoundedRadius(),
          app);
    this.scrollDownButton.setChildClip(null); // Disable child clipping
    this.scrollDownButton.setStyleInfo(this.style.getScrollButtonStyle());
    
    // Clipping region where the actual cells are displayed
    this.scrollWindow = 
      new MTClipRoundRect(
        0, 0, 0,
        listWidth, scrollWindowHeight,
        this.style.getScrollWindowRoundedRadius(),
        this.style.getScrollWindowRoundedRadius(),
        app);
    this.scrollWindow.unregisterAllInputProcessors();
    this.scrollWindow.removeAllGestureEventListeners();
    this.scrollWindow.setStyleInfo(this.style.getScrollWindowBg());
    
    this.container.addChild(this.scrollUpButton);
    this.container.addChild(this.scrollDownButton);
    this.container.addChild(this.scrollWindow);
    this.atList.addToParent(this.scrollWindow); 
    this.container.setAnchor(MTRectangle.PositionAnchor.UPPER_LEFT);
    
    // The animations target atList, so it must exist first. checkShortList must run before draw so
    // that updateScrollButtons hides the buttons of a list that already fits.
    this.setupAnimations();
    this.initButtons(); 
    this.checkShortList();
    this.draw();
  }
  
  protected void setupDragScroll (List<IATListItem> items) {
    for (IATListItem listItem : items) {
      this.setupDragScroll(listItem);
    }
  }
  
  protected void setupDragScroll (IATListItem item) {
    boolean alreadyHasDrag = false;
    // Items must be ATListItem instances; any other IATListItem makes this cast throw
    // ClassCastException.
    ATListItem cell = ((ATListItem)item);
    // Register drag input processor unless the cell already has a drag scroller
    for (IGestureEventListener listener : cell.getGestureListeners()) {
      // Exact class match, so re-adding an item does not attach a second drag scroller to the same
      // cell.
      if (listener.getClass().equals(createDragScroller().getClass())) {
        alreadyHasDrag = true;
      }
    }
    if (!alreadyHasDrag) {
      cell.registerInputProcessor(new DragProcessor(app));
      cell.addGestureListener(DragProcessor.class, createDragScroller());
    }
  }
  
  /** Makes the drag listener of the cells and the background; subclasses scroll their own way. */
  protected IGestureEventListener createDragScroller () {
    return new DragScroller();
  }

  /**
   * Implements drag scrolling for the cells and the background of the scrolled list
   */
  protected class DragScroller implements IGestureEventListener {
    public boolean processGestureEvent(MTGestureEvent gestureEvent) {
      DragEvent dragEvent = (DragEvent)gestureEvent;
      
      float yMovement = dragEvent.getTranslationVect().getY();
      float currentPosition = getScrollPositionFloating();
      
      // If the list is unscrollable exit early
      if (shortList) {
        return true;
      }
      
      switch (dragEvent.getId()) {
        case MTGestureEvent.GESTURE_STARTED:
          stopAllAnimations();
          break;
        case MTGestureEvent.GESTURE_UPDATED:
          // Scroll by the drag movement; out-of-bounds positions are snapped on release
          setScrollPositionFloating(currentPosition - yMovement);
          break;
        case MTGestureEvent.GESTURE_ENDED:
          // Inertia starts only on a release inside the range. A release outside snaps back
          // instead, so inertia never starts from an overscrolled position.
          if(scrollPositionInBounds) {
            /*
             * The contents of the list are in the scroll window
             * Add inertia to the scrolling
             */
            inertiaAnim.start(dragEvent.getDragCursor().getVelocityVector(INERTIA_INTEGRATION_TIME));
          } else {
            // The contents will snap to the nearest in-range position
            snapIfNeeded();
          }
          break;
      }
      return true;
    }
  }

  protected void snapIfNeeded () {
    // Does nothing for in-range positions. A position that is out of range only because it equals
    // the bottom bound exactly matches neither branch below, so no snap starts.
    if (!scrollPositionInBounds) {
      // Scroll to corrected position
      bottomBound = atList.getListHeight() - scrollWindowHeight;
      if (scrollPosition < 0) {
        destScrollPos = 0;
        deltaScrollPos = getScrollPositionFloating();
        stopAllAnimations();
        snapUpAnim.start();
      } else if (scrollPosition > bottomBound) {              
        destScrollPos = bottomBound;
        deltaScrollPos = getScrollPositionFloating() - bottomBound;
        stopAllAnimations();
        snapDownAnim.start();
      }
    }
  }
  
  protected ATList createATList (int listWidth, int borderWidth, List<IATListItem> items) {
    ATList list = new ATList(listWidth, borderWidth, items);
    if (items != null) {
      this.setupDragScroll(items);
    }
    // Register drag listener to background
    list.bgRect.registerInputProcessor(new DragProcessor(app));
    list.bgRect.addGestureListener(DragProcessor.class, createDragScroller());
    // Apply list style
    list.setStyle(this.style.getAtListStyle());
    
    return list;
  }
  
  protected void updateScrollButtons () {
    // Short lists hide both buttons and skip sizing and placement.
    if (shortList) {
      scrollUpButton.setVisible(false);
      scrollDownButton.setVisible(false);
      return;
    } else {
      scrollUpButton.setVisible(true);
      scrollDownButton.setVisible(true);
    }
    
    scrollUpButton.setSizeLocal(this.style.getScrollButtonWidth(), this.style.getScrollButtonHeight());
    scrollDownButton.setSizeLocal(this.style.getScrollButtonWidth(), this.style.getScrollButtonHeight());
    
    // Position the buttons
    scrollUpButton.setPositionRelativeToParent(new Vector3D(
      scrollUpButtonReferencePoint.getX() + this.style.getScrollButtonOffset().getX(),
      scrollUpButtonReferencePoint.getY() - this.style.getScrollButtonOffset().getY(),
      scrollUpButtonReferencePoint.getZ()
    ));
    scrollDownButton.setPositionRelativeToParent(new Vector3D(
      scrollDownButtonReferencePoint.getX() + this.style.getScrollButtonOffset().getX(),
      scrollDownButtonReferencePoint.getY() + this.style.getScrollButtonOffset().getY(),
      scrollDownButtonReferencePoint.getZ()
    ));
  }
    
  protected void updateScrollWindow () {
    Vector3D scrollWindowDest = new Vector3D(0.0f, 0.0f);
    MT4jTools.setPositionByUpperLeftRelativeTo(this.scrollWindow, scrollWindowDest, this.container);
  }
  
  protected void updateContainer () {
    this.container.setSizeLocal(this.listWidth, this.scrollWindowHeight);
  }
  
  protected void initButtons () {
    // Existing processors and listeners are cleared first, so calling this again does not double
    // them.
    this.scrollUpButton.unregisterAllInputProcessors();
    this.scrollUpButton.removeAllGestureEventListeners();
    this.scrollDownButton.unregisterAllInputProcessors();
    this.scrollDownButton.removeAllGestureEventListeners();
    
    this.scrollUpButton.registerInputProcessor(new TapProcessor(app));
    this.scrollDownButton.registerInputProcessor(new TapProcessor(app));
    this.scrollUpButton.registerInputProcessor(new TapAndHoldProcessor(app));
    // The tap processor drives only the press feedback; scrolling comes from tap-and-hold.
    this.scrollDownButton.registerInputProcessor(new TapAndHoldProcessor(app));
    
    this.scrollUpButton.addGestureListener(TapProcessor.class, new ScrollButtonVisualFeedbackListener(this.scrollUpButton));
    this.scrollDownButton.addGestureListener(TapProcessor.class, new ScrollButtonVisualFeedbackListener(this.scrollDownButton));

    this.scrollUpButton.addGestureListener(TapAndHoldProcessor.class, new ScrollButtonHoldListener(ScrollDirection.UP));
    this.scrollDownButton.addGestureListener(TapAndHoldProcessor.class, new ScrollButtonHoldListener(ScrollDirection.DOWN));
  }
  
  protected class ScrollButtonVisualFeedbackListener implements IGestureEventListener {
    private final MTRoundRectangle button;
    
    public ScrollButtonVisualFeedbackListener (MTRoundRectangle button) {
      this.button = button;
    }
    
    public boolean processGestureEvent (MTGestureEvent gestureEvent) {
      TapEvent tapEvent = (TapEvent)gestureEvent;
      switch (tapEvent.getTapID()) {
        case TapEvent.BUTTON_DOWN:
          // Magnify button size
          this.button.scale(1.1f, 1.1f, 1.1f, this.button.getCenterPointRelativeToParent());
          break;
        case TapEvent.BUTTON_UP:
        case TapEvent.BUTTON_CLICKED:
          // Restore button size
          this.button.scale(0.9090909f, 0.9090909f, 0.9090909f, this.button.getCenterPointRelativeToParent());
          break;
      }
      return true;
    }
    
  }
  
  protected class ScrollButtonTapListener implements IGestureEventListener {
    private final ScrollDirection dir;
    
    public ScrollButtonTapListener (ScrollDirection dir) {
      this.dir = dir;
    }
    
    public boolean processGestureEvent (MTGestureEvent gestureEvent) {
      TapEvent tapEvent = (TapEvent)gestureEvent;
      switch (tapEvent.getTapID()) {
        default:
          break;
      }
      return true;
    }
  }
  
  protected class ScrollButtonHoldListener implements IGestureEventListener {
    private final ScrollDirection dir;
    
    public ScrollButtonHoldListener (ScrollDirection dir) {
      this.dir = dir;
    }
    
    public boolean processGestureEvent (MTGestureEvent gestureEvent) {
      TapAndHoldEvent holdEvent = (TapAndHoldEvent)gestureEvent;
      if (holdEvent.getId() == MTGestureEvent.GESTURE_STARTED) {
        // Jump directly to beginning of next full item for animation start and end
        destScrollPos = atList.getCellOffset(getScrollPositionIntegral() - this.dir.getValue());
        deltaScrollPos = getScrollPositionFloating() - atList.getCellOffset(getScrollPositionIntegral() - this.dir.getValue());
        stopAllAnimations();
        scrollUpAnim.start();
      } else if (holdEvent.getId() == MTGestureEvent.GESTURE_UPDATED) {
        // Scroll rapidly
        setScrollPositionFloating(getScrollPositionFloating() - this.dir.getValue()*4);  // Increase movement

      } else if (holdEvent.getId() == MTGestureEvent.GESTURE_ENDED) {
        snapIfNeeded();
      }
      return false;
    }
  }
  
  /**
   * Inserts the component into the scene graph
   * @param parent the parent to which the component must be added
   */
  @Override
  public void addToParent (MTComponent parent) {
    parent.addChild(this.container);
  }

  /**
   * Returns the height of the scroll window
   * @return the scroll window height
   */
   protected int getMaxVisibleItemCount() {
    // This is the window height in display units, not a count of cells.
    return this.scrollWindowHeight;
  }
   
  /**
   * Set the scrollable region size in display units
   * @param height the adjusted scroll window height
   */
  @Deprecated
  public void setScrollWindowHeight (int height) {
    this.scrollWindowHeight = height;
    this.scrollDownButtonReferencePoint.setY(height);
    this.scrollWindow.setSizeLocal(this.listWidth, height);
    this.checkShortList();
    this.draw();
  }
  
  /**
   * Sets the non-integral-cell-aligned scroll position value
   * May move some items to the visible scroll region
   * @param pos the adjusted scroll position
   * @return true if the scroll position is valid
   */
  protected boolean setScrollPositionFloating (float pos) {
    // Check whether the scroll position is within the scrollable range
    if (pos >= this.atList.getListHeight() - this.scrollWindowHeight || pos < 0.0f) {  // If the scroll position is offscreen
      scrollPositionInBounds = false;  // Contents snap on release
    } else {
      scrollPositionInBounds = true;  // Contents can be scrolled with inertia
    }
    
    this.scrollPosition = pos;
    this.draw();
    
    return scrollPositionInBounds;
  }
  
  /**
   * Confirm if the component is short
   * @return the scrollability and short property
   */
  public boolean isShort () {
    return this.shortList;
  }
  
  /**
   * Returns the non-integral-cell-aligned scroll position value
   * @return the scroll position
   */
  protected float getScrollPositionFloating () {
    return this.scrollPosition;
  }
  
  /**
   * Sets the integral-cell-aligned scroll position value
   * May move some items to the visible scroll region
   * @param pos the adjusted scroll position
   * @return true if the scrollable position is set
   */
  protected boolean setScrollPositionIntegral (int pos) {
    // Returns false without moving for an index outside the item list, which includes every index
    // on an empty list.
    if (pos >= 0 && pos < this.atList.items.size()) {
      // Insure the scroll position is within the scrollable range
      float cellOffset = this.atList.getCellOffset(pos);
      // Refuses positions that would scroll the window past the end of the list.
      if (cellOffset - this.borderWidth > this.atList.getListHeight() - this.scrollWindowHeight) {  // If the scroll position is offscreen
        return false; 
      }
      // Aligns the window top borderWidth above the cell: a cell offset of 120 with a border of 5
      // gives a position of 115. This path leaves scrollPositionInBounds unchanged.
      this.scrollPosition = cellOffset - this.borderWidth; // Scroll to position
      draw();
      return true;
    }
    return false;
  }
  
  /**
   * Scrolls the list to the beginning of its first item
   */
  public void resetScrollPosition() {
    // On an empty list, or when the first cell cannot be aligned within range, the position stays
    // as it was.
    this.setScrollPositionIntegral(0);
  }
  
  /**
   * Returns the list cell that is nearest 
   * to the top of the scroll window
   * @return the nearest list cell
   */
  protected int getScrollPositionIntegral () {
    int index = 0;  // The discovered list item index
    float lastOffset = 0.0f;  // The offset of the last list item encountered
    float thisOffset = 0.0f;  // The offset of the current list item
    // Snap to edge
    if (!scrollPositionInBounds) {
      if (scrollPosition < 0) {
        return 0;
      } else if (scrollPosition > this.atList.getListHeight() - this.scrollWindowHeight) {
        // Select the top element that partially fills the window
        return this.atList.items.size() - this.atList.getNumberOfBottomCellsToFill(this.scrollWindowHeight);
      }
    }
    
    // Find the nearest cell to the top of the scroll list
    for (int i = 0; i < this.atList.items.size(); i++) {
      thisOffset = this.atList.getCellOffset(i);
      if (thisOffset == scrollPosition) {  // If the top of the list fits inside a cell
        index = i;
        break;
      } else if (scrollPosition > lastOffset && scrollPosition < thisOffset) {  // If the top of the list is overlapped by two cells
        // Find the cell with the visible portion nearest to the top of the list
        float deltaLast = scrollPosition - lastOffset;
        float deltaThis = thisOffset - scrollPosition;
        if (deltaLast > deltaThis) {
          index = i;
        } else {
          index = i - 1; 
        }
        break;
      }
      lastOffset = thisOffset;
    }
    
    return index;
  }

  /**
   * Returns the position of the clipping container
   * @return the position of the container
   */
  @Override
  public Vector3D getPosition () {
    return this.container.getPosition(TransformSpace.GLOBAL);
  }
  
  /**
   * Sets the position of the clipping container
   * @param pos the position of the container
   */
  @Override
  public void setPosition (Object pos) {
    // The assert runs only with assertions enabled; otherwise a wrong type fails on the cast.
    assert (pos instanceof Vector3D);
    this.container.setPositionGlobal((Vector3D)pos);
    this.draw();
  }
  
  /** 
   * Internal state was changed (geometry/hierarchy) -> recalculate local/global values
   */
  public void refreshPositionsAndDimentions () {
    atList.refreshPositionsAndDimentions();
  }
  
  /**
   * Draws the current state of the list
   */
  protected void draw () {
    // Update clipping areas, buttons, and background
    this.updateContainer();
    this.updateScrollWindow();
    this.updateScrollButtons();
    
    // Use the upper left of the scroll window as the origin
    Vector3D scrollWindowPosition = MT4jTools.getUpperLeft(this.scrollWindow);
    // Offset the list components by the scroll window position
    Vector3D atListPosition =
      new Vector3D(scrollWindowPosition.getX(), scrollWindowPosition.getY() - this.scrollPosition);
    
    atList.setPosition(atListPosition);
  }
  
  protected void checkShortList () {
    // The list is short if it fits in the scroll window
    if (this.atList.getListHeight() <= this.scrollWindow.getHeightXY(TransformSpace.LOCAL)) {
      this.shortList = true;
    } else {
      this.shortList = false;
    }
  }
  
  /**
   * Appends the item to the scrolled list
   * @param item the list item to be added
   */
  @Override
  public void addItem(IATListItem item) {
    this.setupDragScroll(item);
    this.atList.addItem(item);
    // No redraw here; button visibility follows the new length on the next draw.
    this.checkShortList();
  }
  
  /**
   * Empties the contents of the scrolled list
   */
  @Override
  public void clearItems() {
    this.atList.clearItems();
    // The list is marked short without a redraw, so the buttons and the scroll position stay as
    // they were until the next draw.
    this.shortList = true;
  }
  
  /**
   * Removes the item from the scrolled list
   * @param item the component to be removed
   */
  @Override
  public void removeItem(IATListItem item) {
    this.atList.removeItem(item);
    this.checkShortList();
    if (this.shortList) {
      // Only a list that now fits is reset to the top. A longer list keeps its position, even if
      // that position now lies past the end.
      this.setScrollPositionFloating(0.0f);
    }
  }
  
  /**
   * Returns the list of items displayed by the scrolled list
   * @return the items of the list
   */
  @Override
  public List<IATListItem> getItems() {
    return this.atList.getItems();
  }
  
  /**
   * Set the items displayed by the scrolled list
   * @param newItems set the items of the list
   */
  @Override
  public void setItems(List<IATListItem> newItems) {
    // Drag scrolling is registered before the items reach the list. A null list throws
    // NullPointerException in the loop.
    this.setupDragScroll(newItems);
    this.atList.setItems(newItems);
    this.checkShortList();
    this.setScrollPositionFloating(0.0f);
  }
  
  /**
   * Returns the style info of the list
   * @return the style info object
   */
  @Override
  public IStyle getStyle() {
    return this.style;
  }
  
  /**
   * Sets the style info of the list
   * @param newStyle the style info object
   */
  @Override
  public void setStyle(IStyle newStyle) {
    // If the button radius is changing
    if (((ATScrollListStyle)newStyle).getScrollButtonRoundedRadius() != this.style.getScrollButtonRoundedRadius()) {
      // Update the button radii
      MT4jTools.setArcWidthHeight(scrollUpButton, ((ATScrollListStyle)newStyle).getScrollButtonRoundedRadius(), ((ATScrollListStyle)newStyle).getScrollButtonRoundedRadius());
      MT4jTools.setArcWidthHeight(scrollDownButton, ((ATScrollListStyle)newStyle).getScrollButtonRoundedRadius(), ((ATScrollListStyle)newStyle).getScrollButtonRoundedRadius());
    }
    
    // If the scroll window radius is changing
    if (((ATScrollListStyle)newStyle).getScrollWindowRoundedRadius() != this.style.getScrollWindowRoundedRadius()) {
      // Update the scroll window radius
      MT4jTools.setArcWidthHeight(scrollWindow, ((ATScrollListStyle)newStyle).getScrollWindowRoundedRadius(), ((ATScrollListStyle)newStyle).getScrollWindowRoundedRadius());
    }
    
    this.style = (ATScrollListStyle)newStyle;
    this.atList.setStyle(this.style.getAtListStyle());
    this.scrollWindow.setStyleInfo(this.style.getScrollWindowBg());
    this.scrollUpButton.setStyleInfo(this.style.getScrollButtonStyle());
    this.scrollDownButton.setStyleInfo(this.style.getScrollButtonStyle());
    
    this.setupScrollButtonImages();
  }
  
  protected void setupScrollButtonImages () {
    if (style.isUsingScrollButtonTextures()) {
      // Old images are destroyed before new ones are created, so repeated style changes do not
      // stack images. With textures off, any existing images are left in place.
      if (this.scrollUpButtonImage != null) {
        this.scrollUpButtonImage.destroy();
      }
      if (this.scrollDownButtonImage != null) {
        this.scrollDownButtonImage.destroy();
      }
      
      this.scrollUpButtonImage = ComponentFactory.createFittedImage(this.style.getScrollUpButtonImage(), this.style.getScrollButtonImageWidth(), this.style.getScrollButtonImageHeight());
      this.scrollDownButtonImage = ComponentFactory.createFittedImage(this.style.getScrollDownButtonImage(), this.style.getScrollButtonImageWidth(), this.style.getScrollButtonImageHeight());
  
      this.scrollUpButtonImage.setNoStroke(true);
      this.scrollDownButtonImage.setNoStroke(true);
      
      this.scrollUpButton.addChild(scrollUpButtonImage);
      this.scrollDownButton.addChild(scrollDownButtonImage);
      
      // The buttons are sized and placed before the images are centred, so the centre points used
      // below are current.
      this.updateScrollButtons();
      
      this.scrollUpButtonImage.setPositionRelativeToOther(this.scrollUpButton, this.scrollUpButton.getCenterPointLocal());
      this.scrollDownButtonImage.setPositionRelativeToOther(this.scrollDownButton, this.scrollDownButton.getCenterPointLocal());
      
      // The images are not pickable, so touches on them reach the button's tap processors.
      this.scrollUpButtonImage.setPickable(false);
      this.scrollDownButtonImage.setPickable(false);
    }
  }
}
