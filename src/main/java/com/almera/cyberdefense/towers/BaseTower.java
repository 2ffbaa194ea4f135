package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.animation.OneFrameDrawableAnimator;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.List;

/**
 * Abstract class for all towers implementations to inherit from
 *
 */
public abstract class BaseTower implements Tower {
	/**board which this belongs to*/
	protected Board parent;

	/**x and y square index on board*/
	protected Point position = new Point();

	/**position in board space, (pretty much just position + (1,1))*/
	protected PointF centrePoint = new PointF();

	/**level from 0 to 5*/
	protected int level = STARTING_LEVEL;

	/**can be incremented by implementations*/
	protected int kills = 0;

	/**status of tower: 0 ready, 1 firing, 2 reloading, 3 upgrading, 4 selling, 5 sold*/
	protected int state = STATE_READY;

	/**time spent in this state, in milliseconds*/
	protected int stateMillis = 0;

	/**not saved, rectangle on screen representing the bounds of this structure. Used every step only.*/
	protected transient Rect bounds = new Rect();
	/**current selected target*/
	protected Creep selectedTarget;

	@Override
	public void setParent(Board parent) {
		this.parent = parent;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public void setState(int state) {
		// Every state change restarts the timer that subclasses use to end reloading, upgrading
		// and selling. Setting the same state again also resets it.
		this.state = state;
		stateMillis = 0;
	}

	@Override
	public Point getPosition() {
		return position;
	}

	@Override
	public void setPosition(int x, int y) {
		position.set(x, y);
		centrePoint.set(x+1, y+1);
	}

	@Override
	public PointF getCentrePoint() {
		return centrePoint;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void setLevel(int level) {
		// The level is clamped to 0..5 so it always indexes the six-entry per-level tables.
		if (level < STARTING_LEVEL) {
			this.level = STARTING_LEVEL;
		}
		else if (level > MAX_LEVEL) {
			this.level = MAX_LEVEL;
		}
		else {
			this.level = level;
		}
	}

	@Override
	public boolean upgrade() {
		// The level is raised before the upgrade starts, so the upgrading state is timed with the
		// new level's UPGRADE_TIME.
		if (level < MAX_LEVEL) {
			level ++;
			setState(STATE_UPGRADING);
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public int getKills() {
		return kills;
	}

	@Override
	public boolean isPlayerSellable() {
		return true;
	}
	
	@Override
	public boolean isDetonatingType() {
		return false;
	}
	
	@Override
	public void drawPlacing(Canvas canvas, float tileSize, int alpha) {
		bounds.set(-(int)tileSize, -(int)tileSize, (int)tileSize, (int)tileSize);
		canvas.save();
		canvas.translate(centrePoint.x * tileSize, centrePoint.y * tileSize);
		// The placing graphic is looked up by tower name, so getName must match a name known to
		// Towers.
		Drawable placing = Towers.getPlacing(Towers.indexOf(getName()));
		placing.setBounds(bounds);
		placing.setAlpha(alpha);
		placing.draw(canvas);
		canvas.restore();
	}

	@Override
	public Creep getSelectedTarget() {
		return selectedTarget;
	}

	/**
	 * Sets selectedTarget to the first suitable Creep in {@link Board#getCreepList()}, or null if none is in range.
	 * @return the creep which was selected or null
	 */
	public Creep selectTarget() {
		return selectTarget(parent.getCreepList());
	}

	@Override
	public Creep selectTarget(List<Creep> creepList) {
		// The previous target is cleared first. The result is the first creep in list order that
		// is strictly within range and not in creep state 2. An empty list gives null.
		selectedTarget = null;
		float rangeSquared = getRange() * getRange();
		for (int i = 0; i < creepList.size(); i++) {
			Creep creep = creepList.get(i);
			if (creep.getState() != Creep.STATE_DEAD) {
				float squareDistance = VectorUtils.distanceSquaredBetween(centrePoint, creep.getCentrePoint());
				if (squareDistance < rangeSquared) { //target in range
					selectedTarget = creep;
					break;
				}
			}
		}
		return selectedTarget;
	}

	@Override
	public DrawableAnimator getBaseAnimator() {
		// Upgrading and selling share one animation. Otherwise, level 5 gets its own base look.
		if (state == STATE_UPGRADING || state == STATE_SELLING) {
			return getBaseUpgradingAnimator();
		}
		else if (level == MAX_LEVEL) {
			//max upgraded - single static frame
			return getBaseMaxLevelAnimator();
		}
		else {
			//default ready animation
			return getBaseReadyAnimator();
		}
	}

	private DrawableAnimator baseReadyAnimator;
	/**
	 * Each animator is created on first use and then reused by this tower.
	 */
	protected DrawableAnimator getBaseReadyAnimator() {
		if (baseReadyAnimator == null) {
			baseReadyAnimator = GameGraphics.getTowerBaseReadyAnimator();
		}
		return baseReadyAnimator;
	}

	private DrawableAnimator baseUpgradingAnimator;
	protected DrawableAnimator getBaseUpgradingAnimator() {
		if (baseUpgradingAnimator == null) {
			baseUpgradingAnimator = GameGraphics.getTowerBaseUpgradingAnimator();
		}
		return baseUpgradingAnimator;
	}

	private DrawableAnimator baseMaxLevelAnimator;
	protected DrawableAnimator getBaseMaxLevelAnimator() {
		if (baseMaxLevelAnimator == null) {
			baseMaxLevelAnimator = new OneFrameDrawableAnimator(GameGraphics.towerBaseMaxLevelAnimation);
		}
		return baseMaxLevelAnimator;
	}
}
