/*
 * Holds a width-by-height grid of tiles, each with a blocked and a buildable flag, and exposes it
 * to the Slick tile-based path finder. Callers set the flags with setBlocked and setBuildable. The
 * path finder then reads blocked, getCost and the size getters, and blocked also refuses diagonal
 * steps that would squeeze past a blocked neighbour.
 */
package com.almera.cyberdefense.map;

import org.newdawn.slick.util.pathfinding.PathFindingContext;
import org.newdawn.slick.util.pathfinding.TileBasedMap;

public class BoardMap implements TileBasedMap {

    protected int width;

    protected int height;

    /**
     * Indexed as [x][y]; coordinates outside 0..width-1 or 0..height-1 throw
     * ArrayIndexOutOfBoundsException, and the default constructor leaves the array null.
     */
    protected BoardMapTile[][] tiles;

    /**
     * Default constructor.
     */
    public BoardMap() {

    }


    /**
     * Constructor.
     * @param width width in tiles
     * @param height height in tiles
     */
    public BoardMap(int width, int height) {
        this.width = width;
        this.height = height;

        tiles = new BoardMapTile[width][height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                tiles[x][y] = new BoardMapTile();
            }
        }
    }

    public boolean isBlocked(int x, int y) {
        return tiles[x][y].isBlocked();
    }

    public void setBlocked(int x, int y, boolean blocked) {
        tiles[x][y].setBlocked(blocked);
    }

    public boolean isBuildable(int x, int y) {
        return tiles[x][y].isBuildable();
    }

    public void setBuildable(int x, int y, boolean buildable) {
        tiles[x][y].setBuildable(buildable);
    }

    /**
     * Blocked if blocked, or trying to step on a diagonal/corner with an occupied map tile.
     */
    public boolean blocked(PathFindingContext context, int x, int y) {
        // A null context gives no source tile, so only the target's own flag counts.
        if (!tiles[x][y].isBlocked() && context != null) {
            // The delta points from the target back to the source; for source (5,5) and target
            // (4,4) both deltas are 1, so the tiles (5,4) and (4,5) that the diagonal passes
            // between are tested.
            int deltaX = context.getSourceX() - x;
            int deltaY = context.getSourceY() - y;

            if (deltaX == 1 && deltaY == 1) {
                if (tiles[x + 1][y].isBlocked() || tiles[x][y + 1].isBlocked()) {
                    return true;
                }
            }
            else if (deltaX == 1 && deltaY == -1) {
                if (tiles[x + 1][y].isBlocked() || tiles[x][y - 1].isBlocked()) {
                    return true;
                }
            }
            else if (deltaX == -1 && deltaY == 1) {
                if (tiles[x - 1][y].isBlocked() || tiles[x][y + 1].isBlocked()) {
                    return true;
                }
            }
            else if (deltaX == -1 && deltaY == -1) {
                if (tiles[x - 1][y].isBlocked() || tiles[x][y - 1].isBlocked()) {
                    return true;
                }
            }
        }
        return tiles[x][y].isBlocked();
    }

    /** {@inheritDoc}
     */
    public float getCost(PathFindingContext context, int x,
            int y) {
        // Every step costs the same, so the cheapest path is the one with the fewest steps.
        return 1f;
    }

    /** {@inheritDoc}
     */
    public int getHeightInTiles() {
        return height;
    }

    /** {@inheritDoc}
     */
    public int getWidthInTiles() {
        return width;
    }

    /** {@inheritDoc}
     */
    public void pathFinderVisited(int x, int y) {
    }
}
