/*
 * Trapped level: a four-entrance board whose lazily created sequence gets 0.65 as life multiplier
 * and 0.8 as bounty multiplier.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.FourEntranceBoard;

public class TrappedLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public TrappedLevel() {
		this.name = "TRAPPED!";
		this.board = new FourEntranceBoard();
	}
	
	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if(creepWaveSequence == null) {
			creepWaveSequence = new TrappedCreepWaveSequence(board, 0.65f, 0.8f);
		}
		return creepWaveSequence;
	}
}
