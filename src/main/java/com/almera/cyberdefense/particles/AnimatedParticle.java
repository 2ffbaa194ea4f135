/*
 * Adds a frame animation to a moving particle. Each step runs the superclass step and advances the
 * animator, and drawing paints the animator's current frame in a square around the position.
 */
package com.almera.cyberdefense.particles;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.animation.DrawableAnimator;

/** Animated particle class. */
public class AnimatedParticle extends NewtonianParticle {

    protected DrawableAnimator animator;

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.Particle#init()
     */
    @Override
    public void init() {
        super.init();

        if (animator != null)
            animator.rewind();
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.Particle#step(int)
     */
    public void step(int milliseconds) {
        super.step(milliseconds);
        // The animator must be set before stepping or drawing; setAnimator also ties the lifetime
        // to one run of the animation.
        animator.step(milliseconds);
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.Particle#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        // Truncates the position to whole pixels; position (100.7, 50) with halfSize 8 gives left
        // 92, top 42, right 108, bottom 58.
        rect.set((int) position.x - halfSize, (int) position.y - halfSize, (int) position.x
                + halfSize, (int) position.y + halfSize);

        final Drawable frame = animator.getDrawable();
        frame.setBounds(rect);
        frame.draw(canvas);
    }

    /**
     * @return the animator
     */
    public DrawableAnimator getAnimator() {
        return animator;
    }

    /**
     * @param animator the animator to set
     */
    public void setAnimator(DrawableAnimator animator) {
        this.animator = animator;
        maxAge = animator.getAnimation().getTotalDuration();
    }

}
