/*
 * A scroll list whose drag listener scrolls by moving the floating scroll position against the
 * finger's vertical motion. It supplies that listener through the overridden createDragScroller
 * hook. The listener reads the shortList flag and the scroll position accessors of the
 * ATScrollList base class.
 */
package org.garsadex.mt4j.comp.list;

import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.dragProcessor.DragEvent;

public class MagnifyList extends ATScrollList
{
   
   public MagnifyList(int listWidth, int cellHeight, int borderWidth,
         int maxVisibleCells) {
      super(listWidth, cellHeight, borderWidth, maxVisibleCells);
   }

   @Override
   protected IGestureEventListener createDragScroller() {
      return new DragScroller();
   }

   protected class DragScroller implements IGestureEventListener
   {
      @Override
      public boolean processGestureEvent(MTGestureEvent ge)
      {
         DragEvent de = (DragEvent) ge;
         float yMovement = de.getTranslationVect().getY();
         float currentPosition = getScrollPositionFloating();
         
         // When shortList is set, the event is consumed and the position stays as it is, whatever
         // the drag did.
         if(shortList) return true; // de-activate listener if no scrolling is required
         
         switch (de.getId()) {           
         case MTGestureEvent.GESTURE_UPDATED: // while the user is dragging
            // Only GESTURE_UPDATED moves the list; start and end events fall through. Example:
            // position 120 and a y translation of 15 give 105.
            setScrollPositionFloating(currentPosition - yMovement);
            break;
         }
         
         return true;
      }
   }
}
