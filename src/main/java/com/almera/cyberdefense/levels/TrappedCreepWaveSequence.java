/*
 * Builds a fixed list of 50 waves up front in the constructor, each registered with a 30-second
 * interval. The level number picks the wave type: every fifth level is a single enlarged boss
 * rotating through four kinds, and the others are three creeps of one kind. Both multipliers are
 * passed to every creep, and the cash multiplier also scales the boss bounty.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.MutatorCreep;
import com.almera.cyberdefense.creeps.TrojanCreep;
import com.almera.cyberdefense.creeps.VirusCreep;
import com.almera.cyberdefense.creeps.WormCreep;

/**
 * meant to be used for a level with four entrances with coinciding paths to center of board
 *
 */
public class TrappedCreepWaveSequence extends CreepWaveSequence {
	public TrappedCreepWaveSequence(Board board, float maxLifeMultiplier, float cashBountyMultiplier) {
		// Three creeps per regular wave, fewer than the five used by the Last Stand and Trojan
		// Swarm sequences.
		int creepsPerWave = 3;
		

		for(int level=1; level<=50; level++) {
			CreepWave creepWave = new CreepWave();
			int type = level % 5;
			switch(type) {
			case 0://boss
				// The boss kind cycles virus, trojan, mutator, worm: level 5 gives 0, level 10
				// gives 1, level 45 gives (9-1)%4 = 0 again, and level 50 gives 1.
				int bossType = (level/5 - 1) % 4;
				creepWave.setName("BOSS");
				// Truncated after scaling: with the 0.8 that TrappedLevel passes, level 5 pays
				// (int)8.0 = 8 and level 15 pays 24.
				int bossCashBounty = (int)(2f*level*cashBountyMultiplier);
				switch(bossType) {
				case 0:
					creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
					// The boss is built at double the level and scaled 1.8 times, and its bounty
					// is then set from bossCashBounty.
					Creep boss = new VirusCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
					boss.setScale(1.8f);
					boss.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss, 0);
					break;
				case 1:
					creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
					Creep boss1 = new TrojanCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
					boss1.setScale(1.8f);
					boss1.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss1, 0);
					break;
				case 2:
					creepWave.setIndicatorDrawableIndex(CreepWave.MUTATOR_INDICATOR);
					Creep boss2 = new MutatorCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
					boss2.setScale(1.8f);
					boss2.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss2, 0);
					break;
				case 3:
					creepWave.setIndicatorDrawableIndex(CreepWave.WORM_INDICATOR);
					Creep boss3 = new WormCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
					boss3.setScale(1.8f);
					boss3.setCashBounty(bossCashBounty);
					creepWave.addCreep(boss3, 0);
					break;
				}
				break;
			case 1://virus
				creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
				creepWave.setName("Virus");
				for(int j=0; j<creepsPerWave; j++) {
					// The first creep is added with pause 0 and the other two with 1500 ms, or
					// 2000 ms for trojans.
					int pause = 1500;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new VirusCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
					creepWave.addCreep(creep, pause);
				}
				break;
			case 2://trojan
				creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
				creepWave.setName("Trojan");
				for(int j=0; j<creepsPerWave; j++) {
					int pause = 2000;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new TrojanCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
					creepWave.addCreep(creep, pause);
				}
				break;
			case 3://mutator
				creepWave.setIndicatorDrawableIndex(CreepWave.MUTATOR_INDICATOR);
				creepWave.setName("Mutator");
				for(int j=0; j<creepsPerWave; j++) {
					int pause = 1500;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new MutatorCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
					creepWave.addCreep(creep, pause);
				}
				break;
			case 4://worm
				creepWave.setIndicatorDrawableIndex(CreepWave.WORM_INDICATOR);
				creepWave.setName("Worm");
				for(int j=0; j<creepsPerWave; j++) {
					int pause = 1500;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new WormCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
					creepWave.addCreep(creep, pause);
				}
				break;
			}
			
			// Each wave is registered with a 30000 ms interval, in level order 1 to 50.
			addCreepWave(creepWave, 30000);
		}
	}
}
