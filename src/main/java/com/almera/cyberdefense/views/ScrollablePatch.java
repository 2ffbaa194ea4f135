/*
 * Keeps a scroll offset in an Android Scroller, moves it in response to touch drags, and draws
 * subclass content shifted by that offset inside a clipped screen rectangle. Callers set the patch
 * rect and the content size in either order. Once both are known, onResizePatchOrContent derives
 * per-axis acceleration factors and which axes may scroll. Touches reach the GestureDetector
 * through handleTouchEvent, and its onScroll callback starts a clamped scroll. Each frame, step
 * advances the Scroller before the subclass steps its own content. Offsets are zero or negative,
 * so content coordinates are screen coordinates minus the patch origin minus the offset.
 */
package com.almera.cyberdefense.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.almera.cyberdefense.util.RectPool;

public abstract class ScrollablePatch implements GestureDetector.OnGestureListener {

	
	public static final int SCROLL_AXES_NONE = -1;
	public static final int SCROLL_AXES_X_ONLY = 0;
	public static final int SCROLL_AXES_Y_ONLY = 1;
	public static final int SCROLL_AXES_X_AND_Y = 2;
	
	/** The rect area on screen where the patch is to be drawn and receive input from.*/
	protected Rect patchRect;
	/**
	 * -1 means the size is not set yet; onResizePatchOrContent does nothing until both sizes and
	 * patchRect are set.
	 */
	protected int contentWidth = -1;
	protected int contentHeight = -1;
	/**
	 * Recomputed by onResizePatchOrContent; with SCROLL_AXES_NONE, onScroll leaves the offset
	 * alone.
	 */
	protected int scrollAxes = SCROLL_AXES_X_AND_Y;
	/** Allows a form of X-acceleration on scrolling. */
	protected float xScrollFactor = 1.0f;
	/** Allows a form of Y-acceleration on scrolling. */
	protected float yScrollFactor = 1.0f;
	/** The scroll sensitivity to touch interaction.  */
	protected float scrollSensitivity = 1.0f;
	/**
	 * Drags shorter than this per event get a factor blended between 1 and the full factor; half
	 * of it also caps the factors.
	 */
	protected float rampUpRange = 10.0f;	//range of speed at which the speeding up occurs
	protected GestureDetector gestureDetector;
	protected Scroller scroller;
	
	public ScrollablePatch(Context context) {
		super();
		gestureDetector = new GestureDetector(this);
		gestureDetector.setIsLongpressEnabled(true);
		scroller = new Scroller(context);
	}
	
	public void setPatchRect(Rect patchRect) {
		this.patchRect = patchRect;
		onResizePatchOrContent();
	}
	
	public void setContentSize(int width, int height) {
		this.contentWidth = width;
		this.contentHeight = height;
		onResizePatchOrContent();
	}
	
	public void setRampUpRange(float range) {
		this.rampUpRange = range;
		onResizePatchOrContent();
	}
	
	public int getContentWidth() {
		return contentWidth;
	}
	
	public int getContentHeight() {
		return contentHeight;
	}
	
	public void setScrollSensitivity(float sensitivity) {
		scrollSensitivity = sensitivity;
	}
	
	/**
	 * computeScrollOffset runs first so that getCurrX/getCurrY give this frame's position to
	 * stepContent and to the next draw.
	 */
	public void step(int ms) {
		scroller.computeScrollOffset();
		stepContent(ms);
	}
	
