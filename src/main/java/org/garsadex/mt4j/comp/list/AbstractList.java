package org.garsadex.mt4j.comp.list;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.mt4j.components.MTComponent;

public abstract class AbstractList implements IList
{
   protected Vector<IATListItem> items = new Vector<IATListItem>();   
   private boolean sorting = false;
   
   @Override
   public void addItem(IATListItem item)
   {
      this.items.add(item);
      this.sortList();
      this.draw();
   }
   
   @Override
   public void setItems(List<IATListItem> newItems)
   { 
      // Copies the given list into a new Vector, so later changes to the caller's list do not
      // affect this one.
      this.items = new Vector<IATListItem>(newItems);
      this.sortList();
      this.draw();
   }
   
   @Override
   public void clearItems()
   {
      this.items.clear();
      this.draw();
   }
   
   @Override
   public void removeItem(IATListItem item)
   {
      // Removes only the first element equal to item. If item is absent, the list is still
      // redrawn.
      this.items.remove(item);
      this.draw();
   }
   
   @Override
   public List<IATListItem> getItems()
   {
      // Returns a copy, so changes by the caller neither reach this list nor trigger draw().
      return new Vector<IATListItem>(this.items);
   }
   
   /**
    * Sorts only when the sorting flag is true. The order then comes from each item's compareTo,
    * and equal items keep their relative order.
    */
   private void sortList()
   {     
      if (this.sorting)
      {
         Collections.sort(this.items);
      }
   }
   
   /**
    * Initializes the list with items from the given 'list'.
    * 
    * @param list
    */
   protected void initList(List<IATListItem> list)
   {  // Init from list if one is given, otherwise start empty
      // A null list gives an empty list. initList neither sorts nor draws.
      if(list != null)
      {
         this.items = new Vector<IATListItem>(list);
      } else
      {
         this.items = new Vector<IATListItem>();
      }
   }
   
   /**
    * Draws the list including list-items.
    */
   protected abstract void draw();
   
   /**
    * Sets the position of the created list.
    * 
    * @param position
    */
   @Override
   public abstract void setPosition(Object position);
   
   @Override
   public abstract Object getPosition();
   
   @Override
   public abstract void addToParent(MTComponent parent);
}
