/*
 * Declares what every tower provides: timed stepping, pricing, layered drawing, range, damage and
 * rate queries, placement, and a shared integer state machine. Level-indexed values run from
 * STARTING_LEVEL 0 to MAX_LEVEL 5, so per-level tables have six entries.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;

import java.util.List;

public interface Tower {
	
	public static final int STARTING_LEVEL = 0;
	public static final int MAX_LEVEL   = 5;
	/**
	 * Milliseconds that selling takes before the shown towers move to STATE_SOLD.
	 */
	public static final int SELL_TIME   = 2000;

	/**
	 * Lifecycle codes; in the shown step methods, STATE_SOLD falls to the default case and returns
	 * without animating.
	 */
	public static final int STATE_READY 	 = 0;
	public static final int STATE_FIRING 	 = 1;
	public static final int STATE_RELOADING  = 2;
	public static final int STATE_UPGRADING = 3;
	public static final int STATE_SELLING = 4;
	public static final int STATE_SOLD = 5;

	/**
	 * Upgrade duration in milliseconds, looked up with the tower's current level; level 0 takes 0
	 * ms and level 5 takes 8000 ms.
	 */
	public static final int[] UPGRADE_TIME = 	  { 0,  1000, 2000, 
														 3000, 5000, 8000};

	/**
	 * Advances the tower's timers by the elapsed milliseconds.
	 */
	void step(int milliseconds);

	public String getName();
	public int getPurchaseCost();
	public int getUpgradeCost();
	public int getSellValue();

	public boolean upgrade();
	public void drawBase(Canvas canvas, float tileSize);
	public void drawTurret(Canvas canvas, float tileSize);
	public void drawPlacing(Canvas canvas, float tileSize, int alpha);
	public void drawFiringEffects(Canvas canvas, float tileSize);

	public DrawableAnimator getBaseAnimator();

	public float getCurrentStateProportion();

	public Tower duplicate();

	public Creep selectTarget(List<Creep> creeps);

	public float getRange();
	public float getRange(int level);

	public float getDamage();
	public float getDamage(int level);

	public float getRateOfFire();
	public float getRateOfFire(int level);

	public PointF getCentrePoint();
	public Point getPosition();
	public void setPosition(int x, int y);
	public void setParent(Board board);

	public boolean isDetonatingType();
	public boolean isPlayerSellable();

	public int getLevel();
	public void setLevel(int level);

	public Creep getSelectedTarget();

	public void setState(int state);
	public int getState();

	public int getKills();

	public String getDescription();
}
