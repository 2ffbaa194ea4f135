package com.almera.cyberdefense.boards;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.animation.DrawableAnimator;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.map.BoardMap;
import com.almera.cyberdefense.particles.ParticleManager;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.towers.Towers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.newdawn.slick.util.pathfinding.AStarPathFinder;
import org.newdawn.slick.util.pathfinding.Path;
import org.newdawn.slick.util.pathfinding.PathFinder;
import org.newdawn.slick.util.pathfinding.Path.Step;

/**
 * The Board is the surface upon which the pieces are collected and battle is waged. 
 *
 */
public abstract class Board {
	/**
	 * The background for this level, in front of which we'll draw Creeps and Towers.
	 */
	protected Drawable background;
	
	/**
	 * This current Tower that the user is dragging around the Board.
	 */
	protected Tower cursorTower;
	
	/**
	 * Bonus to the player's cash that the board had produced this tick.
	 */
	protected int playerCashBonus;
	
	/**
	 * Bonus to the player's score that the board had produced this tick.
	 */
	protected int playerScoreBonus;
	
	/**
	 * Our collection of towers as they are built by the user.  
	 */
	protected List<Tower> towerList = new ArrayList<Tower>();
	/**
	 * Counts per tower name. Only names seeded from Towers.NAMES are counted; towers with other
	 * names are ignored.
	 */
	protected Map<String, Integer> towerCountMap = new HashMap<String, Integer>();
	
	/**
	 * Our list of Creeps on the board.
	 */
	protected List<Creep> creepList = new ArrayList<Creep>();
	
	/**
	 * Contains our CreepEntrance objects, from which the Creeps are released
	 * onto the board
	 */
	protected List<CreepEntrance> creepEntranceList = new ArrayList<CreepEntrance>();
	
	/**
	 * The coordinates for the home (upper-left square of the 3 x 3 home) square.
	 * Only one can be specified per Board.
	 */
	protected Point homePosition = new Point();
	
	/**
	 * The BoardMap object that we use to assess the map environment.
	 */
	protected BoardMap map;
	
	/**
	 * The Drawable representing our CPU core.  Each Board places this
	 * at the 3 x 3 home position.
	 */
	protected Drawable cpuDrawable;
	
	protected DrawableAnimator cursorAnimator = GameGraphics.getCursorAnimator();
	
	/**
	 * The ParticleManager is a way to access graphic particle effects
	 * such as particle-type explosions.
	 */
	protected ParticleManager particleManager = new ParticleManager();
	
	/*#############################################################
	 * These members are marked transient so that they are not 
	 * serialized.
	 */
	
	protected transient PointF motionEventPoint = new PointF();
	
	/**
	 * Working variables for when updateCreepPaths finds that certain 
	 * creeps in the board need to get Path changes to reach the destination.
	 */
	protected transient List<Creep> creepsNeedingNewPathsList = new ArrayList<Creep>();
	/**
	 * Parallel to creepsNeedingNewPathsList: entry i holds the path and the starting step for
	 * creep i.
	 */
	protected transient List<Path> newCreepPathList = new ArrayList<Path>();
	protected transient List<Integer> newCreepPathIndexList = new ArrayList<Integer>();

	protected transient Rect hashRect = new Rect();

	/*end of transient members
	 *#############################################################*/

	public Board(int widthInTiles, int heightInTiles) {
		cpuDrawable = GameGraphics.cpu;
		this.map = new BoardMap(widthInTiles, heightInTiles);
		// Seeds every known name with 0 so countTowerAdded and countTowerRemoved find an entry.
		for (int i = 0; i < Towers.NAMES.length; i++) {
			towerCountMap.put(Towers.NAMES[i], 0);
		}
	}
	
	public int getWidth() {
		return map.getWidthInTiles();
	}

	public int getHeight() {
		return map.getHeightInTiles();
	}

	public ParticleManager getParticleManager() {
		return particleManager;
	}
	
