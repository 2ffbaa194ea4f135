/*
 * Draws a three-by-three grid of level buttons on a scrollable patch and handles taps on them.
 * onResizePatchOrContent lays out the button rectangles, label anchors and text sizes from the
 * content width, and until it runs every rectangle is empty. A tap is converted to content
 * coordinates. A hit on a selectable button stores that level's name here and in the parent
 * thread, and starts particles around the button. drawContent compares each button's name with the
 * stored name to choose the highlighted or the normal drawable, then draws the labels and finally
 * the particles, which stepContent advances.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.particles.ParticleManager;
import com.almera.cyberdefense.util.FunkyTextRenderer;

/**
 * Scrollable patch with select level buttons.
 *
 */
public class LevelSelectScrollablePatch extends CyberDefenseScrollablePatch {

   /**
    * Rectangles of the buttons.
    */
   private Rect[] buttonRect = new Rect[9];
   
   /**
    * Level names indexed like buttonRect. The tapped entry is passed to the parent and compared
    * with selectedLevelName to decide which button is highlighted.
    */
   private String[] buttonLevelName = {"EASY",
         "NORMAL",
         "HARD",
         "TROJAN SWARM",
         "TRAPPED!",
         "FORKED PATH",
         "\"BLACK ICE\"",
         "DRIP FEED",
         "LAST STAND"};
   
   /**
    * Text drawn on each button, where "\n" splits a label into lines. The trailing comma is legal
    * in a Java array initializer and adds no element.
    */
   private String[] buttonLabel = {"EASY",
          "NORMAL",
          "HARD",
          "TROJAN\nSWARM",
          "TRAPPED",
          "FORKED\nPATH",
          "BLACK\nICE",
          "DRIP\nFEED",
          "LAST\nSTAND",};
   
   /**
    * When an entry is false, taps on that button are ignored and its label uses
    * unselectableLabelPaint instead of the normal paint.
    */
   public boolean[] buttonSelectable = {true,
         true,
         true,
         true,
         true,
         true,
         true,
         true,
         true};
   
   /**
    * Label modes. BOTTOM stacks lines upward from the bottom anchor, TOP stacks them upward from a
    * baseline near the top edge, and TOP_AND_BOTTOM puts the first line at the top and the second
    * at the bottom.
    */
   private static final int LABEL_ALIGN_TOP = 0;
   private static final int LABEL_ALIGN_BOTTOM = 1;
   private static final int LABEL_ALIGN_TOP_AND_BOTTOM = 2;
   
   /**
    * One mode per button. The last three buttons split their two-line labels between the top and
    * bottom edges.
    */
   public int[] labelAlignment = {LABEL_ALIGN_BOTTOM,
         LABEL_ALIGN_BOTTOM,
         LABEL_ALIGN_BOTTOM,
         LABEL_ALIGN_BOTTOM,
         LABEL_ALIGN_BOTTOM,
         LABEL_ALIGN_BOTTOM,
         LABEL_ALIGN_TOP_AND_BOTTOM,
         LABEL_ALIGN_TOP_AND_BOTTOM,
         LABEL_ALIGN_TOP_AND_BOTTOM,
         };
   
   /**
    * Per-button label anchor: x is the button's centre and y is the baseline of the bottom line.
    * Both are set in onResizePatchOrContent.
    */
   public Point[] buttonLabelPosition = new Point[9];

   /**
    * Unit width of the patch.
    */
   private int widthUnit;
   
   /**
    * Name of the selected level.
    */
   private String selectedLevelName;
   
   /**
    * Covers the whole content area and is resized with it.
    */
   private Rect backgroundRect = new Rect();
   
   /**
    * These two paints differ only in colour. Their text size is set on each resize.
    */
   private Paint selectableLabelPaint;
   private Paint unselectableLabelPaint;
   
   /**
    * Receives wisps on taps, is advanced in stepContent and is drawn after the buttons, so
    * particles appear on top.
    */
   private ParticleManager particleManager = new ParticleManager();

   /**
    * Constructs the LevelSelectScrollablePatch.
    * 
    * @param parent the parent thread.
    */
   public LevelSelectScrollablePatch(CyberDefenseThread parent) {
      super(parent);
      
      // Allocates one Rect and one Point per slot. The two arrays have the same length, so a
      // single loop fills both.
      for(int i=0; i<buttonRect.length; ++i) {
         buttonRect[i] = new Rect();
         buttonLabelPosition[i] = new Point();
      }
      
      selectableLabelPaint = new Paint();
      selectableLabelPaint.setAntiAlias(true);
      selectableLabelPaint.setTypeface(Typeface.MONOSPACE);
      selectableLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
      
      unselectableLabelPaint = new Paint();
      unselectableLabelPaint.setAntiAlias(true);
      unselectableLabelPaint.setTypeface(Typeface.MONOSPACE);
      // A fixed opaque ARGB colour, used to set labels of unselectable buttons apart from the
      // normal text colour.
      unselectableLabelPaint.setColor(0xFFFFEE00);
   }
   
