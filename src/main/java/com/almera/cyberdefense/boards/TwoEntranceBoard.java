/*
 * Builds a 20 by 20 board with home at (17, 17) and two three-tile entrances, one centred on the
 * top edge at x 9 to 11 and one on the left edge at y 9 to 11.
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.GameGraphics;

public class TwoEntranceBoard extends Board {

	public TwoEntranceBoard() {
		super(20, 20);

		background = GameGraphics.boardBackground2;
		
		homePosition.set(17, 17);
		
		// Each pair of blocked tiles flanks one entrance on its edge, one tile beyond either end.
		map.setBlocked(8, 0, true);
		map.setBlocked(12, 0, true);
		map.setBlocked(0, 8, true);
		map.setBlocked(0, 12, true);
		
		CreepEntrance creepEntrance = new CreepEntrance();
		// The top entrance starts creeps one row above the board and the left one a column to its
		// left.
		creepEntrance.setStartingCoordinates(new Point(10, 0), new PointF(10.0f, -1.0f));
		creepEntrance.addOtherCoordinates(new Point(9, 0));
		creepEntrance.addOtherCoordinates(new Point(11, 0));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);

		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(0, 10), new PointF(-1.0f, 10.0f));
		creepEntrance.addOtherCoordinates(new Point(0, 9));
		creepEntrance.addOtherCoordinates(new Point(0, 11));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
		
	}

}
