/*
 * Contract for a modifier attached to a creep: each getter receives the creep's current value and
 * returns an adjusted one, so effects chain in list order, and once isAlive is false BaseCreep
 * drops it during applyCreepEffects.
 */
package com.almera.cyberdefense.creeps;

import android.graphics.drawable.Drawable;

public interface CreepEffect {
	public static final int NO_MAX_AGE = -1;
	
	public int getAge();
	public int getMaxAge();
	public float getAgeFraction();
	public void setAge(int age);
	public void setMaxAge(int maxAge);
	public float getMaxSpeed(float currentMaxSpeed);
	public float getArmour(float currentArmour);
	public float getHealRate(float currentHealRate);
	public void setAlive(boolean alive);
	public boolean isAlive();
	public void step(int milliseconds);
	public void setParent(Creep creep);
	
	public Drawable getIconDrawable();
}
