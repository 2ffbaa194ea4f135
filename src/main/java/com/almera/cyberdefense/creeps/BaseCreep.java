/*
 * Base for concrete creeps: holds position, life, speed, armour and bounty state, walks a Slick
 * Path at maxSpeed tiles per second, and folds attached CreepEffects into speed, armour and heal
 * rate. Subclasses implement step and draw from Creep, building them from the protected helpers
 * for movement, healing, effect ageing, bounds and the health bar. Damage enters through hit,
 * which reaches die when life runs out. The setDefault helpers scale life, bounty and size from
 * the level and multipliers stored by the four-argument constructor.
 */
package com.almera.cyberdefense.creeps;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.FloatMath;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.animation.DrawableAnimation;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.animation.SporadicRepeatingDrawableAnimator;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.boards.CreepEntrance;
import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.Rand;
import com.almera.cyberdefense.util.VectorUtils;
import com.almera.cyberdefense.views.UIConstants;

import java.util.ArrayList;

import org.newdawn.slick.util.pathfinding.Path;
import org.newdawn.slick.util.pathfinding.Path.Step;

public abstract class BaseCreep implements Creep {
	/**
	 * Created lazily by getFaceAnimator.
	 */
	private DrawableAnimator faceAnimator;
	
	protected Path path;
	/**
	 * Index of the step currently walked toward; it equals the path length once the destination is
	 * reached.
	 */
	protected int currentPathStepIndex;
	protected boolean atDestination;
	
	/**
	 * Top-left corner in tile units; centrePoint stays half a tile further on each axis only when
	 * changes go through setPosition.
	 */
	protected PointF position = new PointF();
	protected PointF centrePoint = new PointF();
	
	protected float maxLife = 10;
	protected float currentLife = 10;
	/**
	 * Set only by the four-argument constructor; setDefaultLifeAmount and setDefaultCashBounty
	 * multiply by these.
	 */
	protected float maxLifeMultiplier;
	
	protected float maxSpeed = 1;
	protected float armour = 0;
	protected float healRate = 0;
	
	protected int cashBounty;
	protected float cashBountyMultiplier;
	
	protected int scoreBounty;
	
	protected int level;
	
	protected int state = STATE_NORMAL; //normal, slowed, ...etc
	/**
	 * Reset to 0 by every setState call.
	 */
	protected int stateMillis = 0;
	
	protected float scale = 1;
	
	protected Board parent;
	/**
	 * Pixel rectangle from calculateBounds; die and drawHealthBar read it, so it must be computed
	 * first.
	 */
	protected Rect bounds = new Rect();
	
	/**
	 * Effects are applied in insertion order, each receiving the previous one's output.
	 */
	protected ArrayList<CreepEffect> creepEffectList = new ArrayList<CreepEffect>();
	protected CreepEntrance originatingEntrance;
	
	public BaseCreep() {}
	
	/**
	 * Level is raised to at least 1; score bounty is 5 per level, so level 3 gives 15.
	 */
	public BaseCreep(Board parent, int level, float maxLifeMultiplier, float cashBountyMultiplier) {
		this.maxLifeMultiplier = maxLifeMultiplier;
		this.cashBountyMultiplier = cashBountyMultiplier;
		this.level = level;
		if (this.level < 1) {
			this.level = 1;
		}
		this.parent = parent;
		this.scoreBounty = level * 5;
	}
	
	@Override
	public int getState() {
		return state;
	}
	
	@Override
	public void setState(int state) {
		this.state = state;
		stateMillis = 0;
	}
	
	@Override
	public void setPosition(float x, float y) {
		position.set(x, y);
		centrePoint.set(x + 0.5f, y + 0.5f);
	}
	
	@Override
	public PointF getPosition() {
		return position;
	}

	@Override
	public PointF getCentrePoint() {
		return centrePoint;
	}

	@Override
	public float getMaxLife() {
		return maxLife;
	}
	
	/**
	 * Also refills current life to the new maximum.
	 */
	@Override
	public void setMaxLife(float maxLife) {
		this.maxLife = maxLife;
		this.currentLife = maxLife;
	}

	@Override
	public float getCurrentLife() {
		return currentLife;
	}

	/**
	 * Folds every effect over the base speed, for example a 2.0 base halved by one effect and then
	 * raised by 0.5 by another gives 1.5.
	 */
	@Override
	public float getMaxSpeed() {
		float actualMaxSpeed = maxSpeed;
		for (int i = 0; i < creepEffectList.size(); i++) {
			CreepEffect creepEffect = creepEffectList.get(i);
			actualMaxSpeed = creepEffect.getMaxSpeed(actualMaxSpeed);
		}
		return actualMaxSpeed;
	}
	
	@Override
	public float getArmour() {
		float actualArmour = armour;
		for (int i = 0; i < creepEffectList.size(); i++) {
			CreepEffect creepEffect = creepEffectList.get(i);
			actualArmour = creepEffect.getArmour(actualArmour);
		}
		return actualArmour;
	}

