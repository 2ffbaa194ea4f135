/*
 * Black Ice level on its own board. Its default wave sequence, built once on first request,
 * doubles creep max life and keeps bounties unchanged.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.BlackIceBoard;

public class BlackIceLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public BlackIceLevel() {
		name = "\"BLACK ICE\"";
		board = new BlackIceBoard();
	}
	
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if (creepWaveSequence == null) {
			creepWaveSequence = new DefaultCreepWaveSequence(board, 2, 1); 
		}
		return creepWaveSequence;
	}
}
