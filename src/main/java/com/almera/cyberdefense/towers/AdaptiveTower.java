/*
 * Runs a continuous-damage laser tower: each game step advances a state machine that picks the
 * first live creep in range, keeps the turret aimed at it and turns the elapsed time into a series
 * of small hits, one for each full firing interval. stateMillis is shared between the state timers
 * and the hit accumulator, and it is reset whenever the state changes. drawBase sets the shared
 * bounds rectangle that drawTurret and the wisp effects in step then read, so drawBase must run
 * before them. drawFiringEffects draws the beam from the muzzle to the last known hit position.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.util.Rand;
import com.almera.cyberdefense.util.VectorUtils;

/**
 * Laser weapon, damage is spread out over time instead of applied instantaneously.
 *
 */
public class AdaptiveTower extends AimingTower {
	public static final String NAME = "Adaptive";

	/**range, indexed by level*/
	protected static final float[] RANGE =			{5f,  5f, 5f, 5f,  5f, 7f};
	/**damage per shot, indexed by level*/
	protected static final float[] DAMAGE =			{.15f, .3f, .45f, .6f, .75f, 1.5f};
	/**time interval between shots*/
	protected static int FIRING_TIME = 30; //millis
	/**purchase cost*/
	protected static final int[] BUY =  			{10, 10, 20, 30, 40, 80};
	/**sell value*/
	protected static final int[] SELL = 			{6,  12, 24, 42, 66, 114};
	/**description, indexed by level*/
	protected static final String[] DESCRIPTION = 	{"Damage: 5/second [+5]\nRange: 5\nArmour Piercing",
													"Damage: 10/second [+5]\nRange: 5\nArmour Piercing",
													"Damage: 15/second [+5]\nRange: 5\nArmour Piercing",
													"Damage: 20/second [+5]\nRange: 5\nArmour Piercing",
													"Damage: 25/second [+25]\nRange: 5 [+2]\nArmour Piercing",
													"Damage: 50/second\nRange: 7\nArmour Piercing"};

	/**rectangle on screen representing the laser beam, used every step, not saved*/
	protected transient Rect laserBeamRect = new Rect();
	/**rectangle on screen representing the animated splash at the end of the laser beam, used every step, not saved*/
	protected transient Rect laserBeamSplashRect = new Rect();
	
	/**point on screen representing the position of the end of the laser beam, set in {@link #step(int)}, used in
	 * {@link #drawFiringEffects(Canvas, float)}, not saved*/
	protected transient PointF laserBeamHitPosition = new PointF();
	
	@Override
	public void setState(int state) {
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
		// upgrade() increments level before entering the upgrading state, so this is the price of
		// the next level. At the top level it returns 0.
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
		case STATE_FIRING:
		case STATE_RELOADING:
			break;
		case STATE_UPGRADING:
			// level is already the new level here, so the wait uses the new level's upgrade time.
			// The target is cleared so that the ready branch below picks a fresh one.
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
		// Sold or unknown states leave early, so the base animator is not stepped for them.
		default: //other/ignore, dont animate base
			return;
		}

		if (state == STATE_FIRING) {
			// While firing, the target is chosen again on every step, so the beam moves to
			// whichever live creep in range comes first in the board's list.
			selectTarget();
			if (selectedTarget == null) {
				setState(STATE_READY);
			}
		}
		else if ((state == STATE_READY && (selectedTarget == null || selectedTarget.getState() == Creep.STATE_DEAD))) { //ready to fire and target is invalid
			selectTarget();
			if (selectedTarget != null) {
				// setState resets stateMillis, so time that built up while the tower was ready
				// does not turn into instant hits.
				setState(STATE_FIRING);
			}
		}

		if (state == STATE_FIRING) {
			// aim() clears selectedTarget when the creep has moved out of range, and the check
			// below then skips damage for this step.
			aim();
		}

