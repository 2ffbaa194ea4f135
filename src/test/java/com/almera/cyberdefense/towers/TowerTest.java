/*
 * Checks towers on a OneEntranceBoard. It covers target choice by range and creep state, the
 * firing, reloading and upgrading cycle as step(ms) advances it, and the recharger's bonus read
 * from each Board.step into a BoardStepResult. It also checks upgrade costs and sell values for
 * every template, and the area damage of three tower kinds. The helpers put each creep on the
 * current board's creep list and each tower at tiles 5,5, so every distance is measured from the
 * tower centre 6,6.
 */
package com.almera.cyberdefense.towers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.LoadedTest;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.boards.BoardStepResult;
import com.almera.cyberdefense.boards.OneEntranceBoard;
import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.creeps.VirusCreep;

import org.junit.Test;

public class TowerTest extends LoadedTest {

    /**
     * Replaced for each scenario; creepAt and towerAt66 add to whichever board is current, so it
     * must be set before they are called.
     */
    private Board board;

    /** A level 1 virus (speed 1) with the given life, its centre at cx, cy, last on the board. */
    private Creep creepAt(float cx, float cy, float life) {
        Creep creep = new VirusCreep(board, 1, 1, 1);
        // Current life starts at this value, as the later getCurrentLife checks show.
        creep.setMaxLife(life);
        // setPosition takes the top-left corner of a one-tile creep, so half a tile is taken off
        // to put its centre at cx, cy.
        creep.setPosition(cx - 0.5f, cy - 0.5f);
        board.getCreepList().add(creep);
        return creep;
    }

    /** A tower whose 2 x 2 tiles start at 5, 5, so its centre is 6, 6. */
    private Tower towerAt66(Tower tower) {
        tower.setParent(board);
        tower.setPosition(5, 5);
        board.addTower(tower);
        return tower;
    }

    @Test
    public void towersFireOnTheirCycleAndUpgradesTakeTheNewLevelsTime() {
        board = new OneEntranceBoard();
        Tower tower = towerAt66(new AntivirusTower());
        Creep dead = creepAt(7, 6, 100);
        dead.setState(Creep.STATE_DEAD);
        creepAt(9, 6, 100);
        Creep target = creepAt(6, 8, 12);
        // Range 3: the dead creep and the one exactly 3 tiles away are passed over.
        tower.step(16);
        assertSame(target, tower.getSelectedTarget());
        assertEquals(Tower.STATE_FIRING, tower.getState());
        // One shot does 5 damage: 12 goes down to 7.
        assertEquals(7f, target.getCurrentLife(), 1e-4f);
        tower.step(16);
        assertEquals(Tower.STATE_RELOADING, tower.getState());
        // 1200 ms into reloading the tower has not fired again; the next ms starts the second
        // shot, taking 7 down to 2.
        tower.step(1200);
        assertEquals(7f, target.getCurrentLife(), 1e-4f);
        tower.step(1);
        assertEquals(Tower.STATE_FIRING, tower.getState());
        assertEquals(2f, target.getCurrentLife(), 1e-4f);
        tower.step(16);
        // The third shot removes the last 2 of life. The kill is counted and the target is
        // cleared.
        tower.step(1201);
        assertEquals(Creep.STATE_DEAD, target.getState());
        assertEquals(1, tower.getKills());
        assertNull(tower.getSelectedTarget());

        // An upgrade takes the new level's time and ends ready.
        assertTrue(tower.upgrade());
        assertEquals(Tower.STATE_UPGRADING, tower.getState());
        // The upgrade to level 1 takes just over 1000 ms: the tower is still upgrading at 1000 ms
        // and ready at 1001.
        tower.step(1000);
        assertEquals(Tower.STATE_UPGRADING, tower.getState());
        tower.step(1);
        assertEquals(Tower.STATE_READY, tower.getState());

        // A recharger pays its bonus as cash and score once a cycle, and keeps its reload
        // progress over an upgrade.
        board = new OneEntranceBoard();
        Tower recharger = towerAt66(new RechargerTower());
        BoardStepResult result = new BoardStepResult();
        board.step(16, result);
        board.step(2000, result);
        assertEquals(Tower.STATE_RELOADING, recharger.getState());
        board.step(1, result);
        // The recharger fires after about 2000 ms of reloading. Its bonus shows up in the result
        // of the step after the firing one, and each board.step reports only that step's bonus,
        // hence 0 again after the 1000 ms step.
        assertEquals(Tower.STATE_FIRING, recharger.getState());
        assertEquals(0, result.playerCashBonus);
        board.step(16, result);
        assertEquals(1, result.playerCashBonus);
        assertEquals(1, result.playerScoreBonus);
        board.step(1000, result);
        assertEquals(0, result.playerCashBonus);

        recharger.upgrade();
        // The upgrade does not restart the reload: about 2000 ms after the upgrade the recharger
        // fires again, and the level 1 cycle pays 2.
        board.step(1001, result);
        assertEquals(Tower.STATE_RELOADING, recharger.getState());
        board.step(1000, result);
        assertEquals(Tower.STATE_RELOADING, recharger.getState());
        board.step(1, result);
        assertEquals(Tower.STATE_FIRING, recharger.getState());
        board.step(16, result);
        assertEquals(2, result.playerCashBonus);
    }

