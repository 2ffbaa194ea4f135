/*
 * Builds a 20 by 20 board with a single entrance on tiles (0, 0) to (2, 0) at the top-left corner
 * and home at (17, 17), so the path aims for (18, 18).
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.GameGraphics;

public class OneEntranceBoard extends Board {
	
	public OneEntranceBoard() {
		super(20, 20);
		
		background = GameGraphics.boardBackground1;

		homePosition.set(17, 17);
		
		// Closes the top edge immediately to the right of the entrance.
		map.setBlocked(3, 0, true);
		
		CreepEntrance creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(1, 0), new PointF(1.0f, -1.0f));
		creepEntrance.addOtherCoordinates(new Point(0, 0));
		creepEntrance.addOtherCoordinates(new Point(2, 0));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
	}
}