   /**
    * Sets the selected level name.
    * 
    * @param levelName the name of the level.
    */
   public void setSelectedLevelName(String levelName) {
      // Only updates the local highlight. selectedLevelChanged also notifies the parent.
      selectedLevelName = levelName;
   }
   
   @Override
   public boolean onSingleTapUp(MotionEvent e) {
      int x, y;
      // Converts screen coordinates to content coordinates. With patchRect.left 20 and a scroller
      // x of 30, a touch at x 300 becomes 250.
      x = (int)e.getX() - patchRect.left - scroller.getCurrX();
      y = (int)e.getY() - patchRect.top - scroller.getCurrY();
      
      // Every button is tested without a break. The rectangles are separated by one-unit gaps, so
      // at most one can contain the point.
      for(int i=0; i < buttonRect.length; ++i) {
         if(buttonSelectable[i]) {
            if(buttonRect[i].contains(x, y)) {
               selectedLevelChanged(buttonLevelName[i]);
               // Both wisp arguments scale with the content width; a width of 750 gives 15 and
               // 150.
               particleManager.addWispAlongEdges(buttonRect[i],
                     contentWidth/50,
                     contentWidth/5);
            }
         }
      }
      
      // The tap is reported as consumed even when it misses every button.
      return true;
   }
   
   /**
    * Keeps the local selection and the parent's selection in step, and is the single place that
    * changes both.
    */
   protected void selectedLevelChanged(String levelName) {
      setSelectedLevelName(levelName);
      
      parent.setSelectedLevelName(levelName);
      
   }
   
   @Override
   public void drawContent(Canvas canvas) {
      // draw the background
      GameGraphics.background.setBounds(backgroundRect);
      // The background is drawn first so that the buttons and labels paint over it.
      GameGraphics.background.draw(canvas);
      
      // draw the buttons
      for(int i=0; i < buttonRect.length; ++i) {
         // equals is called on the array entry, so a null selectedLevelName simply leaves every
         // button unhighlighted.
         if(buttonLevelName[i].equals(selectedLevelName)) {
            Drawable selected = getButtonSelectedDrawable(i);
            selected.setBounds(buttonRect[i]);
            selected.draw(canvas);
         } else {
            Drawable button = getButtonDrawable(i);
            button.setBounds(buttonRect[i]);
            button.draw(canvas);
         }
         
         // An empty label skips all text drawing for that button.
         if(buttonLabel[i].length() > 0) {
            Paint labelPaint;
            
            if(buttonSelectable[i]) {
               labelPaint = selectableLabelPaint;
            } else {
               labelPaint = unselectableLabelPaint;
            }
            
            // Lines are drawn from last to first, moving up one step each time, so the last line
            // sits on the anchor baseline. With widthUnit 50 the text size is 33 and the step is
            // (int)36.3 = 36, so SWARM is drawn at y and TROJAN at y-36.
            if(labelAlignment[i] == LABEL_ALIGN_BOTTOM) {
               int x, y;
               y = buttonLabelPosition[i].y;
               int linebreakSize = (int)(labelPaint.getTextSize() * 1.1f);
               String[] labelLines = buttonLabel[i].split("\n");
               
               for(int j=labelLines.length-1; j>=0; --j) {
                  x = buttonLabelPosition[i].x-
                        (int)labelPaint.measureText(labelLines[j])/2;
                  FunkyTextRenderer.renderShadowText(canvas, labelLines[j], x, y, labelPaint);
                  y -= linebreakSize;
               }
            } else if(labelAlignment[i] == LABEL_ALIGN_TOP) {
               int x, y;
               y = buttonRect[i].top + widthUnit/8 +
                     (int)labelPaint.getTextSize();
               int linebreakSize = (int)(labelPaint.getTextSize() * 1.1f);
               String[] labelLines = buttonLabel[i].split("\n");
               
               for(int j=labelLines.length-1; j>=0; --j) {
                  x = buttonLabelPosition[i].x-
                        (int)labelPaint.measureText(labelLines[j])/2;
                  FunkyTextRenderer.renderShadowText(canvas, labelLines[j], x, y, labelPaint);
                  y -= linebreakSize;
               }
            } else if(labelAlignment[i] == LABEL_ALIGN_TOP_AND_BOTTOM) {
               String[] labelLines = buttonLabel[i].split("\n");
               int x, y;
               
               if(labelLines.length > 0) {
                  // Centres the line by subtracting half its measured width; the cast to int
                  // happens before the division.
                  x = buttonLabelPosition[i].x-
                        (int)labelPaint.measureText(labelLines[0])/2;
                  y = buttonRect[i].top + widthUnit/8 +
                        (int)labelPaint.getTextSize();
                  FunkyTextRenderer.renderShadowText(canvas,
                        labelLines[0],
                        x,
                        y,
                        labelPaint);
               }
               
               if(labelLines.length > 1) {
                  x = buttonLabelPosition[i].x-
                        (int)labelPaint.measureText(labelLines[1])/2;
                  y = buttonLabelPosition[i].y;
                  FunkyTextRenderer.renderShadowText(canvas,
                        labelLines[1],
                        x,
                        y,
                        labelPaint);
               }
            }
         }
      }
      
      // Particles are drawn last so wisps overlay the buttons.
      particleManager.draw(canvas);
   }
   
