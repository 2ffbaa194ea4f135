/*
 * Lays out, draws and handles touches on a bar with one button per buyable tower. Each button
 * shows the tower's icon, its cost (marked when the player's cash is short) and, for capped
 * towers, how many remain. A tap on an available button rewinds that button's click animation.
 * Once the animation finishes, stepContent makes the duplicate of the tower template the placing
 * tower and switches the game to placing state. The arrays here, Towers.TEMPLATES and
 * Towers.getIcon all use the same index. Touch-down and release record the index of the button
 * under the finger for other code to read.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.levels.Level;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.towers.Towers;
import com.almera.cyberdefense.util.FunkyTextRenderer;

/**
 * This patch displays and controls the bar the player uses to choose towers to place on the board.
 */
public class ChooseTowerControlBarScrollablePatch extends CyberDefenseScrollablePatch {

    /**
     * Top gap above each icon, set to one tenth of the content height.
     */
    private int margin;
    /**
     * Baseline y of the cost row, below the icon; the availability label sits one line above it.
     */
    private int labelsIndentY;
    private Rect[] towerButtonRect = new Rect[Towers.NAMES_BUYABLE.length];
    private Rect[] towerButtonIconRect = new Rect[Towers.NAMES_BUYABLE.length];
    private int coinsIconSize;
    private DrawableAnimator[] towerButtonAnimator = new DrawableAnimator[Towers.NAMES_BUYABLE.length];
    /**
     * Button whose click animation is playing before its tower becomes the placing tower; -1 means
     * none. A new tap replaces any pending one.
     */
    private int towerButtonClickedIndex = -1;
    /**
     * Button under a finger that went down on an available tower; -1 after release or when none.
     */
    private int towerDragIndex;
    private Paint mediumLabelPaint;
    private Paint mediumWarningLabelPaint;
    private Paint smallLabelPaint;
    private Paint smallWarningLabelPaint;

    public ChooseTowerControlBarScrollablePatch(CyberDefenseThread parent) {
        super(parent);
        towerDragIndex = -1;
        for (int i = 0; i < Towers.NAMES_BUYABLE.length; i++) {
            towerButtonRect[i] = new Rect();
            towerButtonIconRect[i] = new Rect();
        }

        mediumLabelPaint = new Paint();
        mediumLabelPaint.setAntiAlias(true);
        mediumLabelPaint.setTypeface(Typeface.MONOSPACE);
        mediumLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
        mediumWarningLabelPaint = new Paint();
        mediumWarningLabelPaint.setAntiAlias(true);
        mediumWarningLabelPaint.setTypeface(Typeface.MONOSPACE);
        mediumWarningLabelPaint.setColor(UIConstants.BUTTON_WARNING_TEXT_COLOUR);
        smallLabelPaint = new Paint();
        smallLabelPaint.setAntiAlias(true);
        smallLabelPaint.setTypeface(Typeface.MONOSPACE);
        smallLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
        smallWarningLabelPaint = new Paint();
        smallWarningLabelPaint.setAntiAlias(true);
        smallWarningLabelPaint.setTypeface(Typeface.MONOSPACE);
        smallWarningLabelPaint.setColor(UIConstants.BUTTON_WARNING_TEXT_COLOUR);
    }

