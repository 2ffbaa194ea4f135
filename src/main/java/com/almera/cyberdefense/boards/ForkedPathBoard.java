/*
 * Builds a 20 by 20 board with home at (9, 8) and two top-edge entrances side by side, separated
 * by a blocked wall two tiles wide that runs from the top edge down through row 4.
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.GameGraphics;

public class ForkedPathBoard extends Board {
	
	public ForkedPathBoard() {
		super(20, 20);
		// Tiles (7, 0) and (12, 0) close off the top edge just outside the two entrances.
		map.setBlocked(7, 0, true);
		map.setBlocked(12, 0, true);
		
		map.setBlocked(9, 1, true);
		map.setBlocked(9, 2, true);
		map.setBlocked(9, 3, true);
		map.setBlocked(9, 4, true);
		
		map.setBlocked(10, 1, true);
		map.setBlocked(10, 2, true);
		map.setBlocked(10, 3, true);
		map.setBlocked(10, 4, true);

		map.setBlocked(9, 0, true);
		map.setBlocked(10, 0, true);
		
		background = GameGraphics.boardBackground5;
		
		homePosition.set(9, 8);
				
		// With home at (9, 8), findPath aims for tile (10, 9); each entrance starts creeps one row
		// above the board.
		CreepEntrance creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(9, 0), new PointF(9.0f, -1.0f));
		creepEntrance.addOtherCoordinates(new Point(8, 0));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);

		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(10, 0), new PointF(10.0f, -1.0f));
		creepEntrance.addOtherCoordinates(new Point(11, 0));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
	}

}
