/*
 * Runs a tower that never attacks but adds a level-dependent bonus to the player's cash and score
 * every 2 seconds. step moves READY straight to RELOADING, and RELOADING to FIRING once
 * RELOAD_TIME has passed. On the next step, FIRING pays the bonus, starts a rising "+N" word
 * particle and returns to RELOADING. reloadStateMillis keeps reload progress, so an upgrade
 * resumes the countdown and the turret animation is scrubbed to match that progress.
 */
package com.almera.cyberdefense.towers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.particles.WordParticle;
import com.almera.cyberdefense.views.UIConstants;

public class RechargerTower extends BaseTower {

	public static final String NAME = "Recharger";

	/**
	 * Bonus paid per cycle at each level; at level 5 it pays 10 every 2 seconds.
	 */
	protected static final int[] CASH_BONUS = 	  {1, 		2,		3,
												   	   4,	   5,	 10};
	protected static final int[] RELOAD_TIME = {2000,	  2000, 2000,
												   2000,  2000, 2000};
	protected static final int[] BUY =   {40,	 45,   50,
												55,  60,	100};
	protected static final int[] SELL =   {24,	  51,   81,
												  114,  150,	210};
	protected static final String[] DESCRIPTION = {
		"Power: 1 [+1]\n(every 2 seconds)", 
		"Power: 2 [+1]\n(every 2 seconds)", 
		"Power: 3 [+1]\n(every 2 seconds)", 
		"Power: 4 [+1]\n(every 2 seconds)", 
		"Power: 5 [+5]\n(every 2 seconds)", 
		"Power: 10\n(every 2 seconds)"
	};

	/**
	 * Last stateMillis seen while reloading; it is restored after an upgrade and used to pick the
	 * turret animation frame.
	 */
	protected int reloadStateMillis;

	/**
	 * One word particle is reused for every payout; the constructor makes it live 2000 ms, move
	 * upward at velocity y -20, and stay hidden until the first payout.
	 */
	protected WordParticle wordParticle = new WordParticle();

	public RechargerTower() {
		wordParticle.setMaxAge(2000);
		wordParticle.getVelocity().x = 0;
		wordParticle.getVelocity().y = -20;
		wordParticle.setAlive(false);
		wordParticle.setPaint(UIConstants.WORD_PARTICLE_PAINT);
		wordParticle.setWord("+1");
	}

	public String getName() {
		return NAME;
	}

	public int getPurchaseCost() {
		return BUY[STARTING_LEVEL];
	}

	public int getUpgradeCost() {
		return level < MAX_LEVEL ? BUY[level + 1] : 0;
	}

	public String getDescription() {
		return DESCRIPTION[level];
	}

	public int getSellValue() {
		return SELL[level];
	}

	public void step(int milliseconds) {
		stateMillis += milliseconds;
		switch (state) {
			case STATE_READY:
				// READY is only passed through, so the reload count starts at once.
				setState(STATE_RELOADING);
				break;
			// The payout happens on the step after the reload ends; kills tallies the total bonus
			// paid, so three payouts at level 1 add 6.
			case STATE_FIRING:
				setState(STATE_RELOADING);
				wordParticle.init();
				parent.addPlayerCashBonus(CASH_BONUS[level]);
				parent.addPlayerScoreBonus(CASH_BONUS[level]);
				kills += CASH_BONUS[level];
				break;
			case STATE_RELOADING:
				// Recorded before the threshold test, so the value is kept even on the step that
				// ends the reload.
				reloadStateMillis = stateMillis;
				if (stateMillis > RELOAD_TIME[level]) {
					setState(STATE_FIRING);
				}
				break;
			case STATE_UPGRADING:
				if (stateMillis > UPGRADE_TIME[level]) {
					setState(STATE_RELOADING);
					// Restoring after setState makes the pre-upgrade reload progress the current
					// state time, so an upgrade does not restart the payout countdown.
					stateMillis = reloadStateMillis;
				}
				break;
			case STATE_SELLING:
				if (stateMillis > SELL_TIME) {
					setState(STATE_SOLD);
				}
				break;
			default:
				return;
		}
		getBaseAnimator().step(milliseconds);
		// The turret frame follows reload progress and jumps to its last frame at the moment of
		// payout.
		if (state == STATE_RELOADING) {
			getTurretAnimator().skipToTime(reloadStateMillis);
		} else if (state == STATE_FIRING) {
			getTurretAnimator().skipToEnd();
		}
		if (wordParticle.isAlive()) {
			wordParticle.step(milliseconds);
		}
	}

