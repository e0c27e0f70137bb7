/*
 * Chainable style holder for list cells: a StyleInfo for fill and stroke, a corner radius and a
 * feedback color. Each cell setter stores its value and returns this, so a full style can be built
 * in one expression.
 */
package org.garsadex.mt4j.style;

import org.mt4j.components.visibleComponents.StyleInfo;
import org.mt4j.util.MTColor;

public class ATListItemStyle implements IStyle
{
   protected StyleInfo cellStyle;
   protected float cellRoundedRadius;
   protected MTColor feedBackColor;
   
   /**
    * Some default style settings.
    */
   public ATListItemStyle()
   {
      super();
      this.cellStyle = this.defaultCellStyleInfo();
      // 1/10f is float division and gives 0.1; the integer form 1/10 would be 0.
      this.cellRoundedRadius = 1/10f;
      this.feedBackColor = new MTColor(255, 0, 255);
   }
   
   // Style Properties
   public ATListItemStyle cellFillColor(MTColor color)
   {
      // The cell* setters change the held StyleInfo in place, so anyone holding it through
      // getCellStyleInfoObject or setCellStyleInfoObject sees the change.
      this.cellStyle.setFillColor(color);
      return this;
   }
   
   public ATListItemStyle cellStrokeColor(MTColor color)
   {
      this.cellStyle.setStrokeColor(color);
      return this;
   }
   
   public ATListItemStyle cellStrokeWeight(float strokeWeight)
   {
      this.cellStyle.setStrokeWeight(strokeWeight);
      return this;
   }
   
   public ATListItemStyle cellNoFill(boolean noFill)
   {
      this.cellStyle.setNoFill(noFill);
      return this;
   }
   
   public ATListItemStyle cellNoStroke(boolean noStroke)
   {
      this.cellStyle.setNoStroke(noStroke);
      return this;
   }
   
   public ATListItemStyle cellRoundedRadius(float radius)
   {
      this.cellRoundedRadius = radius;
      return this;
   }
   
   public ATListItemStyle cellFeedBackColor(MTColor color)
   {
      this.feedBackColor = color;
      return this;
   }
   
   /**
    * Sets a StyleInfo object for the cell-styling of list-items.
    * 
    * @param si
    */
   public void setCellStyleInfoObject(StyleInfo si)
   {
      // Replaces the whole object, so earlier cell* calls are lost; later cell* calls then write
      // into si itself. Unlike the fluent setters, this returns nothing and cannot be chained.
      this.cellStyle = si;
   }
   
   // Gets the StyleInformation for cells
   public StyleInfo getCellStyleInfoObject()
   {
      return this.cellStyle;
   }
   
   public float getCellRoundedRadius()
   {
      return this.cellRoundedRadius;
   }
   
   public MTColor getFeedBackColor()
   {
      return this.feedBackColor;
   }
   
   // Some default styles values
   protected StyleInfo defaultCellStyleInfo()
   {
      // Builds a new instance on each call, so two styles never share their default StyleInfo.
      StyleInfo def = new StyleInfo();
      def.setFillColor(new MTColor(0,200,0));
      def.setStrokeColor(new MTColor(255,255,255));
      def.setLineStipple((short) 0);
      def.setNoFill(false);
      def.setNoStroke(false);
      return def;
   }
}
