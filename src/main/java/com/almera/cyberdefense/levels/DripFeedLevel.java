/*
 * Drip Feed level on the top-corners board, with waves at 0.6 of normal max life and half bounty,
 * and tight caps on several towers.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.TopCornersBoard;

public class DripFeedLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public DripFeedLevel() {
		name = "DRIP FEED";
		board = new TopCornersBoard();
	}
	
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if (creepWaveSequence == null) {
			creepWaveSequence = new DripFeedWaveSequence(board, 0.6f, 0.5f); 
		}
		return creepWaveSequence;
	}

	@Override
	public int getAvailableTowerCount(String towerName) {
		// The base method is not consulted, so the Recharger and EMP limits are restated here.
		return "Recharger".equals(towerName) ? 2 : "EMP".equals(towerName) ? 1 : "Firewall".equals(towerName) ? 4 : "MD5 Hash".equals(towerName) ? 1 : INFINITE_AVAILABLE;
	}

}
