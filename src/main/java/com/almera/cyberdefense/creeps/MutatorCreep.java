package com.almera.cyberdefense.creeps;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.util.Rand;
import com.almera.cyberdefense.views.UIConstants;

/**
 * The body cycles through one of three mutation animations. Every mutateIntervalMillis a new
 * mutation is picked and its forward animation plays, and for the last UNMUTATE_ANIMATION_LENGTH
 * ms of the cycle the reverse one plays.
 */
public class MutatorCreep extends BaseCreep {
	protected static final int MUTATE_ANIMATION_LENGTH = 650;
	protected static final int UNMUTATE_ANIMATION_LENGTH = 350;
	protected int millis;
	protected DrawableAnimator[] mutateAnimator = {new DrawableAnimator(GameGraphics.creep5Animation1, 1),
			new DrawableAnimator(GameGraphics.creep5Animation2, 1),
			new DrawableAnimator(GameGraphics.creep5Animation3, 1)};
	protected DrawableAnimator[] unmutateAnimator = {new DrawableAnimator(GameGraphics.creep5ReverseAnimation1, 1),
			new DrawableAnimator(GameGraphics.creep5ReverseAnimation2, 1),
			new DrawableAnimator(GameGraphics.creep5ReverseAnimation3, 1)};
	protected boolean mutating = false;
	protected int currentMutation = 0;
	protected int mutateIntervalMillis = 2000; // how many millis between mutations
	

	/**
	 * the default constructor
	 */
	public MutatorCreep(){
	}
	
	/**
	 * the main constructor
	 * @param parent is the parent board
	 * @param level is the current level of the creep
	 * @param maxLifeMultiplier determines the max life based on the level
	 */
	public MutatorCreep(Board parent, int level, float maxLifeMultiplier, float cashBountyMultiplier){
		super(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		setStats();
	}
	
	/**
	 * a helper function that sets up the values for a creep based on the level
	 */
	protected void setStats(){
		maxSpeed = 1f;
		healRate = .005f;
		setDefaultLifeAmount(30f);
		int levelDifference = level - 1;
		if(level > 1){
			// Heal rate grows 10% per level above 1, so level 3 gives .005 * 1.2 = .006.
			healRate *= (1f + .1f*levelDifference); // increase the rate of healing
		}
		millis = 0;
		setDefaultCashBounty();
		setDefaultScale();
	}
	
	public String getName(){
		return "Mutator";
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
		// millis is reset to 0 rather than reduced, so any overshoot past the interval is dropped.
		if(millis > mutateIntervalMillis){ // time to pick a new mutation
			millis = 0;
			pickRandomMutation();
			mutating = true;
		}else if(mutating && millis > (mutateIntervalMillis-UNMUTATE_ANIMATION_LENGTH)){
			mutating = false;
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
	 * @return a new MutatorCreep with the same parent, level and maxLifeMultiplier
	 */
	public Creep duplicate() {
		Creep duplicate = new MutatorCreep(parent, level, maxLifeMultiplier, cashBountyMultiplier);
		// set all the per-instance values that were set or modified during the game
		duplicate.setMaxLife(maxLife);
		duplicate.setScoreBounty(scoreBounty);
		duplicate.setCashBounty(cashBounty);
		duplicate.setScale(scale);
		return duplicate;
	}
	
	protected void pickRandomMutation(){
		int newMut = 0;
		int loop = 0;
		do{
			loop++;
			newMut = Rand.nextInt(3);
		}while(loop < 5 && newMut == currentMutation);
		currentMutation = newMut;
	}

	protected DrawableAnimator getBodyAnimator(){
		DrawableAnimator selectedAnimator;
		if(mutating){
			selectedAnimator = mutateAnimator[currentMutation];
			selectedAnimator.skipToTime(millis);
		}else{
			selectedAnimator = unmutateAnimator[currentMutation];
			// The offset is 0 when the reverse animation starts and 350 at the end of the
			// interval.
			selectedAnimator.skipToTime(millis - (mutateIntervalMillis-UNMUTATE_ANIMATION_LENGTH));
		}
		return selectedAnimator;
	}

}
