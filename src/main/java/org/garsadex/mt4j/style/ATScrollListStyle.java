/*
 * Chainable style for a scrollable list. It wraps an ATListStyle for the list body and adds
 * styling for the scroll window background and the scroll buttons, which can be shapes or images.
 * Each builder method stores its value and returns this, so a style is built by chaining calls.
 * The path-based texture setters load through App.getInstance(), so the application instance must
 * exist before they are called.
 */
package org.garsadex.mt4j.style;

import org.garsadex.mt4j.App;
import org.mt4j.components.visibleComponents.StyleInfo;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;

import processing.core.PImage;

public class ATScrollListStyle implements IStyle
{
   protected ATListStyle atListStyle;
   protected StyleInfo scrollWindowBg;
   protected StyleInfo scrollButtonStyle;
   protected MTColor scrollButtonFeedbackColor;
   protected float scrollButtonRoundedRadius;
   protected float scrollButtonWidth, scrollButtonHeight; // width and height in pixels
   protected Vector3D scrollButtonOffset; // scrollButton offset in pixels to list side, default (0,0)
   protected float scrollWindowRoundedRadius;
   protected boolean useScrollButtonTextures;
   protected PImage scrollUpButtonImage;
   protected PImage scrollDownButtonImage;
   protected int scrollButtonImageWidth;
   /**
    * Integer image size, default 10 by 10, kept apart from the float button size, which defaults
    * to 40 by 40.
    */
   protected int scrollButtonImageHeight;
   
   public ATScrollListStyle()
   {
      super();
      // Nested list style with its own default background and cell style; atListStyle(...)
      // replaces it.
      this.atListStyle = new ATListStyle();
      this.scrollWindowBg = this.defaultScrollWindowBg();
      this.scrollButtonStyle = this.defaultScrollButtonStyle();
      // The deprecated feedback color still gets a default, so its getter returns a color unless
      // one was set to null.
      this.scrollButtonFeedbackColor = new MTColor(255, 0, 0);
      this.scrollButtonRoundedRadius = 5f;
      this.scrollButtonWidth = 40f;
      this.scrollButtonHeight = 40f;
      this.scrollButtonOffset = new Vector3D(0,0);
      this.scrollWindowRoundedRadius = 5f;
      // Textures are off and both images start null; turning the flag on leaves the images null
      // until an image or texture setter runs.
      this.useScrollButtonTextures = false;
      this.scrollUpButtonImage = null;
      this.scrollDownButtonImage = null;
      this.scrollButtonImageWidth = 10;
      this.scrollButtonImageHeight = 10;
   }
   
   public ATScrollListStyle scrollButtonFillColor(MTColor color)
   {
      // The scrollButton* StyleInfo setters change scrollButtonStyle in place, so a StyleInfo
      // obtained from getScrollButtonStyle sees the changes.
      this.scrollButtonStyle.setFillColor(color);
      return this;
   }
   
   public ATScrollListStyle scrollButtonStrokeColor(MTColor color)
   {
      this.scrollButtonStyle.setStrokeColor(color);
      return this;
   }
   
   public ATScrollListStyle scrollButtonStrokeWeight(float strokeWeight)
   {
      this.scrollButtonStyle.setStrokeWeight(strokeWeight);
      return this;
   }
   
   public ATScrollListStyle scrollButtonNoFill(boolean noFill)
   {
      this.scrollButtonStyle.setNoFill(noFill);
      return this;
   }
   
   public ATScrollListStyle scrollButtonNoStroke(boolean noStroke)
   {
      this.scrollButtonStyle.setNoStroke(noStroke);
      return this;
   }
   
   public ATScrollListStyle scrollButtonRoundedRadius(float radius)
   {
      this.scrollButtonRoundedRadius = radius;
      return this;
   }
   
   public ATScrollListStyle scrollButtonWidth(float width)
   {
      this.scrollButtonWidth = width;
      return this;
   }
   
   public ATScrollListStyle scrollButtonHeight(float height)
   {
      this.scrollButtonHeight = height;
      return this;
   }
   
   public ATScrollListStyle scrollButtonOffset(Vector3D offset)
   {
      // Stores a new Vector3D built from offset rather than the caller's instance.
      this.scrollButtonOffset = new Vector3D(offset);
      return this;
   }
   
   @Deprecated
   public ATScrollListStyle scrollButtonFeedbackColor(MTColor color)
   {
      this.scrollButtonFeedbackColor = color;
      return this;
   }
   
   public ATScrollListStyle atListStyle(ATListStyle atListStyle)
   {
      this.atListStyle = atListStyle;
      return this;
   }
   
   public ATScrollListStyle scrollWindowRoundedRadius(float radius)
   {
      this.scrollWindowRoundedRadius = radius;
      return this;
   }
   
