/*
 * Hard level on a two-entrance board with its own background, using default waves at 1.5 times max
 * life and normal bounty.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.boards.TwoEntranceBoard;

public class HardLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public HardLevel() {
		name = "HARD";
		board = new TwoEntranceBoard();
		board.setBackground(GameGraphics.boardBackground3);
	}
	
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if (creepWaveSequence == null) {
			creepWaveSequence = new DefaultCreepWaveSequence(board, 1.5f, 1); 
		}
		return creepWaveSequence;
	}
	
	@Override
	public int getAvailableTowerCount(String towerName) {		
		// Only the Recharger limit drops, from 2 to 1; all other towers keep the base limits.
		return "Recharger".equals(towerName) ? 1 : super.getAvailableTowerCount(towerName);
	}
	
}
