/*
 * Builds Last Stand creep waves on demand from the wave index instead of storing a list, so the
 * sequence never runs out. getCreepWave derives level, creep type and life multiplier from the
 * index and builds the wave. It keeps the four most recent results in two parallel lists, so
 * repeated requests for the same index get the same object. addCreepWave is ignored, so those
 * lists hold only generated waves.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.MutatorCreep;
import com.almera.cyberdefense.creeps.TrojanCreep;
import com.almera.cyberdefense.creeps.VirusCreep;
import com.almera.cyberdefense.creeps.WormCreep;

import java.util.ArrayList;
import java.util.List;

/**
 * Spawns creep waves infinitely. Level gets progressively harder
 */
public class LastStandCreepWaveSequence extends CreepWaveSequence {
	protected Board board;
	/**
	 * Wave indices kept parallel to the inherited creepWaveList: position i here names the index
	 * of the cached wave at position i there, so both lists must be added to and trimmed together.
	 */
	protected List<Integer> creepWaveIndices;
	
	public LastStandCreepWaveSequence(Board board) {
		this.board = board;
		creepWaveIndices = new ArrayList<Integer>();
	}
	
	/**
	 * This will have no effect!
	 * @param creepWave
	 * @param interval
	 */
	@Override
	public void addCreepWave(CreepWave creepWave, int interval) {
	}
	
	/**
	 * Will always return a non-null, may return a duplicate of a recently returned creepwave
	 * @param index
	 */
	@Override
	public CreepWave getCreepWave(int index) {
		// On a hit, the object built earlier is returned rather than a fresh one.
		int cacheIndex = creepWaveIndices.indexOf(index);
		CreepWave creepWave;
		if(cacheIndex != -1) {
			creepWave = creepWaveList.get(cacheIndex);
		} else {
		
			creepWave = new CreepWave();
			int level = index + 1;
			// Every fifth level is a boss wave: levels 5, 10 and 15 give type 0, while types 1 to
			// 4 select virus, trojan, mutator and worm.
			int type = level % 5;
			
			float maxLifeMultiplier = 1f;
			// Life grows 1% per level past 50: level 51 gives 1.01 and level 100 gives 1.5; levels
			// up to 50 keep 1.
			if(level > 50) {
				maxLifeMultiplier += (level-50)*0.01f;
			}
			
			switch(type) {
			case 0://boss
				// Bosses rotate through four kinds: level 5 gives (1-1)%4 = 0 virus, 10 gives
				// trojan, 15 mutator, 20 worm, and 25 returns to virus.
				int bossType = (level/5 - 1) % 4;
				creepWave.setName("BOSS");
				// Twice the level, truncated: level 10 pays 20.
				int bossCashBounty = (int)(2f*level);
				switch(bossType) {
				case 0:
					creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
					// The boss is built at twice the wave level and drawn 1.8 times larger, with
					// its bounty then set explicitly; the last argument is fixed at 1f where the
					// other sequences pass a cash multiplier.
					Creep boss = new VirusCreep(board, level * 2, maxLifeMultiplier, 1f);
					boss.setScale(1.8f);
					boss.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss, 0);
					break;
				case 1:
					creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
					Creep boss1 = new TrojanCreep(board, level * 2, maxLifeMultiplier, 1f);
					boss1.setScale(1.8f);
					boss1.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss1, 0);
					break;
				case 2:
					creepWave.setIndicatorDrawableIndex(CreepWave.MUTATOR_INDICATOR);
					Creep boss2 = new MutatorCreep(board, level * 2, maxLifeMultiplier, 1f);
					boss2.setScale(1.8f);
					boss2.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss2, 0);
					break;
				case 3:
					creepWave.setIndicatorDrawableIndex(CreepWave.WORM_INDICATOR);
					Creep boss3 = new WormCreep(board, level * 2, maxLifeMultiplier, 1f);
					boss3.setScale(1.8f);
					boss3.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss3, 0);
					break;
				}
				break;
			case 1://virus
				creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
				creepWave.setName("Virus");
				for(int j=0; j<5; j++) {
					// Five creeps per wave: the first is added with pause 0 and the rest with 1500
					// ms, or 2000 ms for trojans.
					int pause = 1500;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new VirusCreep(board, level, maxLifeMultiplier, 1f);
					creepWave.addCreep(creep, pause);
				}
				break;
			case 2://trojan
				creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
				creepWave.setName("Trojan");
				for(int j=0; j<5; j++) {
					int pause = 2000;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new TrojanCreep(board, level, maxLifeMultiplier, 1f);
					creepWave.addCreep(creep, pause);
				}
				break;
			case 3://mutator
				creepWave.setIndicatorDrawableIndex(CreepWave.MUTATOR_INDICATOR);
				creepWave.setName("Mutator");
				for(int j=0; j<5; j++) {
					int pause = 1500;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new MutatorCreep(board, level, maxLifeMultiplier, 1f);
					creepWave.addCreep(creep, pause);
				}
				break;
			case 4://worm
				creepWave.setIndicatorDrawableIndex(CreepWave.WORM_INDICATOR);
				creepWave.setName("Worm");
				for(int j=0; j<5; j++) {
					int pause = 1500;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new WormCreep(board, level, maxLifeMultiplier, 1f);
					creepWave.addCreep(creep, pause);
				}
				break;
			}
	
			// keep only the most recently generated waves cached
			creepWaveList.add(creepWave);
			creepWaveIndices.add(index);
			// Four entries cover the indices LevelProgressTracker asks about, from next-2 through
			// next+1. A wave that is evicted and then requested again is rebuilt as a new object.
			if(creepWaveList.size() > 4) {
				creepWaveList.remove(0);
				creepWaveIndices.remove(0);
			}
		}
		return creepWave;
	}
	
	/**
	 * ms
	 */
	@Override
	public int getInterval(int index) {
		// Every wave waits the same 30 seconds, whatever its index.
		return 30000;
	}
	
	/**
	 * -1
	 */
	@Override
	public int getCreepWaveCount() {
		return CREEP_WAVE_COUNT_INFINITE;
	}
	
	@Override
	public String getCreepWaveCountString() {
		return CREEP_WAVE_COUNT_INFINITE_STRING;
	}
}
