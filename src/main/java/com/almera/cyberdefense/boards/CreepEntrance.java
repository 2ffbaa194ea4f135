/*
 * Describes one place where creeps come onto a board: the tiles it covers, the start tile, an
 * off-tile start position, and an A* path from the start tile toward the home tile. A board calls
 * setStartingCoordinates, then addOtherCoordinates, then findPath, and releaseCreep later places a
 * creep and hands it the stored path.
 */
package com.almera.cyberdefense.boards;

import android.graphics.Point;
import android.graphics.PointF;

import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.map.BoardMap;

import java.util.ArrayList;
import java.util.List;

import org.newdawn.slick.util.pathfinding.AStarPathFinder;
import org.newdawn.slick.util.pathfinding.Path;
import org.newdawn.slick.util.pathfinding.PathFinder;

public class CreepEntrance {
	/**
	 * Every tile belonging to the entrance, including the start tile; contains scans it linearly.
	 */
	protected List<Point> tileList = new ArrayList<Point>();
	protected Point startingCoordinates;
	protected PointF startingPosition;
	protected Path path;
	
	public void setStartingCoordinates(Point tileCoordinates, PointF startingPosition) {
		startingCoordinates = tileCoordinates;
		this.startingPosition = startingPosition;
		tileList.add(tileCoordinates);
	}
	
	public void addOtherCoordinates(Point tileCoordinates) {
		tileList.add(tileCoordinates);
	}
	
	public boolean findPath(BoardMap map, Point homePosition) {
		// Slick's A* finder over the board map, with a maximum search distance of 1000 and
		// diagonal moves allowed; no mover is passed.
		final PathFinder finder = new AStarPathFinder(map, 1000, true);
		//the path target is offset by one tile from the home position
		Path path = finder.findPath(null, startingCoordinates.x, startingCoordinates.y, homePosition.x + 1, homePosition.y + 1);
		// On failure any previously stored path is kept.
		if (path == null) {
			return false;
		} else {
			this.path = path;
			return true;
		}
	}
	
	public Path getPath() {
		return path;
	}
	
	/**
	 * Every creep released here receives the same Path instance and starts from startingPosition
	 * toward the path's first step; if findPath never succeeded, a BaseCreep gets a null path and
	 * does not move.
	 */
	public void releaseCreep(Creep creep) {
		creep.setPosition(startingPosition.x, startingPosition.y);
		creep.setPath(path);
	}
	
	public boolean contains(int x, int y) {
		for (int i = 0; i < tileList.size(); i++) {
			Point p = tileList.get(i);
			if (p.x == x && p.y == y) {
				return true;
			}
		}
		return false;
	}
}
