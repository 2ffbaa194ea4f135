/*
 * Runs a continuous-beam tower. step advances the upgrade and sell timers, picks and holds one
 * target, and spends elapsed time in fixed 30 ms ticks, each applying armour-piercing damage. The
 * draw methods render the base, the rotated turret, and the beam with its splashes. drawBase sets
 * the shared bounds rectangle that drawTurret and the wisp positions in step reuse, so it must run
 * before them. Target choice and aiming come from the inherited selectTarget and aim. The player
 * cannot sell the tower and it returns no money.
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

public class BlackIceTower extends AimingTower
{
	public static final String NAME = "\"Black Ice\"";
	
	/**
	 * Indexed by level, like every per-level table here; each has six entries.
	 */
	protected static final float[] RANGE = new float[]{6f, 7f, 8f, 9f, 10f, 12f};
	
	/**
	 * Damage per 30 ms tick: 0.75 × 1000/30 = 25 per second, matching the first description line,
	 * and 15 per tick gives 500 per second.
	 */
	protected static final float[] DAMAGE = new float[]{0.75f, 1.5f, 2.25f, 3f, 6f, 15f};
	
	protected static int FIRING_TIME = 30;
	
	protected static final int[] BUY = new int[]{10, 25, 50, 100, 150, 300};
	
	protected static final String[] DESCRIPTION = new String[]
		{"Damage: 25/second [+25]\nRange: 6 [+1]\nArmour Piercing",
			"Damage: 50/second [+25]\nRange: 7 [+1]\nArmour Piercing",
			"Damage: 75/second [+25]\nRange: 8 [+1]\nArmour Piercing",
			"Damage: 100/second [+100]\nRange: 9 [+1]\nArmour Piercing",
			"Damage: 200/second [+300]\nRange: 10 [+2]\nArmour Piercing",
			"Damage: 500/second\nRange: 12\nArmour Piercing"
		};
	
	/**
	 * These rects and the hit point are reused on every draw instead of being allocated, and are
	 * transient so Java serialization skips them.
	 */
	protected transient Rect laserBeamRect = new Rect();
	protected transient Rect laserBeamSplashRect = new Rect();
	protected transient PointF laserBeamHitPosition = new PointF();
	
	@Override
	public void setState(int state) {
		super.setState(state);
	}
	
	@Override
	public String getName() {return NAME;}
	
	@Override
	public int getPurchaseCost() {return BUY[STARTING_LEVEL];}
	
	/**
	 * Cost of the next level, or 0 once level reaches MAX_LEVEL.
	 */
	@Override
	public int getUpgradeCost() {return level < MAX_LEVEL ? BUY[level+1] : 0;}
	
	@Override
	public String getDescription() {return DESCRIPTION[level];}
	
	@Override
	public int getSellValue() {return 0;}// not sellable	
	
	@Override
	public void step(int milliseconds)
	{
		// stateMillis is the time spent in the current state; the upgrade and sell timers compare
		// it with their limits, and in the firing state it is drained as damage ticks.
		stateMillis += milliseconds;
		
		switch(state)
		{
			case STATE_READY:
			case STATE_FIRING:
			case STATE_RELOADING:
				break;
			case STATE_UPGRADING:
				// After UPGRADE_TIME for the current level the tower is ready again and drops its
				// target, so the ready branch below reselects.
				if(stateMillis > UPGRADE_TIME[level])//upgraded
				{
					setState(STATE_READY);
					selectedTarget = null;
				}
				break;
			case STATE_SELLING:
				if(stateMillis > SELL_TIME)//sold
				{
					setState(STATE_SOLD);
				}
				break;
			// Any other state, such as sold, skips targeting, firing and animation.
			default:
				return;//nothing to do
		}
		// A firing tower re-runs selection every step and falls back to ready when nothing is
		// found.
		if(state == STATE_FIRING)
		{
			selectTarget();
			if(selectedTarget == null)
			{
				setState(STATE_READY);
			}
		}
		else if(state == STATE_READY)
		{
			// A ready tower keeps a living target and looks for a new one only when it has none or
			// the old one died; finding one switches to firing in the same step.
			if(selectedTarget == null || selectedTarget.getState() == Creep.STATE_DEAD)
			{
				selectTarget();
				if(selectedTarget != null)
				{
					setState(STATE_FIRING);
				}
			}
			
		}
		if(state == STATE_FIRING)
		{
			aim();
		}
		if(state == STATE_FIRING && selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD)
		{
			laserBeamHitPosition.set(selectedTarget.getCentrePoint());
			// Elapsed time is spent in whole 30 ms ticks and the remainder carries over: a 100 ms
			// total gives three hits and leaves 10 ms.
			while(stateMillis > FIRING_TIME)
			{
				stateMillis -= FIRING_TIME;
				// Adds a wisp at the hit point on ticks where Rand.nextInt(4) returns 0, only
				// above graphics detail 1; bounds.width()/2 equals tileSize because drawBase spans
				// two tiles, so this converts tile coordinates to pixels.
				if(Preferences.getGraphicsDetail() > 1 && Rand.nextInt(4) == 0)
				{
					parent.getParticleManager().addWisp(
							(int)(laserBeamHitPosition.x * bounds.width()/2),
							(int)(laserBeamHitPosition.y * bounds.width()/2),
							bounds.width()/10, bounds.width()/2);
				}
				// The second argument 1f is full armour piercing.
				boolean kill = selectedTarget.hit(DAMAGE[level], 1f);
				if(kill)
				{
					kills++;
					selectedTarget = null;
					// Leaving the loop on a kill keeps the remaining ticks from hitting a dead
					// creep; the next step selects a new target.
					break;
				}
			}
		}

		getBaseAnimator().step(milliseconds);
	}
	
	@Override
	public void drawBase(Canvas canvas, float tileSize)
	{
		// Bounds span two tiles centred on the origin, which becomes the tower centre after the
		// translate below; drawTurret and step reuse this rectangle.
		bounds.set(-(int)tileSize, -(int)tileSize,
				(int)tileSize, (int)tileSize);
		
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		
		Drawable base = getBaseAnimator().getDrawable();
		base.setBounds(bounds);
		
		base.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public void drawTurret(Canvas canvas, float tileSize)
	{
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		canvas.rotate(aimingAngleDegrees);
		GameGraphics.turretGun7[level].setBounds(bounds);
		GameGraphics.turretGun7[level].draw(canvas);
		canvas.restore();
	}
	
	@Override
	public void drawFiringEffects(Canvas canvas, float tileSize)
	{
		if(state == STATE_FIRING)
		{
			if(selectedTarget != null && selectedTarget.getState() != Creep.STATE_DEAD)
			{
				// A dead or missing target keeps the last hit position, so the beam still ends
				// where it last struck.
				laserBeamHitPosition.set(selectedTarget.getCentrePoint());
			}
			
			canvas.save();
			canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
			canvas.rotate(aimingAngleDegrees);
			
			// With a 40 px tile the beam is 4 + 1 = 5 px each side of its axis; after rotation it
			// runs along negative y from the target distance back to 0.6 tile from the centre.
			int beamWidth = (int)(tileSize * 0.1f) + 1;
			float distToTarget = VectorUtils.distanceBetween(centrePoint, laserBeamHitPosition);
			float distInPixels = tileSize * distToTarget;
			laserBeamRect.set(-beamWidth,
					-(int)distInPixels, beamWidth, -(int)(0.6f*tileSize));
			
			GameGraphics.laserBeam3.setBounds(laserBeamRect);
			GameGraphics.laserBeam3.draw(canvas);
			
			if(Preferences.getGraphicsDetail() > 0)
			{
				// The muzzle splash is a square three beam widths each way around the beam's near
				// end, 15 px for a 40 px tile.
				beamWidth *= 3;
				laserBeamSplashRect.set(-beamWidth, -beamWidth-(int)(0.6f*tileSize),
						beamWidth, beamWidth-(int)(0.6f*tileSize));
				
				GameGraphics.laserBeam3Splash.setBounds(laserBeamSplashRect);
				GameGraphics.laserBeam3Splash.draw(canvas);
				// The rotated frame is restored before translating to the hit point, since that
				// position is in unrotated map tiles.
				canvas.restore();
			
				// The impact splash is 0.4 tile plus one pixel each way, 17 px for a 40 px tile.
				beamWidth = (int)(tileSize * 0.4f) + 1;
				laserBeamSplashRect.set(-beamWidth, -beamWidth, beamWidth, beamWidth);
				
				canvas.save();
				canvas.translate(laserBeamHitPosition.x * tileSize, laserBeamHitPosition.y * tileSize);
				GameGraphics.laserBeam3Splash.setBounds(laserBeamSplashRect);
				GameGraphics.laserBeam3Splash.draw(canvas);
				canvas.restore();
			}
			else
			{
				// Balances the save above when only the beam is drawn.
				canvas.restore();
			}
			
		}
	}
	
	@Override
	public float getCurrentStateProportion()
	{
		// Upgrade and sell progress run from 0 to 1 and are clamped; every other state reports 1.
		// Halfway through SELL_TIME gives 0.5.
		int millis = stateMillis;
		float proportion = 1;
		switch(state)
		{
			
			case STATE_UPGRADING:
			{
				proportion = (float)millis / UPGRADE_TIME[level];
				break;
			}
			case STATE_SELLING:
			{
				proportion = (float)millis / SELL_TIME;
				break;
			}
			default:
				break;
		}
		if(proportion < 0)proportion = 0;
		else if(proportion > 1)proportion = 1;
		return proportion;
	}
	
	@Override
	public float getRange() {return getRange(level);}
	
	@Override
	public float getRange(int level) {return RANGE[level];}
	
	@Override
	public float getDamage() {return getDamage(level);}
	
	@Override
	public float getDamage(int level) {return DAMAGE[level];}
	
	@Override
	public float getRateOfFire() {return getRateOfFire(level);}
	
	/**
	 * The same at every level: 1000/30 ≈ 33.3 ticks per second.
	 */
	@Override
	public float getRateOfFire(int level) {return 1000f / FIRING_TIME;}
	
	@Override
	public Tower duplicate() {return new BlackIceTower();}

	@Override
	public boolean isPlayerSellable() {return false;}
	
}
