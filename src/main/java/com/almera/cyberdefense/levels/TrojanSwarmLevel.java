/*
 * Trojan Swarm level: a two-entrance board, a trojan-only sequence created on first request with
 * both multipliers at 1, and a par time of 15 minutes given in ms and as text.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.TwoEntranceBoard;

public class TrojanSwarmLevel extends BaseLevel {
	private CreepWaveSequence creepWaveSequence;
	
	public TrojanSwarmLevel() {
		this.name = "TROJAN SWARM";
		this.board = new TwoEntranceBoard();
	}

	@Override
	public CreepWaveSequence getCreepWaveSequence() {
		if(creepWaveSequence == null) {
			creepWaveSequence = new TrojanSwarmCreepWaveSequence(board, 1f, 1f);
		}
		return creepWaveSequence;
	}
	
	@Override
	public int getParTime() {
		return 15 * 60 * 1000;
	}
	
	@Override
	public String getParTimeString() {
		return "15:00";
	}
}
