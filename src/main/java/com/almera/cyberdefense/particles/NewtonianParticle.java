/*
 * Advances a particle's age by the milliseconds of each step and moves it with the inherited
 * applyLawsOfMotion until the age passes maxAge, after which it stays dead and unmoved. init
 * revives a reused particle but leaves maxAge and halfSize as they were.
 */
package com.almera.cyberdefense.particles;

import android.graphics.Rect;

import com.almera.cyberdefense.dynamics.NewtonianObject;

/** A particle that moves by the laws of motion and dies once it is older than its maximum age. */
public abstract class NewtonianParticle extends NewtonianObject implements Particle {

    protected Rect rect = new Rect();

    protected int halfSize;

    protected int age;

    protected int maxAge = NO_MAX_AGE;

    protected boolean alive = true;

    /** Makes a reused particle young and alive again. */
    public void init() {
        age = 0;
        alive = true;
    }

    /**
     * The step that passes maxAge only kills the particle and does not move it: with maxAge 1000
     * and age 990, a 16 ms step gives 1006 and no motion.
     */
    public void step(int milliseconds) {
        age += milliseconds;

        if (maxAge != NO_MAX_AGE && age > maxAge) {
            alive = false;
        }
        else
            applyLawsOfMotion(milliseconds);
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getAgeFraction() {
        if (maxAge == NO_MAX_AGE) {
            return 0;
        }
        return (float) age / (float) maxAge;
    }

    public int getHalfSize() {
        return halfSize;
    }

    public void setHalfSize(int halfSize) {
        this.halfSize = halfSize;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }
}
