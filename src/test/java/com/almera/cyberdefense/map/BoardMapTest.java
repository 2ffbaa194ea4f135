/*
 * Runs the pathfinding library's A* search, with diagonal moves allowed, over a 3 by 3 BoardMap
 * from tile 1,1. It checks that a diagonal step is refused when either tile it cuts past is
 * blocked, while a straight step depends only on its own tile.
 */
package com.almera.cyberdefense.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.newdawn.slick.util.pathfinding.AStarPathFinder;
import org.newdawn.slick.util.pathfinding.Path;

public class BoardMapTest {

    private static Path path(BoardMap map, int tx, int ty) {
        // The search depth is limited to 100 and diagonal moves are allowed. A path's length
        // counts its tiles including the start, so one diagonal step gives length 2.
        return new AStarPathFinder(map, 100, true).findPath(null, 1, 1, tx, ty);
    }

    @Test
    public void diagonalStepIsBlockedByEitherCornerTile() {
        int[][] diagonals = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
        for (int[] d : diagonals) {
            int tx = 1 + d[0];
            int ty = 1 + d[1];
            BoardMap map = new BoardMap(3, 3);
            assertEquals("open diagonal to " + tx + "," + ty, 2, path(map, tx, ty).getLength());

            // Either tile the step cuts past forces the way round it: three steps, not two.
            map.setBlocked(tx, 1, true);
            Path path = path(map, tx, ty);
            assertEquals(3, path.getLength());
            // With tx,1 blocked the route goes through 1,ty first, so the second tile keeps x = 1.
            assertEquals(1, path.getX(1));
            map.setBlocked(tx, 1, false);
            map.setBlocked(1, ty, true);
            path = path(map, tx, ty);
            assertEquals(3, path.getLength());
            assertEquals(1, path.getY(1));

            map.setBlocked(tx, 1, true);
            // With both corner tiles blocked, every way into the target tile is either blocked or
            // cuts past a blocked corner, so no path is found.
            assertNull(path(map, tx, ty));
        }
        // A straight step is never blocked by its neighbours, only by its own tile.
        BoardMap map = new BoardMap(3, 3);
        map.setBlocked(0, 0, true);
        map.setBlocked(2, 0, true);
        // The blocked tiles 0,0 and 2,0 sit on either side of the straight step to 1,0, and that
        // step still takes two tiles.
        assertEquals(2, path(map, 1, 0).getLength());
        map.setBlocked(1, 0, true);
        assertEquals(true, map.blocked(null, 1, 0));
        assertEquals(false, map.blocked(null, 1, 1));
    }
}
