package org.garsadex.mt4j.comp.list;

import java.util.List;

import org.mt4j.components.MTComponent;

public interface IList
{
   /**
    * AbstractList redraws after each add, set, clear and remove.
    */
   public void addItem(IATListItem item);
   public void setItems(List<IATListItem> items);
   public void clearItems();
   public void removeItem(IATListItem item);
   /**
    * AbstractList returns a copy here, so editing the result does not change the list.
    */
   public List<IATListItem> getItems();
   
   /**
    * Sets the position of the list.
    * 
    * The implementing class has to decide what type the parameter has to have depending 
    * on what kind of position the list should be. (e.g. 2D or 3D position)
    * 
    * @param position
    */
   public void setPosition(Object position);
   public Object getPosition();
   public void addToParent(MTComponent parent);
}
