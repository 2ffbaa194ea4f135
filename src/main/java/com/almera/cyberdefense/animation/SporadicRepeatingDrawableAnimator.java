package com.almera.cyberdefense.animation;

import com.almera.cyberdefense.util.Rand;

public class SporadicRepeatingDrawableAnimator extends DrawableAnimator {
	protected int pauseRemainingMilliseconds = -1;
	protected int pauseRangeMilliseconds;
	protected int pauseMinMilliseconds;
	
	/**
	 * Constructs a Animator with the specified DrawableAnimation.
	 * The animation will loop once in each case, and also add a
	 * random delay between loops as specified by the pauseMin and 
	 * pauseMax parameters.
	 * 
	 * @param animation The DrawableAnimation whose Drawables we want to animate.
	 * @param pauseMinMilliseconds The minimum time to wait between loops.
	 * @param pauseMaxMilliseconds The maximum time to wait between loops.
	 */
	public SporadicRepeatingDrawableAnimator(DrawableAnimation animation, int pauseMinMilliseconds, int pauseMaxMilliseconds) {
		// One play per cycle. isFinished then marks the pause phase that step handles.
		super(animation, 1);
		this.pauseRangeMilliseconds = pauseMaxMilliseconds - pauseMinMilliseconds;
		this.pauseMinMilliseconds = pauseMinMilliseconds;
	}

	@Override
	public void step(int milliseconds) {
		if (isFinished()) {
			if (pauseRemainingMilliseconds == -1) {
				// The first step after a play finishes only draws the pause, offset by
				// pauseMinMilliseconds. Later steps count it down.
				pauseRemainingMilliseconds = Rand.nextInt(pauseRangeMilliseconds) + pauseMinMilliseconds;
			} else {
				pauseRemainingMilliseconds -= milliseconds;
				// Strictly below zero, so a countdown that lands exactly on 0 waits one more step
				// before rewinding.
				if (pauseRemainingMilliseconds < 0) {
					rewind();
					pauseRemainingMilliseconds = -1;
				}
			}
		} else {
			super.step(milliseconds);
		}
	}
}
