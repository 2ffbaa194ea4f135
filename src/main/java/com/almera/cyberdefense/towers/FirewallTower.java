/*
 * Defines a tower that, on each shot, hits every creep within range and within 30 degrees of its
 * aim with the level's damage, and slows the creeps that survive for a set time. step advances
 * stateMillis and moves the tower through a timed cycle of ready, firing, reloading, upgrading and
 * selling. In ready and reloading it picks a target when it has none or its target is dead, and it
 * aims in every active state. The per-level tables have six entries, so level must stay within 0
 * to 5. drawTurret draws with the bounds that drawBase last set, so drawBase must run first in
 * each frame.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.SlowingCreepEffect;
import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.ArrayList;
import java.util.List;

public class FirewallTower extends AimingTower {
	public static final String NAME = "Firewall";
	
	/**
	 * Reload time in milliseconds for each level; together with FIRING_TIME it sets the shot cycle
	 * that getRateOfFire reports.
	 */
	protected static final int[] RELOAD_TIME = new int[] {2300, 2300, 2300, 2300, 2300, 2300};
	
	protected static final float[] RANGE = new float[] {4, 4, 4, 4, 4, 4};
	protected static final float[] DAMAGE = new float[] {2, 4, 6, 8, 10, 20};
	
	/**
	 * Speed multiplier given to the slowing effect on creeps that survive a hit;
	 * SPEED_EFFECT_INTERVAL is that effect's lifetime in milliseconds.
	 */
	protected static final float[] SPEED_FACTOR = new float[] {0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.5f};
	protected static final int[] SPEED_EFFECT_INTERVAL = new int[] {1500, 1500, 1500, 1500, 1500, 3000};
	
	protected static int FIRING_TIME = 700;
	
	protected static final int[] BUY = new int[] {20, 20, 20, 20, 20, 100};
	protected static final int[] SELL = new int[] {12, 24, 36, 48, 60, 120};
	protected static final String[] DESCRIPTION = new String[] {
		"Damage: 2 [+2]\nSpeed: 90% [-10%]\nDuration: 1.5 secs",
		"Damage: 4 [+2]\nSpeed: 80% [-10%]\nDuration: 1.5 secs",
		"Damage: 6 [+2]\nSpeed: 70% [-10%]\nDuration: 1.5 secs",
		"Damage: 8 [+2]\nSpeed: 60% [-10%]\nDuration: 1.5 secs",
		"Damage: 10 [+10]\nSpeed: 50%\nDuration: 1.5 secs [+1.5]",
		"Damage: 20\nSpeed: 50%\nDuration: 3 seconds",
	};
	
	/**
	 * Kept as fields and reused on every frame and shot; transient, so Java serialization skips
	 * them.
	 */
	protected transient Rect beamRect = new Rect();
	protected transient List<Creep> hitCreepList = new ArrayList<Creep>();
	
	private DrawableAnimator turretFiringAnimator;

	@Override
	public void setState(int state) {
		// Plays the sound here, so every path into FIRING is heard.
		if (state == STATE_FIRING)
			GameSounds.playLaser1();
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
		return level < MAX_LEVEL ? BUY[level+1] : 0; 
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
			// The test is strict, so firing ends in the first step that takes stateMillis past
			// 700.
			if (stateMillis > FIRING_TIME) {
				setState(STATE_RELOADING);
			}
			break;
		case STATE_RELOADING:
			if (stateMillis > RELOAD_TIME[level]) {
				setState(STATE_READY);
			}
			break;
		case STATE_UPGRADING:
			if (stateMillis > UPGRADE_TIME[level]) {
				setState(STATE_READY);
				// Clearing the target makes the next ready step choose a fresh one.
				selectedTarget = null;
			}
			break;
		case STATE_SELLING:
			if (stateMillis > SELL_TIME) {
				setState(STATE_SOLD);
			}
			break;
		default:
			// Any other state, such as sold, returns before targeting, aiming and animation.
			return;
		}
		
		// The target changes only while ready or reloading; during firing the current target is
		// kept.
		if ((state == STATE_READY || state == STATE_RELOADING) && (selectedTarget == null || selectedTarget.getState() == Creep.STATE_DEAD)) {
			selectTarget();
		}
		
		if (state == STATE_READY || state == STATE_RELOADING || state == STATE_FIRING) {
			aim();
		}
		
		// This can run in the same step that reloading turned the tower to ready, so the shot does
		// not wait a frame.
		if (state == STATE_READY && selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD) {
			setState(STATE_FIRING);
			getTurretFiringAnimator().rewind();
			
			// The list is shared between shots, so it is cleared first; the borrowed vector goes
			// back to the pool after the loop.
			hitCreepList.clear();
			PointF vector = PointFPool.getFromPool();
			List<Creep> creepList = parent.getCreepList();
			for (int i=0; i<creepList.size(); i++) {
				Creep target = creepList.get(i);
				
				float distance = VectorUtils.distanceBetween(getCentrePoint(), target.getCentrePoint());
				// The range test is inclusive, so a creep exactly 4 away is still hit.
				if (distance <= getRange()) {
					VectorUtils.vectorBetween(getCentrePoint(), target.getCentrePoint(), vector);

					float extAimingAngleDegrees = 1000 + aimingAngleDegrees;
					// Shifts the creep's bearing by a quarter turn and converts it to degrees
					// (57.295776 is 180/π); the 1000 added to both angles cancels in the
					// subtraction below.
					float extSourceAngleDegrees = 1000 + (VectorUtils.getAngle(vector) + 0.5f*(float)Math.PI) * 57.295776f;
					
					// creep lies within 30 degrees of the aiming direction, also across the wrap of
					// the angles (aiming left, a creep just above the line is near 360 degrees off)
					float angleDifference = Math.abs(extAimingAngleDegrees - extSourceAngleDegrees) % 360;
					// Example: aiming 350 and creep at 10 gives |350 - 10| % 360 = 340, which is
					// at least 330, so the creep is hit.
					if (angleDifference <= 30 || angleDifference >= 330) {
						hitCreepList.add(target);
					}
				}
			}
			PointFPool.returnToPool(vector);
			
			for (int i=0; i<hitCreepList.size(); i++) {
				Creep target = hitCreepList.get(i);
				// hit returns true when the creep dies; a killed creep adds to kills and gets no
				// slowing effect.
				boolean targetDead = target.hit(DAMAGE[level], 0);
				if (targetDead) {
					kills++;
				} else {
					// Each surviving creep gets its own new effect on every shot.
					SlowingCreepEffect effect = new SlowingCreepEffect(SPEED_FACTOR[level]);
					effect.setMaxAge(SPEED_EFFECT_INTERVAL[level]);
					target.addCreepEffect(effect);
				}
			}
		}
		
		getBaseAnimator().step(milliseconds);
		getTurretFiringAnimator().step(milliseconds);
	}
	
	@Override
	public void drawBase(Canvas canvas, float tileSize) {
		// A square two tiles wide, centred on the tower; drawTurret reuses these bounds.
		bounds.set(
				-(int)tileSize, 
				-(int)tileSize, 
				(int)tileSize, 
				(int)tileSize);
		
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		
		Drawable base = getBaseAnimator().getDrawable();
		base.setBounds(bounds);
		base.draw(canvas);
		
		canvas.restore();
	}

	@Override
	public void drawTurret(Canvas canvas, float tileSize) {
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		canvas.rotate(aimingAngleDegrees);
		
		// Uses the bounds that drawBase set in this frame.
		GameGraphics.turretGun4[level].setBounds(bounds);
		GameGraphics.turretGun4[level].draw(canvas);
		
		canvas.restore();
	}
	
	@Override
	public void drawFiringEffects(Canvas canvas, float tileSize) {
		if (state == STATE_FIRING) {
			canvas.save();
			// Example: at level 0 with 32-pixel tiles, the half size is 4 × 32 = 128, so the beam
			// fills a 256-pixel square rotated to the aim.
			int beamRectHalfSize = (int)(RANGE[level]*tileSize);
			beamRect.set(
					-beamRectHalfSize,
					-beamRectHalfSize,
					beamRectHalfSize,
					beamRectHalfSize);
			canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
			canvas.rotate(aimingAngleDegrees);

			// The beam frame follows the time spent in the firing state.
			getTurretFiringAnimator().skipToTime(stateMillis);
			Drawable beam = getTurretFiringAnimator().getDrawable();
			beam.setBounds(beamRect);
			beam.draw(canvas);
			
			canvas.restore();
		}
	}
	
	@Override
	public float getCurrentStateProportion() {
		// States not listed below, such as ready, report 1; the result is clamped to 0..1.
		float proportion = 1;
		switch (state) {
		case STATE_FIRING:
			proportion = (float)stateMillis / FIRING_TIME;
			break;
		case STATE_RELOADING:
			proportion = (float)stateMillis / RELOAD_TIME[level];
			break;
		case STATE_UPGRADING:
			proportion = (float)stateMillis / UPGRADE_TIME[level];
			break;
		case STATE_SELLING:
			proportion = (float)stateMillis / SELL_TIME;
		}
		if (proportion < 0)
			proportion = 0;
		else if (proportion > 1)
			proportion = 1;

		return proportion;
	}

	@Override
	public Tower duplicate() {
		// Returns a new tower; nothing is passed from this instance.
		return new FirewallTower();
	}
	
	protected DrawableAnimator getTurretFiringAnimator() {
		// Created on first use.
		if (turretFiringAnimator == null) {
			turretFiringAnimator = new DrawableAnimator(GameGraphics.turretGun4FiringAnimation, 1);
		}
		return turretFiringAnimator;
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
		// Example: 1000 / (2300 + 700) ≈ 0.33 shots per second at every level.
		return 1000f / (RELOAD_TIME[level] + FIRING_TIME);
	}

}
