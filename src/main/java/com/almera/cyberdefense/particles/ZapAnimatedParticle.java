/*
 * Plays the zap animation once at a fixed point, turned by a random angle picked each time the
 * particle is initialised, so repeated zaps differ. Its lifetime is the animation's total length.
 */
package com.almera.cyberdefense.particles;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.util.Rand;

/** Particle specifically for a zap! */
public class ZapAnimatedParticle extends AnimatedParticle {

    /**
     * Rotation in degrees, as Canvas.rotate expects.
     */
    protected float angle;

    public ZapAnimatedParticle() {
        animator = GameGraphics.getZapAnimator();
        maxAge = animator.getAnimation().getTotalDuration();
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.AnimatedParticle#init()
     */
    @Override
    public void init() {
        super.init();
        angle = Rand.nextFloat(360);
    }

    /* (non-Javadoc)
     * @see com.almera.cyberdefense.particles.AnimatedParticle#step(int)
     */
    @Override
    public void step(int milliseconds) {
        // The superclass step is skipped, so the zap stays where it was placed.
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
        canvas.save();
        // Translating before rotating turns the frame about the particle's own centre rather than
        // about the canvas origin.
        canvas.translate(position.x, position.y);
        canvas.rotate(angle);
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
        // halfSize 12 gives the origin-centred square (-12, -12, 12, 12) that the rotation spins
        // around.
        rect.set(-halfSize, -halfSize, halfSize, halfSize);
    }
}