	@Override
	public float getHealRate() {
		float actualHealRate = healRate;
		for (int i = 0; i < creepEffectList.size(); i++) {
			CreepEffect creepEffect = creepEffectList.get(i);
			actualHealRate = creepEffect.getHealRate(actualHealRate);
		}
		return actualHealRate;
	}

	@Override
	public void die() {
		currentLife = 0;
		setState(STATE_DEAD);
		parent.getParticleManager().addCreepDeathParticles(bounds.centerX(), bounds.centerY(), bounds.width() / 5, bounds.width());
		GameSounds.playCreepDeath();
	}

	@Override
	public void setPath(Path path) {
		this.path = path;
		currentPathStepIndex = 0;
		atDestination = false;
	}
	
	@Override
	public void setPath(Path path, int pathStepIndex) {
		if (pathStepIndex < 0) {
			pathStepIndex = 0;
		} else if (pathStepIndex >= path.getLength()) {
			pathStepIndex = path.getLength() - 1;
		}
		this.path = path;
		currentPathStepIndex = pathStepIndex;
		atDestination = false;
	}

	@Override
	public boolean isAtDestination() {
		return atDestination;
	}

	@Override
	public int getCashBounty() {
		return cashBounty;
	}
	
	@Override
	public void setCashBounty(int cash) {
		cashBounty = cash;
	}

	@Override
	public int getScoreBounty() {
		return scoreBounty;
	}

	@Override
	public void setScoreBounty(int score) {
		scoreBounty = score;
	}

	@Override
	public void addCreepEffect(CreepEffect creepEffect) {
		creepEffect.setParent(this);
		creepEffectList.add(creepEffect);
	}

