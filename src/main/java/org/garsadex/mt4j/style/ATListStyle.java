/*
 * Chainable style holder for a list's background rectangle, its corner radius and a nested
 * ATListItemStyle for the cells. Setters return this for chaining. getCellStyle returns the nested
 * cell style itself, so changes made through it reach this list style.
 */
package org.garsadex.mt4j.style;

import org.mt4j.components.visibleComponents.StyleInfo;
import org.mt4j.util.MTColor;

public class ATListStyle implements IStyle
{
   protected StyleInfo bgRectStyle;
   protected float bgRoundedRadius;
   protected ATListItemStyle cellStyle;
   
   /**
    * Some default style settings.
    */
   public ATListStyle()
   {
      super();
      this.bgRectStyle = this.defaultBgStyleInfo();
      // Float division gives 0.1 as the default background radius.
      this.bgRoundedRadius = 1/10f;
      // Each list style starts with its own cell style; cellStyle(...) swaps in another one, which
      // may then be shared.
      this.cellStyle = new ATListItemStyle();
   }
   
   // Style Properties
   public ATListStyle bgFillColor(MTColor color)
   {
      // The bg* setters write into bgRectStyle in place rather than replacing it.
      this.bgRectStyle.setFillColor(color);
      return this;
   }
   
   public ATListStyle bgStrokeColor(MTColor color)
   {
      this.bgRectStyle.setStrokeColor(color);
      return this;
   }
   
   public ATListStyle bgStrokeWeight(float strokeWeight)
   {
      this.bgRectStyle.setStrokeWeight(strokeWeight);
      return this;
   }
   
   public ATListStyle bgNoFill(boolean noFill)
   {
      this.bgRectStyle.setNoFill(noFill);
      return this;
   }
   
   public ATListStyle bgNoStroke(boolean noStroke)
   {
      this.bgRectStyle.setNoStroke(noStroke);
      return this;
   }
   
   public ATListStyle bgRoundedRadius(float radius)
   {
      this.bgRoundedRadius = radius;
      return this;
   }
   
   public ATListStyle cellStyle(ATListItemStyle cs)
   {
      this.cellStyle = cs;
      return this;
   }
   
   /**
    * Sets a StyleInfo object for the background-styling of the list.
    * 
    * @param si
    */
   public void setBgStyleInfoObject(StyleInfo si)
   {
      // Replaces the background StyleInfo; later bg* calls then modify the object passed in here.
      this.bgRectStyle = si;
   }
   
   // Gets the StyleInformation for background
   public StyleInfo getBgStyleInfoObject()
   {
      return this.bgRectStyle;
   }
   
   public ATListItemStyle getCellStyle()
   {
      return this.cellStyle;
   }
   
   /**
    * Returns the radius set through bgRoundedRadius(float), 0.1 by default.
    */
   public float getRoundedRadius()
   {
      return this.bgRoundedRadius;
   }
   
   // Some default styles values
   protected StyleInfo defaultBgStyleInfo()
   {
      StyleInfo def = new StyleInfo();
      def.setFillColor(new MTColor(0,0,0));
      def.setStrokeColor(new MTColor(255,255,255));
      def.setLineStipple((short) 0);
      def.setNoFill(false);
      def.setNoStroke(false);
      return def;
   }
}
