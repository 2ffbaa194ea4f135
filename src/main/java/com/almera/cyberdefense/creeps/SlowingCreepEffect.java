package com.almera.cyberdefense.creeps;

import android.graphics.drawable.Drawable;

/**
 * Only speed is changed by this effect; armour and heal rate pass through unchanged.
 */
public class SlowingCreepEffect extends BaseCreepEffect {
	protected float speedFactor;
	
	/**
	 * the default constructor
	 */
	public SlowingCreepEffect() {
	}
	
	/**
	 * @param speedFactor is the factor by which the max speed is multiplied
	 */
	public SlowingCreepEffect(float speedFactor) {
		this.speedFactor = speedFactor;
	}
	
	/**
	 * the Drawable to display as the icon on the creep, this effect has none
	 */
	public Drawable getIconDrawable() {
		return null;
	}

	/**
	 * returns the max speed of the creep multiplied by the speed factor
	 */
	public float getMaxSpeed(float maxSpeed) {
		// A factor of 0.5 turns a max speed of 1.5 into 0.75. The no-argument constructor leaves
		// the factor at 0.
		return speedFactor*maxSpeed;
	}

	public float getArmour(float armour) {
		return armour;
	}

	public float getHealRate(float healRate) {
		return healRate;
	}

}