	/**
	 * The armour-piercing share is subtracted first and ignores armour; the rest is reduced by
	 * getArmour. For damage 10, fraction 0.3 and armour 2: 3 is taken, then 7 − 2 = 5, so 8 in
	 * total. Armour above the remainder adds nothing. Returns true only when this hit kills; a
	 * dead creep ignores hits.
	 */
	@Override
	public boolean hit(float damage, float armourPiercingFraction) {
		if (state == STATE_DEAD) {
			return false;
		}
		float bypassArmourDamage = damage * armourPiercingFraction;
		if (bypassArmourDamage > 0) {
			currentLife -= bypassArmourDamage;
			if (currentLife <= 0) {
				die();
				return true;
			}
		}
		damage -= bypassArmourDamage; 
		damage -= getArmour();
		if (damage > 0) {
			currentLife -= damage;
			if (currentLife <= 0) {
				die();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Life grows per millisecond and is capped at maxLife, e.g. healRate 0.001 over 500 ms adds
	 * 0.5.
	 */
	protected void applyHealRate(int milliseconds) {
		currentLife += healRate * milliseconds;
		if (currentLife > maxLife) {
			currentLife = maxLife;
		}		
	}
	
	/**
	 * Distance is in tiles: speed 2 over 250 ms gives 0.5. Whole steps are consumed while the
	 * distance left exceeds the gap to the next step; the remainder moves part of the way toward
	 * it. Returns atDestination, unchanged when path is null.
	 */
	protected boolean moveAlongPath(int milliseconds) {
		if (path != null) {
			float distanceToMove = (getMaxSpeed() * milliseconds) / 1000f;
			while (!atDestination && distanceToMove > 0) {
				final Step nextStep = path.getStep(currentPathStepIndex);
				final PointF stepPosition = PointFPool.getFromPool();
				stepPosition.set(nextStep.getX(), nextStep.getY());
				final float stepDistance = VectorUtils.distanceBetween(position, stepPosition);
				PointFPool.returnToPool(stepPosition);
				// When the creep already stands on the step, stepDistance is 0 and this branch
				// runs, so the division below never sees zero.
				if (distanceToMove > stepDistance) {
					setPosition(nextStep.getX(), nextStep.getY());
					distanceToMove -= stepDistance;
					currentPathStepIndex++;
					// Stops the loop before getStep could be asked for an index past the end.
					if (currentPathStepIndex == path.getLength()) {
						atDestination = true;
					}
				} else {
					float factor = distanceToMove / stepDistance;
					final float remainingFactor = (1 - factor);
					setPosition(remainingFactor * position.x + factor * stepPosition.x, remainingFactor * position.y + factor * stepPosition.y);
					break;
				}
			}
		}
		return atDestination;
	}
	
	protected void applyCreepEffects(int milliseconds) {
		for (int i = 0; i < creepEffectList.size(); i++) {
			CreepEffect creepEffect = creepEffectList.get(i);
			creepEffect.step(milliseconds);
			if (!creepEffect.isAlive()) {
				// Removing shifts the next effect into slot i, so i is stepped back to visit it.
				creepEffectList.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Builds a square of side tileSize × scale centred on centrePoint: tileSize 32, scale 1.5 and
	 * centre (2.5, 3.5) give side 24 each way, left 56, top 88, 48 pixels across.
	 */
	protected void calculateBounds(float boardTileSize) {
		int side = (int)(boardTileSize * scale / 2);
		int xLeft = (int)(centrePoint.x * boardTileSize) - side;
		int yTop = (int)(centrePoint.y * boardTileSize) - side;
		int xRight = xLeft + (side * 2);
		int yBottom = yTop + (side * 2);
		bounds.set(xLeft, yTop, xRight, yBottom);
	}
	
	/**
	 * Draws a bar one fifth of a tile high above bounds; the left part, in proportion to life,
	 * uses the life colour and the rest the death colour, so 3 of 10 life fills the leftmost 30%.
	 */
	protected void drawHealthBar(Canvas canvas, float boardTileSize) {
		final float healthBarHeight = boardTileSize / 5;
		float lifeFactor = currentLife / maxLife;
		UIConstants.CREEP_HEALTH_BAR_PAINT.setColor(UIConstants.HEALTH_BAR_DEATH_COLOUR);
		canvas.drawRect(bounds.left + ((bounds.width()) * lifeFactor), bounds.top - healthBarHeight, bounds.right, bounds.top, UIConstants.CREEP_HEALTH_BAR_PAINT);
		UIConstants.CREEP_HEALTH_BAR_PAINT.setColor(UIConstants.HEALTH_BAR_LIFE_COLOUR);
		canvas.drawRect(bounds.left, bounds.top - healthBarHeight, bounds.left + ((bounds.width()) * lifeFactor), bounds.top, UIConstants.CREEP_HEALTH_BAR_PAINT);		
	}
	
	protected void drawCreepEffectsIcons(Canvas canvas, float boardTileSize) {
	}
	
	/**
	 * True when any SlowingCreepEffect is attached, independent of state.
	 */
	protected boolean isSlowed() {
		boolean slowed = false;
		for (int i = 0; i < creepEffectList.size(); i++) {
			CreepEffect creepEffect = creepEffectList.get(i);
			if (creepEffect instanceof SlowingCreepEffect) {
				slowed = true;
				break;
			}
		}
		return slowed;
	}
	
	@Override
	public void setOriginatingEntrance(CreepEntrance creepEntrance) {
		this.originatingEntrance = creepEntrance;
	}

	@Override
	public CreepEntrance getOriginatingEntrance() {
		return originatingEntrance;
	}
	
	@Override
	public float getScale() {
		return scale;
	}
	
	@Override
	public void setScale(float scale) {
		this.scale = scale;
	}

	@Override
	public DrawableAnimator getFaceAnimator() {
		if (faceAnimator == null) {
			chooseFaceAnimation();
		}
		return faceAnimator;
	}
	
	private void chooseFaceAnimation() {
		// Integer division: with 10 animations the divisor is 5, so level 23 maps to 4 before the
		// random offset. More than MAX_NORMAL_LEVEL animations would make the divisor zero.
		int index = level / (MAX_NORMAL_LEVEL / GameGraphics.faceAnimation.length);
		if (index >= GameGraphics.faceAnimation.length) {
			index = GameGraphics.faceAnimation.length - 1;
		}
		index += (Rand.nextInt(5) - 2); //plus or minus 2 index levels
		if (index < 0) {
			index = 0;
		} else if (index >= GameGraphics.faceAnimation.length) {
			index = GameGraphics.faceAnimation.length - 1;
		}
		DrawableAnimation animation = GameGraphics.faceAnimation[index];
		faceAnimator = new SporadicRepeatingDrawableAnimator(animation, 300, 600);
	}
	
	/**
	 * Levels 1 and 2 keep the base. For base 10 at level 11: lvl 10 gives 10 × 3 = 30, pow 1.06,
	 * 30^1.06 ≈ 36.8, then times maxLifeMultiplier. Above MAX_NORMAL_LEVEL the exponent is fixed
	 * at 1.3.
	 */
	protected void setDefaultLifeAmount(float baseMaxLife) {
		//start of exponential scaling
        int lvl = level - 1;
        maxLife = baseMaxLife;
        if (lvl > 1) {
	       	maxLife *= 1 + lvl * 0.2f;	//*2 at lvl 6, *3 at lvl 11
	           
	    	float pow = lvl * (0.006f); //0 to 0.3 at lvl 50
	    	if (level > MAX_NORMAL_LEVEL)
	    		pow = 0.3f;
	    	pow += 1; //pow is now between 1 and 1.3
	    	this.maxLife = (float)Math.pow(maxLife, pow);
        }
        maxLife *= maxLifeMultiplier;
        currentLife = maxLife;
	}
	
	/**
	 * Rounds up, so any positive product pays at least 1: level 7 with multiplier 2 gives 2.8,
	 * then 3.
	 */
	protected void setDefaultCashBounty() {
		this.cashBounty = (int)FloatMath.ceil((level / 5f) * cashBountyMultiplier);
	}
	
	/**
	 * Grows 0.01 per level, reaching the cap at level 51.
	 */
	protected void setDefaultScale() {
		//start of linear scaling
    	this.scale = 1 + 0.01f * (level - 1); //1 at lvl 1
    	//capped at 1.5
    	if (scale > 1.5f) {
    		scale = 1.5f;
    	}
	}
}