	public void drawBase(Canvas canvas, float tileSize) {
		bounds.set(-(int) tileSize, -(int) tileSize, 
				   (int) tileSize,  (int) tileSize);
		canvas.save();
		canvas.translate(centrePoint.x * tileSize,
						 centrePoint.y * tileSize);
		Drawable base = getBaseAnimator().getDrawable();
		base.setBounds(bounds);
		base.draw(canvas);
		canvas.restore();
	}

	public void drawTurret(Canvas canvas, float tileSize) {
		canvas.save();
		canvas.translate(centrePoint.x * tileSize,
				 		 centrePoint.y * tileSize);

		Drawable turretReady = getTurretAnimator().getDrawable();
		turretReady.setBounds(bounds);
		turretReady.draw(canvas);
		
		// Drawn inside the tower's translated canvas, so the particle's position is relative to
		// the tower centre.
		if (wordParticle.isAlive()) {
			wordParticle.draw(canvas);
		}
		canvas.restore();
	}

	public void drawFiringEffects(Canvas canvas, float tileSize) {
	}

	/**
	 * Uses the same 0..1 fraction as other towers, but FIRING is not listed and reports 1; e.g.
	 * 1000 ms into reloading gives 0.5.
	 */
	public float getCurrentStateProportion() {
		float proportion = 1;
		switch (state) {
			case STATE_UPGRADING:
				proportion = (float) stateMillis / UPGRADE_TIME[level];
				break;
			case STATE_RELOADING:
				proportion = (float) stateMillis / RELOAD_TIME[level];
				break;
			case STATE_SELLING:
				proportion = (float) stateMillis / SELL_TIME;
				break;
		}
		if (proportion < 0) {
			proportion = 0;
		} else if (proportion > 1) {
			proportion = 1;
		}
		return proportion;
	}

	/**
	 * Zero range and damage report that this tower hits nothing.
	 */
	public float getRange() {
		return 0;
	}

	public float getRange(int level) {
		return 0;
	}

	public float getDamage() {
		return 0;
	}

	public float getDamage(int level) {
		return 0;
	}

	public float getRateOfFire() {
		return getRateOfFire(level);
	}

	public float getRateOfFire(int level) {
		// One payout per reload gives 1000 / 2000 = 0.5 per second at every level.
		return 1000f / RELOAD_TIME[level];
	}

	public Tower duplicate() {
		return new RechargerTower();
	}
	
	@Override
	public boolean upgrade() {
		// Only a successful upgrade changes the word, to the new level's bonus; e.g. reaching
		// level 5 shows "+10".
		boolean upgrade = super.upgrade();
		if (upgrade) {
			wordParticle.setWord("+" + CASH_BONUS[level]);
		}
		return upgrade;
	}

	/**
	 * Created on first use, at which point the word is set from the current level, so a level set
	 * before first use still shows its own bonus.
	 */
	private DrawableAnimator turretAnimator = null;
	protected DrawableAnimator getTurretAnimator() {
		if (turretAnimator == null) {
			turretAnimator = GameGraphics.getTurretGun5ReloadingAnimator();
			wordParticle.setWord("+" + CASH_BONUS[level]);
		}
		return turretAnimator;
	}

}
