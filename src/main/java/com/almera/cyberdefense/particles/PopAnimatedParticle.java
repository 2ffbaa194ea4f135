/*
 * Plays the pop animation once at a fixed point: age runs up to the animation's total length, and
 * then the particle is marked dead.
 */
package com.almera.cyberdefense.particles;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;

/** Particle specifically for a pop! */
public class PopAnimatedParticle extends AnimatedParticle {
    public PopAnimatedParticle() {
        animator = GameGraphics.getPopAnimator();
        maxAge = animator.getAnimation().getTotalDuration();
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.AnimatedParticle#step(int)
     */
    @Override
    public void step(int milliseconds) {
        // The superclass step is not called, so a pop never moves; only age and animation advance.
        age += milliseconds;

        if (maxAge != NO_MAX_AGE && age > maxAge) {
            alive = false;
        }
        else {
            animator.step(milliseconds);
        }
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.AnimatedParticle#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        // Save and restore undo the translation, so later draws on the canvas keep their own
        // origin.
        canvas.save();
        canvas.translate(position.x, position.y);
        final Drawable frame = animator.getDrawable();
        frame.setBounds(rect);
        frame.draw(canvas);
        canvas.restore();
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.AnimatedParticle#setHalfSize(int)
     */
    @Override
    public void setHalfSize(int halfSize) {
        this.halfSize = halfSize;
        // The rect stays centred on the origin and the canvas is translated at draw time; halfSize
        // 10 gives (-10, -10, 10, 10).
        rect.set(-halfSize, -halfSize, halfSize, halfSize);
    }

}
