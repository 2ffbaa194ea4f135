/*
 * Collects what happened during one board step: creeps killed, creeps that reached their
 * destination, towers sold, and cash and score bonuses for the player.
 */
package com.almera.cyberdefense.boards;

import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.towers.Tower;

import java.util.ArrayList;
import java.util.List;

public class BoardStepResult {
	public List<Creep> creepsKilledList = new ArrayList<Creep>();
	public List<Creep> creepsReachedDestinationList = new ArrayList<Creep>();
	public List<Tower> towersSoldList = new ArrayList<Tower>();
	
	public int playerCashBonus;
	public int playerScoreBonus;
	
	/**
	 * Resets every field so one instance can be reused across steps without reallocating the
	 * lists.
	 */
	public void clear() {
		creepsKilledList.clear();
		creepsReachedDestinationList.clear();
		towersSoldList.clear();
		playerCashBonus = 0;
		playerScoreBonus = 0;
	}
}
