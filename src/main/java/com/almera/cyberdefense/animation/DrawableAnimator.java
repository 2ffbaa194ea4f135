package com.almera.cyberdefense.animation;

import android.graphics.drawable.Drawable;

/**
 * Steps through a DrawableAnimation.  This class allows you to specify
 * several parameters for the animation behavior, such as specifying that
 * the animation should only loop the animation through a certain number
 * of times.
 *
 */
public class DrawableAnimator {
	/**
	 * Sentinel for maxLoops. Any other value limits looping; with maxLoops 0 the animator is
	 * finished from the start.
	 */
	public static final int LOOP_FOREVER = -1;
	
	/**
	 * The DrawableAnimation being animated.
	 */
	protected DrawableAnimation animation;
	
	/**
	 * The current time into the current loop of the animation, in milliseconds.
	 * Completed loops are counted in currentLoopCount.
	 */
	protected int currentTime;

	/**
	 * The current Drawable
	 */
	protected Drawable currentDrawable;
	
	/**
	 * The maximum number of animation loops to perform, from 
	 * 0 to LOOP_FOREVER (-1).
	 */
	protected int maxLoops;
	
	/**
	 * The current number of loops that have been completed, from 
	 * 0 to maxLoops.
	 */
	protected int currentLoopCount;

	/**
	 * Constructs a Animator with the specified DrawableAnimation.  Assumes the
	 * Animator will loop indefinitely.
	 * @param animation The DrawableAnimation whose Drawables we want to animate.
	 */
	public DrawableAnimator(DrawableAnimation animation) {
		this(animation, LOOP_FOREVER);
	}
	
	/**
	 * Constructs a Animator with the specified DrawableAnimation.
	 * Allows the maxLoops to be specified.
	 * @param animation The DrawableAnimation whose Drawables we want to animate.
	 * @param maxLoops The maximum number of animation loops to perform.
	 */
	public DrawableAnimator(DrawableAnimation animation, int maxLoops) {
		// Guarantees that getFrame(0) below succeeds and that the total duration is positive, so
		// the wrap loop in step ends.
		if (animation.getFrameCount() == 0) {
			throw new IllegalArgumentException("Cannot create Animator for an empty Animation");
		}
		this.animation = animation;
		this.currentTime = 0;
		this.currentDrawable = animation.getFrame(0);
		this.maxLoops = maxLoops;
		this.currentLoopCount = 0;
	}

	/**
	 * Advances our position in the DrawableAnimation.
	 * @param milliseconds The number of milliseconds to advance.
	 */
	public void step(int milliseconds) {
		if (!isFinished()) {
			currentTime += milliseconds;
			// Wraps time back into the current loop and counts each completed pass. Example: with
			// a total of 300, currentTime 250 and a step of 400, the time goes 650 to 350 to 50,
			// and two loops are counted.
			while (currentTime >= this.animation.getTotalDuration()) {
				currentTime -= this.animation.getTotalDuration();
				currentLoopCount++;
			}
			// Once the loop limit is reached, the last frame is held instead of the frame at the
			// wrapped time.
			if (maxLoops != LOOP_FOREVER && currentLoopCount >= maxLoops) {
				currentDrawable = this.animation.getFrame(this.animation.getFrameCount() - 1);
			} else {
				currentDrawable = animation.getFrameAtTime(currentTime);
			}
		}
	}

	/**
	 * @return The maximum number of animation loops to perform.
	 */
	public int getMaxLoops() {
		return maxLoops;
	}
	
	/**
	 * Sets the maximum number of animation loops to perform.
	 * @param maxLoops The maximum number of animation loops to perform.
	 */
	public void setMaxLoops(int maxLoops) {
		this.maxLoops = maxLoops;
		// Resetting the count lets a finished animator run again under the new limit.
		this.currentLoopCount = 0;
	}
	
	/**
	 * Returns the current number of loops that have been completed.
	 * @return The current number of loops that have been completed.
	 */
	public int getCurrentLoopCount() {
		return currentLoopCount;
	}

	/**
	 * Sets the current number of loops that have been completed, from 0 to maxLoops.
	 * @param currentLoopCount The new value of currentLoopCount.
	 */
	public void setCurrentLoopCount(int currentLoopCount) {
		this.currentLoopCount = currentLoopCount;
	}
	
	/**
	 * @return The animation's current frame Drawable.
	 */
	public Drawable getDrawable() {
		return currentDrawable;
	}
	
	/**
	 * Resets this DrawableAnimation to the beginning.
	 */
	public void rewind() {
		currentTime = 0;
		currentDrawable = animation.getFrame(0);
		currentLoopCount = 0;
	}

	/**
	 * Advances the animation to its end.
	 */
	public void skipToEnd() {
		currentTime = this.animation.getTotalDuration();
		currentDrawable = this.animation.getFrame(this.animation.getFrameCount() - 1);
		// With a limited maxLoops this makes isFinished true. With LOOP_FOREVER the count becomes
		// -1, and the next step wraps the time back to the start.
		currentLoopCount = maxLoops;
	}

	/**
	 * Advances the animation to the specifed frame index.
	 * @param frameIndex The frame index to which to advance.
	 */
	public void skipToFrame(int frameIndex) {
		int newCurrentTime = 0;
		// A frame's start time is the sum of the durations before it. A frameIndex outside
		// 0..frameCount-1 throws from getFrameDuration or getFrame.
		for (int i = 0; i < frameIndex; i++) {
			newCurrentTime += animation.getFrameDuration(i);
		}
		currentTime = newCurrentTime;
		currentDrawable = animation.getFrame(frameIndex);
	}

	/**
	 * Advances the animation to the specifed time index.  If milliseconds 
	 * is greater than the total length of the animation, the last frame 
	 * is shown.  The loop count is not changed.
	 * 
	 * @param milliseconds The time index to which to advance.
	 */
	public void skipToTime(int milliseconds) {
		// currentTime is not clamped, so a time past the total wraps and counts a loop on the next
		// step.
		currentTime = milliseconds;
		currentDrawable = animation.getFrameAtTime(milliseconds);
	}

	/**
	 * @return Whether or not this Animator has finished cycling through
	 *         its DrawableAnimation.
	 */
	public boolean isFinished() {
		return (maxLoops != LOOP_FOREVER && currentLoopCount >= maxLoops);
	}
	
	public DrawableAnimation getAnimation() {
		return animation;
	}
}
