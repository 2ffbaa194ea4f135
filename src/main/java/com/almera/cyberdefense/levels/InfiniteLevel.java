/*
 * Base for endless levels: no par time, a progress tracker that never reports finishing, and
 * isFinished always false. Subclasses still supply the board and the waves.
 */
package com.almera.cyberdefense.levels;

public abstract class InfiniteLevel extends BaseLevel {
	protected static final String PAR_TIME = String.valueOf((char) 8734);

	public InfiniteLevel() {
		super();
	}

	@Override
	public int getParTime() {
		return NO_PAR_TIME;
	}
	
	@Override
	public String getParTimeString() {
		return PAR_TIME;
	}

	/**
	 * This override is needed because BaseLevel.step reaches the tracker only through this getter.
	 */
	@Override
	public LevelProgressTracker getLevelProgressTracker() {
		if (levelProgressTracker == null) {
			levelProgressTracker = new InfiniteLevelProgressTracker(this);
		}
		return levelProgressTracker;
	}
	
	@Override
	public boolean isFinished() {
		return false;
	}

}
