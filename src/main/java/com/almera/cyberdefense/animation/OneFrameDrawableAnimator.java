package com.almera.cyberdefense.animation;

/**
 * A simple wrapper around DrawableAnimator that doesn't animate -- the 
 * animation is constructed with a single frame.  This is used when we 
 * want to use a DrawableAnimator interface but do not have an
 * animation cycle to play.  In this case, we just plop in our single
 * Drawable as the animation's only frame.
 *
 */
public class OneFrameDrawableAnimator extends DrawableAnimator {
	public OneFrameDrawableAnimator(DrawableAnimation animation) {
		super(animation);
		// Exactly one frame is required, because step never advances and any further frames would
		// never be shown.
		if (animation == null || animation.getFrameCount() != 1) {
			throw new IllegalArgumentException("Cannot create OneFrameDrawableAnimator for an Animation that does not have a single frame");
		}
	}

	@Override
	public void step(int milliseconds) {
		// Do nothing.  We have only one frame to show.
	}
}
