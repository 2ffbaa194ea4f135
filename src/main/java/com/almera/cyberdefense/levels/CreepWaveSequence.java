/*
 * Ordered waves with a parallel list of intervals, so index i in both lists belongs to the same
 * wave.
 */
package com.almera.cyberdefense.levels;

import java.util.ArrayList;
import java.util.List;

public class CreepWaveSequence {
	public static final int CREEP_WAVE_COUNT_INFINITE = -1;
	public static final String CREEP_WAVE_COUNT_INFINITE_STRING = String.valueOf((char) 8734);
	protected List<CreepWave> creepWaveList = new ArrayList<CreepWave>();
	protected List<Integer> intervalList = new ArrayList<Integer>();
	protected int creepWaveCount;
	protected String creepWaveCountString;
	
	/**
	 * The count and its string are refreshed on each add; before any add the count is 0 and the
	 * string is null.
	 */
	public void addCreepWave(CreepWave creepWave, int interval) {	
		creepWaveList.add(creepWave);
		intervalList.add(interval);
		creepWaveCount = creepWaveList.size();
		creepWaveCountString = String.valueOf(creepWaveCount);
	}
	
	/**
	 * An index outside 0 to count-1 throws IndexOutOfBoundsException.
	 */
	public CreepWave getCreepWave(int index) {
		return creepWaveList.get(index);
	}
	
	public int getInterval(int index) {
		return intervalList.get(index);
	}
	
	public int getCreepWaveCount() {
		return creepWaveCount;
	}
	
	public String getCreepWaveCountString() {
		return creepWaveCountString;
	}
	

}
