package com.almera.cyberdefense.creeps;

import android.graphics.Canvas;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.views.UIConstants;

import org.newdawn.slick.util.pathfinding.Path.Step;

public class TrojanCreep extends BaseCreep {
	

	/**
	 * the default constructor, 
	 * does not initialize anything
	 */
	public TrojanCreep(){
	}
	
	/**
	 * the main constructor
	 * @param parent is the parent board
	 * @param level is the current level of the creep
	 * @param maxLifeMultiplier determines the max life based on the level
	 */
	public TrojanCreep(Board parent, int level, float maxLifeMultiplier, float cashBountyMultiplier){
		super(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		setStats();
	}
	
	protected void setStats(){
		maxSpeed = 0.75f; 
		setDefaultLifeAmount(50f);
		setDefaultCashBounty();
		setDefaultScale();
	}
	
	public String getName(){
		return "Trojan";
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
			// creep2 is one static Drawable shared by every Trojan, so the filter must be set or
			// cleared on each draw or one creep's slowed tint carries over to the next.
			GameGraphics.creep2.setColorFilter(UIConstants.CREEP_SLOWED_COLOR_FILTER);
		}else{
			GameGraphics.creep2.clearColorFilter();
		}
		// calculate where on the canvas it should be drawn
		GameGraphics.creep2.setBounds(bounds);
		GameGraphics.creep2.draw(canvas);
		getFaceAnimator().getDrawable().setBounds(bounds);
		getFaceAnimator().getDrawable().draw(canvas);
		
		drawHealthBar(canvas, tileSize);
	}

	/**
	 * a special method to generate a lot of the same creep
	 * @return a new TrojanCreep with the same parent, level and maxLifeMultiplier
	 */
	public Creep duplicate() {
		Creep duplicate = new TrojanCreep(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		// set all the per-instance values that were set or modified during the game
		duplicate.setMaxLife(maxLife);
		duplicate.setScoreBounty(scoreBounty);
		duplicate.setCashBounty(cashBounty);
		duplicate.setScale(scale);
		return duplicate;
	}

	/**
	 * handles damage to the creep, and when the creep dies it creates TWO more creeps,
	 * one half-way towards the previous step and one half-way towards the next step
	 */
	public boolean hit(float damage, float armourPenetrationFraction){
		boolean creepDied = super.hit(damage, armourPenetrationFraction);
		if(creepDied){
			// add two weaker creeps to the board
			int rank = level / 2;
			Creep newCreep1;
			if(rank < 10){
				newCreep1 = new VirusCreep(parent, rank, maxLifeMultiplier, cashBountyMultiplier); 
			}else{
				newCreep1 = new TrojanCreep(parent, rank, maxLifeMultiplier, cashBountyMultiplier); 
			}
			// set the position to the newly generated creep to be half-way between step currentPathStepIndex-1 to currentPathStepIndex 
			// and add it to the board
			if(currentPathStepIndex > 0){
				Step lastStep = path.getStep(currentPathStepIndex-1);
				newCreep1.setPosition((position.x+lastStep.getX())/2f, (position.y+lastStep.getY())/2f);
			}else{
				newCreep1.setPosition(position.x, position.y);
			}
			newCreep1.setPath(path, currentPathStepIndex-1);
			// Children pay nothing, so only the Trojan's own death gives cash and score.
			newCreep1.setCashBounty(0);
			newCreep1.setScoreBounty(0);
			parent.addCreep(newCreep1);
			
			// make another half-way creep
			Creep newCreep2 = newCreep1.duplicate();
			// On the last step there is no next one, so this child also spawns on the Trojan
			// itself.
			if(currentPathStepIndex < path.getLength()-1){
				// there is another step, so start half-way between currentStep and the next step
				Step nextStep = path.getStep(currentPathStepIndex+1);
				newCreep2.setPosition((position.x+nextStep.getX())/2f, (position.y+nextStep.getY())/2f);
			}else{
				newCreep2.setPosition(position.x, position.y);
			}
			newCreep2.setPath(path, currentPathStepIndex+1);
			newCreep2.setCashBounty(0);
			newCreep2.setScoreBounty(0);
			parent.addCreep(newCreep2);	
		}
		return creepDied;
	}

}
