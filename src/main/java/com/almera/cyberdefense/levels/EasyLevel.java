/*
 * Easy level on a one-entrance board: default waves with half max life and double bounty, and one
 * more Recharger than the base allows.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.OneEntranceBoard;

public class EasyLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public EasyLevel() {
		name = "EASY";
		board = new OneEntranceBoard();
	}
	
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if (creepWaveSequence == null) {
			creepWaveSequence = new DefaultCreepWaveSequence(board, 0.5f, 2);
		}
		return creepWaveSequence;
	}

	@Override
	public int getAvailableTowerCount(String towerName) {
		return "Recharger".equals(towerName) ? 3 : super.getAvailableTowerCount(towerName);
	}
	
}