   @Override
   public void stepContent(int ms) {
      particleManager.step(ms);
   }
   
   @Override
   protected void onResizePatchOrContent() {
      super.onResizePatchOrContent();
      
      backgroundRect.set(0, 0, contentWidth, contentHeight);
      
      // Fifteen units across: a 2-unit left margin, three 3-unit buttons with 1-unit gaps, and a
      // 2-unit right margin.
      widthUnit = contentWidth/15;
      
      // rectangles of the buttons
      for(int i=0; i < buttonRect.length; ++i) {
         int x, y, width, height;
         
         // The index gives the column and row. For i=5 and widthUnit 50, the column is 2 and the
         // row is 1, so the rectangle is (500,300) to (650,450).
         x = i % 3;
         y = i / 3;
         width = widthUnit*3;
         height = widthUnit*3;
         
         x = widthUnit*2 + x*widthUnit*4;
         y = widthUnit*2 + y*widthUnit*4;
         
         buttonRect[i].set(x, y, x+width, y+height);
      }
      
      // label text sizes
      selectableLabelPaint.setTextSize(widthUnit*2/3);
      // Integer arithmetic: a widthUnit of 50 gives a text size of 33.
      unselectableLabelPaint.setTextSize(widthUnit*2/3);
      
      // button label positions
      for(int i=0; i < buttonLabelPosition.length; ++i) {
         int x, y;
         
         x = buttonRect[i].centerX();
         // The bottom baseline sits three eighths of a unit above the button's bottom edge, which
         // is 18 pixels when widthUnit is 50.
         y = buttonRect[i].bottom - widthUnit*3/8;
         
         buttonLabelPosition[i].set(x, y);
      }
   }

   /**
    * Lets other code reach the same particle manager that this patch steps and draws.
    */
   public ParticleManager getParticleManager() {
      return particleManager;
   }
   
   /**
    * Maps a button index to its normal drawable. Indices outside 0 to 8 fall back to
    * selectMystery.
    */
   protected Drawable getButtonDrawable(int i) {
      Drawable drawable;
      
      switch(i) {
      case 0:
         drawable = GameGraphics.selectEasy;
         break;
      case 1:
         drawable = GameGraphics.selectNormal;
         break;
      case 2:
         drawable = GameGraphics.selectHard;
         break;
      case 3:
         drawable = GameGraphics.selectTrojanSwarm;
         break;
      case 4:
         drawable = GameGraphics.selectSurrounded;
         break;
      case 5:
         drawable = GameGraphics.selectForkedPath;
         break;
      case 6:
         drawable = GameGraphics.selectBlackIce;
         break;
      case 7:
         drawable = GameGraphics.selectDripFeed;
         break;
      case 8:
         drawable = GameGraphics.selectLastStand;
         break;
      default:
         drawable = GameGraphics.selectMystery;
         break;
      }
      
      return drawable;
   }
   
   /**
    * Highlighted counterpart of getButtonDrawable, used for the button whose name matches the
    * selection. It has the same selectMystery fallback.
    */
   protected Drawable getButtonSelectedDrawable(int i) {
      Drawable drawable;
      
      switch(i) {
      case 0:
         drawable = GameGraphics.selectEasyHighlighted;
         break;
      case 1:
         drawable = GameGraphics.selectNormalHighlighted;
         break;
      case 2:
         drawable = GameGraphics.selectHardHighlighted;
         break;
      case 3:
         drawable = GameGraphics.selectTrojanSwarmHighlighted;
         break;
      case 4:
         drawable = GameGraphics.selectSurroundedHighlighted;
         break;
      case 5:
         drawable = GameGraphics.selectForkedPathHighlighted;
         break;
      case 6:
         drawable = GameGraphics.selectBlackIceHighlighted;
         break;
      case 7:
         drawable = GameGraphics.selectDripFeedHighlighted;
         break;
      case 8:
         drawable = GameGraphics.selectLastStandHighlighted;
         break;
      default:
         drawable = GameGraphics.selectMystery;
         break;
      }
      
      return drawable;
   }
}
