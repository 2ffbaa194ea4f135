package com.almera.cyberdefense.levels;

import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.creeps.Creep;

import java.util.ArrayList;
import java.util.List;

public class CreepWave {
	public static final int VIRUS_INDICATOR = 0;
	public static final int TROJAN_INDICATOR = 1;
	public static final int MUTATOR_INDICATOR = 2;
	public static final int WORM_INDICATOR = 3;
	/**
	 * Indexed by the *_INDICATOR constants, so this order must match their values 0 to 3.
	 */
	private static final Drawable[] INDICATOR_DRAWABLES = {
		GameGraphics.creep1Indicator,
		GameGraphics.creep2Indicator,
		GameGraphics.creep5Indicator,
		GameGraphics.creep4Indicator,
	};

	protected int indicatorDrawableIndex;
	protected String name;
	protected int nextCreepIndex = 0;
	protected int intervalProgress = 0;
	protected List<Creep> creepList = new ArrayList<Creep>();
	protected List<Integer> intervalList = new ArrayList<Integer>();

	/**
	 * The interval is the wait in ms after the previous creep; for the first creep it is the wait
	 * after the wave starts or is rewound.
	 */
	public void addCreep(Creep creep, int interval) {
		creepList.add(creep);
		intervalList.add(interval);
	}
	
	/**
	 * Advance the CreepWave by a specified amount of time
	 * If a new Creep object should be released after stepping, that object will be returned,
	 * otherwise null is returned
	 */
	public Creep step(int milliseconds) {
		Creep creep = null;
		if (!isFinished()) {
			intervalProgress += milliseconds;
			// Send the next Creep
			if (intervalProgress >= intervalList.get(nextCreepIndex)) {
				creep = creepList.get(nextCreepIndex);
				intervalProgress = 0;
				nextCreepIndex++;
			}
		}
		return creep;
	}

	public boolean isFinished() {
		// A wave with no creeps counts as finished at once.
		return nextCreepIndex == creepList.size();
	}

	/**
	 * The same Creep objects are handed out again after a rewind; none are recreated.
	 */
	public void rewind() {
		nextCreepIndex = 0;
		intervalProgress = 0;
	}
	
	public int getIndicatorDrawableIndex() {
		return indicatorDrawableIndex;
	}
	
	public void setIndicatorDrawableIndex(int index) {
		indicatorDrawableIndex = index;
	}
	
	public Drawable getIndicatorDrawable() {
		return INDICATOR_DRAWABLES[indicatorDrawableIndex];
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Set the name of this CreepWave
	 */
	public void setName(String name) {
		this.name = name;
	}
	
}
