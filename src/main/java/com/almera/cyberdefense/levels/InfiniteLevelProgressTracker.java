package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.creeps.Creep;

import java.util.List;

/**
 * Keeps sending waves from the level's sequence and never reports itself finished.
 */
public class InfiniteLevelProgressTracker extends LevelProgressTracker {

	public InfiniteLevelProgressTracker() {
		super();
	}

	public InfiniteLevelProgressTracker(Level parent) {
		super(parent);
	}

	@Override
	/**
	 * Add Creeps to the supplied add list (List<Creep> creepList) and 
	 * return the count of items in the add list
	 */
	public int step(int milliseconds, List<Creep> creepList) {
		int addedCount = 0;

		// If it's time to add another creep Wave, add it
		CreepWave nextWave = parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex);
		if (nextWave != null) {
			intervalProgress += milliseconds;
			// At most one wave starts per step, and time past the interval is dropped when the
			// countdown resets.
			if (intervalProgress >= parent.getCreepWaveSequence().getInterval(nextCreepWaveIndex)) {
				activeCreepWaveList.add(nextWave);
				intervalProgress = 0;
				nextCreepWaveIndex++;
			}
		}

		// Step all active creepwaves
		for (int i=0; i < activeCreepWaveList.size(); i++) {
			CreepWave creepWave = activeCreepWaveList.get(i);
			Creep addCreep = creepWave.step(milliseconds);
			if (addCreep != null) {
				creepList.add(addCreep);
				addedCount++;
			}
			if (creepWave.isFinished()) {
				// Remove inactive creepwave and decrement i
				activeCreepWaveList.remove(i);
				// Step back so the wave that shifted into slot i is not skipped.
				i--;
			}
		}

		return addedCount;
	}

	@Override
	public void sendNextWaveEarly() {
		CreepWave nextWave = parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex);
		if (nextWave != null) {
			activeCreepWaveList.add(nextWave);
			// Sending early restarts the countdown, so the following wave waits a full interval
			// from now.
			intervalProgress = 0;
			nextCreepWaveIndex++;
		}
	}

	@Override
	public boolean isFinished() {
		return false;
	}
	
	@Override
	public float getProportionElapsedUntilNextWave() {
		// Fraction of the countdown used so far; 15000 of a 30000 ms interval gives 0.5.
		return (float) intervalProgress / parent.getCreepWaveSequence().getInterval(nextCreepWaveIndex);
	}

	@Override
	public CreepWave getNextCreepWave() {
		return parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex);
	}
	
	@Override
	public CreepWave getFutureCreepWave() {
		// Looks one wave past the next, so two upcoming waves can be shown.
		return parent.getCreepWaveSequence().getCreepWave(nextCreepWaveIndex + 1);
	}
	
}