    @Override
    public void stepContent(int milliseconds) {
        // The switch to placing waits for the click animation to finish, so the player sees the
        // press before the board changes mode.
        if (towerButtonClickedIndex != -1) {
            DrawableAnimator animator = getTowerButtonAnimator(towerButtonClickedIndex);
            if (animator.isFinished()) {
                Tower towerToPlace = Towers.TEMPLATES[towerButtonClickedIndex].duplicate();
                parent.setPlacingTower(towerToPlace);
                towerButtonClickedIndex = -1;
                parent.setGameState(CyberDefenseThread.STATE_PLACING_TOWER);
            }
        }
        // run all button animators
        for (int i = 0; i < Towers.NAMES_BUYABLE.length; i++) {
            // Every button animator is advanced each step, not just the clicked one.
            getTowerButtonAnimator(i).step(milliseconds);
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        for (int i = 0; i < Towers.NAMES_BUYABLE.length; i++) {
            Drawable towerButton = getTowerButtonAnimator(i).getDrawable();
            towerButton.setBounds(towerButtonRect[i]);
            towerButton.draw(canvas);
            Drawable icon = Towers.getIcon(i);
            icon.setBounds(towerButtonIconRect[i]);
            icon.draw(canvas);
            int availableCount = parent.getLevel().getAvailableTowerCount(Towers.NAMES_BUYABLE[i]);
            // Capped towers show how many remain. If the cap is 3 and 3 are built, this shows
            // "Available: 0" in the warning paint.
            if(availableCount != Level.INFINITE_AVAILABLE) {
                Paint labelPaint = smallLabelPaint;
                int actualCount = parent.getLevel().getBoard().getTowerCount(Towers.NAMES_BUYABLE[i]);
                if(actualCount >= availableCount) {
                    labelPaint = smallWarningLabelPaint;
                }
                String availableString = "Available: " + (availableCount - actualCount);
                int labelWidth = (int) labelPaint.measureText(availableString);
                int labelIndentX = towerButtonRect[i].left + (towerButtonRect[i].width() - labelWidth) / 2;
                // The label's baseline sits 1.05 medium-text heights above the cost baseline,
                // which keeps the two rows from touching.
                FunkyTextRenderer.renderShadowText(canvas, availableString, labelIndentX, labelsIndentY - (int) (mediumLabelPaint.getTextSize() * 1.05f), labelPaint, 1);
            }
            int cost = Towers.TEMPLATES[i].getPurchaseCost();
            String costString = String.valueOf(cost);
            // The coin icon and cost text are centred together as one unit in the button.
            int totalLabelWidth = coinsIconSize + (int) mediumLabelPaint.measureText(costString);
            int costLabelIndentX = towerButtonRect[i].left + (towerButtonRect[i].width() - totalLabelWidth) / 2;
            Paint labelPaint;
            if(cost <= parent.getPlayerCash()) {
                labelPaint = mediumLabelPaint;
            } else {
                labelPaint = mediumWarningLabelPaint;
            }
            // The coin icon's top sits one medium text height above the cost baseline, which puts
            // it beside the digits.
            GameGraphics.coins.setBounds(costLabelIndentX, labelsIndentY - (int) mediumLabelPaint.getTextSize(),
                    costLabelIndentX + coinsIconSize, labelsIndentY - (int) mediumLabelPaint.getTextSize() + coinsIconSize);
            GameGraphics.coins.draw(canvas);
            FunkyTextRenderer.renderShadowText(canvas, costString, costLabelIndentX + coinsIconSize, labelsIndentY, labelPaint, 1);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // find out which tower button has been clicked
        int index = getTowerIndexAt(e);
        // Taps on empty space or on used-up towers are ignored; cost is not checked here.
        if (index > -1 && isTowerAvailable(index)) {
            // play the animation
            towerButtonClickedIndex = index;
            getTowerButtonAnimator(index).rewind();
        }
        return true;
    }

    @Override
    protected void onResizePatchOrContent() {
        super.onResizePatchOrContent();
        // Example: 480x80 content with four buyable towers gives an 8-pixel margin, 120-pixel
        // buttons, a 40-pixel icon and a 40-pixel icon indent. Any width left over by the integer
        // division stays on the right with no button.
        margin = contentHeight / 10;
        int buttonWidth = contentWidth / Towers.NAMES_BUYABLE.length;
        int iconSize = (int) (contentHeight * 0.5f);
        int iconIndentX = (buttonWidth - iconSize) / 2;

        mediumLabelPaint.setTextSize(UIConstants.CONTROL_BAR_MEDIUM_TEXT_SIZE);
        mediumWarningLabelPaint.setTextSize(UIConstants.CONTROL_BAR_MEDIUM_TEXT_SIZE);
        smallLabelPaint.setTextSize(UIConstants.CONTROL_BAR_TEENY_TEXT_SIZE);
        smallWarningLabelPaint.setTextSize(UIConstants.CONTROL_BAR_TEENY_TEXT_SIZE);
        coinsIconSize = (int) UIConstants.CONTROL_BAR_LARGE_TEXT_SIZE;

        // The cost baseline is one medium text height plus 2 pixels below the icon's bottom edge.
        labelsIndentY = margin + iconSize + (int) mediumLabelPaint.getTextSize() + 2;

        for (int i = 0; i < Towers.NAMES_BUYABLE.length; i++) {
            towerButtonRect[i].set(buttonWidth * i, 0, buttonWidth * (i + 1), contentHeight);
            towerButtonIconRect[i].set(buttonWidth * i + iconIndentX, margin, buttonWidth * i + iconIndentX + iconSize, margin + iconSize);
        }
    }

    @Override
    public void handleTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // find out which tower button has been touched
            int index = getTowerIndexAt(motionEvent);
            if (index > -1 && isTowerAvailable(index)) {
                towerDragIndex = index;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            towerDragIndex = -1;
        }
        // The superclass still receives every event, so the bar keeps scrolling while drag indexes
        // are tracked.
        super.handleTouchEvent(motionEvent);
    }

    protected int getTowerIndexAt(MotionEvent e) {
        // Converts to content pixels the same way the board does, so the button rectangles can be
        // tested directly.
        int x = (int) e.getX() - patchRect.left - scroller.getCurrX();
        int y = (int) e.getY() - patchRect.top - scroller.getCurrY();
        for (int i = 0; i < Towers.NAMES_BUYABLE.length; i++) {
            if (towerButtonRect[i].contains(x, y)) {
                return i;
            }
        }
        return -1;
    }
    
    public int getTowerDragIndex() {
        return towerDragIndex;
    }

    public void setTowerDragIndex(int towerDragIndex) {
        this.towerDragIndex = towerDragIndex;
    }

    /**
     * True when the level has no cap for this tower, or fewer have been built than the cap allows.
     */
    public boolean isTowerAvailable(int index) {
        int availableCount = parent.getLevel().getAvailableTowerCount(Towers.NAMES_BUYABLE[index]);
        if(availableCount != Level.INFINITE_AVAILABLE) {
            int actualCount = parent.getLevel().getBoard().getTowerCount(Towers.NAMES_BUYABLE[index]);
            if(actualCount >= availableCount) {
                return false;
            }
        }
        return true;
    }

    public boolean isTowerAffordable(int index) {
        int cost = Towers.TEMPLATES[index].getPurchaseCost();
        return cost <= parent.getPlayerCash();
    }

    /**
     * Each button gets its own click animator, created on first use, so buttons animate
     * independently.
     */
    protected DrawableAnimator getTowerButtonAnimator(int index) {
        if(towerButtonAnimator[index] == null) {
            towerButtonAnimator[index] = GameGraphics.getControlButtonClickedAnimator();
        }
        return towerButtonAnimator[index];
    }
}
