/*
 * Defines a tower that fires a beam at one selected creep for the level's full damage and splashes
 * every other live creep near that creep with damage that falls off with distance. step advances
 * stateMillis through a timed cycle of ready, firing, reloading, upgrading and selling, choosing a
 * target and aiming as it goes. When it fires, it gathers splash victims and their damage into two
 * parallel lists and applies all of those hits before hitting the main target. drawTurret picks
 * the turret frame by state from a reloading or firing animator. drawFiringEffects draws a beam
 * from the muzzle to the hit point and a splash there, both fading out over the firing time.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.ArrayList;
import java.util.List;

public class HeuristicsTower extends AimingTower {
	public static final String NAME = "Heuristics";
	
	/**
	 * The one-half character, joined into the description strings.
	 */
	private static final String HALF = String.valueOf('½');
	
	protected static final int[] RELOAD_TIME = new int[] {2000, 2000, 2000, 2000, 2000, 2000};
	
	protected static final float[] RANGE = new float[] {5, 6, 7, 8, 9, 12};
	protected static final float[] DAMAGE = new float[] {10, 20, 30, 40, 50, 100};
	/**
	 * Splash radius around the selected creep, in the same units as creep centre points.
	 */
	protected static final float[] SPLASH_RANGE = new float[] {2, 2.5f, 3, 3.5f, 4, 5};
	
	protected static int FIRING_TIME = 1000;
	
	/**
	 * BUY[STARTING_LEVEL] is the purchase price; BUY[level+1] is the price of the next upgrade.
	 */
	protected static final int[] BUY = new int[] {20, 10, 20, 30, 40, 180};
	protected static final int[] SELL = new int[] {12, 18, 24, 42, 66, 174};
	protected static final String[] DESCRIPTION = new String[] {
		"Damage: 10 [+10]\nRange: 5 [+1]\nSplash range: 2 [+"+HALF+"]",
		"Damage: 20 [+10]\nRange: 6 [+1]\nSplash range: 2"+HALF+" [+"+HALF+"]",
		"Damage: 30 [+10]\nRange: 7 [+1]\nSplash range: 3 [+"+HALF+"]",
		"Damage: 40 [+10]\nRange: 8 [+1]\nSplash range: 3"+HALF+" [+"+HALF+"]",
		"Damage: 50 [+50]\nRange: 9 [+3]\nSplash range: 4 [+1]",
		"Damage: 100\nRange: 12\nSplash Range: 5",
	};
	
	protected transient Rect laserBeamRect = new Rect();
	protected transient Rect laserBeamSplashRect = new Rect();
	/**
	 * Hit point kept across frames, so the beam still has an end after the target dies or is
	 * cleared.
	 */
	protected transient PointF laserBeamHitPosition = new PointF();
	protected transient List<Creep> hitCreepList = new ArrayList<Creep>();
	/**
	 * Holds the damage for the creep at the same index in hitCreepList.
	 */
	protected transient List<Float> hitCreepDamageList = new ArrayList<Float>();
	
	private DrawableAnimator turretReloadingAnimator;
	private DrawableAnimator turretFiringAnimator;

	@Override
	public void setState(int state) {
		if (state == STATE_FIRING)
			GameSounds.playLaser2();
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
			// stateMillis has already been raised by this step's time, so this branch plays the
			// sound only while it is still zero.
			if (stateMillis == 0)
				GameSounds.playLaser2();
			else if (stateMillis > FIRING_TIME) {
				setState(STATE_RELOADING);
				// Rewinding makes the reload frames start from the beginning.
				getTurretReloadingAnimator().rewind();
			}
			break;
		case STATE_RELOADING:
			if (stateMillis > RELOAD_TIME[level]) {
				setState(STATE_READY);
				// Leaves the turret on its last reload frame.
				getTurretReloadingAnimator().skipToEnd();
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
			return;
		}
		
		if ((state == STATE_READY || state == STATE_RELOADING) && (selectedTarget == null || selectedTarget.getState() == Creep.STATE_DEAD)) {
			selectTarget();
		}
		
		if (state == STATE_READY || state == STATE_RELOADING || state == STATE_FIRING) {
			aim();
		}
		
		// This can run in the same step that reloading turned the tower to ready.
		if (state == STATE_READY && selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD) {
			setState(STATE_FIRING);
			
			getTurretFiringAnimator().rewind();
			
			// Records the hit point when the shot is fired; drawing moves it only while the target
			// lives.
			laserBeamHitPosition.set(selectedTarget.getCentrePoint());
			
			hitCreepList.clear();
			hitCreepDamageList.clear();
			
			List<Creep> creepList = parent.getCreepList();
			for (int i=0; i<creepList.size(); i++) {
				Creep target = creepList.get(i);
				
				// The selected creep is left out here and hit last at full damage.
				if (target == selectedTarget)
					continue;
				
				if (target.getState() == Creep.STATE_DEAD) {
					continue;
				}
				
				// Distance is measured from the selected creep, not from the tower; the test is
				// strict.
				float distance = VectorUtils.distanceBetween(selectedTarget.getCentrePoint(), target.getCentrePoint());
				if (distance < SPLASH_RANGE[level]) {
					// Damage falls from 80% at the centre to 20% at the edge. Example: level 0,
					// distance 1 of 2 gives 10 × (0.2 + 0.6 × 0.5) = 5.
					float damage = DAMAGE[level] * (0.2f + 0.6f * (1-distance/SPLASH_RANGE[level]));
					hitCreepList.add(target);
					hitCreepDamageList.add(damage);
				}
			}
			
			// Splash hits are applied first; each kill adds to kills.
			for (int i=0; i<hitCreepList.size(); i++) {
				Creep target = hitCreepList.get(i);
				float damage = hitCreepDamageList.get(i);
				boolean targetDead = target.hit(damage, 0);
				if (targetDead) {
					kills++;
				}
			}
			
			// If the main target dies, the target is cleared so the next ready step selects
			// another.
			boolean targetDead = selectedTarget.hit(DAMAGE[level], 0);
			if (targetDead) {
				kills++;
				selectedTarget = null;
			}
		}
		
		// Only the base animator is stepped here; drawTurret sets the turret animators' frames
		// with skipToTime.
		getBaseAnimator().step(milliseconds);
	}
	
	@Override
	public void drawBase(Canvas canvas, float tileSize) {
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

		// Reloading and firing each show the frame for the current stateMillis.
		if (state == STATE_RELOADING) {
			getTurretReloadingAnimator().skipToTime(stateMillis);
			Drawable turret = getTurretReloadingAnimator().getDrawable();
			turret.setBounds(bounds);
			turret.draw(canvas);
		} else if (state == STATE_FIRING) {
			getTurretFiringAnimator().skipToTime(stateMillis);
			Drawable turret = getTurretFiringAnimator().getDrawable();
			turret.setBounds(bounds);
			turret.draw(canvas);
		} else {
			// Ready, upgrading and selling show the last reload frame.
			getTurretReloadingAnimator().skipToEnd();
			Drawable turret = getTurretReloadingAnimator().getDrawable();
			turret.setBounds(bounds);
			turret.draw(canvas);
		}
		
		// The gun image for the level is drawn over the animated turret.
		GameGraphics.turretGun2[level].setBounds(bounds);
		GameGraphics.turretGun2[level].draw(canvas);
		
		canvas.restore();
	}

	@Override
	public void drawFiringEffects(Canvas canvas, float tileSize) {
		if (state == STATE_FIRING) {
			// The hit point follows a live target; otherwise the beam keeps its last end.
			if (selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD) {
				laserBeamHitPosition.set(selectedTarget.getCentrePoint());
			}
			
			// fade runs from 1 down to 0 as the firing time passes.
			float fade = 1f - getCurrentStateProportion();
			
			canvas.save();
			canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
			canvas.rotate(aimingAngleDegrees);
			
			// Example: 32-pixel tiles, fade 1 and a target 3 tiles away give beamW 7 and beamH 96,
			// so the rect is (-7, -96, 7, -19) in the rotated frame.
			int beamW = (int)(0.2f*fade*tileSize) + 1;
			int beamH = (int)(VectorUtils.distanceBetween(centrePoint, laserBeamHitPosition)*tileSize);

			laserBeamRect.set(
					-beamW,
					-beamH,
					beamW,
					-(int)(0.6f*tileSize));
			GameGraphics.laserBeam1.setBounds(laserBeamRect);
			GameGraphics.laserBeam1.setAlpha((int)(255*fade));
			GameGraphics.laserBeam1.draw(canvas);
			
			// The muzzle glow is drawn only when graphics detail is above 0.
			if (Preferences.getGraphicsDetail() > 0) {
				laserBeamSplashRect.set(
						-2*beamW,
						-(2*beamW)-(int)(0.6f*tileSize),
						2*beamW,
						(2*beamW)-(int)(0.6f*tileSize));
				GameGraphics.laserBeam1Splash.setBounds(laserBeamSplashRect);
				GameGraphics.laserBeam1Splash.setAlpha((int)(255*fade));
				GameGraphics.laserBeam1Splash.draw(canvas);
			}
			
			canvas.restore();

			// Example: level 0, fade 1 and 32-pixel tiles give a radius of 2 × 1 × 0.5 × 32 + 2 =
			// 34.
			int radius = (int)(SPLASH_RANGE[level]*fade*0.5f*tileSize)+2;
			laserBeamSplashRect.set(-radius, -radius, radius, radius);
			canvas.save();
			// Drawn at the hit point without the turret's rotation.
			canvas.translate(laserBeamHitPosition.x * tileSize, laserBeamHitPosition.y * tileSize);
			GameGraphics.laserBeam1Splash.setBounds(laserBeamSplashRect);
			GameGraphics.laserBeam1Splash.setAlpha((int)(255*fade));
			GameGraphics.laserBeam1Splash.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public float getCurrentStateProportion() {
		// States not listed below report 1; the result is clamped to 0..1.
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
		return new HeuristicsTower();
	}
	
	protected DrawableAnimator getTurretReloadingAnimator() {
		if (turretReloadingAnimator == null) {
			// Created on first use, from GameGraphics.
			turretReloadingAnimator = GameGraphics.getTurretGun2ReloadingAnimator();
		}
		return turretReloadingAnimator;
	}
	
	protected DrawableAnimator getTurretFiringAnimator() {
		if (turretFiringAnimator == null) {
			turretFiringAnimator = GameGraphics.getTurretGun2FiringAnimator();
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
		// Example: 1000 / (2000 + 1000) ≈ 0.33 shots per second at every level.
		return 1000f / (RELOAD_TIME[level] + FIRING_TIME);
	}

}
