package com.almera.cyberdefense.particles;

import android.graphics.Canvas;

/** Particle interface. */
public interface Particle {

    /** Constant for having no maximum age. */
    public static final int NO_MAX_AGE = -1;

    /** Initializes the particle.  Resets age etc. */
    public void init();

    /**
     * Performs a single step of the particle.
     * @param milliseconds
     *            The millisecond delta to step.
     */
    public void step(int milliseconds);

    /**
     * Draws the particle.
     * @param canvas The canvas to draw on.
     */
    public void draw(Canvas canvas);

    /**
     * @return The maximum age of the particle.
     */
    public int getMaxAge();

    /**
     * Sets the maximum age of the particle.
     * @param maxAge The maximum age of the particle.
     */
    public void setMaxAge(int maxAge);

    /**
     * @return The Particle's age.
     */
    public int getAge();

    /**
     * Sets the age of the particle.
     * @param age The age of the particle.
     */
    public void setAge(int age);

    /**
     * @return The age of the particle as a fraction of its lifetime.
     */
    public float getAgeFraction();

    /**
     * @return Half the size.
     */
    public int getHalfSize();

    /**
     * Sets the half size for the particle.
     * @param halfSize Half the size of the particle.
     */
    public void setHalfSize(int halfSize);

    /**
     * @return the alive
     */
    public boolean isAlive();

    /**
     * @param alive the alive to set
     */
    public void setAlive(boolean alive);

}
