/*
 * Builds a 20 by 20 board with home at (9, 9) and four three-tile entrances, at the top and bottom
 * of the left and right edges, each pathing toward tile (10, 10).
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.GameGraphics;

public class FourEntranceBoard extends Board {

	public FourEntranceBoard() {
		super(20, 20);

		background = GameGraphics.boardBackground4;
		
		homePosition.set(9, 9);
		
		// Each blocked tile sits directly beside one entrance group on the same edge: row 3 below
		// the top groups and row 16 above the bottom groups.
		map.setBlocked(0, 3, true);
		map.setBlocked(0, 16, true);
		map.setBlocked(19, 3, true);
		map.setBlocked(19, 16, true);
		
		// The middle tile of each group is the start tile; the other two only widen what contains
		// reports.
		CreepEntrance creepEntrance = new CreepEntrance();
		// Left-edge entrances start creeps at x = -1 and right-edge ones at x = 20, one tile
		// outside the board and level with their start tile.
		creepEntrance.setStartingCoordinates(new Point(0, 1), new PointF(-1.0f, 1.0f));
		creepEntrance.addOtherCoordinates(new Point(0, 0));
		creepEntrance.addOtherCoordinates(new Point(0, 2));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
		
		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(0, 18), new PointF(-1.0f, 18.0f));
		creepEntrance.addOtherCoordinates(new Point(0, 17));
		creepEntrance.addOtherCoordinates(new Point(0, 19));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
		
		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(19, 1), new PointF(20.0f, 1.0f));
		creepEntrance.addOtherCoordinates(new Point(19, 0));
		creepEntrance.addOtherCoordinates(new Point(19, 2));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
		
		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(19, 18), new PointF(20.0f, 18.0f));
		creepEntrance.addOtherCoordinates(new Point(19, 17));
		creepEntrance.addOtherCoordinates(new Point(19, 19));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
	}
}
