/*
 * Control bar shown while a tower is being placed, with a Back button on the left quarter and a
 * place button filling the rest. A tap on either sets a flag and rewinds that button's click
 * animation, and a place tap also asks the parent to place the tower right away. stepContent acts
 * on a flag only once the animation has finished. Back returns to STATE_GAME_IN_PROGRESS, and
 * place does so only if the parent holds no placing tower. The place button shows the tower's icon
 * and name and a hint chosen from the drag-and-drop preference and the board patch's positioning
 * state.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.towers.Towers;
import com.almera.cyberdefense.util.FunkyTextRenderer;

/**
 * Scrollable patch with place tower buttons.
 *
 */
public class PlacingTowerControlBarScrollablePatch extends
      CyberDefenseScrollablePatch {

   /**
    * Fixed label texts. onResizePatchOrContent measures their widths to centre each one.
    */
   private static final String CANCEL_LABEL = "Back";
   
   private static final String PLACE_TOWER_LABEL = "Place tower";
   
   private static final String DRAG_AND_DROP_LABEL = "Drag and drop tower...";
   
   private static final String SELECT_POSITION_LABEL = "Select tower position...";
   
   /**
    * Margin around elements.
    */
   private int margin;
   
   /**
    * The Back button covers the left quarter of the bar at full height, with its icon centred
    * above its label.
    */
   private Rect cancelButtonRect = new Rect();
   private DrawableAnimator cancelButtonAnimator;
   private Rect cancelButtonIconRect = new Rect();
   
   /**
    * The place button fills the remaining three quarters. It holds the tower icon on its left and
    * a hint icon on its right.
    */
   private Rect placeButtonRect = new Rect();
   private DrawableAnimator placeButtonAnimator;
   private Rect placeButtonIconRect = new Rect();
   private Rect placeButtonTowerIconRect = new Rect();
   
   /**
    * Text positions are computed on resize so that drawContent only renders.
    */
   private int cancelLabelIndentX;
   private int labelsIndentY;
   private int towerNameTextIndentX;
   private int placeTowerLabelIndentX;
   private int dragAndDropLabelIndentX;
   private int selectPositionLabelIndentX;
   
   /**
    * Set by a tap and cleared in stepContent once the matching animation finishes, which defers
    * the state change until the click has played.
    */
   private boolean cancelButtonClicked = false;
   private boolean placeButtonClicked = false;
   
   /**
    * Text sizes come from fixed UIConstants values rather than from the bar's size.
    */
   private Paint mediumLabelPaint = new Paint();
   private Paint largeLabelPaint;
   
   /**
    * Constructs PlacingTowerControlBarScrollablePatch.
    * 
    * @param parent the parent thread.
    */
   public PlacingTowerControlBarScrollablePatch(CyberDefenseThread parent) {
      super(parent);

      mediumLabelPaint.setAntiAlias(true);
      mediumLabelPaint.setTypeface(Typeface.MONOSPACE);
      mediumLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
      
      largeLabelPaint = new Paint();
      largeLabelPaint.setAntiAlias(true);
      largeLabelPaint.setTypeface(Typeface.MONOSPACE);
      largeLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
   }
   
   @Override
   public void stepContent(int ms) {
      // The animator field is read directly here. It is non-null whenever the flag is set, because
      // the tap creates it through the getter first. Because of the else-if, only one flag is
      // handled per step, with Back checked first.
      if(cancelButtonClicked  && cancelButtonAnimator.isFinished()) {
         cancelButtonClicked = false;
         parent.setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
      } else if(placeButtonClicked  && placeButtonAnimator.isFinished()) {
         placeButtonClicked = false;
         // placeTower has already run at tap time, so the game leaves placing mode only if no
         // placing tower remains.
         if(parent.getPlacingTower() == null)
            parent.setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
      }
      
      // The getters create the animators if needed, then both are advanced every step.
      getCancelButtonAnimator().step(ms);
      getPlaceButtonAnimator().step(ms);
   }
   
   @Override
   public void drawContent(Canvas canvas) {
      // draw the buttons
      Drawable cancelButtonDrawable = getCancelButtonAnimator().getDrawable();
      cancelButtonDrawable.setBounds(cancelButtonRect);
      cancelButtonDrawable.draw(canvas);
      
      GameGraphics.backIcon.setBounds(cancelButtonIconRect);
      GameGraphics.backIcon.draw(canvas);
      
      FunkyTextRenderer.renderShadowText(canvas,
            CANCEL_LABEL,
            cancelLabelIndentX,
            labelsIndentY,
            mediumLabelPaint,
            1);
      
      Drawable placeButtonDrawable = getPlaceButtonAnimator().getDrawable();
      placeButtonDrawable.setBounds(placeButtonRect);
      placeButtonDrawable.draw(canvas);
      
      // With no placing tower, only the two buttons, the back icon and the Back label are drawn.
      Tower tower = parent.getPlacingTower();
      if(tower != null) {
         Drawable towerIcon = Towers.getIcon(tower);
         towerIcon.setBounds(placeButtonTowerIconRect);
         towerIcon.draw(canvas);
         
         // The name's baseline is one text height plus the margin below the top of the bar.
         FunkyTextRenderer.renderShadowText(canvas,
               tower.getName(),
               towerNameTextIndentX,
               (int)largeLabelPaint.getTextSize()+margin,
               largeLabelPaint,
               1);
         
         // Hint choice: the drag-and-drop preference wins first. Otherwise the place hint shows
         // when positioning has started and no drag is in progress, and the select-position hint
         // shows in every other case.
         if(Preferences.isDragNDrop()) {
            FunkyTextRenderer.renderShadowText(canvas,
                  DRAG_AND_DROP_LABEL,
                  dragAndDropLabelIndentX,
                  labelsIndentY,
                  mediumLabelPaint,
                  1);
            
            GameGraphics.dragAndDropIcon.setBounds(placeButtonIconRect);
            GameGraphics.dragAndDropIcon.draw(canvas);
         } else if(parent.getBoardScrollablePatch()
               .isPlacingTowerPositioningStarted() &&
               !parent.getBoardScrollablePatch()
               .isPlacingTowerDragInProgress()) {
            FunkyTextRenderer.renderShadowText(canvas,
                  PLACE_TOWER_LABEL,
                  placeTowerLabelIndentX,
                  labelsIndentY,
                  mediumLabelPaint,
                  1);
            
            GameGraphics.placeIcon.setBounds(placeButtonIconRect);
            GameGraphics.placeIcon.draw(canvas);
         } else {
            FunkyTextRenderer.renderShadowText(canvas,
                  SELECT_POSITION_LABEL,
                  selectPositionLabelIndentX,
                  labelsIndentY,
                  mediumLabelPaint,
                  1);
            
            GameGraphics.moveIcon.setBounds(placeButtonIconRect);
            GameGraphics.moveIcon.draw(canvas);
         }
      }
      
   }
   
   @Override
   public boolean onSingleTapUp(MotionEvent e) {
      int x, y;
      // Converts the touch to content coordinates by removing the patch origin and the scroll
      // offset.
      x = (int)e.getX() - patchRect.left - scroller.getCurrX();
      y = (int)e.getY() - patchRect.top - scroller.getCurrY();
      
      // check if any buttons were clicked
      if(cancelButtonRect.contains(x, y)) {
         cancelButtonClicked = true;
         getCancelButtonAnimator().rewind();
      } else if(placeButtonRect.contains(x, y)) {
         placeButtonClicked = true;
         getPlaceButtonAnimator().rewind();
         
         // Placement happens immediately, and only the possible return to the game waits for the
         // animation.
         parent.placeTower();
      }
      
      // The tap is reported as consumed even when it hits neither button.
      return true;
   }
   
   @Override
   protected void onResizePatchOrContent() {
      super.onResizePatchOrContent();
      
      // Example: for an 800x100 content area the margin is 10, the Back width 200, the place width
      // 600, the icon size 50 and the Back icon indent 75.
      margin = contentHeight/10;
      
      int cancelButtonWidth = contentWidth/4;
      int cancelButtonHeight = contentHeight;
      int placeButtonWidth = contentWidth - cancelButtonWidth;
      int placeButtonHeight = contentHeight;
      int iconSize = (contentHeight/2);
      int cancelIconIndentX = (cancelButtonWidth - iconSize)/2;
      
      cancelButtonRect.set(0, 0, cancelButtonWidth, cancelButtonHeight);
      cancelButtonIconRect.set(cancelIconIndentX,
            margin,
            cancelIconIndentX + iconSize,
            margin + iconSize);
      
      placeButtonRect.set(cancelButtonWidth,
            0,
            cancelButtonWidth + placeButtonWidth,
            placeButtonHeight);
      
      // The hint icon is aligned to the right edge, inset by the margin.
      placeButtonIconRect.set(contentWidth - margin - iconSize,
            margin,
            contentWidth - margin,
            margin + iconSize);
      
      // The tower icon sits one margin inside the place button's left edge.
      placeButtonTowerIconRect.set(cancelButtonWidth + margin,
            margin,
            cancelButtonWidth + margin + iconSize,
            margin + iconSize);
      
      mediumLabelPaint.setTextSize(UIConstants.CONTROL_BAR_MEDIUM_TEXT_SIZE);
      largeLabelPaint.setTextSize(UIConstants.CONTROL_BAR_LARGE_TEXT_SIZE);
      
      // The label baseline sits two pixels below the icons plus one text height, which is 62 plus
      // the text size in the example above.
      labelsIndentY = margin + iconSize + 2 +
            (int)mediumLabelPaint.getTextSize();
      
      // Centred within the Back button; the result goes negative if the text is wider than the
      // button.
      cancelLabelIndentX = (cancelButtonWidth -
            (int)mediumLabelPaint.measureText(CANCEL_LABEL))/2;
      
      // The tower name starts one margin to the right of the tower icon.
      towerNameTextIndentX = cancelButtonWidth + margin + iconSize +
            margin;
      
      // Each hint is centred within the place button, then shifted right by the Back width into
      // bar coordinates.
      selectPositionLabelIndentX = (placeButtonRect.width() -
            (int)mediumLabelPaint.measureText(SELECT_POSITION_LABEL))/2 +
            cancelButtonWidth;
      
      placeTowerLabelIndentX = (placeButtonRect.width() -
            (int)mediumLabelPaint.measureText(PLACE_TOWER_LABEL))/2 +
            cancelButtonWidth;
      
      dragAndDropLabelIndentX = (placeButtonRect.width() -
            (int)mediumLabelPaint.measureText(DRAG_AND_DROP_LABEL))/2 +
            cancelButtonWidth;
   }
   
   /**
    * The animator is created on first use and skipToEnd is called on it once. Later taps rewind
    * it.
    */
   protected DrawableAnimator getCancelButtonAnimator() {
      if(cancelButtonAnimator == null) {
         cancelButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
         cancelButtonAnimator.skipToEnd();
      }
      
      return cancelButtonAnimator;
   }
   
   /**
    * Same lazy creation as the Back animator, but it uses the control-button-3 click animator.
    */
   protected DrawableAnimator getPlaceButtonAnimator() {
      if(placeButtonAnimator == null) {
         placeButtonAnimator = GameGraphics
               .getControlButton3ClickedAnimator();
         placeButtonAnimator.skipToEnd();
      }
      
      return placeButtonAnimator;
   }
}
