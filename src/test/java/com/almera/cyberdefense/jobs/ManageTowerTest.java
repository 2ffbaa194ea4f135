/*
 * Checks tower management on the EASY board. Tapping a placed Antivirus selects it, draws
 * something over a point within its range, and fills the control bar with Back, sell and upgrade
 * offers and its damage. Further taps then leave, upgrade and sell it, and the level, the cash and
 * the tower count are checked after each. A second test places an EMP and shows that its control
 * bar offers Detonate, and that detonating removes the tower without any cash coming back.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ManageTowerTest extends GameTest {

    @Test
    public void tapShowsRangeAndBarThenUpgradeAndSell() {
        Player player = new Player(host);
        player.startLevel(Player.EASY);
        Board board = host.thread().getLevel().getBoard();
        player.dragTower(40, 5, 3);
        Tower tower = board.getTowerList().get(0);
        // a point inside the Antivirus's range of 3 tiles, off the tower and its cursor
        int rangeX = 6 * Player.TILE + 40;
        // With TILE 16 and BOARD 45 the point is (136, 109) in screen pixels.
        int rangeY = Player.BOARD + 4 * Player.TILE;
        // The pixel is read before selection, so the later check sees whatever the selection draws
        // there.
        int unselected = host.holder.copyFrame().getPixel(rangeX, rangeY);

        player.tapTower(5, 3);
        assertEquals(CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER, host.thread().getGameState());
        assertNotEquals(unselected, host.holder.copyFrame().getPixel(rangeX, rangeY));
        List<String> bar = player.textsIn(Player.CONTROL_BAR, Player.BOTTOM);
        assertTrue(bar.toString(),
                bar.containsAll(Arrays.asList("Back", "Sell ", "3", "Damage: 5 [+5]", "Upgrade ", "5")));
        // A tap at x=40 on the bar must end the selection, since play returns to the in-progress
        // state.
        host.tap(40, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);

        player.tapTower(5, 3);
        // The tap at x=240 must be the upgrade: the tower goes to level 1 and cash to 90.
        host.tap(240, 400);
        assertEquals(1, tower.getLevel());
        assertEquals(90, host.thread().getPlayerCash());
        // Steps 100 ms frames, for at most 2 s of game time, until the tower's state is 0 again
        // before the sell tap.
        player.stepUntil(() -> tower.getState() == 0, 100, 2000);
        host.tap(120, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        assertEquals(0, board.getTowerList().size());
        // Selling after the upgrade returns 6, where the bar showed 3 at level 0.
        assertEquals(90 + 6, host.thread().getPlayerCash());
    }

    @Test
    public void detonatingTowerIsArmedNotSold() {
        Player player = new Player(host);
        player.startLevel(Player.EASY);
        Board board = host.thread().getLevel().getBoard();
        player.scrollTowerBar();
        // After scrolling, the EMP sits under x=280 in the tower bar.
        player.dragTower(280, 5, 3);
        assertEquals("EMP", board.getTowerList().get(0).getName());
        // Buying the EMP takes all of the starting cash.
        assertEquals(0, host.thread().getPlayerCash());

        player.tapTower(5, 3);
        assertTrue(player.textsIn(Player.CONTROL_BAR, Player.BOTTOM).contains("Detonate"));
        host.tap(120, 400);
        // One 33 ms frame after the tap at x=120, the bar must show the detonation under way.
        host.step(33);
        assertTrue(player.textsIn(Player.CONTROL_BAR, Player.BOTTOM).contains("Detonating..."));
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        assertEquals(0, board.getTowerList().size());
        // Cash stays 0 once the EMP is gone, which shows it was used up rather than sold.
        assertEquals(0, host.thread().getPlayerCash());
    }
}
