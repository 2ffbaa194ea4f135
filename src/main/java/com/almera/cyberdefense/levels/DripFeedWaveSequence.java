/*
 * Builds fifty waves, each added with interval 30000, on the same pattern as the default sequence:
 * wave number modulo 5 picks the creep type, and 0 gives a single boss. Each regular wave here
 * holds ten creeps spaced 3000 apart. All creep objects exist from construction on, scaled by the
 * multipliers given.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.MutatorCreep;
import com.almera.cyberdefense.creeps.TrojanCreep;
import com.almera.cyberdefense.creeps.VirusCreep;
import com.almera.cyberdefense.creeps.WormCreep;

public class DripFeedWaveSequence extends CreepWaveSequence {
	public DripFeedWaveSequence(Board board, float maxLifeMultiplier, float cashBountyMultiplier) {
		// Shared by all four regular wave kinds, so changing it changes every wave's length, which
		// is (creepsPerWave - 1) * 3000, or 27000 for ten.
		int creepsPerWave = 10;
		for (int level=1; level <= 50; level++) {
			CreepWave creepWave = new CreepWave();
			int type = level % 5;
			switch (type) {
				case 0: {
					// Boss type
					int bossType = ((level/5)-1) % 4;
					creepWave.setName("BOSS");
					// With DripFeedLevel's multiplier 0.5, wave 35 pays (int)(2 * 35 * 0.5) = 35;
					// the cast drops any fraction.
					int bossCashBounty = (int) (2.0f * level * cashBountyMultiplier);
					switch (bossType) {
					case 0:
						// VirusBoss
						creepWave.setIndicatorDrawableIndex(CreepWave.VIRUS_INDICATOR);
						Creep creep = new VirusCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
						// Bosses are drawn 1.8 times larger, and their 0 interval makes them due
						// on the wave's first step.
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
					for (int i=0; i<creepsPerWave; i++) {
						int pause = 3000;
						// Only the first creep skips the pause, so it leaves on the first step and
						// the rest follow every 3000.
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
					for (int i=0; i<creepsPerWave; i++) {
						int pause = 3000;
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
					for (int i=0; i<creepsPerWave; i++) {
						int pause = 3000;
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
					for (int i=0; i<creepsPerWave; i++) {
						int pause = 3000;
						if (i == 0) { pause = 0; }
						Creep creep = new WormCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
						creepWave.addCreep(creep, pause);
					}
					break;
				}
			}
			// Each wave is queued with interval 30000, regardless of how long its own creeps take
			// to leave.
			addCreepWave(creepWave, 30000);
		}
	}
}
