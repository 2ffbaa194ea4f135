/*
 * Creep effect that only scales armour by a fixed factor, passing speed and heal rate through
 * unchanged and showing no icon.
 */
package com.almera.cyberdefense.creeps;

import android.graphics.drawable.Drawable;

public class ArmourPiercingCreepEffect extends BaseCreepEffect {
	
	protected float armourPiercingFactor;

	/**
	 * Leaves the factor at 0, so armour reads as 0 while the effect is attached.
	 */
	public ArmourPiercingCreepEffect() {
		super();
	}
	
	public ArmourPiercingCreepEffect(float armourPiercingFactor) {
		super();
		this.armourPiercingFactor = armourPiercingFactor;
	}

	@Override
	public float getArmour(float currentArmour) {
		// For example, factor 0.5 on armour 4 yields 2.
		return armourPiercingFactor * currentArmour;
	}

	@Override
	public float getHealRate(float currentHealRate) {
		return currentHealRate;
	}

	@Override
	public float getMaxSpeed(float currentMaxSpeed) {
		return currentMaxSpeed;
	}

	@Override
	public Drawable getIconDrawable() {
		return null;
	}

}
