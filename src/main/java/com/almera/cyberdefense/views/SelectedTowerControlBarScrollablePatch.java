/*
 * Draws the control bar for the selected tower. Its content is split into four equal columns:
 * Back, Sell (or Detonate for detonating towers), and a double-width Upgrade panel.
 * onResizePatchOrContent derives every button rect, icon rect, progress-bar shape and label
 * position from the content size, so setPatchRect and setContentSize must run before drawContent
 * or handleTap use them. Each frame, stepContent watches the selected tower and the back-button
 * animation to return the game to the in-progress state. drawContent renders each button according
 * to the tower's state. Taps, mapped from screen to content coordinates, change the tower's state,
 * spend player cash, or replay click animations. The selected tower and the cash come from parent.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.util.FunkyTextRenderer;

public class SelectedTowerControlBarScrollablePatch extends CyberDefenseScrollablePatch {
	
	/**
	 * Upgrades are offered and accepted only while the tower's level is below this.
	 */
	private static final int MAX_LEVEL = 5;
	
	/** Labels. */
	private static final String BACK_LABEL = "Back";
	/**
	 * The trailing space is part of the measured width, which keeps the coin icon apart from the
	 * label.
	 */
	private static final String SELL_LABEL = "Sell ";
	private static final String UPGRADE_LABEL = "Upgrade ";
	private static final String UPGRADING_LABEL = "Upgrading...";
	private static final String SELLING_LABEL = "Selling...";
	private static final String MAX_LEVEL_LABEL = "Max Level";
	private static final String DETONATE_LABEL = "Detonate";
	private static final String DETONATING_LABEL = "Detonating...";
	/** Label widths. */
	private int sellLabelWidth;
	private int coinsIconSize;
	private int upgradeLabelWidth;
	/** Indent X coordinates of labels.*/
	private int backLabelIndentX;
	/**
	 * Shared baseline for every medium label, just below the icons.
	 */
	private int labelsIndentY;
	private int upgradingLabelIndentX;
	private int sellingLabelIndentX;
	private int maxLevelLabelIndentX;
	private int detonateLabelIndentX;
	private int detonatingLabelIndentX;
	
	/** This patch's design parameters.*/
	private int margin;
	/**
	 * One quarter of the content width; the upgrade panel spans two of these.
	 */
	private int buttonWidth;
	/** Back button.*/
	private Rect backButtonRect = new Rect();
	private Rect backButtonIconRect = new Rect();
	/** Sell button.*/
	private Rect sellButtonRect = new Rect();
	private Rect sellButtonIconRect = new Rect();
	/** Upgrade button.*/
	private Rect upgradeButtonRect = new Rect();
	private Rect upgradeButtonIconRect = new Rect();
	/**
	 * A strip in the upper half of the upgrade panel where the upgrading, selling and detonating
	 * progress bars are drawn.
	 */
	private Rect progressBarAreaRect = new Rect();
	private int progressBarIndentY;
	/**
	 * Area width minus a 2 px inset on each side.
	 */
	private int progressBarLength;
	private Paint progressBarAreaPaint;
	private Paint progressBarPaint;
	/** Button clicked states.*/
	private DrawableAnimator cancelButtonAnimator;
	private DrawableAnimator sellButtonAnimator;
	/**
	 * Set by a Back tap. stepContent leaves the bar only once the rewound click animation has
	 * finished, so the press is seen first.
	 */
	private boolean cancelButtonClicked = false;
	private Paint smallLabelPaint = new Paint();
	private Paint mediumLabelPaint;
	private Paint mediumWarningLabelPaint;
	
	public SelectedTowerControlBarScrollablePatch(CyberDefenseThread parentThread) {
		super(parentThread);
		smallLabelPaint.setAntiAlias(true);
		smallLabelPaint.setTypeface(Typeface.MONOSPACE);
		smallLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
		mediumLabelPaint = new Paint();
		mediumLabelPaint.setAntiAlias(true);
		mediumLabelPaint.setTypeface(Typeface.MONOSPACE);
		mediumLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
		mediumWarningLabelPaint = new Paint();
		mediumWarningLabelPaint.setAntiAlias(true);
		mediumWarningLabelPaint.setTypeface(Typeface.MONOSPACE);
		mediumWarningLabelPaint.setColor(UIConstants.BUTTON_WARNING_TEXT_COLOUR);
	}

	@Override
	public void stepContent(int ms) {
		//leave this control bar if the selected tower is sold
		if(parent.getSelectedTower() != null && parent.getSelectedTower().getState() == Tower.STATE_SOLD) parent.setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
		if(cancelButtonClicked && cancelButtonAnimator.isFinished()) {
			cancelButtonClicked = false;
			parent.setGameState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
		}
		// The getters create the animators lazily, so stepping works before the first draw or tap.
		getCancelButtonAnimator().step(ms);
		getSellButtonAnimator().step(ms);
	}

	@Override
	public void drawContent(Canvas canvas) {
		//draw back button
		Drawable cancelButton = getCancelButtonAnimator().getDrawable();
		cancelButton.setBounds(backButtonRect);
		cancelButton.draw(canvas);
		GameGraphics.backIcon.setBounds(backButtonIconRect);
		GameGraphics.backIcon.draw(canvas);
		FunkyTextRenderer.renderShadowText(canvas, BACK_LABEL, backLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
		
		// The Back button is drawn whether or not a tower is selected; the other two buttons
		// depend on one.
		Tower selectedTower = parent.getSelectedTower();
		//draw sell button
		if(selectedTower != null) {
			Drawable sellButton = getSellButtonAnimator().getDrawable();
			sellButton.setBounds(sellButtonRect);
			sellButton.draw(canvas);
			// Detonating towers reuse the sell column as a Detonate button.
			if(selectedTower.isDetonatingType()) {
				GameGraphics.detonateIcon.setBounds(sellButtonIconRect);
				GameGraphics.detonateIcon.draw(canvas);
				FunkyTextRenderer.renderShadowText(canvas, DETONATE_LABEL, detonateLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
			}
			else {//not detonating type
				//for sellable towers
				if(parent.getSelectedTower().isPlayerSellable()) {
					GameGraphics.shoppingCartIcon.setBounds(sellButtonIconRect);
					GameGraphics.shoppingCartIcon.draw(canvas);
					//get sell value and calculate label width
					int sellValue = parent.getSelectedTower().getSellValue();
					String cashString = String.valueOf(sellValue);
					// Centres label, coin icon and amount together in the sell column. Example:
					// buttonWidth 120 and totalWidth 80 give (120-80)/2 = 20, plus 120 = 140.
					int totalWidth = sellLabelWidth + coinsIconSize + (int) mediumLabelPaint.measureText(cashString);	//sell label + icon + sell value
					int sellTextIndentX = (buttonWidth - totalWidth)/2;
					sellTextIndentX += buttonWidth;
					FunkyTextRenderer.renderShadowText(canvas, SELL_LABEL, sellTextIndentX, labelsIndentY, mediumLabelPaint, 1);
					// The icon's top is one text size above the baseline, so it sits level with
					// the text.
					GameGraphics.coins.setBounds(sellLabelWidth + sellTextIndentX, labelsIndentY - (int)mediumLabelPaint.getTextSize(), sellLabelWidth + sellTextIndentX + coinsIconSize, labelsIndentY - (int)mediumLabelPaint.getTextSize() + coinsIconSize);
					GameGraphics.coins.draw(canvas);
					FunkyTextRenderer.renderShadowText(canvas, cashString, sellLabelWidth + sellTextIndentX + coinsIconSize, labelsIndentY, mediumLabelPaint, 1);
				}
				else {
					GameGraphics.shoppingCartIconNotAllowed.setBounds(sellButtonIconRect);
					GameGraphics.shoppingCartIconNotAllowed.draw(canvas);
				}
			}
		}
		//draw upgrade button
		GameGraphics.controlButton2.setBounds(upgradeButtonRect);
		GameGraphics.controlButton2.draw(canvas);
		if(selectedTower != null) {
			//for detonating towers, display progress bar and text while armed
			if(selectedTower.isDetonatingType() && selectedTower.getState() == Tower.STATE_FIRING) {
				//draw progress bar
				drawProgressBar(canvas, selectedTower.getCurrentStateProportion());
				FunkyTextRenderer.renderShadowText(canvas, DETONATING_LABEL, detonatingLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
			}
			else {
				switch(selectedTower.getState()) {
				case Tower.STATE_READY:
				case Tower.STATE_FIRING:
				case Tower.STATE_RELOADING: 
					//draw description
					int lineY = upgradeButtonRect.top + margin + (int)smallLabelPaint.getTextSize();
					int linebreakSize = (int)smallLabelPaint.getTextSize() + 1;
					int marginX = upgradeButtonRect.left + margin;
					//split description text into lines
					String[] lines = selectedTower.getDescription().split("\n");
					for(int i=0;i<lines.length;i++) {
						FunkyTextRenderer.renderShadowText(canvas, lines[i], marginX, lineY, smallLabelPaint, 1);
						lineY += linebreakSize;
					}
					if(selectedTower.getLevel() < MAX_LEVEL) {
						//draw upgrade ad or 'can't afford upgrade', based on cash
						int upgradeCost = selectedTower.getUpgradeCost();
						String cashString = String.valueOf(upgradeCost);
						int totalWidth = upgradeLabelWidth + coinsIconSize + (int) mediumLabelPaint.measureText(cashString);	//upgrade label + icon + upgrade cost
						// Centred within the double-width panel. Example: buttonWidth 120 and
						// totalWidth 100 give (240-100)/2 = 70, plus 240 = 310.
						int upgradeTextIndentX = (buttonWidth*2 - totalWidth)/2;
						upgradeTextIndentX += 2*buttonWidth;
						Paint paint = null;
						// The upgrade icon appears only when the player can afford the upgrade;
						// otherwise the label and cost use the warning paint. The coin icon is
						// drawn in both cases.
						if(upgradeCost <= parent.getPlayerCash()) {
							paint = mediumLabelPaint;
							GameGraphics.upgradeIcon.setBounds(upgradeButtonIconRect);
							GameGraphics.upgradeIcon.draw(canvas);
						}
						else paint = mediumWarningLabelPaint;
						FunkyTextRenderer.renderShadowText(canvas, UPGRADE_LABEL, upgradeTextIndentX, labelsIndentY, paint, 1);
						GameGraphics.coins.setBounds(upgradeLabelWidth + upgradeTextIndentX, labelsIndentY - (int)mediumLabelPaint.getTextSize(), upgradeLabelWidth + upgradeTextIndentX + coinsIconSize, labelsIndentY - (int)mediumLabelPaint.getTextSize() + coinsIconSize);
						GameGraphics.coins.draw(canvas);
						FunkyTextRenderer.renderShadowText(canvas, cashString, upgradeLabelWidth + upgradeTextIndentX + coinsIconSize, labelsIndentY, paint, 1);
					}
					else {
						FunkyTextRenderer.renderShadowText(canvas, MAX_LEVEL_LABEL, maxLevelLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
					}
					break;
				case Tower.STATE_UPGRADING:
					//draw progress bar
					drawProgressBar(canvas, selectedTower.getCurrentStateProportion());
					FunkyTextRenderer.renderShadowText(canvas, UPGRADING_LABEL, upgradingLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
					break;
				case Tower.STATE_SELLING:
					//draw progress bar
					drawProgressBar(canvas, selectedTower.getCurrentStateProportion());
					FunkyTextRenderer.renderShadowText(canvas, SELLING_LABEL, sellingLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
					break;
				}
			}
		}
		
	}
	
	@Override
	public void handleTouchEvent(MotionEvent event) {
		//if scrolling isn't possible, override touch events and simply handle them as they come
		if(scrollAxes == ScrollablePatch.SCROLL_AXES_NONE) {
			if(event.getAction() == MotionEvent.ACTION_DOWN) handleTap(event);
		}
		else super.handleTouchEvent(event);	//forward to super
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		handleTap(e);
		return true;
	}
	
	protected void handleTap(MotionEvent event) {
		//transform event coords into scroller coords
		int x = (int)event.getX() - patchRect.left - scroller.getCurrX();
		int y = (int)event.getY() - patchRect.top - scroller.getCurrY();
		if(backButtonRect.contains(x, y)) {
			cancelButtonClicked = true;
			// Rewinding replays the click animation, and stepContent waits for it to finish before
			// leaving the bar.
			getCancelButtonAnimator().rewind();
		}
		else if(sellButtonRect.contains(x, y)) {
			//sell tower
			Tower selectedTower = parent.getSelectedTower();
			if(selectedTower != null) {
				//for detonating towers, arm the tower
				if(selectedTower.isDetonatingType()) {
					// Arming moves the tower from READY to FIRING, and drawContent shows that
					// state's progress. Taps in any other state are ignored.
					if(selectedTower.getState() == Tower.STATE_READY) selectedTower.setState(Tower.STATE_FIRING);
				}
				//for regular sellable towers, sell as usual
				else {
					if(selectedTower.isPlayerSellable()) {
						// Ignored while already selling, sold or upgrading, so a sale is not
						// restarted and does not cut into an upgrade.
						if(selectedTower.getState() != Tower.STATE_SELLING && selectedTower.getState() != Tower.STATE_SOLD && selectedTower.getState() != Tower.STATE_UPGRADING) {
							getSellButtonAnimator().rewind();
							selectedTower.setState(Tower.STATE_SELLING);
						}
					}
				}
			}
		}
		else if(upgradeButtonRect.contains(x, y)) {
			//upgrade tower
			Tower selectedTower = parent.getSelectedTower();
			if(selectedTower != null) {
				if(selectedTower.isDetonatingType()) {
					// Detonating towers upgrade only from READY, so never while armed.
					if(selectedTower.getState() == Tower.STATE_READY && selectedTower.getLevel() < MAX_LEVEL) {
						//check if player has enough cash to upgrade
						if(parent.getPlayerCash() >= selectedTower.getUpgradeCost()) {
							// Cash is deducted just before upgrade() and only when the player can
							// afford it.
							parent.playerSpent(selectedTower.getUpgradeCost());
							selectedTower.upgrade();
						}
					}
				}
				else {	//for regular upgrade-able towers, upgrade as usual
					// Regular towers cannot be upgraded while selling, sold or already upgrading.
					if(selectedTower.getState() != Tower.STATE_SELLING && selectedTower.getState() != Tower.STATE_SOLD && selectedTower.getState() != Tower.STATE_UPGRADING) {
						//check for upgrade level
						if(selectedTower.getLevel() < MAX_LEVEL) {
							//check if player has enough cash to upgrade
							if(parent.getPlayerCash() >= selectedTower.getUpgradeCost()) {
								parent.playerSpent(selectedTower.getUpgradeCost());
								selectedTower.upgrade();
							}
						}
					}
				}
			}
		}
	}


	@Override
	protected void onResizePatchOrContent() {
		// The superclass first updates scroll axes and factors. The layout below depends only on
		// the content size.
		super.onResizePatchOrContent();
		//first calculate the margin
		margin = contentHeight/10;
		//divide the width into quarters: back, sell, and a double-width upgrade button
		buttonWidth = contentWidth/4;
		//calculate icon indent
		int iconSize = contentHeight/2;
		int iconIndentX = (buttonWidth - iconSize)/2;
		//set the rects
		backButtonRect.set(0, 0, buttonWidth, contentHeight);
		backButtonIconRect.set(iconIndentX, margin, iconIndentX + iconSize, margin + iconSize);
		//set the sell button rect
		sellButtonRect.set(buttonWidth, 0, 2*buttonWidth, contentHeight);
		sellButtonIconRect.set(buttonWidth + iconIndentX, margin, buttonWidth + iconIndentX + iconSize, margin + iconSize);
		//set the upgrade button rect
		upgradeButtonRect.set(2*buttonWidth, 0, 4*buttonWidth, contentHeight);	//make this one twice as wide to hold more text
		// The upgrade icon is right-aligned, one margin in from the content's right edge.
		upgradeButtonIconRect.set(contentWidth - margin - iconSize, margin, contentWidth - margin, margin + iconSize);
		// With 480x80 the area runs from (272,16) to (448,40). That gives a bar 176 px long (area
		// width 176 minus the 4 px inset) and a stroke of 20 px.
		progressBarAreaRect.set(2*buttonWidth + 4*margin, contentHeight/2 - 3*margin, contentWidth - 4*margin, contentHeight/2);
		progressBarIndentY = progressBarAreaRect.top + progressBarAreaRect.height()/2;
		progressBarLength = progressBarAreaRect.width() - 4;
		//setup paints
		progressBarAreaPaint = new Paint();
		progressBarAreaPaint.setAntiAlias(true);
		progressBarAreaPaint.setColor(0xaa666666);
		progressBarAreaPaint.setStyle(Paint.Style.FILL);
		progressBarPaint = new Paint();
		progressBarPaint.setAntiAlias(true);
		int[] colours = new int[2];
		colours[0] = 0xaa66aa00;
		colours[1] = 0xaaffff00;
		// The gradient spans the full bar, so a partly filled bar shows only its green end.
		LinearGradient shader = new LinearGradient(progressBarAreaRect.left + 2, progressBarIndentY, progressBarAreaRect.right - 2, progressBarIndentY, colours, null, Shader.TileMode.CLAMP);
		progressBarPaint.setShader(shader);
		int progressBarHeight = progressBarAreaRect.height()-4;
		// The stroke is never less than 2 px, even for a very short area.
		if(progressBarHeight < 2) progressBarHeight = 2;
		progressBarPaint.setStrokeWidth(progressBarHeight);
		//now calculate spacing for labels
		smallLabelPaint.setTextSize(UIConstants.CONTROL_BAR_TINY_TEXT_SIZE);
		mediumLabelPaint.setTextSize(UIConstants.CONTROL_BAR_MEDIUM_TEXT_SIZE);
		mediumWarningLabelPaint.setTextSize(UIConstants.CONTROL_BAR_MEDIUM_TEXT_SIZE);
		//size the coins icon to text size
		coinsIconSize = (int) UIConstants.CONTROL_BAR_LARGE_TEXT_SIZE;
		// Icon bottom (margin + iconSize), plus one medium text size, plus 2 px.
		labelsIndentY = iconSize + margin + (int)mediumLabelPaint.getTextSize() + 2;
		backLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(BACK_LABEL))/2;
		sellLabelWidth = (int) mediumLabelPaint.measureText(SELL_LABEL);
		detonateLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(DETONATE_LABEL))/2 + buttonWidth;
		upgradeLabelWidth = (int) mediumLabelPaint.measureText(UPGRADE_LABEL);
		// Centred in the double-width panel, which starts two columns in.
		upgradingLabelIndentX = (buttonWidth*2 - (int)mediumLabelPaint.measureText(UPGRADING_LABEL))/2 + buttonWidth*2;
		sellingLabelIndentX = (buttonWidth*2 - (int)mediumLabelPaint.measureText(SELLING_LABEL))/2 + buttonWidth*2;
		maxLevelLabelIndentX = (buttonWidth*2 - (int)mediumLabelPaint.measureText(MAX_LEVEL_LABEL))/2 + buttonWidth*2;
		detonatingLabelIndentX = (buttonWidth*2 - (int)mediumLabelPaint.measureText(DETONATING_LABEL))/2 + buttonWidth*2;
	}
	
	private void drawProgressBar(Canvas canvas, float proportion) {
		// Example: progressBarLength 172 and proportion 0.5 give an 86 px line starting 2 px
		// inside the area.
		int length = (int)(progressBarLength*proportion);
		canvas.drawRect(progressBarAreaRect, progressBarAreaPaint);
		canvas.drawLine(progressBarAreaRect.left+2, progressBarIndentY, progressBarAreaRect.left + 2 + length, progressBarIndentY, progressBarPaint);
	}

	protected DrawableAnimator getCancelButtonAnimator() {
		// A fresh animator is skipped to its end, so buttons look unpressed until a tap rewinds
		// it.
		if(cancelButtonAnimator == null) {
			cancelButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			cancelButtonAnimator.skipToEnd();
		}
		return cancelButtonAnimator;
	}
	
	protected DrawableAnimator getSellButtonAnimator() {
		if(sellButtonAnimator == null) {
			sellButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			sellButtonAnimator.skipToEnd();
		}
		return sellButtonAnimator;
	}
	


}