	/**
	 * Blocks the tower's 2 x 2 tiles tentatively. They stay blocked only if every entrance and
	 * every creep still has a path home; otherwise they are unblocked and false is returned.
	 */
	public boolean addTower(Tower tower) {
		boolean towerMayBeAdded = true;
		map.setBlocked(tower.getPosition().x, tower.getPosition().y, true);
		map.setBlocked(tower.getPosition().x + 1, tower.getPosition().y, true);
		map.setBlocked(tower.getPosition().x, tower.getPosition().y + 1, true);
		map.setBlocked(tower.getPosition().x + 1, tower.getPosition().y + 1, true);
		for (int i = 0; i < creepEntranceList.size(); i++) {
			CreepEntrance entrance = creepEntranceList.get(i);
			// Entrance paths are recomputed on the blocked map. Any entrance left without a path
			// rejects the tower.
			if (!entrance.findPath(map, homePosition)) {
				towerMayBeAdded = false;
				break;
			}
		}
		if (towerMayBeAdded) {
			// Creeps already on the board must also still reach home.
			if (!updateCreepPaths()) {
				towerMayBeAdded = false;
			}
		}
		if (towerMayBeAdded) {
			towerList.add(tower);
			countTowerAdded(tower);
		} else {
			map.setBlocked(tower.getPosition().x, tower.getPosition().y, false);
			map.setBlocked(tower.getPosition().x + 1, tower.getPosition().y, false);
			map.setBlocked(tower.getPosition().x, tower.getPosition().y + 1, false);
			map.setBlocked(tower.getPosition().x + 1, tower.getPosition().y + 1, false);
		}
		return towerMayBeAdded;
	}
	
	/**
	 * All or nothing: new paths are collected for every creep first and applied only after all are
	 * found. If any creep has no path, false is returned and no creep is changed.
	 */
	protected boolean updateCreepPaths() {
		this.creepsNeedingNewPathsList.clear();
		this.newCreepPathList.clear();
		this.newCreepPathIndexList.clear();
		PathFinder pathFinder = null;
		for (int i = 0; i < creepList.size(); i++) {
			Creep creep = creepList.get(i);
			// Positions are floats and may lie off the board, so they are rounded to the nearest
			// tile and clamped into range.
			int creepX = Math.round(creep.getPosition().x);
			if (creepX < 0) {
				creepX = 0;
			} else if (creepX > map.getWidthInTiles() - 1) {
				creepX = map.getWidthInTiles() - 1;
			}
			int creepY = Math.round(creep.getPosition().y);
			if (creepY < 0) {
				creepY = 0;
			} else if (creepY > map.getHeightInTiles() - 1) {
				creepY = map.getHeightInTiles() - 1;
			}
			// The target is the home's centre tile, homePosition + 1. A creep already there needs
			// no path.
			if (creepX != (homePosition.x + 1) || creepY != (homePosition.y + 1)) {
				Path creepPath = null;
				int creepStepFromIndex = -1;
				CreepEntrance originatingEntrance = creep.getOriginatingEntrance();
				if (originatingEntrance != null) {
					Path originatingEntrancePath = originatingEntrance.getPath();
					// Stops one step short of the end, so the resume index j + 1 stays inside the
					// path.
					for (int j = 0; j < originatingEntrancePath.getLength() - 1; j++) {
						Step step = originatingEntrancePath.getStep(j);
						if (step.getX() == creepX && step.getY() == creepY) {
							// The creep is on the path.
							creepPath = originatingEntrancePath;
							creepStepFromIndex = j + 1;
							break;
						}
					}
				}
				// If the creep is off its entrance's path, or has no entrance, a new path is
				// searched from its tile. The resume index 1 skips step 0, the start tile.
				if (creepPath == null) {
					// The creep must be off the path.  We must just find the closest path.
					if (pathFinder == null) {
						// Lazy initialize
						pathFinder = new AStarPathFinder(map, 1000, true);
					}
					creepPath = pathFinder.findPath(null, creepX, creepY, homePosition.x + 1, homePosition.y + 1);
					creepStepFromIndex = 1;
				}
				if (creepPath == null) {
					// Aw, bummer.  Couldn't find a path.
					return false;
				}
				// At this point, we must have found a path that works
				this.creepsNeedingNewPathsList.add(creep);
				this.newCreepPathList.add(creepPath);
				this.newCreepPathIndexList.add(creepStepFromIndex);
			}
		}
		// We know all the new paths already, so as far as we now know it, this is all doable.
		// Start changing creep paths
		for (int i = 0; i < creepsNeedingNewPathsList.size(); i++) {
			creepsNeedingNewPathsList.get(i).setPath(newCreepPathList.get(i), newCreepPathIndexList.get(i));
		}
		return true;
	}
	
