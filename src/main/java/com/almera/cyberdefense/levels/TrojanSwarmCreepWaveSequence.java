/*
 * Builds 30 trojan-only waves in the constructor, each with a 30-second interval; every fifth wave
 * is a single boss and the rest are five trojans.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.TrojanCreep;

/**
 * Thirty waves made only of trojans, with a trojan boss every fifth wave.
 *
 */
public class TrojanSwarmCreepWaveSequence extends CreepWaveSequence {
	public TrojanSwarmCreepWaveSequence(Board board, float maxLifeMultiplier, float cashBountyMultiplier) {		
		for(int wave=1; wave<=30; wave++) {
			CreepWave creepWave = new CreepWave();
			// Level runs ahead of the wave number by one per five waves: wave 4 is level 4, wave 5
			// is level 6 and wave 30 is level 36, so the first boss is built at 12.
			int level = wave + wave/5;
			if(wave % 5 == 0) {
				creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
				creepWave.setName("BOSS");
				
				int bossCashBounty = (int)(2f*level*cashBountyMultiplier);			
				Creep boss = new TrojanCreep(board, level * 2, maxLifeMultiplier, cashBountyMultiplier);
				boss.setScale(1.8f);
				boss.setCashBounty(bossCashBounty);
				creepWave.addCreep(boss, 0);
			} else {
				creepWave.setIndicatorDrawableIndex(CreepWave.TROJAN_INDICATOR);
				creepWave.setName("Trojan");
				for(int j=0; j<5; j++) {
					// Trojans after the first are added 2000 ms apart.
					int pause = 2000;
					if(j == 0) {
						pause = 0;
					}
					Creep creep = new TrojanCreep(board, level, maxLifeMultiplier, cashBountyMultiplier);
					creepWave.addCreep(creep, pause);
				}
			}
			
			addCreepWave(creepWave, 30000);
		}
	}
}