		if (state == STATE_FIRING && selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD) { //firing ok
			// test for hit:
			laserBeamHitPosition.set(selectedTarget.getCentrePoint());
			// Whole intervals are consumed and the remainder carries over to the next step. For
			// example, a 100 ms step from 0 gives three hits (100→70→40→10), and the 10 ms left
			// over counts toward the next hit.
			while (stateMillis > FIRING_TIME) {
				stateMillis -= FIRING_TIME;
				if (Preferences.getGraphicsDetail() > 1) {
					if (Rand.nextInt(4) == 0) {
						// Wisps appear on about one interval in four, and only at the higher
						// graphics settings. The size comes from bounds, which drawBase sets.
						parent.getParticleManager().addWisp((int)(laserBeamHitPosition.x * bounds.width() / 2), 
								(int)(laserBeamHitPosition.y * bounds.width() / 2),
								bounds.width() / 10, bounds.width() / 2);
					}
				}
				boolean died = selectedTarget.hit(DAMAGE[level], 1);
				if (died) {
					kills ++;
					selectedTarget = null;
					// Leaving the loop keeps the leftover milliseconds. The next step selects a
					// new target and returns to ready if none is found.
					break;
				}
			}
		}

		getBaseAnimator().step(milliseconds);
	}
	
	@Override
	public void drawBase(Canvas canvas, float tileSize) {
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
		GameGraphics.turretGun6[level].setBounds(bounds);
		GameGraphics.turretGun6[level].draw(canvas);
		canvas.restore();
	}
	
	@Override
	public void drawFiringEffects(Canvas canvas, float tileSize) {
		if (state == STATE_FIRING) {
			if (selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD) {
				// If the target has died, the beam keeps ending at the last hit position set in
				// step.
				laserBeamHitPosition.set(selectedTarget.getCentrePoint());
			}
			canvas.save();
			canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
			canvas.rotate(aimingAngleDegrees);
			//draw beam
			int widthOnScreen = (int)(tileSize * 0.1f) + 1; //half the beam width
			float distance = VectorUtils.distanceBetween(centrePoint, laserBeamHitPosition) * tileSize;
			// After the rotation the beam points along negative y. It runs from 0.6 of a tile out
			// from the centre (the muzzle) to the target. For example, with tileSize 40 the half
			// width is 5 and the beam starts 24 px out.
			laserBeamRect.set(-widthOnScreen, -(int)distance, widthOnScreen, -(int)(tileSize * 0.6f));
			GameGraphics.laserBeam2.setBounds(laserBeamRect);
			GameGraphics.laserBeam2.draw(canvas);
			if (Preferences.getGraphicsDetail() > 0) {
					//draw splash
					int splashWidth = widthOnScreen * 2;
					laserBeamSplashRect.set(-splashWidth, -splashWidth - (int)(tileSize * 0.6f), splashWidth, splashWidth - (int)(tileSize * 0.6f));
					GameGraphics.laserBeam2Splash.setBounds(laserBeamSplashRect);
					GameGraphics.laserBeam2Splash.draw(canvas);
					// Each branch restores the first save exactly once. The splash at the hit
					// point uses its own save and restore pair, without rotation.
					canvas.restore();
					//expand and translate to draw splash at hit position
					widthOnScreen = (int) (tileSize * .4f) + 1;
					laserBeamSplashRect.set(-widthOnScreen, -widthOnScreen, widthOnScreen, widthOnScreen);
					canvas.save();
					canvas.translate(laserBeamHitPosition.x * tileSize, laserBeamHitPosition.y * tileSize);
					GameGraphics.laserBeam2Splash.setBounds(laserBeamSplashRect);
					GameGraphics.laserBeam2Splash.draw(canvas);
					canvas.restore();
			}
			else {
				canvas.restore();
			}
		}
	}
	
	@Override
	public float getCurrentStateProportion() {
		float proportion = 1;
		switch (state) {
		case STATE_UPGRADING:
			// The value is clamped to the range 0–1 below. For example, 500 ms into a 1000 ms
			// upgrade gives 0.5, and any other state reports 1.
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
		// The rate is the same at every level, because only damage and range scale.
		return 1000f / FIRING_TIME;
	}

	@Override
	public Tower duplicate() {
		// Returns a fresh tower at the starting level. Level, position and kills of this tower are
		// not copied.
		return new AdaptiveTower();
	}

}
