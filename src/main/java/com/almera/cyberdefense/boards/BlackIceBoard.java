/*
 * Sets up a fixed 20 by 20 tile level: home at (9,17), creep entrances along rows 0 to 2 on the
 * left and right edges, and a prebuilt tower surrounded by unbuildable tiles.
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.towers.BlackIceTower;

public class BlackIceBoard extends Board {
	public BlackIceBoard() {
		super(20, 20);
		
		this.background = GameGraphics.boardBackground6;
		
		this.homePosition.set(9, 17);
		
		// These block the tile just below each entrance's three edge tiles.
		map.setBlocked(0, 3, true);
		map.setBlocked(19, 3, true);
		
		CreepEntrance creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(0, 1), new PointF(-1, 1));
		creepEntrance.addOtherCoordinates(new Point(0, 0));
		creepEntrance.addOtherCoordinates(new Point(0, 2));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
		
		creepEntrance = new CreepEntrance();
		creepEntrance.setStartingCoordinates(new Point(19, 1), new PointF(20, 1));
		creepEntrance.addOtherCoordinates(new Point(19, 0));
		creepEntrance.addOtherCoordinates(new Point(19, 2));
		creepEntrance.findPath(map, homePosition);
		creepEntranceList.add(creepEntrance);
		
		BlackIceTower tower = new BlackIceTower();
		tower.setParent(this);
		tower.setPosition(9, 9);
		// addTower blocks columns and rows 9 to 10 and re-finds every listed entrance's path, so
		// the entrances must be added first.
		addTower(tower);
		
		// These twelve tiles ring the tower's 2x2 footprint, covering columns and rows 8 to 11.
		map.setBuildable(8, 8, false);
		map.setBuildable(9, 8, false);
		map.setBuildable(10, 8, false);
		map.setBuildable(11, 8, false);

		map.setBuildable(8, 9, false);
		map.setBuildable(11, 9, false);

		map.setBuildable(8, 10, false);
		map.setBuildable(11, 10, false);

		map.setBuildable(8, 11, false);
		map.setBuildable(9, 11, false);
		map.setBuildable(10, 11, false);
		map.setBuildable(11, 11, false);
	}
}