	public abstract void stepContent(int ms);
	
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.clipRect(patchRect);
		canvas.translate(patchRect.left, patchRect.top);
		// The offset is zero or negative, so content moves left and up as the user scrolls
		// further.
		canvas.translate(scroller.getCurrX(), scroller.getCurrY());
		drawContent(canvas);
		// Drawn under the same translation, so the outline frames the whole content and moves with
		// it.
		drawScrollPositionIndicators(canvas);
		canvas.restore();
	}
	
	public abstract void drawContent(Canvas canvas);
	
	private static final Paint DEFAULT_SCROLL_POSITION_INDICATORS_PAINT = new Paint();
	static {
		DEFAULT_SCROLL_POSITION_INDICATORS_PAINT.setAntiAlias(true);
		DEFAULT_SCROLL_POSITION_INDICATORS_PAINT.setStrokeWidth(3.5f);
		DEFAULT_SCROLL_POSITION_INDICATORS_PAINT.setColor(0xaaffffff);
		DEFAULT_SCROLL_POSITION_INDICATORS_PAINT.setStyle(Paint.Style.STROKE);
	}
	/**
	 * Outlines the full content area in content coordinates, not the visible portion.
	 */
	public void drawScrollPositionIndicators(Canvas canvas) {
		canvas.drawRect(0, 0, getContentWidth(), getContentHeight(), DEFAULT_SCROLL_POSITION_INDICATORS_PAINT);
	}
	
	public boolean isVisible(Rect rect) {
		Rect scrollPortion = RectPool.getFromPool();
		// The shown part of the content, in content coordinates: the offsets are zero or negative.
		scrollPortion.set(-scroller.getCurrX(), -scroller.getCurrY(), -scroller.getCurrX() + patchRect.width(), -scroller.getCurrY() + patchRect.height());
		boolean result = Rect.intersects(rect, scrollPortion);
		RectPool.returnToPool(scrollPortion);
		return result;
	}
	
	public void scrollTo(Point p) {
	}

	public void handleTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);	//pass event on to gesture detector
	}
	
	
	@Override
	public boolean onDown(MotionEvent e) {
		//do nothing.
		return false;
	}
	
	@Override
	public abstract boolean onSingleTapUp(MotionEvent e);
	
	@Override
	public void onShowPress(MotionEvent e) {
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if(scrollAxes != SCROLL_AXES_NONE) {
			// Starts from the final position, not the current one, so drags made during an
			// animation add on from where the previous scroll will end.
			int currX = scroller.getFinalX();
			int currY = scroller.getFinalY();
			int newX = currX, newY = currY;
			int dx=0, dy = 0;
			if(scrollAxes != SCROLL_AXES_Y_ONLY) {
				float volatileXFactor = xScrollFactor;
				float absoluteDistanceX = Math.abs(distanceX);
				// Example: xScrollFactor 3 and rampUpRange 10. A 5 px drag gives a factor of 1 +
				// 2*0.5 = 2, so dx = -10 at sensitivity 1. Drags of 10 px or more use the full 3.
				if(absoluteDistanceX < rampUpRange) volatileXFactor = 1 + (xScrollFactor - 1.0f)*(absoluteDistanceX/rampUpRange);
				// GestureDetector gives a positive distance when the finger moves left or up;
				// negating it makes the offset decrease so the content follows the finger.
				dx = -(int)(distanceX*volatileXFactor*scrollSensitivity);
			}
			if(scrollAxes != SCROLL_AXES_X_ONLY) {
				float volatileYFactor = yScrollFactor;
				float absoluteDistanceY = Math.abs(distanceY);
				if(absoluteDistanceY < rampUpRange) volatileYFactor = 1 + (yScrollFactor - 1.0f)*(absoluteDistanceY/rampUpRange);
				dy = -(int)(distanceY*volatileYFactor*scrollSensitivity);
			}
			if(scrollAxes != SCROLL_AXES_Y_ONLY) {
				newX = currX + dx;
				// Clamps to [-(contentWidth - patch width), 0]. Example: content 800, patch 480
				// gives [-320, 0]. Content narrower than the patch stays at 0.
				if(newX < -(contentWidth-patchRect.width())) newX = -(contentWidth-patchRect.width());
				if(newX > 0) newX = 0;
			}
			if(scrollAxes != SCROLL_AXES_X_ONLY) {
				newY = currY + dy;
				// Same clamp as X: the range is [-(contentHeight - patch height), 0].
				if(newY < -(contentHeight-patchRect.height())) newY = -(contentHeight-patchRect.height());
				if(newY > 0) newY = 0;
			}
			// Animates with the Scroller's default duration to the clamped target; an axis that is
			// not scrolling gets a zero delta.
			scroller.startScroll(currX, currY, newX - currX, newY - currY);
		}
		return true;
	}
	
	
	protected void onResizePatchOrContent() {
		if(patchRect != null && contentWidth != -1 && contentHeight != -1) {
			float minAccel = 1.0f;
			// Example: rampUpRange 10 caps both factors at 5.
			float maxAccel = rampUpRange / 2;
			//calculate suggested acceleration factors
			xScrollFactor = contentWidth/(float)patchRect.width();
			yScrollFactor = contentHeight/(float)patchRect.height();
			if(xScrollFactor < minAccel) xScrollFactor = minAccel;
			else if(xScrollFactor > maxAccel) xScrollFactor = maxAccel;
			if(yScrollFactor < minAccel) yScrollFactor = minAccel;
			else if(yScrollFactor > maxAccel) yScrollFactor = maxAccel;
			//calculate scrolling axes
			if(patchRect.width() >= contentWidth && patchRect.height() >= contentHeight) scrollAxes = SCROLL_AXES_NONE;
			else if(patchRect.width() == contentWidth) scrollAxes = SCROLL_AXES_Y_ONLY;
			else if(patchRect.height() == contentHeight) scrollAxes = SCROLL_AXES_X_ONLY;
			else scrollAxes = SCROLL_AXES_X_AND_Y;
		}
	}
	
}
