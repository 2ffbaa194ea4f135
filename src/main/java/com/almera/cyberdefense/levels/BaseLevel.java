/*
 * Shared level behaviour: on each step the progress tracker fills a reusable list with the creeps
 * due for release, those creeps go onto the board, and the board is then stepped into a reusable
 * result. Tower limits, par time and lazy tracker creation are defaults that subclasses can
 * override. Subclasses set the name and board and supply the wave sequence.
 */
package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.boards.BoardStepResult;
import com.almera.cyberdefense.creeps.Creep;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLevel implements Level {
	protected String name;
	protected Board board;
	protected int startingCash = 100;
	protected LevelProgressTracker levelProgressTracker;
	protected List<Creep> creepAddList = new ArrayList<Creep>();
	protected BoardStepResult boardStepResult = new BoardStepResult();
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public Board getBoard() {
		return board;
	}
	
	@Override
	public int getStartingCash() {
		return startingCash;
	}
	
	@Override
	public BoardStepResult step(int milliseconds) {
		// Both reused objects are cleared first, so the returned result holds only this step; a
		// caller that keeps it will see it overwritten on the next step.
		creepAddList.clear();
		boardStepResult.clear();
		// Step levelProgressTracker and add creep to board (step board with creeps)
		int addedCount = getLevelProgressTracker().step(milliseconds, creepAddList);		
		for (int i=0; i<addedCount; i++) {
			board.releaseCreep(creepAddList.get(i));
		}
		board.step(milliseconds, boardStepResult);
		return boardStepResult;
	}
	
	@Override
	public int getAvailableTowerCount(String towerName) {
		return "Recharger".equals(towerName) ? 2 : "EMP".equals(towerName) ? 1 : INFINITE_AVAILABLE;
	}

	@Override
	public int getParTime() {
		return 1500000;
	}
	
	@Override
	public String getParTimeString() {
		return "25:00";
	}
	
	@Override
	public LevelProgressTracker getLevelProgressTracker() {
		if (levelProgressTracker == null) {
			levelProgressTracker = new LevelProgressTracker(this);
		}
		return levelProgressTracker;
	}

	@Override
	public boolean isFinished() {
		return board.getCreepCount() <= 0 && getLevelProgressTracker().isFinished();
	}

	// Method expected from subclasses:
	@Override
	public abstract CreepWaveSequence getCreepWaveSequence();

}
