/*
 * Contract for an enemy unit that walks a Slick path across the board, takes hits, carries cash
 * and score bounties and is modified by creep effects; extending Mover lets a creep be passed to
 * Slick's path finders as the mover.
 */
package com.almera.cyberdefense.creeps;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.boards.CreepEntrance;

import org.newdawn.slick.util.pathfinding.Mover;
import org.newdawn.slick.util.pathfinding.Path;

public interface Creep extends Mover, Cloneable {
	/**
	 * BaseCreep uses this as the top of the normal level range for face choice and life scaling.
	 */
	public static final int MAX_NORMAL_LEVEL = 50;
	public static final int START_LEVEL = 1;
	
	/**
	 * Values for getState and setState; BaseCreep's hit ignores creeps in STATE_DEAD.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_SLOWED = 1;
	public static final int STATE_DEAD 	= 2;

	public int getState();
	public void setState(int state);
	
	public void setPosition(float x, float y);
	public PointF getPosition();
	public PointF getCentrePoint();
	
	public float getMaxLife();
	public void setMaxLife(float maxLife);
	public float getCurrentLife();
	
	public float getMaxSpeed();
	public float getArmour();
	public float getHealRate();
	
	public void setPath(Path path);
	/**
	 * BaseCreep clamps the index into the path's range, e.g. index 15 on a 12-step path becomes
	 * 11.
	 */
	public void setPath(Path path, int pathStepIndex);
	
	public int getCashBounty();
	public void setCashBounty(int cash);
	
	public int getScoreBounty();
	public void setScoreBounty(int score);
	
	public float getScale();
	public void setScale(float scale);
	
	public boolean isAtDestination();
	
	public void addCreepEffect(CreepEffect creepEffect);
	
	public CreepEntrance getOriginatingEntrance();
	public void setOriginatingEntrance(CreepEntrance entrance);
	
	public void step(int milliseconds);

	public void draw(Canvas canvas, float boardTileSize);
	
	/**
	 * In BaseCreep, returns true only when this hit kills the creep.
	 */
	public boolean hit(float damage, float armourPenetrationFraction);
	public void die();

	public Creep duplicate();
	
	public String getName();

	public DrawableAnimator getFaceAnimator();
	
}
