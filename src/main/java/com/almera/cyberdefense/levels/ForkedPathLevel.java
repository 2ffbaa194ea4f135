/*
 * Forked Path level on its own board, using the default wave sequence with both multipliers at 1,
 * created once on first request, and the base tower limits.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.ForkedPathBoard;

public class ForkedPathLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public ForkedPathLevel() {
		name = "FORKED PATH";
		board = new ForkedPathBoard();
	}
	
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if (creepWaveSequence == null) {
			creepWaveSequence = new DefaultCreepWaveSequence(board, 1, 1); 
		}
		return creepWaveSequence;
	}
	
}