    @Test
    public void everyTowerUpgradesToFiveAndSellsForNoMoreThanItCost() {
        // For each template, upgrades below MAX_LEVEL must cost more than 0. The sell value never
        // exceeds the total paid and never drops as the level rises. At MAX_LEVEL the upgrade cost
        // is 0 and upgrade returns false.
        for (Tower template : Towers.TEMPLATES) {
            Tower tower = template.duplicate();
            int paid = tower.getPurchaseCost();
            int lastSell = -1;
            for (int level = 0; level < Tower.MAX_LEVEL; level++) {
                assertEquals(level, tower.getLevel());
                assertTrue(tower.getUpgradeCost() > 0);
                assertTrue(tower.getSellValue() <= paid);
                assertTrue(tower.getSellValue() >= lastSell);
                lastSell = tower.getSellValue();
                paid += tower.getUpgradeCost();
                assertTrue(tower.upgrade());
            }
            assertTrue(tower.getSellValue() <= paid);
            assertEquals(0, tower.getUpgradeCost());
            assertFalse(tower.upgrade());
            assertEquals(Tower.MAX_LEVEL, tower.getLevel());
            // setLevel clamps to the range 0 to MAX_LEVEL: 9 becomes MAX_LEVEL and -1 becomes 0.
            tower.setLevel(9);
            assertEquals(Tower.MAX_LEVEL, tower.getLevel());
            tower.setLevel(-1);
            assertEquals(0, tower.getLevel());
            // Towers the player cannot sell, and detonating towers, are worth 0.
            if (!tower.isPlayerSellable() || tower.isDetonatingType()) {
                assertEquals(tower.getName(), 0, tower.getSellValue());
            }
        }
    }

    @Test
    public void areaTowersHitByDistance() {
        // Heuristics, level 0: 10 to its target, splash within 2 tiles of the target falling
        // from 0.8 to 0.2 of that.
        board = new OneEntranceBoard();
        Tower heuristics = towerAt66(new HeuristicsTower());
        // The target is 3 tiles right of the centre. near is 1 tile past it and takes halfway down
        // the 0.8 to 0.2 range, 0.5 × 10 = 5. edge, exactly 2 tiles from the target, takes
        // nothing.
        Creep target = creepAt(9, 6, 100);
        Creep near = creepAt(10, 6, 100);
        Creep edge = creepAt(11, 6, 100);
        heuristics.step(16);
        assertEquals(90f, target.getCurrentLife(), 1e-4f);
        assertEquals(95f, near.getCurrentLife(), 1e-4f);
        assertEquals(100f, edge.getCurrentLife(), 1e-4f);

        // MD5 Hash, level 0: 50 to every live creep strictly within 2.5 tiles, and only fires
        // when one is there.
        board = new OneEntranceBoard();
        Tower md5 = towerAt66(new MD5HashTower());
        md5.step(16);
        // With no creep on the board the MD5 tower stays READY instead of firing.
        assertEquals(Tower.STATE_READY, md5.getState());
        // The creeps are 2.4, 1 and 2.5 tiles from the centre; the one at exactly 2.5 is outside
        // the range.
        Creep in = creepAt(6, 8.4f, 100);
        Creep in2 = creepAt(5, 6, 100);
        Creep out = creepAt(8.5f, 6, 100);
        md5.step(16);
        assertEquals(Tower.STATE_FIRING, md5.getState());
        assertEquals(50f, in.getCurrentLife(), 1e-4f);
        assertEquals(50f, in2.getCurrentLife(), 1e-4f);
        assertEquals(100f, out.getCurrentLife(), 1e-4f);

        // Firewall, level 0: 2 and a 0.9 slow to every creep within 4 tiles and 30 degrees of
        // its aim, here straight left, on either side of the line.
        board = new OneEntranceBoard();
        Tower firewall = towerAt66(new FirewallTower());
        // aimed and above are 3 tiles left of the centre, 0.2 tiles on either side of the aim
        // line, so both fall inside the cone. behind is to the right and is untouched.
        Creep aimed = creepAt(3, 6.2f, 100);
        Creep above = creepAt(3, 5.8f, 100);
        Creep behind = creepAt(8, 6, 100);
        firewall.step(16);
        assertSame(aimed, firewall.getSelectedTarget());
        assertEquals(98f, aimed.getCurrentLife(), 1e-4f);
        // The 0.9 slow takes max speed from 1 down to 0.9.
        assertEquals(0.9f, aimed.getMaxSpeed(), 1e-4f);
        assertEquals(98f, above.getCurrentLife(), 1e-4f);
        assertEquals(0.9f, above.getMaxSpeed(), 1e-4f);
        assertEquals(100f, behind.getCurrentLife(), 1e-4f);
        assertEquals(1f, behind.getMaxSpeed(), 1e-4f);
    }
}
