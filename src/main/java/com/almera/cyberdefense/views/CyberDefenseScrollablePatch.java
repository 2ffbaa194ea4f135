/*
 * Draws the edge arrows that show a scrollable patch has more content off-screen.
 * onResizePatchOrContent fits a strip along each edge of patchRect. drawScrollPositionIndicators
 * compares the scroller offset with its limits to decide which arrows to draw, and draws them in
 * patch coordinates rather than scrolled content coordinates.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.almera.cyberdefense.GameGraphics;

/**
 * Our subclass of ScrollablePatch that adds some default functionality:
 * scroll position indicators. 
 *
 */
public abstract class CyberDefenseScrollablePatch extends ScrollablePatch {
	/* Rectangles for the indicator arrows, where needed. */
	private Rect scrollLeftRect = new Rect();
	private Rect scrollRightRect = new Rect();
	private Rect scrollUpRect = new Rect();
	private Rect scrollDownRect = new Rect();
	
	private static final int INDICATOR_SIZE = 10;

	protected CyberDefenseThread parent;
	
	public CyberDefenseScrollablePatch(CyberDefenseThread parent) {
		super(parent.getView().getActivity());
		this.parent = parent;
	}

	@Override
	public void drawScrollPositionIndicators(Canvas canvas) {
		if (scrollAxes == SCROLL_AXES_NONE)
			return;
		
		// Pops the caller's saved canvas state so the arrows are not drawn shifted by the scroll
		// offset. The save at the end pushes a state again so the caller's own restore still has
		// one to pop.
		canvas.restore();

        if (scrollAxes == SCROLL_AXES_X_ONLY || scrollAxes == SCROLL_AXES_X_AND_Y) {
            boolean drawLeft = false, drawRight = false;

            // The offset runs from 0 down to patchRect.width() - contentWidth. For a 300 px patch
            // over 500 px content it runs from 0 to -200. At 0 only the right arrow shows, and at
            // -200 only the left.
            if (scroller.getCurrX() != 0) drawLeft = true;
            if (scroller.getCurrX() != patchRect.width() - contentWidth) drawRight = true;

            if (drawLeft){
            	GameGraphics.scrollLeft.setBounds(scrollLeftRect);
            	GameGraphics.scrollLeft.draw(canvas);
            }
            if (drawRight){
            	GameGraphics.scrollRight.setBounds(scrollRightRect);
            	GameGraphics.scrollRight.draw(canvas);
            }
        }

        if (scrollAxes == SCROLL_AXES_Y_ONLY || scrollAxes == SCROLL_AXES_X_AND_Y) {
            boolean drawUp = false, drawDown = false;
            if (scroller.getCurrY() != 0) drawUp = true;
            if (scroller.getCurrY() != patchRect.height() - contentHeight) drawDown = true;

            if (drawUp){
            	GameGraphics.scrollUp.setBounds(scrollUpRect);
            	GameGraphics.scrollUp.draw(canvas);
            }
            if (drawDown){
            	GameGraphics.scrollDown.setBounds(scrollDownRect);
            	GameGraphics.scrollDown.draw(canvas);
            }
        }

        canvas.save();
	}
	
	@Override
	protected void onResizePatchOrContent(){
        super.onResizePatchOrContent();
        // The super call comes first so patchRect holds the new bounds before the strips are
        // fitted to its edges.
        scrollLeftRect.set(patchRect.left, 
        		patchRect.top, 
        		patchRect.left + INDICATOR_SIZE, 
        		patchRect.bottom);
        scrollRightRect.set(patchRect.right - INDICATOR_SIZE, 
        		patchRect.top, 
        		patchRect.right, 
        		patchRect.bottom);
        scrollUpRect.set(patchRect.left, 
        		patchRect.top, 
        		patchRect.right, 
        		patchRect.top + INDICATOR_SIZE);
        scrollDownRect.set(patchRect.left, 
        		patchRect.bottom - INDICATOR_SIZE, 
        		patchRect.right, 
        		patchRect.bottom);
	}
}
