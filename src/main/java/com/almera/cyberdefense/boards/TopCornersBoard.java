/*
 * Builds a 20 by 20 board with home at (9, 3) and two entrances at the top of the left and right
 * edges, rows 0 to 2; both paths aim for tile (10, 4).
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.GameGraphics;

public class TopCornersBoard extends Board {

	public TopCornersBoard() {
		super(20, 20);

		background = GameGraphics.boardBackground7;
		
		homePosition.set(9, 3);
		
		// Blocks the edge tile just below each entrance group.
		map.setBlocked(0, 3, true);
		map.setBlocked(19, 3, true);
		
		// Creeps start one tile outside the board, at x = -1 or x = 20, level with row 1.
		CreepEntrance creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(0, 1), new PointF(-1.0f, 1.0f));
		creepEntrance.addOtherCoordinates(new Point(0, 0));
		creepEntrance.addOtherCoordinates(new Point(0, 2));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);

		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(19, 1), new PointF(20.0f, 1.0f));
		creepEntrance.addOtherCoordinates(new Point(19, 0));
		creepEntrance.addOtherCoordinates(new Point(19, 2));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
	}
}
