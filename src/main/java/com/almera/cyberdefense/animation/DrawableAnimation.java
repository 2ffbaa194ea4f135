package com.almera.cyberdefense.animation;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A DrawableAnimation represents an animation consisting of a list
 * of Drawables, each with an associated duration in milliseconds.
 * 
 * DrawableAnimator is used to play through the DrawableAnimation at runtime.
 * 
 * This class allows for you to define an animation's "step" time on a 
 * frame-by-frame basis.
 *
 */
public class DrawableAnimation {
	/**
	 * The Drawables representing our animation frames.
	 */
	protected List<Drawable> drawableList = new ArrayList<Drawable>();
	
	/**
	 * The duration of each frame, in milliseconds.
	 */
	protected List<Integer> durationList = new ArrayList<Integer>();
	
	/**
	 * The total duration of all the frames of the animation.
	 */
	protected int totalDuration = 0;
	
	/**
	 * Adds the specified frame at the end of this Animation's frame list.
	 * @param drawable The Drawable with which to set the frame.
	 * @param durationMilliseconds The number of milliseconds that this frame should be displayed.
	 * @throws IllegalArgumentException If durationMilliseconds is 0 or less, or if drawable is null.
	 */
	public void addFrame(Drawable drawable, int durationMilliseconds) {
		// A positive duration keeps totalDuration above zero whenever frames exist. A zero-length
		// frame could never be picked by getFrameAtTime, and DrawableAnimator.step's wrap loop
		// relies on a positive total.
		if (durationMilliseconds <= 0) {
			throw new IllegalArgumentException("Invalid duration for animation frame: " + durationMilliseconds);
		}
		if (drawable == null) {
			throw new IllegalArgumentException("Null Drawable for animation frame");
		}
		drawableList.add(drawable);
		durationList.add(durationMilliseconds);
		// Kept in step with durationList so getTotalDuration needs no summing.
		totalDuration += durationMilliseconds;
	}
	
	/**
	 * Returns the number of frames in this Animation.
	 * @return The number of frames in this Animation.
	 */
	public int getFrameCount() {
		return drawableList.size();
	}
	
	/**
	 * Returns the frame at the specified frame index.
	 * @param frameIndex The index of the frame you want to retrieve.
	 * @return The frame at the specified frame index.
	 * @throws IndexOutOfBoundsException If frameIndex is out of range (index < 0 || index >= size()).
	 */
	public Drawable getFrame(int frameIndex) {
		return drawableList.get(frameIndex);
	}
	
	/**
	 * Returns the frame at the specified time index.  If the time
	 * index is greater than the total duration, returns the last
	 * frame.
	 * @param timeIndex The time index of the frame you want to retrieve.
	 * @return The frame at the specified time index.
	 */
	public Drawable getFrameAtTime(int timeIndex) {
		Drawable result = null;
		int lastFrameTime = 0;
		int thisFrameTime = 0;
		// Each frame covers the half-open range [start, start + duration). With durations 100 and
		// 50, times 0-99 give frame 0 and 100-149 give frame 1. A time of 150 or more, or a
		// negative time, matches nothing and falls through to the last frame.
		for (int i = 0; i < drawableList.size(); i++) {
			int duration = durationList.get(i);
			thisFrameTime += duration;
			if (timeIndex >= lastFrameTime && timeIndex < thisFrameTime) {
				result = drawableList.get(i);
				break;
			}
			lastFrameTime = thisFrameTime;
		}
		// On an empty animation this calls get(-1) and throws IndexOutOfBoundsException.
		if (result == null) {
			result = drawableList.get(drawableList.size() - 1);
		}
		return result;
	}
	
	/**
	 * Returns the duration in milliseconds of the frame at the specified frameIndex index.
	 * @param frameIndex The index of the frame you want to get the duration of.
	 * @return The duration of the frame at the specified frameIndex index, in milliseconds.
	 * @throws IndexOutOfBoundsException If frameIndex is out of range (index < 0 || index >= size()).
	 */
	public int getFrameDuration(int frameIndex) {
		return durationList.get(frameIndex);
	}
	
	/**
	 * The total duration of all the frames in this animation.
	 * @return The total duration of all the frames in this animation.
	 */
	public int getTotalDuration() {
		return totalDuration;
	}
}