	/**
	 * The heartbeat method of Board.  All logical state changes should
	 * occur inside this method.
	 * @param milliseconds The number of milliseconds that expired between
	 * 					   this call and the last.
	 */
	public void step(int milliseconds, BoardStepResult result) {
		// Order matters. Killed creeps and sold towers are removed first, and creeps are re-routed
		// if tiles were freed. Only then do creeps move and towers step; last, the bonuses are
		// reported and cleared.
		particleManager.step(milliseconds);
		int i;
		for (i = 0; i < creepList.size(); i++) {
			Creep creep = creepList.get(i);
			if (creep.getState() == Creep.STATE_DEAD) {
				creepList.remove(i);
				// Steps the index back after a removal so the element shifted into slot i is not
				// skipped.
				i--;
				result.creepsKilledList.add(creep);
			}
		}
		boolean towersSold = false;
		for (i = 0; i < towerList.size(); i++) {
			Tower tower = towerList.get(i);
			if (tower.getState() == Tower.STATE_SOLD) {
				towerList.remove(i);
				i--;
				towersSold = true;
				result.towersSoldList.add(tower);
				countTowerRemoved(tower);
				map.setBlocked(tower.getPosition().x, tower.getPosition().y, false);
				map.setBlocked(tower.getPosition().x + 1, tower.getPosition().y, false);
				map.setBlocked(tower.getPosition().x, tower.getPosition().y + 1, false);
				map.setBlocked(tower.getPosition().x + 1, tower.getPosition().y + 1, false);
			}
		}
		// Freed tiles can open new routes, so entrances and creeps are re-routed. The return
		// values here are not checked.
		if (towersSold) {
			for (i = 0; i < creepEntranceList.size(); i++) {
				CreepEntrance entrance = creepEntranceList.get(i);
				entrance.findPath(map, homePosition);
			}
			updateCreepPaths();
		}
		for (i = 0; i < creepList.size(); i++) {
			Creep creep = creepList.get(i);
			creep.step(milliseconds);
			// Creeps that reach home are reported separately from killed creeps.
			if (creep.isAtDestination()) {
				creepList.remove(i);
				i--;
				result.creepsReachedDestinationList.add(creep);
				creep.die();
			}
		}
		for (i = 0; i < towerList.size(); i++) {
			Tower tower = towerList.get(i);
			tower.step(milliseconds);
		}
		// Bonuses gathered since the last step are reported once, then reset, so each step reports
		// only its own.
		result.playerCashBonus = playerCashBonus;
		playerCashBonus = 0;
		result.playerScoreBonus = playerScoreBonus;
		playerScoreBonus = 0;
	}

	/**
	 * Draw the Board to the specified Canvas object according to the 
	 * specified tileSize
	 * 
	 * @param canvas The canvas object to which to draw.
	 * @param tileSize The tile size
	 */
	public void draw(Canvas canvas, float tileSize) {
		// Draws back to front: background, tower bases, CPU, creeps, turrets, firing effects, then
		// particles.
		Drawable background = getBackground();
		background.setBounds(0, 0, (int) (map.getWidthInTiles() * tileSize), (int) (map.getHeightInTiles() * tileSize));
		background.draw(canvas);
		int i;
		for (i = 0; i < towerList.size(); i++) {
			Tower tower = towerList.get(i);
			tower.drawBase(canvas, tileSize);
		}
		// Multiplied before truncating, like the background bounds: with tileSize 24.5 and
		// homePosition.x 9, the left edge is 220.
		cpuDrawable.setBounds((int) (homePosition.x * tileSize), (int) (homePosition.y * tileSize), (int) ((homePosition.x + 3) * tileSize), (int) ((homePosition.y + 3) * tileSize));
		cpuDrawable.draw(canvas);
		// Drawn from last to first, so index 0, where addCreep inserts, ends up on top.
		for (i = creepList.size() - 1; i >= 0; i--) {
			Creep creep = creepList.get(i);
			creep.draw(canvas, tileSize);
		}
		for (i = 0; i < towerList.size(); i++) {
			Tower tower = towerList.get(i);
			tower.drawTurret(canvas, tileSize);
		}
		for (i = 0; i < towerList.size(); i++) {
			Tower tower = towerList.get(i);
			tower.drawFiringEffects(canvas, tileSize);
		}
		particleManager.draw(canvas);
	}

	
	/**
	 * @return Whether or not the specified tile is buildable.
	 * @param x The x coordinate of the tile.
	 * @param y The y coordinate of the tile.
	 */
	public boolean isTileBuildable(int x, int y) {
		if (map.isBlocked(x, y) || !map.isBuildable(x, y)) {
			// Tile is not buildable
			return false;
		}
		// We know the tile is buildable, has no Tower, etc., but is this where
		// the home is or a creep entrance?
		if (x >= homePosition.x && x < homePosition.x + 3 && y >= homePosition.y && y < homePosition.y + 3) {
			return false;
		}
		for (int i = 0; i < creepEntranceList.size(); i++) {
			CreepEntrance entrance = creepEntranceList.get(i);
			if (entrance.contains(x, y)) {
				// Yikes, this is a creep entrance.
				return false;
			}
		}
		for (int i = 0; i < creepList.size(); i++) {
			Creep creep = creepList.get(i);
			int creepX = Math.round(creep.getPosition().x);
			int creepY = Math.round(creep.getPosition().y);
			if (creepX == x && creepY == y) {
				// We have a creep in this tile.
				return false;
			}
		}
		return true;
	}