   public ATScrollListStyle scrollWindowStrokeWeight(float weight)
   {
      // The scrollWindow* setters all write into scrollWindowBg in place; no method replaces that
      // object.
      this.scrollWindowBg.setStrokeWeight(weight);
      return this;
   }
   
   public ATScrollListStyle scrollWindowStrokeColor(MTColor color)
   {
      this.scrollWindowBg.setStrokeColor(color);
      return this;
   }
   
   public ATScrollListStyle scrollWindowNoStroke(boolean noStroke)
   {
      this.scrollWindowBg.setNoStroke(noStroke);
      return this;
   }
   
   public ATScrollListStyle scrollWindowFillColor(MTColor color)
   {
      this.scrollWindowBg.setFillColor(color);
      return this;
   }
   
   public ATScrollListStyle scrollWindowNoFill(boolean noFill)
   {
      this.scrollWindowBg.setNoFill(noFill);
      return this;
   }
   
   /**
    * Sets only the flag; the images themselves come from the texture or image setters.
    */
   public ATScrollListStyle useScrollButtonTextures(boolean scrollButtonTextureIsSet)
   {
      this.useScrollButtonTextures = scrollButtonTextureIsSet;
      return this;
   }
   
   public ATScrollListStyle scrollUpButtonTexture(String path)
   {
      // Loads the image when this is called, through the loadImage method of the App instance, and
      // stores the result as returned.
      this.scrollUpButtonImage = App.getInstance().loadImage(path);
      return this;
   }
   
   public ATScrollListStyle scrollDownButtonTexture(String path)
   {
      this.scrollDownButtonImage = App.getInstance().loadImage(path);
      return this;
   }
   
   /**
    * Takes an image already loaded, so no load through App happens here.
    */
   public ATScrollListStyle scrollUpButtonImage(PImage pimage)
   {
      this.scrollUpButtonImage = pimage;
      return this;
   }
   
   public ATScrollListStyle scrollDownButtonImage(PImage pimage)
   {
      this.scrollDownButtonImage = pimage;
      return this;
   }
   
   public ATScrollListStyle scrollButtonImageWidth(int width)
   {
      this.scrollButtonImageWidth = width;
      return this;
   }
   
   public ATScrollListStyle scrollButtonImageHeight(int height)
   {
      this.scrollButtonImageHeight = height;
      return this;
   }
   
   // Getters
   public ATListStyle getAtListStyle()
   {
      return this.atListStyle;
   }
   
   
   public StyleInfo getScrollButtonStyle()
   {
      return this.scrollButtonStyle;
   }
   
   
   public float getScrollButtonRoundedRadius()
   {
      return this.scrollButtonRoundedRadius;
   }
   
   public float getScrollButtonWidth()
   {
      return this.scrollButtonWidth;
   }
   
   public float getScrollButtonHeight()
   {
      return this.scrollButtonHeight;
   }
   
   public Vector3D getScrollButtonOffset()
   {
      // Returns the held instance, not a copy, so changing it changes this style's offset.
      return this.scrollButtonOffset;
   }
   
   @Deprecated
   public MTColor getScrollButtonFeedbackColor()
   {
      return this.scrollButtonFeedbackColor;
   }
   
   public StyleInfo getScrollWindowBg()
   {
      return this.scrollWindowBg;
   }
   
   public float getScrollWindowRoundedRadius()
   {
      return this.scrollWindowRoundedRadius;
   }
   
   public boolean isUsingScrollButtonTextures()
   {
      return this.useScrollButtonTextures;
   }
   
   public PImage getScrollDownButtonImage()
   {
      return this.scrollDownButtonImage;
   }
   
   public PImage getScrollUpButtonImage()
   {
      return this.scrollUpButtonImage;
   }
   
   public int getScrollButtonImageWidth()
   {
      return this.scrollButtonImageWidth;
   }
   
   public int getScrollButtonImageHeight()
   {
      return this.scrollButtonImageHeight;
   }
   
   // Default Styles
   protected StyleInfo defaultScrollButtonStyle()
   {
      // Builds a new instance on each call, so styles never share their default button StyleInfo.
      StyleInfo def = new StyleInfo();
      def.setFillColor(new MTColor(0,0,0));
      def.setStrokeColor(new MTColor(255,255,255));
      def.setLineStipple((short) 0);
      def.setNoFill(false);
      def.setNoStroke(false);
      return def;
   }
   
   protected StyleInfo defaultScrollWindowBg()
   {
      StyleInfo def = new StyleInfo();
      // Grey fill of 70,70,70, while the button and list background defaults use 0,0,0.
      def.setFillColor(new MTColor(70,70,70));
      def.setStrokeColor(new MTColor(255,255,255));
      def.setLineStipple((short) 0);
      def.setNoFill(false);
      def.setNoStroke(false);
      return def;
   }
}
