/*
 * Runs a single-shot kinetic tower that hits once, waits a level-dependent reload time and then
 * fires again. Each step advances the ready, firing and reloading cycle (and the upgrading and
 * selling timers), refreshes and aims at a target, and applies damage the moment the tower becomes
 * ready with a live creep. The firing state lasts for one step only, which lets drawTurret show
 * the muzzle sprite for one frame and lets setState play a sound for each shot.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.creeps.Creep;

/**
 * Kinetic weapon. Basic weapon with modest increases in damage for each level.
 *
 */
public class AntivirusTower extends AimingTower {
	public static final String NAME = "Antivirus";
	
	/**range, indexed by level*/
	protected static final float[] RANGE =			{3f,  3f, 3f, 3f,   3f, 4.5f};
	/**damage per shot, indexed by level*/
	protected static final float[] DAMAGE =			{5f,  10, 15, 20,  25, 30};
	/**time interval between shots*/
	protected static final int[]   RELOAD_TIME =	{1200, 1200, 1200, 1200, 1200, 600};
	/**purchase cost*/
	protected static final int[] BUY =  			{5, 5, 10, 15, 20, 50};
	/**sell value*/
	protected static final int[] SELL = 			{3, 6,  12, 15, 27, 63};
	/**description, indexed by level*/
	protected static final String[] DESCRIPTION = 	{"Damage: 5 [+5]",
													"Damage: 10 [+5]",
													"Damage: 15 [+5]",
													"Damage: 20 [+5]",
													"Damage: 25 [+5]\nRange +50%\nRate of Fire +100%",
													"Damage: 30"};
	
	@Override
	public void setState(int state) {
		if (state == STATE_FIRING) {
			// FIRING is set only once for each shot in step, so this sound plays once per shot.
			GameSounds.playPop();
		}
		super.setState(state);
	}
	
	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getPurchaseCost() {
		return BUY[STARTING_LEVEL];
	}
	
	@Override
	public int getUpgradeCost() {
		if (level < MAX_LEVEL) {
			return BUY[level + 1];
		}
		else {
			return 0;
		}
	}

	@Override
	public String getDescription() {
		return DESCRIPTION[level];
	}
	
	@Override
	public int getSellValue() {
		return SELL[level];
	}

	@Override
	public void step(int milliseconds) {
		stateMillis += milliseconds;

		switch (state) {
		case STATE_READY:
			break;
		case STATE_FIRING:
			// The time of the firing step is dropped when setState resets stateMillis. The real
			// gap between shots is therefore the reload time plus about one step.
			setState(STATE_RELOADING);
			break;
		case STATE_RELOADING:
			if (stateMillis > RELOAD_TIME[level]) {
				// The ready check below runs in this same step, so a tower that finishes reloading
				// can fire straight away.
				setState(STATE_READY);
			}
			break;
		case STATE_UPGRADING:
			if (stateMillis > UPGRADE_TIME[level]) {
				setState(STATE_READY);
				selectedTarget = null;
			}
			break;
		case STATE_SELLING:
			if (stateMillis > SELL_TIME) {
				setState(STATE_SOLD);
			}
			break;
		default: //other/ignore, dont animate base
			return;
		}

		// The target is refreshed in every handled state, including upgrading and selling. This
		// keeps the turret aimed before it is ready.
		if (selectedTarget == null || selectedTarget.getState() == Creep.STATE_DEAD) { //no target selected OR unavailable target selected
			selectTarget();
		}
		if ((state == STATE_READY || state == STATE_RELOADING)) {
			// Aiming is skipped while firing, upgrading and selling. aim() may also clear a target
			// that has left range, which stops the shot below.
			aim();
		}

		if ((state == STATE_READY && selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD)) { //ready to fire and target ok
			// The state changes before the hit, so the firing sprite and sound go with this shot
			// even if the creep dies from it.
			setState(STATE_FIRING);
			boolean died = selectedTarget.hit(DAMAGE[level], 0);
			if (died) {
				selectedTarget = null;
				kills ++;
			}
		}
		getBaseAnimator().step(milliseconds);
	}
	
	@Override
	public void drawBase(Canvas canvas, float tileSize) {
		// These bounds are reused by drawTurret, so drawBase has to run first in each frame.
		bounds.set(-(int)tileSize, -(int)tileSize, (int)tileSize, (int)tileSize);
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		Drawable baseAnimation = getBaseAnimator().getDrawable();
		baseAnimation.setBounds(bounds);
		baseAnimation.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public void drawTurret(Canvas canvas, float tileSize) {
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		canvas.rotate(aimingAngleDegrees);
		// FIRING lasts a single step, so the firing sprite shows for about one frame per shot.
		if (state == STATE_FIRING) {
			GameGraphics.turretGun1Firing[level].setBounds(bounds);
			GameGraphics.turretGun1Firing[level].draw(canvas);
		}
		else {
			GameGraphics.turretGun1[level].setBounds(bounds);
			GameGraphics.turretGun1[level].draw(canvas);
		}
		canvas.restore();
	}
	
	@Override
	public void drawFiringEffects(Canvas canvas, float tileSize) {
		
	}
	
	@Override
	public float getCurrentStateProportion() {
		float proportion = 1;
		switch (state) {
		case STATE_RELOADING:
			// For example, at level 0, 600 ms into reloading gives 600/1200 = 0.5. The clamp holds
			// the result at 1 once the timer passes the reload time.
			proportion = stateMillis / (float) RELOAD_TIME[level];
			break;
		case STATE_UPGRADING:
			proportion = stateMillis / (float) UPGRADE_TIME[level];
			break;
		case STATE_SELLING:
			proportion = stateMillis / (float) SELL_TIME;
			break;
		default: //other
		}
		if (proportion < 0) {
			proportion = 0;
		}
		else if (proportion > 1) {
			proportion = 1;
		}
		return proportion;
	}
	
	@Override
	public float getRange() {
		return getRange(level);
	}
	
	@Override
	public float getRange(int level) {
		return RANGE[level];
	}

	@Override
	public float getDamage() {
		return getDamage(level);
	}

	@Override
	public float getDamage(int level) {
		return DAMAGE[level];
	}

	@Override
	public float getRateOfFire() {
		return getRateOfFire(level);
	}

	@Override
	public float getRateOfFire(int level) {
		return 1000f / RELOAD_TIME[level];
	}
	
	@Override
	public Tower duplicate() {
		// Returns a fresh tower at the starting level. Level, position and kills are not copied.
		return new AntivirusTower();
	}
}
