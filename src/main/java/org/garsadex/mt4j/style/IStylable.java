package org.garsadex.mt4j.style;

public interface IStylable 
{
   /**
    * Sets the style of the object.
    * 
    * @param style
    */
   public void setStyle(IStyle style);
   
   /**
    * Returns the general IStyle type, so a caller needing a concrete style has to cast.
    */
   public IStyle getStyle();
}
