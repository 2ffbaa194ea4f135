/*
 * Draws text onto an Android Canvas in two styles: a drop shadow, made by painting the string once
 * offset in a translucent dark colour and then again in place, and an outline, made by turning the
 * glyphs into a Path that is filled with one paint and stroked with a second. The outline
 * overloads differ only in who owns the Path: a new one per call, a caller-supplied one that is
 * reset and refilled, or a prebuilt path positioned by translating the canvas.
 */
package com.almera.cyberdefense.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class FunkyTextRenderer {
	private static final int DEFAULT_SHADOW_COLOUR = 0x66000000;
	
	public static void renderShadowText(Canvas canvas, String text, int x, int y, Paint textPaint) {
		// The offset is a twentieth of the text size, truncated, so 60px text gives 3 and 30px
		// gives 1; anything under 20px would give 0 and is raised to 1.
		int shadowOffset = (int) (textPaint.getTextSize() / 20);
		if (shadowOffset < 1) shadowOffset = 1;
		renderShadowText(canvas, text, x, y, textPaint, shadowOffset);
	}
	
	public static void renderShadowText(Canvas canvas, String text, int x, int y, Paint textPaint, int shadowOffset) {
		// The paint's colour is swapped for the shadow and then put back, so the caller's Paint
		// ends with its original colour and the main text is drawn over the shadow.
		int textColour = textPaint.getColor();
		textPaint.setColor(DEFAULT_SHADOW_COLOUR);
		canvas.drawText(text, x + shadowOffset, y + shadowOffset, textPaint);
		textPaint.setColor(textColour);
		canvas.drawText(text, x, y, textPaint);
	}

	public static void renderOutlineText(Canvas canvas, String text, int x, int y, Paint textPaint, Paint outlinePaint) {
		Path path = new Path();
		textPaint.getTextPath(text, 0, text.length(), x, y, path);
		canvas.drawPath(path, textPaint);
		canvas.drawPath(path, outlinePaint);
	}

	public static void renderOutlineText(Canvas canvas, String text, int x, int y, Paint textPaint, Paint outlinePaint, Path path) {
		// Clearing first stops glyphs from an earlier call from building up in the reused path.
		path.reset();
		textPaint.getTextPath(text, 0, text.length(), x, y, path);
		canvas.drawPath(path, textPaint);
		canvas.drawPath(path, outlinePaint);
	}
	
	public static void renderOutlineText(Canvas canvas, Path textPath, int x, int y, Paint textPaint, Paint outlinePaint) {
		canvas.save();
		// The path's coordinates are treated as relative to (x, y); save and restore undo the
		// translation so later drawing on the canvas is unaffected.
		canvas.translate(x, y);
		canvas.drawPath(textPath, textPaint);
		canvas.drawPath(textPath, outlinePaint);
		canvas.restore();
	}
}