	/**
	 * @return Whether or not a Tower may be built here.
	 * @param point The Point on the Board where we are trying to build.
	 */
	public boolean isTowerBuildableAt(Point point) {
		if (map.isBlocked(point.x, point.y) || 
			map.isBlocked(point.x + 1, point.y) || 
			map.isBlocked(point.x, point.y + 1) || 
			map.isBlocked(point.x + 1, point.y + 1) ||
			!map.isBuildable(point.x, point.y) || 
			!map.isBuildable(point.x + 1, point.y) || 
			!map.isBuildable(point.x, point.y + 1) || 
			!map.isBuildable(point.x + 1, point.y + 1)) {
			return false;
		}
		// We know the tile is buildable, has no Tower, etc., but is this where
		// the home is or a creep entrance?
		if (point.x + 1 >= homePosition.x && point.x < homePosition.x + 3 && point.y + 1 >= homePosition.y && point.y < homePosition.y + 3) {
			return false;
		}
		for (int i = 0; i < creepEntranceList.size(); i++) {
			CreepEntrance entrance = creepEntranceList.get(i);
			if (entrance.contains(point.x, point.y) ||
				entrance.contains(point.x + 1, point.y) || 
				entrance.contains(point.x, point.y + 1) || 
				entrance.contains(point.x + 1, point.y + 1)) {
				// Yikes, this is a creep entrance.
				return false;
			}
		}
		for (int i = 0; i < creepList.size(); i++) {
			Creep creep = creepList.get(i);
			int creepX = Math.round(creep.getPosition().x);
			int creepY = Math.round(creep.getPosition().y);
			// A creep whose rounded position falls in any of the four tiles blocks building.
			if (creepX >= point.x && creepX <= point.x + 1 && creepY >= point.y && creepY <= point.y + 1) {
				// We have a creep in this tile.
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @return The number of creeps currently on the board.
	 */
	public int getCreepCount() {
		return creepList.size();
	}
	
	/**
	 * @return A List of all the Creep objects in our creepList.
	 */
	public List<Creep> getCreepList() {
		// Returns the live list, not a copy, so changes by callers affect the board.
		return creepList;
	}

	/**
	 * @return A List of all the Tower objects in our towerList.
	 */
	public List<Tower> getTowerList() {
		// Returns the live list, not a copy.
		return towerList;
	}

	/**
	 * Releases the specified creep from each creep entrance, using
	 * duplicates for all entrances after the first.
	 * @param creep The Creep to release.
	 */
	public void releaseCreep(Creep creep) {
		// The given creep goes to the first entrance and each further entrance gets a duplicate. N
		// entrances add N creeps; with no entrances nothing is added.
		Creep creepToRelease = creep; 
		for (int i = 0; i < creepEntranceList.size(); i++) {
			CreepEntrance creepEntrance = creepEntranceList.get(i);
			if (i != 0) {
				creepToRelease = creep.duplicate();
			}
			creepToRelease.setOriginatingEntrance(creepEntrance);
			creepEntrance.releaseCreep(creepToRelease);
			creepList.add(creepToRelease);
		}
	}

	/**
	 * Adds the specified creep in front of all other creeps on the board.
	 * @param creep The Creep object to add in front of all the other creeps.
	 */
	public void addCreep(Creep creep) {
		// Index 0 is drawn last by draw, so this creep appears on top.
		creepList.add(0, creep);
	}

	public void setCpuDrawable(Drawable cpuDrawable) {
		this.cpuDrawable = cpuDrawable;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}
	
	public void addPlayerCashBonus(int cashBonus) {
		// Accumulates until the next step reports and resets it.
		playerCashBonus += cashBonus;
	}

	public void addPlayerScoreBonus(int scoreBonus) {
		playerScoreBonus += scoreBonus;
	}
	
	protected void countTowerAdded(Tower tower) {
		Integer count = towerCountMap.get(tower.getName());
		// Names not seeded from Towers.NAMES are ignored rather than added.
		if (count != null) {
			towerCountMap.put(tower.getName(), count + 1);
		}
	}
	
	protected void countTowerRemoved(Tower tower) {
		Integer count = towerCountMap.get(tower.getName());
		if (count != null) {
			// No lower bound is applied, so the count drops by one on every call.
			towerCountMap.put(tower.getName(), count - 1);
		}
	}
	
	public int getTowerCount(String towerName) {
		Integer count = towerCountMap.get(towerName);
		// Unknown names report 0.
		return count != null ? count : 0;
	}
}
