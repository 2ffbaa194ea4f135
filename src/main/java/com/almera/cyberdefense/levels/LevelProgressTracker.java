package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.creeps.Creep;

import java.util.ArrayList;
import java.util.List;

/**
 * A state machine object that keeps track of level progress and executes level logic
 */
public class LevelProgressTracker {
	protected Level parent;
	protected int nextCreepWaveIndex;
	protected int intervalProgress;
	protected List<CreepWave> activeCreepWaveList;
	
	/**
	 * Leaves parent null; it must be set before step or any wave query, since all of them read
	 * parent's sequence.
	 */
	public LevelProgressTracker() {
		nextCreepWaveIndex = 0;
		intervalProgress = 0;
		activeCreepWaveList = new ArrayList<CreepWave>();
	}
	
	public LevelProgressTracker(Level parent) {
		this();
		this.parent = parent;
	}
	
	public int step(int ms, List<Creep> creepList) {
		int addedCount = 0;
		
		if(!isFinished()) {
			CreepWave nextWave = null;
			if(nextCreepWaveIndex < parent.getCreepWaveSequence().getCreepWaveCount()) {
				nextWave = parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex);
			}
			
			if(nextWave != null) {
				// The countdown only advances while a next wave exists.
				intervalProgress += ms;
				if(intervalProgress >= parent.getCreepWaveSequence().getInterval(nextCreepWaveIndex)) {
					activeCreepWaveList.add(nextWave);
					// Overshoot is dropped rather than carried over: with a 30000 ms interval,
					// 29990 plus a 50 ms step releases the wave and restarts at 0, not 40.
					intervalProgress = 0;
					nextCreepWaveIndex++;
				}
			}
			
			// A wave released above is stepped in this same call with the same ms. Each active
			// wave adds at most one creep per step.
			for(int i=0; i<activeCreepWaveList.size(); i++) {
				CreepWave creepWave = activeCreepWaveList.get(i);
				Creep addCreep = creepWave.step(ms);
				if(addCreep != null) {
					creepList.add(addCreep);
					addedCount++;
				}
				
				if(creepWave.isFinished()) {
					//remove the wave from the active list
					activeCreepWaveList.remove(i);
					// Step back so the wave that shifted into slot i is not skipped.
					i--;
				}
			}
		}
		
		return addedCount;
	}
	
	public void sendNextWaveEarly() {
		//send next wave
		if(!isFinished()) {
			CreepWave nextWave = null;
			if(nextCreepWaveIndex < parent.getCreepWaveSequence().getCreepWaveCount()) {
				nextWave = parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex);
			}
			
			if(nextWave != null) {
				activeCreepWaveList.add(nextWave);
				// The countdown for the following wave starts fresh from the early send.
				intervalProgress = 0;
				nextCreepWaveIndex++;
			}
		}
	}
	
	/**
	 * The level is "finished" so long as there are no more creep waves defined, and there are no active creep waves
	 * @return
	 */
	public boolean isFinished() {
		// Needs exact equality with the wave count, so the index must never be advanced past it.
		return (nextCreepWaveIndex == parent.getCreepWaveSequence().getCreepWaveCount()) && activeCreepWaveList.isEmpty();
	}
	
	public CreepWave getPastCreepWave() {
		return nextCreepWaveIndex > 1 ? parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex-2) : null;
	}
	
	
	public CreepWave getPreviousCreepWave() {
		return nextCreepWaveIndex > 0 ? parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex-1) : null;
	}
	
	public CreepWave getNextCreepWave() {
		return nextCreepWaveIndex < parent.getCreepWaveSequence().getCreepWaveCount() ? parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex) : null;
	}
	
	public CreepWave getFutureCreepWave() {
		return nextCreepWaveIndex < parent.getCreepWaveSequence().getCreepWaveCount()-1 ? parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex+1) : null;
	}
	
	/**
	 * (nextCreepWaveIndex == wave count) ? 0 : interpolated value between previous creep wave and next creep wave, where 0 is at previous creep wave spawn time, 1 at next creep wave spawn time
	 * @return
	 */
	public float getProportionElapsedUntilNextWave() {
		// E.g. 15000 ms into a 30000 ms interval gives 0.5.
		return nextCreepWaveIndex < parent.getCreepWaveSequence().getCreepWaveCount() ? (float)intervalProgress / parent.getCreepWaveSequence().getInterval(nextCreepWaveIndex) : 0;
	}
	
	public int getNextCreepWaveIndex() {
		return nextCreepWaveIndex;
	}
}
