/*
 * Runs a one-shot detonating tower. Entering the firing state snapshots every creep in the
 * parent's creep list and sizes a shockwave that reaches past the farthest map corner. step then
 * grows the shockwave over FIRING_TIME, hitting each snapshotted creep once as the radius passes
 * it, and finally sets the tower to sold with death particles. Hits deal damage and add timed
 * slowing and armour-weakening effects. Outside firing, step animates the base and two bubble
 * layers that speed up with level. tileSize and bounds are captured in drawBase, so the shockwave
 * neither grows nor hits anything until the tower has been drawn at least once.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.creeps.ArmourPiercingCreepEffect;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.SlowingCreepEffect;
import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.Rand;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.ArrayList;
import java.util.List;

public class EMPTower extends BaseTower
{
	public static final String NAME = "EMP";
	
	/**
	 * Every level costs 100, so each upgrade costs 100.
	 */
	protected static final int[] BUY = new int[]{100, 100, 100, 100, 100, 100};
	
	protected static final float[] DAMAGE = new float[]{25, 50, 100, 200, 500, 1000};
	
	/**
	 * Speed multiplier given to the slowing effect; 0.0 at the top level matches the description's
	 * freeze.
	 */
	protected static final float[] SPEED_FACTOR = new float[]{0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 0.0f};
	
	/**
	 * Passed as the armour piercing factor both to the hit itself and to the lingering armour
	 * effect.
	 */
	protected static final float[] ARMOUR_PIERCING = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f};
	
	/**
	 * Lifetime in milliseconds of both creep effects.
	 */
	protected static final int[] EFFECT_DURATION = new int[]
			{3000, 4000, 5000, 6000, 7000, 8000};
	
	protected static final String[] DESCRIPTION = new String[]
			{"Damage: 25 [+25]\nSpeed: 50% [-10%]\nWeaken Armour: 50% [+10%]",
				"Damage: 50 [+50]\nSpeed: 40% [-10%]\nWeaken Armour: 60% [+10%]",
				"Damage: 100 [+100]\nSpeed: 30% [-10%]\nWeaken Armour: 70% [+10%]",
				"Damage: 200 [+300]\nSpeed: 20% [-10%]\nWeaken Armour: 80% [+10%]",
				"Damage: 500 [+500]\nSpeed: 10% [-10%]\nWeaken Armour: 90% [+10%]",
				"Damage: 1000\nFreezes for 8 seconds!\nWeaken Armour: 100%"
			};
	
	/**
	 * The shockwave lasts this many milliseconds from detonation until the tower is sold.
	 */
	protected static int FIRING_TIME = 1000;
	
	/**
	 * Creeps the current shockwave has still to reach; filled on entering firing and emptied as
	 * hits land.
	 */
	private List<Creep> creepsToHitList = new ArrayList<Creep>();
	/**
	 * Current and final shockwave radii, in pixels.
	 */
	private float shockwaveRadius;
	private float maxShockwaveRadius;
	
	/**
	 * Tile size from the last drawBase; it stays 0 until the first draw, which keeps the shockwave
	 * from running.
	 */
	private transient float tileSize;
	
	private Rect shockwaveBounds = new Rect();
	
	private DrawableAnimator topBubblesAnimator;
	private DrawableAnimator lowerBubblesAnimator;
	
	@Override
	public void setState(int state)
	{
		// Only a real transition into firing snapshots creeps, so setting firing twice adds no
		// duplicates.
		if(this.state != state && state == STATE_FIRING)
		{
			List<Creep> creeps = parent.getCreepList();
			for(int i=0; i<creeps.size(); i++)
			{
				Creep c = creeps.get(i);
				creepsToHitList.add(c);
			}
			
			// the shockwave has to reach the farthest corner of the map
			maxShockwaveRadius = 0;
			
			// Pooled point, returned after the four corner checks.
			PointF corner = PointFPool.getFromPool();
			corner .set(0, 0);
			float dist = VectorUtils.distanceBetween(centrePoint, corner);
			if(dist > maxShockwaveRadius)maxShockwaveRadius = dist;
			
			corner.set(parent.getWidth(), 0);
			dist = VectorUtils.distanceBetween(centrePoint, corner);
			if(dist > maxShockwaveRadius)maxShockwaveRadius = dist;
			
			corner.set(0, parent.getHeight());
			dist = VectorUtils.distanceBetween(centrePoint, corner);
			if(dist > maxShockwaveRadius)maxShockwaveRadius = dist;
			
			corner.set(parent.getWidth(), parent.getHeight());
			dist = VectorUtils.distanceBetween(centrePoint, corner);
			if(dist > maxShockwaveRadius)maxShockwaveRadius = dist;
			PointFPool.returnToPool(corner);
			
			// Corner distances are in tiles; this adds a 5% margin and converts to pixels. For a
			// tower at (2,3) on a 10×8 map, the farthest corner (10,8) is √89 ≈ 9.43 tiles, giving
			// 9.43 × 1.05 × 40 ≈ 396 px with 40 px tiles.
			maxShockwaveRadius *= 1.05f * tileSize;
		}
		super.setState(state);
	}
	
	@Override
	public String getName() {return NAME;}
	
	@Override
	public int getPurchaseCost() {return BUY[STARTING_LEVEL];}
	
	@Override
	public int getUpgradeCost() {return level < MAX_LEVEL ? BUY[level+1] : 0;}
	
	@Override
	public String getDescription() {return DESCRIPTION[level];}
	
	@Override
	public int getSellValue() {return 0;}// not sellable
	
	
	@Override
	public void step(int milliseconds)
	{
		stateMillis += milliseconds;
		
		switch(state)
		{
			case STATE_READY:
			case STATE_RELOADING:
			case STATE_SELLING:
				break;
			case STATE_FIRING:
				// After FIRING_TIME the tower goes to sold and bursts particles at its centre in
				// pixels.
				if(stateMillis > FIRING_TIME)
				{
					setState(STATE_SOLD);
					parent.getParticleManager().addCreepDeathParticles(
							(int)(centrePoint.x * tileSize),
							(int)(centrePoint.y * tileSize), bounds.width()/5,
							bounds.width());
				}
				break;
			case STATE_UPGRADING:
				if(stateMillis > UPGRADE_TIME[level])//upgraded
				{
					setState(STATE_READY);
				}
				break;
			default:
				// Any other state, including sold, does no further work.
				return;//nothing to do
		}
		if(state == STATE_FIRING && tileSize > 0)
		{
			// The radius grows linearly with firing progress: at 500 of 1000 ms with a 396 px
			// maximum it is 198 px. It is centred on the centre of bounds, the tower origin in the
			// translated canvas drawTurret uses.
			shockwaveRadius = getCurrentStateProportion() * maxShockwaveRadius;
			shockwaveBounds.set((int)(bounds.centerX()-shockwaveRadius),
					(int)(bounds.centerY()-shockwaveRadius),
					(int)(bounds.centerX()+shockwaveRadius),
					(int)(bounds.centerY()+shockwaveRadius));
			for(int i=0; i<creepsToHitList.size(); i++)
			{
				Creep c = creepsToHitList.get(i);
				// Converts the distance from tiles to pixels to compare it with the radius.
				float dist = VectorUtils.distanceBetween(c.getCentrePoint(), centrePoint) * tileSize;
				if(c.getState() != Creep.STATE_DEAD && dist < shockwaveRadius)
				{
					boolean kill = c.hit(DAMAGE[level], ARMOUR_PIERCING[level]);
					// Effects are attached only to creeps that survive the hit.
					if(!kill)
					{
						//slowdown
						SlowingCreepEffect slow = new SlowingCreepEffect(SPEED_FACTOR[level]);
						slow.setMaxAge(EFFECT_DURATION[level]);
						c.addCreepEffect(slow);
						//armour piercing
						ArmourPiercingCreepEffect pierce = new ArmourPiercingCreepEffect(ARMOUR_PIERCING[level]);
						pierce.setMaxAge(EFFECT_DURATION[level]);
						c.addCreepEffect(pierce);
					}
					// Removing the hit creep means each is struck once per blast; i-- keeps the
					// loop on the element that slid into slot i. Dead creeps stay in the list but
					// are skipped.
					creepsToHitList.remove(i);
					i--;
				}
			}
		}
		else
		{
			//creating bubble turret effect
			getBaseAnimator().step(milliseconds);
			// Top bubbles run faster with level, twice as fast at level 5; the lower layer runs at
			// 75% of that, 1.5× at level 5, with each step truncated to whole milliseconds.
			int timeShift = (int)(milliseconds * (1.0f+0.2f*level));
			getTopBubblesAnimator().step(timeShift);
			timeShift = (int)(0.75f*timeShift);
			getLowerBubblesAnimator().step(timeShift);
		}
	
        
	}
	
	@Override
	public void drawBase(Canvas canvas, float tileSize)
	{
		// Records the tile size that setState and step use for pixel conversions.
		this.tileSize = tileSize;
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
		
		GameGraphics.turretGun8.setBounds(bounds);
		GameGraphics.turretGun8.draw(canvas);

		if(state == STATE_FIRING)
		{
			// The glow and shockwave drawables are shared statics, so their alpha is set before
			// every draw.
			GameGraphics.turretGun8Glow.setAlpha(255);
			
			GameGraphics.turretGun8Glow.setBounds(bounds);
			GameGraphics.turretGun8Glow.draw(canvas);
			
			// The shockwave fades as it grows: alpha 255 at detonation, 127 halfway, 0 at the end.
			GameGraphics.turretGun8Shockwave.setAlpha(
					(int)(255*(1-getCurrentStateProportion())));
			
			GameGraphics.turretGun8Shockwave.setBounds(shockwaveBounds);
			GameGraphics.turretGun8Shockwave.draw(canvas);
		}
		else
		{
			// Lower bubbles appear from level 2 and the glow from level 1, with glow alpha
			// level*255/MAX_LEVEL reaching 255 at MAX_LEVEL.
			if(level > 1)
			{
				Drawable bubbles = getLowerBubblesAnimator().getDrawable();
				bubbles.setAlpha(200);
			
				bubbles.setBounds(bounds);
				bubbles.draw(canvas);
			}
			
			if(level > 0)
			{
				GameGraphics.turretGun8Glow.setAlpha(level*255/MAX_LEVEL);
			
				GameGraphics.turretGun8Glow.setBounds(bounds);
				GameGraphics.turretGun8Glow.draw(canvas);
			}
			
			Drawable bubbles = getTopBubblesAnimator().getDrawable();
			bubbles.setAlpha(255);
			
			bubbles.setBounds(bounds);
			bubbles.draw(canvas);
		}
		canvas.restore();
	}
	
	@Override
	public void drawFiringEffects(Canvas canvas, float tileSize) {
		//nothing here
	}
	
	@Override
	public float getCurrentStateProportion()
	{
		int millis = stateMillis;
		float proportion = 1;
		switch(state)
		{
			case STATE_FIRING:
			case STATE_SELLING:
			{
				// Firing and selling both measure progress against FIRING_TIME.
				proportion = (float)millis / FIRING_TIME;
				break;
			}
			case STATE_UPGRADING:
			{
				proportion = (float)millis / UPGRADE_TIME[level];
				break;
			}
			default:
				break;
		}
		if(proportion < 0)proportion = 0;
		else if(proportion > 1)proportion = 1;
		return proportion;
	}

	/**
	 * Range, damage and rate of fire all report 0, since the tower deals damage only through its
	 * shockwave.
	 */
	@Override
	public float getRange() {return 0;}
	
	@Override
	public float getRange(int level) {return 0;}
	
	@Override
	public float getDamage() {return 0;}
	
	@Override
	public float getDamage(int level) {return 0;}
	
	@Override
	public float getRateOfFire() {return getRateOfFire(level);}
	
	@Override
	public float getRateOfFire(int level) {return 0;}
	
	@Override
	public Tower duplicate() {return new EMPTower();}
	
	@Override
	public boolean isDetonatingType() {return true;}

	/**
	 * Both bubble animators are built lazily on first use from the same animation.
	 */
	protected DrawableAnimator getTopBubblesAnimator()
	{
		if(topBubblesAnimator == null)
		{
			topBubblesAnimator = new DrawableAnimator(GameGraphics.turretGun8BubblesAnimation);
		}
		return topBubblesAnimator;
	}
	protected DrawableAnimator getLowerBubblesAnimator()
	{
		if(lowerBubblesAnimator == null)
		{
			lowerBubblesAnimator = new DrawableAnimator(GameGraphics.turretGun8BubblesAnimation);
			int totalTime = lowerBubblesAnimator.getAnimation().getTotalDuration();
			// start at a random offset so the two bubble layers are out of phase
			lowerBubblesAnimator.skipToTime(totalTime / 4 + Rand.nextInt(totalTime / 2));
		}
		return lowerBubblesAnimator;
	}
	
}
