/*
 * Runs a tower that, each time it is ready, damages every living creep within range at once, shows
 * arcs for 750 ms, then reloads for 2250 ms. step drives the READY, FIRING and RELOADING cycle and
 * also times upgrading and selling. The level tables pick damage, cost and sell value by the
 * current level. step fills the paired zap lists that drawFiringEffects reads. drawBase records
 * the tile size that step uses for particle positions, so until it runs tileSize is zero and
 * particles land at the origin.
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
import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.ArrayList;
import java.util.List;

public class MD5HashTower extends BaseTower {

	public static final String NAME = "MD5 Hash";

	/**
	 * Each table holds one entry per level from STARTING_LEVEL to MAX_LEVEL, six in all; times are
	 * in milliseconds, and RANGE is in tile units, the same units as centrePoint before drawing
	 * scales it by tileSize.
	 */
	protected static final int[] RELOAD_TIME = {2250, 2250, 2250,
												2250, 2250, 2250};
	protected static final float[] RANGE = 	  {2.5f,	  2.5f,	  2.5f,
											   	       2.5f,   2.5f,		2.5f};
	protected static final float[] DAMAGE =   {50,		  100,  150,
													200,  250,		500};
	protected static final int[] BUY =   {100,	  50,   100,
												  150,  200,	400};
	protected static final int[] SELL =   {60,	  90,   150,
												  240,  360,	480};
	protected static final String[] DESCRIPTION = {
		"Damage 50 [+50]", "Damage 100 [+50]", "Damage 150 [+50]",
		"Damage 200 [+50]", "Damage 250 [+250]", "Damage 500"
	};
	protected static int FIRING_TIME = 750;

	/**
	 * Pixel size of one tile, saved by drawBase and read by step to turn creep positions into
	 * particle coordinates; it is zero until the first drawBase call.
	 */
	protected transient float tileSize;

	protected transient Rect laserBeamRect = new Rect();
	/**
	 * zapCreepList and zapAnimatorList are filled together, one animator per creep, so index i in
	 * one matches index i in the other; they are also cleared together.
	 */
	protected transient List<Creep> zapCreepList = new ArrayList<Creep>();
	protected transient List<DrawableAnimator> zapAnimatorList = new
														ArrayList<DrawableAnimator>();
	/**
	 * Creeps found in range during the current ready check; cleared at the start of each check.
	 */
	protected transient List<Creep> hitCreepList = new ArrayList<Creep>();

	@Override
	public void setState(int state) {
		// The zap sound plays on each switch into FIRING, before the base class records the new
		// state.
		if (state == STATE_FIRING) {
			GameSounds.playZap();
		}
		super.setState(state);
	}

	public String getName() {
		return NAME;
	}

	public int getPurchaseCost() {
		return BUY[STARTING_LEVEL];
	}

	/**
	 * Cost of reaching the next level, or 0 at MAX_LEVEL; e.g. at level 0 this is BUY[1] = 50.
	 */
	public int getUpgradeCost() {
		return level < MAX_LEVEL ? BUY[level + 1] : 0;
	}

	public String getDescription() {
		return DESCRIPTION[level];
	}

	public int getSellValue() {
		return SELL[level];
	}

	public void step(int milliseconds) {
		stateMillis += milliseconds;
		switch (state) {
			case STATE_READY:
				break;
			case STATE_FIRING:
				// Once the arcs are over, the zap lists are emptied so drawFiringEffects has
				// nothing left to draw.
				if (stateMillis > FIRING_TIME) {
					zapAnimatorList.clear();
					zapCreepList.clear();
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
					// Finishing an upgrade also drops the selected target and any leftover arcs.
					selectedTarget = null;
					zapAnimatorList.clear();
					zapCreepList.clear();
				}
				break;
			case STATE_SELLING:
				if (stateMillis > SELL_TIME) {
					setState(STATE_SOLD);
				}
				break;
			// STATE_SOLD and any unknown state skip the firing check and all animation.
			default:
				return;
		}
		// This also runs in the same call in which a reload or upgrade ends, so the tower can fire
		// without waiting another step.
		if (state == STATE_READY) {
			hitCreepList.clear();
			List<Creep> creepList = parent.getCreepList();
			for (int i = 0; i < creepList.size(); i++) {
				Creep creep = creepList.get(i);
				// creeps in state 2 are skipped
				if (creep.getState() == Creep.STATE_DEAD) {
					continue;
				}
				// The range test is strict: with RANGE 2.5, a creep 2.4 tiles away is hit and one
				// exactly 2.5 tiles away is not.
				float distance = VectorUtils.distanceBetween(centrePoint,
															 creep.
															 getCentrePoint());
				if (distance < RANGE[level]) {
					hitCreepList.add(creep);
					zapCreepList.add(creep);
					zapAnimatorList.add(GameGraphics.getArcAnimator());

					// Graphics detail 2 adds wisps, detail 1 adds a single zap burst, and any
					// other level adds no particles; particle sizes scale with tileSize.
					if (Preferences.getGraphicsDetail() == 2) {
						parent.getParticleManager().addWisps(
								(int) (creep.getCentrePoint().x * tileSize),
								(int) (creep.getCentrePoint().y * tileSize),
								(int) (tileSize / 5),
								(int) (tileSize / 3));
					} else if (Preferences.getGraphicsDetail() == 1) {
						parent.getParticleManager().addZap(
								(int) (creep.getCentrePoint().x * tileSize),
								(int) (creep.getCentrePoint().y * tileSize),
								(int) (tileSize / 2));
					}
				}
			}
			// Damage is applied only after the scan has gathered every creep in range, so each of
			// them takes DAMAGE[level]; each hit that reports a death adds one kill.
			for (int i = 0; i < hitCreepList.size(); i++) {
				Creep creep = hitCreepList.get(i);
				boolean targetDead = creep.hit(DAMAGE[level], 0);
				if (targetDead) {
					kills++;
				}
			}
			// With no creep in range, the tower stays READY and checks again on the next step.
			if (hitCreepList.size() > 0) {
				setState(STATE_FIRING);
			}
		}
		getBaseAnimator().step(milliseconds);
		for (int i = 0; i < zapAnimatorList.size(); i++) {
			DrawableAnimator animator = zapAnimatorList.get(i);
			animator.step(milliseconds);
		}

	}

	public void drawBase(Canvas canvas, float tileSize) {
		this.tileSize = tileSize;

		// bounds is two tiles square around the tower centre; drawTurret reuses it, so drawBase
		// has to run before drawTurret.
		bounds.set(-(int) tileSize, -(int) tileSize, 
				   (int) tileSize,  (int) tileSize);
		canvas.save();
		canvas.translate(centrePoint.x * tileSize,
						 centrePoint.y * tileSize);
		Drawable base = getBaseAnimator().getDrawable();
		base.setBounds(bounds);
		base.draw(canvas);
		canvas.restore();
	}

	public void drawTurret(Canvas canvas, float tileSize) {
		canvas.save();
		canvas.translate(centrePoint.x * tileSize,
				 		 centrePoint.y * tileSize);

		GameGraphics.turretGun3[level].setBounds(bounds);
		GameGraphics.turretGun3[level].draw(canvas);
		
		canvas.restore();
	}

	public void drawFiringEffects(Canvas canvas, float tileSize) {
		if (state == STATE_FIRING) {
			// Two scratch points are borrowed once for the whole loop and returned after it.
			PointF midpoint = PointFPool.getFromPool();
			PointF vectorBetween = PointFPool.getFromPool();
			for (int i = 0; i < zapCreepList.size(); i++) {
				Creep creep = zapCreepList.get(i);
				DrawableAnimator animator = zapAnimatorList.get(i);
				Drawable frame = animator.getDrawable();

				// The arc is shortened by half a tile; e.g. a creep 2 tiles away at tileSize 40
				// gives (2 - 0.5) * 40 = 60 px, so the frame spans -30..30 by -15..15 around the
				// midpoint.
				float distance = (VectorUtils.distanceBetween(
						centrePoint, creep.getCentrePoint()) 
							- 0.5f) * tileSize;
				VectorUtils.vectorBetween(centrePoint,
									 creep.getCentrePoint(),
									 vectorBetween);
				VectorUtils.midpoint(centrePoint,
									 creep.getCentrePoint(),
									 midpoint);
				// radians to degrees, turned half a circle
				float angleDegrees = 
					VectorUtils.getAngle(vectorBetween) * 57.295776f 
						+ 180;
				canvas.save();
				canvas.translate(midpoint.x * tileSize, 
								 midpoint.y * tileSize);
				// Rotating about the midpoint lays the frame's long side along the line from the
				// tower to the creep.
				canvas.rotate(angleDegrees);
				frame.setBounds((int) (-distance / 2), 
								(int) (-distance / 4), 
								(int) (distance / 2), 
								(int) (distance / 4));
				frame.draw(canvas);
				canvas.restore();
			}
			PointFPool.returnToPool(midpoint);
			PointFPool.returnToPool(vectorBetween);
		}
	}

	/**
	 * Returns progress through the timed state as a fraction clamped to 0..1; e.g. 1125 ms into
	 * reloading gives 1125 / 2250 = 0.5, and READY reports 1.
	 */
	public float getCurrentStateProportion() {
		float proportion = 1;
		switch (state) {
			case STATE_UPGRADING:
				proportion = (float) stateMillis / UPGRADE_TIME[level];
				break;
			case STATE_FIRING:
				proportion = (float) stateMillis / FIRING_TIME;
				break;
			case STATE_RELOADING:
				proportion = (float) stateMillis / RELOAD_TIME[level];
				break;
			case STATE_SELLING:
				proportion = (float) stateMillis / SELL_TIME;
				break;
		}
		if (proportion < 0) {
			proportion = 0;
		} else if (proportion > 1) {
			proportion = 1;
		}
		return proportion;
	}

	public float getRange() {
		return getRange(level);
	}

	public float getRange(int level) {
		return RANGE[level];
	}

	public float getDamage() {
		return getDamage(level);
	}

	public float getDamage(int level) {
		return DAMAGE[level];
	}

	public float getRateOfFire() {
		return getRateOfFire(level);
	}

	public float getRateOfFire(int level) {
		// One shot per firing-plus-reload cycle gives 1000 / (2250 + 750) ≈ 0.33 shots per second
		// at every level.
		return 1000f / (RELOAD_TIME[level] + FIRING_TIME);
	}

	/**
	 * Returns a new instance; nothing from this tower, such as level or kills, is passed on to it.
	 */
	public Tower duplicate() {
		return new MD5HashTower();
	}

}
