package com.almera.cyberdefense.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.almera.cyberdefense.GameGraphics;

/**
 * A vertical dial of the letters A to Z, turned by dragging a thumb up or down. The selected
 * letter sits in the middle under GameGraphics.newHiscoreInitialsOverlay; its neighbours show
 * above and below.
 */
public class ThumbDialView extends View {

	/** width and height of the dial itself; padding is added to them when measured */
	protected int width;
	protected int height;
	/** height of one letter */
	protected int itemHeight;
	/** a vertical drag of this many pixels turns the dial by one letter */
	protected int scrollDeltaThreshold;

	private int selectedIndex;
	private float lastY;
	private Rect itemRect = new Rect();

	public ThumbDialView(Context context) {
		super(context);
	}

	public void scrollToItem(String itemName) {
		int index = itemName.toUpperCase().charAt(0) - 'A';
		if (index >= 0 && index < GameGraphics.letters.length) {
			selectedIndex = index;
			invalidate();
		}
	}

	public String getSelectedItemName() {
		return String.valueOf((char)('A' + selectedIndex));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
				height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging up brings the next letter into the middle, dragging down the previous.
				int count = GameGraphics.letters.length;
				while (lastY - event.getY() >= scrollDeltaThreshold) {
					selectedIndex = (selectedIndex + 1) % count;
					lastY -= scrollDeltaThreshold;
				}
				while (event.getY() - lastY >= scrollDeltaThreshold) {
					selectedIndex = (selectedIndex + count - 1) % count;
					lastY += scrollDeltaThreshold;
				}
				invalidate();
				break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = GameGraphics.letters.length;
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int middle = top + height / 2 - itemHeight / 2;
		canvas.save();
		canvas.clipRect(left, top, left + width, top + height);
		int shown = height / itemHeight / 2 + 1;
		for (int offset = -shown; offset <= shown; offset++) {
			Drawable letter = GameGraphics.letters[(selectedIndex + offset + count * shown) % count];
			itemRect.set(left, middle + offset * itemHeight, left + width, middle + (offset + 1) * itemHeight);
			letter.setBounds(itemRect);
			letter.draw(canvas);
		}
		itemRect.set(left, middle, left + width, middle + itemHeight);
		GameGraphics.newHiscoreInitialsOverlay.setBounds(itemRect);
		GameGraphics.newHiscoreInitialsOverlay.draw(canvas);
		canvas.restore();
	}
}
