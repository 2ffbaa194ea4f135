/*
 * Normal level: the two-entrance board with the default wave sequence at multipliers 1f and 1f,
 * created on first request and then reused.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.TwoEntranceBoard;

public class NormalLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public NormalLevel() {
		this.name = "NORMAL";
		this.board = new TwoEntranceBoard();
	}

	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if(creepWaveSequence == null) {
			creepWaveSequence = new DefaultCreepWaveSequence(board, 1f, 1f);
		}
		return creepWaveSequence;
	}
}
