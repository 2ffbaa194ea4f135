/*
 * Checks Board placement and step rules: addTower refuses a tower that would cut an entrance or a
 * creep off from home and frees its tiles again, isTowerBuildableAt keeps towers off the CPU,
 * entrances, blocked tiles, other towers and creeps, and step reports each kind of outcome once.
 */
package com.almera.cyberdefense.boards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.almera.cyberdefense.LoadedTest;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.VirusCreep;
import com.almera.cyberdefense.towers.AntivirusTower;
import com.almera.cyberdefense.towers.RechargerTower;
import com.almera.cyberdefense.towers.Tower;

import org.junit.Test;
import org.newdawn.slick.util.pathfinding.Path;

public class BoardTest extends LoadedTest {

    /**
     * Only sets up the tower; callers pass it to addTower and check its answer.
     */
    private static Tower tower(Board board, Tower tower, int x, int y) {
        tower.setParent(board);
        tower.setPosition(x, y);
        return tower;
    }

    /**
     * True when no node of the path lies in the two by two block whose top-left tile is x, y, the
     * block a tower placed there covers.
     */
    private static boolean pathAvoids(Path path, int x, int y) {
        for (int i = 0; i < path.getLength(); i++) {
            if (path.getX(i) >= x && path.getX(i) <= x + 1 && path.getY(i) >= y && path.getY(i) <= y + 1) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void addTowerRefusesTowerThatCutsEntranceOrCreepFromHome() {
        // One entrance on tiles 0-2 of the top row, with tile 3 blocked; home at 17,17.
        Board board = new OneEntranceBoard();
        assertTrue(board.addTower(tower(board, new AntivirusTower(), 0, 1)));
        Tower sealing = tower(board, new AntivirusTower(), 2, 1);
        // This tower covers columns 2-3 of rows 1-2, which with the tower at 0,1 fills row 1 from
        // column 0 to 3, while tile 3 of row 0 is blocked, so the entrance tiles are closed in.
        assertFalse(board.addTower(sealing));
        assertEquals(1, board.getTowerList().size());
        assertEquals(1, board.getTowerCount("Antivirus"));
        // The refused tower's tiles are free again and the entrance still has a way home.
        assertTrue(board.isTowerBuildableAt(new Point(2, 1)));
        assertTrue(pathAvoids(board.creepEntranceList.get(0).getPath(), 0, 1));
        // Column 2 of row 1 stays open between the towers at 0,1 and 3,1.
        assertTrue(board.addTower(tower(board, new AntivirusTower(), 3, 1)));

        // A creep in the bottom-left corner must keep its way home too.
        Creep creep = new VirusCreep(board, 1, 1, 1);
        board.releaseCreep(creep);
        creep.setPosition(0, 19);
        assertTrue(board.addTower(tower(board, new AntivirusTower(), 0, 17)));
        // With the tower at 0,17 on the tile above it, a tower over columns 2-3 of rows 18-19
        // leaves the creep at 0,19 only tile 1,19, which is closed in too.
        assertFalse(board.addTower(tower(board, new AntivirusTower(), 2, 18)));
        assertTrue(board.isTowerBuildableAt(new Point(2, 18)));
        assertEquals(3, board.getTowerCount("Antivirus"));
    }

    @Test
    public void isTowerBuildableAtKeepsOffCpuEntrancesTowersAndCreeps() {
        Board board = new OneEntranceBoard();
        // The CPU covers tiles 17-19; a tower covers its point and the tiles right and below.
        assertTrue(board.isTowerBuildableAt(new Point(15, 15)));
        // 16,16 reaches CPU tile 17,17, 18,16 reaches row 17 and 16,18 column 17, while 17,15 and
        // 15,17 stop one row or column short.
        assertFalse(board.isTowerBuildableAt(new Point(16, 16)));
        assertFalse(board.isTowerBuildableAt(new Point(18, 16)));
        assertFalse(board.isTowerBuildableAt(new Point(16, 18)));
        assertTrue(board.isTowerBuildableAt(new Point(17, 15)));
        assertTrue(board.isTowerBuildableAt(new Point(15, 17)));
        // Entrance tiles 0-2 of the top row; tile 3 is blocked.
        assertFalse(board.isTowerBuildableAt(new Point(1, 0)));
        assertFalse(board.isTowerBuildableAt(new Point(3, 0)));
        assertTrue(board.isTowerBuildableAt(new Point(4, 0)));
        assertTrue(board.isTowerBuildableAt(new Point(1, 1)));

        board.addTower(tower(board, new AntivirusTower(), 5, 5));
        // 4,4 covers tiles 4-5 and so overlaps the tower at 5,5; 7,7 starts just past its tiles
        // 5-6.
        assertFalse(board.isTowerBuildableAt(new Point(6, 6)));
        assertFalse(board.isTowerBuildableAt(new Point(4, 4)));
        assertTrue(board.isTowerBuildableAt(new Point(7, 7)));

        // A creep counts on the tile its position rounds to: 10.4, 10.6 is tile 10, 11.
        Creep creep = new VirusCreep(board, 1, 1, 1);
        board.releaseCreep(creep);
        creep.setPosition(10.4f, 10.6f);
        // 9,10 and 10,11 both cover tile 10,11; 11,10 starts a column and 9,12 a row past it.
        assertFalse(board.isTowerBuildableAt(new Point(9, 10)));
        assertFalse(board.isTowerBuildableAt(new Point(10, 11)));
        assertTrue(board.isTowerBuildableAt(new Point(11, 10)));
        assertTrue(board.isTowerBuildableAt(new Point(9, 12)));
        assertFalse(board.isTileBuildable(10, 11));
        assertTrue(board.isTileBuildable(10, 10));
    }

    @Test
    public void stepReportsKilledArrivedSoldAndBonusesOnce() {
        Board board = new TwoEntranceBoard();
        Creep creep = new VirusCreep(board, 1, 1, 1);
        board.releaseCreep(creep);
        // Releasing one creep here leaves two on the board, the second from the second entrance.
        assertEquals(2, board.getCreepCount());
        Creep second = board.getCreepList().get(1);
        assertSame(board.creepEntranceList.get(1), second.getOriginatingEntrance());
        Tower recharger = tower(board, new RechargerTower(), 5, 5);
        board.addTower(recharger);
        Tower sold = tower(board, new AntivirusTower(), 9, 3);
        board.addTower(sold);

        creep.setState(Creep.STATE_DEAD);
        // The second creep is put on the last node of its entrance path, so this step should count
        // it as arrived.
        Path path = second.getOriginatingEntrance().getPath();
        second.setPath(path, path.getLength() - 1);
        second.setPosition(path.getX(path.getLength() - 1), path.getY(path.getLength() - 1));
        sold.setState(Tower.STATE_SOLD);
        board.addPlayerCashBonus(7);
        board.addPlayerScoreBonus(3);
        BoardStepResult result = new BoardStepResult();
        board.step(16, result);
        assertEquals(1, result.creepsKilledList.size());
        assertSame(creep, result.creepsKilledList.get(0));
        assertEquals(1, result.creepsReachedDestinationList.size());
        // An arrived creep is marked dead and, like the killed one, removed from the board.
        assertEquals(Creep.STATE_DEAD, second.getState());
        assertEquals(1, result.towersSoldList.size());
        assertEquals(0, board.getCreepCount());
        assertEquals(0, board.getTowerCount("Antivirus"));
        assertTrue(board.isTowerBuildableAt(new Point(9, 3)));
        assertEquals(1, board.getTowerList().size());
        assertEquals(7, result.playerCashBonus);
        assertEquals(3, result.playerScoreBonus);

        result.clear();
        board.step(16, result);
        // Bonuses and sold towers are handed over once; after clear the next step reports none.
        assertEquals(0, result.playerCashBonus);
        assertEquals(0, result.towersSoldList.size());
    }
}
