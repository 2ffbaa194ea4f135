package com.almera.cyberdefense.levels;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.boards.BoardStepResult;

/**
 * Contract for a playable level; times in this interface are milliseconds.
 */
public interface Level {
	/**
	 * Returned by getAvailableTowerCount when a tower has no cap; check for it before using the
	 * count as a number.
	 */
	public static final int INFINITE_AVAILABLE = -1;
	
	/**
	 * Time is ms
	 * @param ms
	 * @return
	 * the result of the step
	 */
	public BoardStepResult step(int ms);
	
	/**
	 * Get the player's starting cash for this level
	 * @return
	 */
	public int getStartingCash();
	
	/**
	 * @return
	 * the name of the level as it should appear to the user
	 */
	public String getName();
	
	/**
	 * @return
	 * true if the level is finished, false if it isn't
	 */
	public boolean isFinished();
	
	/**
	 * @return
	 * the CreepWaveSequence object that the level is using
	 */
	public CreepWaveSequence getCreepWaveSequence();
	
	/**
	 * @return
	 * the LevelProgressTracker object that the level is using
	 */
	public LevelProgressTracker getLevelProgressTracker();
	
	/**
	 * @return
	 * the Board object that the level is using
	 */
	public Board getBoard();
	
	/**
	 * @param towerName
	 * @return
	 * the available tower count for the given tower - can be set on a per-level basis
	 */
	public int getAvailableTowerCount(String towerName);
	
	/**
	 * 
	 * @return
	 * The par time for a level in ms. Will be set to NO_PAR_TIME if the level has no par time
	 */
	public int getParTime();
	
	/**
	 * 
	 * @return
	 * The par time for a level in a nice string format.
	 */
	public String getParTimeString();
	
	/**
	 * Returned by getParTime when a level has no par time; it has the same value -1 as
	 * INFINITE_AVAILABLE, so keep the two uses apart.
	 */
	public static final int NO_PAR_TIME = -1;
}
