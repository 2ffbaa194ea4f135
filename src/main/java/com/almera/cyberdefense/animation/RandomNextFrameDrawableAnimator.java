package com.almera.cyberdefense.animation;

import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.util.Rand;

/**
 * This Animator implementation randomly selects its next frame from the list of
 * frames in the DrawableAnimation.  This is useful when we have a variety of
 * similar graphics that we'd like to use randomly, but not continuously.
 *
 */
public class RandomNextFrameDrawableAnimator extends DrawableAnimator {
	public RandomNextFrameDrawableAnimator(DrawableAnimation animation) {
		super(animation);
		// Starts on a random frame, so instances sharing one animation need not show the same
		// frame.
		skipToFrame(Rand.nextInt(animation.getFrameCount()));
	}

	/**
	 * Randomly selects the next animation frame to display.
	 */
	@Override
	public void step(int milliseconds) {
		Drawable thisFrame = currentDrawable;
		super.step(milliseconds);
		// A new random frame is picked only when normal timing has moved to a different Drawable.
		// The pick may repeat the same frame, and skipToFrame restarts timing at that frame's
		// start.
		if (currentDrawable != thisFrame) {
			skipToFrame(Rand.nextInt(animation.getFrameCount()));
		}
	}
}
