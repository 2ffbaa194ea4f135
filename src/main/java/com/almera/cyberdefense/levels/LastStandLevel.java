package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.TwoEntranceBoard;

/**
 * Spawns creep waves infinitely. Level gets progressively harder
 */
public class LastStandLevel extends InfiniteLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public LastStandLevel() {
		this.name = "LAST STAND";
		this.board = new TwoEntranceBoard();
	}
	
	/**
	 * Will return an infinite creep wave sequence
	 */
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		// Built on first request, after the constructor has set the board; later calls return the
		// same sequence.
		if(creepWaveSequence == null) {
			creepWaveSequence = new LastStandCreepWaveSequence(board);
		}
		return creepWaveSequence;
	}
	
	
	/**
	 * @param towerName
	 * @return
	 * the available tower count for the given tower - can be set on a per-level basis
	 */
	@Override
	public int getAvailableTowerCount(String towerName) {
		// Recharger and EMP are capped at one and Firewall at four; any other name, null included,
		// is unlimited.
		return "Recharger".equals(towerName) ? 1 :
				"EMP".equals(towerName) ? 1 :
				"Firewall".equals(towerName) ? 4 :
					INFINITE_AVAILABLE;
	}
}
