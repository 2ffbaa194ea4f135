/*
 * Runs the intro control bar: Options and Instructions buttons in the first two quarters, and a
 * start area over the right half. The start area shows the selected level's name and description
 * and a play icon. A tap is mapped into content coordinates and matched to an area. Options and
 * Instructions rewind their click animation and open a dialog. Start clears the level-select
 * patch's particles and moves the game to STATE_STARTING_GAME. setSelectedLevelName decides
 * whether the level text and play icon are drawn and whether the start animation advances.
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
import com.almera.cyberdefense.levels.Levels;
import com.almera.cyberdefense.util.FunkyTextRenderer;

public class IntroControlBarScrollablePatch extends
		CyberDefenseScrollablePatch {
	
	private static final String OPTIONS_LABEL = "Options";
	private static final String INSTRUCTIONS_LABEL = "Instructions";
	
	private Rect optionsButtonRect = new Rect();
	private Rect optionsButtonIconRect = new Rect();
	private Rect instructionsButtonRect = new Rect();
	private Rect instructionsButtonIconRect = new Rect();
	
	private Rect startButtonRect = new Rect();
	private Rect startButtonIconRect = new Rect();	
	
	private int margin;
	private int labelsIndentY;
	private int optionsLabelIndentX;
	private int instructionsLabelIndentX;
	
	/**
	 * Null means no level is selected. Then the start area shows only its background, which is not
	 * animated, but a tap there still starts the game.
	 */
	private String selectedLevelName;
	
	private Paint smallLabelPaint;
	private Paint mediumLabelPaint;
	private Paint largeLabelPaint;
	
	private DrawableAnimator optionsButtonAnimator;
	private DrawableAnimator instructionsButtonAnimator;	
	private DrawableAnimator startButtonAnimator;
	
	public IntroControlBarScrollablePatch(CyberDefenseThread parent) {
		super(parent);
		
		smallLabelPaint = new Paint();
		smallLabelPaint.setAntiAlias(true);
		smallLabelPaint.setTypeface(Typeface.MONOSPACE);
		smallLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
		
		mediumLabelPaint = new Paint();
		mediumLabelPaint.setAntiAlias(true);
		mediumLabelPaint.setTypeface(Typeface.MONOSPACE);
		mediumLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
		
		largeLabelPaint = new Paint();
		largeLabelPaint.setAntiAlias(true);
		largeLabelPaint.setTypeface(Typeface.MONOSPACE);
		largeLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
	}
	
	public void setSelectedLevelName(String selectedLevelName) {
		this.selectedLevelName = selectedLevelName;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Removes the patch origin and the scroll offset, so the rectangles from
		// onResizePatchOrContent can be tested directly.
		int contentX = (int) e.getX() - patchRect.left - scroller.getCurrX();
		int contentY = (int) e.getY() - patchRect.top - scroller.getCurrY();

		if (optionsButtonRect.contains(contentX, contentY)){
			getOptionsButtonAnimator().rewind();
			parent.getView().getActivity().showOptionsDialog();
		}
		else if (instructionsButtonRect.contains(contentX, contentY)){
			getInstructionsButtonAnimator().rewind();
			parent.getView().getActivity().showInstructionsDialog();
		}
		else if (startButtonRect.contains(contentX, contentY)){
			// The level-select patch's particles are cleared before the state changes.
			parent.getLevelSelectScrollablePatch().getParticleManager().clear();
			parent.setGameState(CyberDefenseThread.STATE_STARTING_GAME);
		}
		return true;
	}

	@Override
	public void drawContent(Canvas canvas) {
		Drawable optionsButton = getOptionsButtonAnimator().getDrawable();
		optionsButton.setBounds(optionsButtonRect);
		optionsButton.draw(canvas);
		GameGraphics.settingsIcon.setBounds(optionsButtonIconRect);
		GameGraphics.settingsIcon.draw(canvas);
		FunkyTextRenderer.renderShadowText(canvas, OPTIONS_LABEL, optionsLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
		
		Drawable instructionsButton = getInstructionsButtonAnimator().getDrawable();
		instructionsButton.setBounds(instructionsButtonRect);
		instructionsButton.draw(canvas);
		GameGraphics.pageIcon.setBounds(instructionsButtonIconRect);
		GameGraphics.pageIcon.draw(canvas);
		FunkyTextRenderer.renderShadowText(canvas, INSTRUCTIONS_LABEL, instructionsLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
		
		Drawable playButton = getStartButtonAnimator().getDrawable();
		playButton.setBounds(startButtonRect);
		playButton.draw(canvas);
		
		if (selectedLevelName != null){
			// The text starts one margin inside the start area. Its bottom line shares the y
			// position of the button labels.
			int textX = startButtonRect.left + margin;
			int textY =labelsIndentY;
			
			int linebreakSize = (int)(smallLabelPaint.getTextSize() * 1.5F);
			String description = Levels.getLevelDescriptionByName(selectedLevelName);
			
			/* Lines are drawn bottom-up, with the level name above them */
			String[] lines = description.split("\n");
			// Each line is drawn 1.5 text heights above the one below it. With size 10 and
			// labelsIndentY 62, two lines sit at 62 and 47, and the name at 32.
			for (int i = lines.length - 1; i >= 0; --i){
				FunkyTextRenderer.renderShadowText(canvas, lines[i], textX, textY, smallLabelPaint, 1);
				textY -= linebreakSize;
			}
			FunkyTextRenderer.renderShadowText(canvas, selectedLevelName, textX, textY, largeLabelPaint, 1);
			
			GameGraphics.playIcon.setBounds(startButtonIconRect);
			GameGraphics.playIcon.draw(canvas);
		}
	}

	@Override
	public void stepContent(int ms) {
		getOptionsButtonAnimator().step(ms);
		getInstructionsButtonAnimator().step(ms);
		
		// The start animation stays frozen while no level is selected.
		if (selectedLevelName != null)
			getStartButtonAnimator().step(ms);
	}
	
	@Override
	protected void onResizePatchOrContent(){
		super.onResizePatchOrContent();
		margin = contentHeight / 10;
		// Worked example for 400x80 content: margin 8, buttonWidth 100, icon 40. The start area is
		// then 200 to 400 wide.
		int buttonWidth = contentWidth / 4;
		int buttonIconSize = contentHeight / 2;
		int buttonIconIndent = (buttonWidth - buttonIconSize) / 2;
		
		optionsButtonRect.set(0, 0, buttonWidth, contentHeight);
		optionsButtonIconRect.set(buttonIconIndent, 
				margin, 
				buttonIconIndent + buttonIconSize, 
				margin + buttonIconSize);
		
		instructionsButtonRect.set(buttonWidth, 0, buttonWidth * 2, contentHeight);
		instructionsButtonIconRect.set(buttonWidth + buttonIconIndent, 
				margin, 
				buttonWidth + buttonIconIndent + buttonIconSize, 
				margin + buttonIconSize);
		
		startButtonRect.set(buttonWidth * 2, 0, buttonWidth * 4, contentHeight);
		// The play icon is right-aligned one margin in from the content edge. For 400x80 it is
		// (352, 8, 392, 48).
		startButtonIconRect.set(contentWidth - margin - buttonIconSize, 
				margin, 
				contentWidth - margin, 
				margin + buttonIconSize);

		// All three text sizes must be set before measuring below. Only the medium paint sets the
		// label row and the centring.
		smallLabelPaint.setTextSize(UIConstants.CONTROL_BAR_TINY_TEXT_SIZE);
		mediumLabelPaint.setTextSize(UIConstants.CONTROL_BAR_SMALL_TEXT_SIZE);
		largeLabelPaint.setTextSize(UIConstants.CONTROL_BAR_LARGE_TEXT_SIZE);
		
		labelsIndentY = margin + buttonIconSize + (int)mediumLabelPaint.getTextSize() + 2;
		optionsLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(OPTIONS_LABEL)) / 2;
		instructionsLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(INSTRUCTIONS_LABEL)) / 2 + buttonWidth;
	}
	
	protected DrawableAnimator getOptionsButtonAnimator(){
		if (optionsButtonAnimator == null) {
			optionsButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			optionsButtonAnimator.skipToEnd();
		}
		return optionsButtonAnimator;
	}
	
	protected DrawableAnimator getInstructionsButtonAnimator(){
		if (instructionsButtonAnimator == null){
			instructionsButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			instructionsButtonAnimator.skipToEnd();
		}
		return instructionsButtonAnimator;
	}
	
	/**
	 * The start button uses a flashing animator rather than a click animator. It is not skipped to
	 * the end and is never rewound.
	 */
	protected DrawableAnimator getStartButtonAnimator(){
		if (startButtonAnimator == null){
			startButtonAnimator = GameGraphics.getControlButton2FlashingAnimator();
		}
		return startButtonAnimator;
	}
}
