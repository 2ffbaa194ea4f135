package com.almera.cyberdefense.creeps;

import android.graphics.Canvas;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.views.UIConstants;

/**
 * This is the plain creep drawn from the shared creep1 drawable, and setStats scales its speed
 * with level.
 */
public class VirusCreep extends BaseCreep{

	/**
	 * the default constructor, 
	 * does not initialize anything
	 */
	public VirusCreep(){
	}
	
	/**
	 * the main constructor
	 * @param parent is the parent board
	 * @param level is the current level of the creep
	 * @param maxLifeMultiplier determines the max life based on the level
	 */
	public VirusCreep(Board parent, int level, float maxLifeMultiplier, float cashBountyMultiplier){
		super(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		setStats();
	}
	
	protected void setStats(){
		maxSpeed = 1f;
		setDefaultLifeAmount(50f);
		int levelDifference = level - 1;
		// The guard keeps level 0 or below at base speed. A level 1 Trojan spawns its Viruses at
		// level 0.
		if(level > 1){
			// Speed grows 1% per level above 1, so level 11 gives 1 * 1.1 = 1.1.
			maxSpeed *= 1f + .01f*levelDifference;
		}
		setDefaultCashBounty();
		setDefaultScale();
	}

	public String getName() {
		return "Virus";
	}

	/**
	 * moves along the path
	 */
	public void step(int milliseconds){
		applyCreepEffects(milliseconds);
		moveAlongPath(milliseconds);
		applyHealRate(milliseconds);
		getFaceAnimator().step(milliseconds);
	}

	/**
	 * draws the creep on the canvas
	 * @param canvas is the Canvas
	 * @param tileSize is the size of the Board's tiles, needed to scale the drawing
	 */
	public void draw(Canvas canvas, float tileSize){
		calculateBounds(tileSize);
		if(isSlowed()){
			// creep1 is a static Drawable shared by all Viruses, so the filter is reset on every
			// draw.
			GameGraphics.creep1.setColorFilter(UIConstants.CREEP_SLOWED_COLOR_FILTER);
		}else{
			GameGraphics.creep1.clearColorFilter();
		}
		// calculate where on the canvas it should be drawn
		GameGraphics.creep1.setBounds(bounds);
		GameGraphics.creep1.draw(canvas);
		getFaceAnimator().getDrawable().setBounds(bounds);
		getFaceAnimator().getDrawable().draw(canvas);
		
		drawHealthBar(canvas, tileSize);
	}

	/**
	 * a special method to generate a lot of the same creep
	 * @return a new VirusCreep with the same parent, level and maxLifeMultiplier
	 */
	public Creep duplicate() {
		Creep duplicate = new VirusCreep(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		// set all the per-instance values that were set or modified during the game
		duplicate.setMaxLife(maxLife);
		duplicate.setScoreBounty(scoreBounty);
		duplicate.setCashBounty(cashBounty);
		duplicate.setScale(scale);
		return duplicate;
	}
}
