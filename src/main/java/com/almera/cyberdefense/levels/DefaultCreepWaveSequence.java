/*
 * Builds fifty waves, each added with interval 30000, whose kind cycles with the wave number.
 * Remainders 1 to 4 of division by 5 give five creeps of one type, and every fifth wave is a
 * single boss. Every creep is created here, up front, and scaled by the two multipliers passed in.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.MutatorCreep;
import com.almera.cyberdefense.creeps.TrojanCreep;
import com.almera.cyberdefense.creeps.VirusCreep;
import com.almera.cyberdefense.creeps.WormCreep;

public class DefaultCreepWaveSequence extends CreepWaveSequence {
	public DefaultCreepWaveSequence(Board board, float maxLifeMultiplier, float cashBountyMultiplier) {
		for (int level=1; level <= 50; level++) {
			CreepWave creepWave = new CreepWave();
			// For example, wave 7 gives 7 % 5 = 2, a Trojan wave; waves 5, 10 and 15 give 0, a
			// boss.
			int type = level % 5;
			switch (type) {
				case 0: {
					// Boss type
					int bossType = ((level/5)-1) % 4;
					creepWave.setName("BOSS");
					// The bounty is applied after construction through setCashBounty. Wave 10 with
					// multiplier 1 gives 20, and the int cast drops any fraction.
					int bossCashBounty = (int) (2.0f * level * cashBountyMultiplier);
					switch (bossType) {
					case 0:
						// VirusBoss
						creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
						// Bosses are built at twice the wave number and drawn 1.8 times larger; an
						// interval of 0 makes the lone boss due on the wave's first step.
						Creep creep = new VirusCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
						creep.setScale(1.8f);
						creep.setCashBounty(bossCashBounty);
						creepWave.addCreep(creep, 0);
						break;
					case 1:
						// TrojanBoss
						creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
						creep = new TrojanCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
						creep.setScale(1.8f);
						creep.setCashBounty(bossCashBounty);
						creepWave.addCreep(creep, 0);
						break;
					case 2:
						// MutatorBoss
						creepWave.setIndicatorDrawableIndex(CreepWave.MUTATOR_INDICATOR);
						creep = new MutatorCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
						creep.setScale(1.8f);
						creep.setCashBounty(bossCashBounty);
						creepWave.addCreep(creep, 0);
						break;
					case 3:
						// WormBoss							
						creepWave.setIndicatorDrawableIndex(CreepWave.WORM_INDICATOR);
						creep = new WormCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
						creep.setScale(1.8f);
						creep.setCashBounty(bossCashBounty);
						creepWave.addCreep(creep, 0);
						break;
					}
					break;
				}
				case 1: {
					// VirusWave
					creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
					creepWave.setName("Virus");
					for (int i=0; i<5; i++) {
						int pause = 1500;
						// The first creep gets no pause, so it leaves on the wave's first step;
						// the other four follow 1500 apart, 6000 from first to last.
						if (i == 0) { pause = 0; }
						Creep creep = new VirusCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
						creepWave.addCreep(creep, pause);
					}
					break;
				}
				case 2: {
					// TrojanWave
					creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
					creepWave.setName("Trojan");
					for (int i=0; i<5; i++) {
						// Trojans are spaced 2000 apart instead, 8000 from first to last.
						int pause = 2000;
						if (i == 0) { pause = 0; }
						Creep creep = new TrojanCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
						creepWave.addCreep(creep, pause);
					}
					break;
				}
				case 3: {
					// MutatorWave
					creepWave.setIndicatorDrawableIndex(CreepWave.MUTATOR_INDICATOR);
					creepWave.setName("Mutator");
					for (int i=0; i<5; i++) {
						int pause = 1500;
						if (i == 0) { pause = 0; }
						Creep creep = new MutatorCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
						creepWave.addCreep(creep, pause);
					}
					break;
				}
				case 4: {
					// WormWave
					creepWave.setIndicatorDrawableIndex(CreepWave.WORM_INDICATOR);
					creepWave.setName("Worm");
					for (int i=0; i<5; i++) {
						int pause = 1500;
						if (i == 0) { pause = 0; }
						Creep creep = new WormCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
						creepWave.addCreep(creep, pause);
					}
					break;
				}
			}
			addCreepWave(creepWave, 30000);
		}
	}
}
