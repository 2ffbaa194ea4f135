package com.almera.cyberdefense.creeps;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.views.UIConstants;

/**
 * The worm alternates between 5000 ms out of its shell and a turtled phase of 2000 + 50*level ms,
 * in which armour is quadrupled and speed cut to a tenth.
 */
public class WormCreep extends BaseCreep {
	protected int millis;
	protected int turtleIntervalMillis; // how many millis turtled
	protected int unturtleIntervalMillis; // how many millis unturtled
	protected boolean turtled;
	protected DrawableAnimator turtleAnimator = GameGraphics.getWormTurtleAnimator();
	protected DrawableAnimator unturtleAnimator = GameGraphics.getWormUnturtleAnimator();
	

	/**
	 * the default constructor
	 */
	public WormCreep(){
	}
	
	/**
	 * the main constructor
	 * @param parent is the parent board
	 * @param level is the current level of the creep
	 * @param maxLifeMultiplier determines the max life based on the level
	 */
	public WormCreep(Board parent, int level, float maxLifeMultiplier, float cashBountyMultiplier){
		super(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		setStats();
	}
	
	/**
	 * a helper function that sets up the values for a creep based on the level
	 */
	protected void setStats(){
		maxSpeed = 1.5f;
		setDefaultLifeAmount(25f);
		armour = level;
		unturtleIntervalMillis = 5000;
		// At level 4 the worm stays turtled for 2200 ms.
		turtleIntervalMillis = 2000 + level * 50;
		millis = 0;
		turtled = false;
		setDefaultCashBounty();
		setDefaultScale();
	}
	
	public String getName(){
		return "Worm";
	}

	/**
	 * moves along the path
	 */
	public void step(int milliseconds){
		applyCreepEffects(milliseconds);
		moveAlongPath(milliseconds);
		applyHealRate(milliseconds);
		getFaceAnimator().step(milliseconds);
		millis += milliseconds;
		if(turtled && millis > turtleIntervalMillis){ // time to come out of the shell
			millis = 0;
			turtled = false;
			// These must stay the exact inverse of the turtling changes below, or armour and speed
			// drift further on every cycle.
			armour /= 4f;
			maxSpeed *= 10f;
		}else if(!turtled && millis > unturtleIntervalMillis){
			millis = 0;
			turtled = true;
			armour *= 4f;
			maxSpeed /= 10f;
		}
	}

	/**
	 * draws the creep on the canvas
	 * @param canvas is the Canvas
	 * @param tileSize is the size of the Board's tiles, needed to scale the drawing
	 */
	public void draw(Canvas canvas, float tileSize){
		calculateBounds(tileSize);
		Drawable body = getBodyAnimator().getDrawable();
		if(isSlowed()){
			body.setColorFilter( UIConstants.CREEP_SLOWED_COLOR_FILTER);
		}else{
			body.clearColorFilter();
		}
		// calculate where on the canvas it should be drawn
		body.setBounds(bounds);
		body.draw(canvas);
		getFaceAnimator().getDrawable().setBounds(bounds);
		getFaceAnimator().getDrawable().draw(canvas);
		drawHealthBar(canvas, tileSize);
	}

	/**
	 * a special method to generate a lot of the same creep
	 * @return a new WormCreep with the same parent, level and maxLifeMultiplier
	 */
	public Creep duplicate() {
		// Turtle state isn't copied. The copy starts out of its shell with millis at 0 and the
		// base armour and speed from setStats.
		Creep duplicate = new WormCreep(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		// set all the per-instance values that were set or modified during the game
		duplicate.setMaxLife(maxLife);
		duplicate.setScoreBounty(scoreBounty);
		duplicate.setCashBounty(cashBounty);
		duplicate.setScale(scale);
		return duplicate;
	}
	

	protected DrawableAnimator getBodyAnimator(){
		DrawableAnimator selectedAnimator;
		if(!turtled){
			selectedAnimator = unturtleAnimator;
		}else{
			selectedAnimator = turtleAnimator;
		}
		// Both animators are driven by the time since the last switch, so the frame does not
		// depend on how often draw is called.
		selectedAnimator.skipToTime(millis);
		return selectedAnimator;
	}
}
