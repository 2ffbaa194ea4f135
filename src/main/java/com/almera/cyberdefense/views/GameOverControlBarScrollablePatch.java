/*
 * Runs the post-game control bar: four equal columns, each with a button background, an icon and a
 * centred label. A tap is mapped into content coordinates, then matched to a column, and that
 * column's click animation is rewound. Options and Highscores act at once. Levels and Replay only
 * set a flag, and stepContent changes the game state once that button's animation has finished.
 * Layout fields are derived in onResizePatchOrContent and must be set before drawContent uses
 * them.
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
import com.almera.cyberdefense.util.FunkyTextRenderer;

public class GameOverControlBarScrollablePatch extends
		CyberDefenseScrollablePatch {
	
	private static final String OPTIONS_LABEL = "Options";
	private static final String HIGHSCORES_LABEL = "Highscores";
	private static final String LEVELS_LABEL = "Levels";
	private static final String REPLAY_LABEL = "Replay";
	
	private Rect optionsButtonRect = new Rect();
	private Rect optionsButtonIconRect = new Rect();
	private Rect highscoresButtonRect = new Rect();
	private Rect highscoresButtonIconRect = new Rect();
	private Rect levelsButtonRect = new Rect();
	private Rect levelsButtonIconRect = new Rect();
	private Rect replayButtonRect = new Rect();
	private Rect replayButtonIconRect = new Rect();
	
	private int margin;
	private int labelsIndentY;
	private int optionsLabelIndentX;
	private int highscoresLabelIndentX;
	private int levelsLabelIndentX;
	private int replayLabelIndentX;
	
	/**
	 * Set by a tap and cleared by stepContent when the state switch is made, so each tap changes
	 * the state once.
	 */
	private boolean levelsButtonClicked = false;
	private boolean replayButtonClicked = false;
	
	private Paint mediumLabelPaint;
	
	private DrawableAnimator optionsButtonAnimator;
	private DrawableAnimator highscoresButtonAnimator;
	private DrawableAnimator levelsButtonAnimator;
	private DrawableAnimator replayButtonAnimator;
	
	public GameOverControlBarScrollablePatch(CyberDefenseThread parent) {
		super(parent);
		
		mediumLabelPaint = new Paint();
		mediumLabelPaint.setAntiAlias(true);
		mediumLabelPaint.setTypeface(Typeface.MONOSPACE);
		mediumLabelPaint.setColor(UIConstants.BUTTON_TEXT_COLOUR);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Removes the patch origin and the scroll offset. With left 0, currX -50 and a tap at x
		// 120, contentX is 170, which falls in the Highscores column (100 to 200 for 400 px
		// content).
		int contentX = (int) e.getX() - patchRect.left - scroller.getCurrX();
		int contentY = (int) e.getY() - patchRect.top - scroller.getCurrY();

		if (optionsButtonRect.contains(contentX, contentY)){
			getOptionsButtonAnimator().rewind();
			parent.getView().getActivity().showOptionsDialog();
		}
		else if (highscoresButtonRect.contains(contentX, contentY)){
			getHighscoresButtonAnimator().rewind();
			parent.setGameState(CyberDefenseThread.STATE_SHOWING_HIGHSCORES);
		}
		else if (levelsButtonRect.contains(contentX, contentY)){
			getLevelsButtonAnimator().rewind();
			// No state change yet, so the click animation can play out first.
			levelsButtonClicked = true;
		}
		else if (replayButtonRect.contains(contentX, contentY)){
			getReplayButtonAnimator().rewind();
			replayButtonClicked = true;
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
		
		Drawable highscoresButton = getHighscoresButtonAnimator().getDrawable();
		highscoresButton.setBounds(highscoresButtonRect);
		highscoresButton.draw(canvas);
		GameGraphics.highscoresIcon.setBounds(highscoresButtonIconRect);
		GameGraphics.highscoresIcon.draw(canvas);
		FunkyTextRenderer.renderShadowText(canvas, HIGHSCORES_LABEL, highscoresLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
		
		Drawable levelsButton = getLevelsButtonAnimator().getDrawable();
		levelsButton.setBounds(levelsButtonRect);
		levelsButton.draw(canvas);
		GameGraphics.levelsIcon.setBounds(levelsButtonIconRect);
		GameGraphics.levelsIcon.draw(canvas);
		FunkyTextRenderer.renderShadowText(canvas, LEVELS_LABEL, levelsLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
		
		Drawable replayButton = getReplayButtonAnimator().getDrawable();
		replayButton.setBounds(replayButtonRect);
		replayButton.draw(canvas);
		GameGraphics.playIcon.setBounds(replayButtonIconRect);
		GameGraphics.playIcon.draw(canvas);
		FunkyTextRenderer.renderShadowText(canvas, REPLAY_LABEL, replayLabelIndentX, labelsIndentY, mediumLabelPaint, 1);
	}

	@Override
	public void stepContent(int ms) {
		// switch state only once the click animation has played out
		if (levelsButtonClicked && levelsButtonAnimator.isFinished()){
			levelsButtonClicked = false;
			parent.setGameState(CyberDefenseThread.STATE_SHOWING_INTRO);
		}
		
		if (replayButtonClicked && replayButtonAnimator.isFinished()){
			replayButtonClicked = false;
			parent.setGameState(CyberDefenseThread.STATE_STARTING_GAME);
		}

		// All four animators are stepped on every frame, whether clicked or not.
		getOptionsButtonAnimator().step(ms);
		getHighscoresButtonAnimator().step(ms);
		getLevelsButtonAnimator().step(ms);
		getReplayButtonAnimator().step(ms);
	}
	
	@Override
	protected void onResizePatchOrContent(){
		super.onResizePatchOrContent();
		// Worked example for 400x80 content: margin 8, buttonWidth 100, icon 40, indent 30. The
		// Options icon is then (30, 8, 70, 48).
		margin = contentHeight / 10;
		int buttonWidth = contentWidth / 4;
		int buttonIconSize = contentHeight / 2;
		// Centres the square icon horizontally inside its column. If the icon is wider than the
		// column, the indent is negative.
		int buttonIconIndent = (buttonWidth - buttonIconSize) / 2;
		
		optionsButtonRect.set(0, 0, buttonWidth, contentHeight);
		optionsButtonIconRect.set(buttonIconIndent, 
				margin, 
				buttonIconIndent + buttonIconSize, 
				margin + buttonIconSize);
		
		highscoresButtonRect.set(buttonWidth, 0, buttonWidth * 2, contentHeight);
		highscoresButtonIconRect.set(buttonWidth + buttonIconIndent, 
				margin, 
				buttonWidth + buttonIconIndent + buttonIconSize, 
				margin + buttonIconSize);
		
		levelsButtonRect.set(buttonWidth * 2, 0, buttonWidth * 3, contentHeight);
		levelsButtonIconRect.set(buttonWidth * 2 + buttonIconIndent, 
				margin, 
				buttonWidth * 2 + buttonIconIndent + buttonIconSize, 
				margin + buttonIconSize);
		
		replayButtonRect.set(buttonWidth * 3, 0, buttonWidth * 4, contentHeight);
		replayButtonIconRect.set(buttonWidth * 3 + buttonIconIndent, 
				margin, 
				buttonWidth * 3 + buttonIconIndent + buttonIconSize, 
				margin + buttonIconSize);

		// The text size must be set before the label positions below, because they measure text
		// with this paint.
		mediumLabelPaint.setTextSize(UIConstants.CONTROL_BAR_SMALL_TEXT_SIZE);
		
		// Puts the label line one text height below the icon plus 2 px. With margin 8, icon 40 and
		// size 12 this gives 62.
		labelsIndentY = margin + buttonIconSize + (int)mediumLabelPaint.getTextSize() + 2;
		// Centres each label in its own column. The column's left edge, a multiple of buttonWidth,
		// is added for the later columns.
		optionsLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(OPTIONS_LABEL)) / 2;
		highscoresLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(HIGHSCORES_LABEL)) / 2 + buttonWidth;
		levelsLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(LEVELS_LABEL)) / 2 + buttonWidth * 2;
		replayLabelIndentX = (buttonWidth - (int)mediumLabelPaint.measureText(REPLAY_LABEL)) / 2 + buttonWidth * 3;
	}
	
	/**
	 * Created lazily and skipped to the end, so the button starts in its resting frame. Only a
	 * rewind on tap plays the click animation.
	 */
	protected DrawableAnimator getOptionsButtonAnimator(){
		if (optionsButtonAnimator == null) {
			optionsButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			optionsButtonAnimator.skipToEnd();
		}
		return optionsButtonAnimator;
	}
	
	protected DrawableAnimator getHighscoresButtonAnimator(){
		if (highscoresButtonAnimator == null){
			highscoresButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			highscoresButtonAnimator.skipToEnd();
		}
		return highscoresButtonAnimator;
	}
	
	protected DrawableAnimator getLevelsButtonAnimator(){
		if (levelsButtonAnimator == null){
			levelsButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			levelsButtonAnimator.skipToEnd();
		}
		return levelsButtonAnimator;
	}
	
	protected DrawableAnimator getReplayButtonAnimator(){
		if (replayButtonAnimator == null){
			replayButtonAnimator = GameGraphics.getControlButtonClickedAnimator();
			replayButtonAnimator.skipToEnd();
		}
		return replayButtonAnimator;
	}
}
