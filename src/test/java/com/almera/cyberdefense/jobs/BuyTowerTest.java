/*
 * Buys towers from the bottom bar and checks cash, tiles and refusals. One test drags the first
 * bar tower onto tile (5, 3) on EASY, leaving 95 cash. The HARD test checks the toasts for too
 * little power, a taken tile and a blocked path. A refused drag must cost nothing and keep the
 * tower in hand until back, and after the single allowed Recharger the bar shows none left. The
 * last test turns drag and drop off in Options, then places a tower by tapping the bar, tapping a
 * tile and confirming in the bar.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BuyTowerTest extends GameTest {

    @Test
    public void dragTowerFromBarOntoBoard() {
        Player player = new Player(host);
        player.startLevel(Player.EASY);

        player.dragTower(40, 5, 3);

        assertEquals(CyberDefenseThread.STATE_GAME_IN_PROGRESS, host.thread().getGameState());
        Tower tower = host.thread().getLevel().getBoard().getTowerList().get(0);
        assertEquals("Antivirus", tower.getName());
        assertEquals(5, tower.getPosition().x);
        assertEquals(3, tower.getPosition().y);
        assertEquals(95, host.thread().getPlayerCash());
    }

    @Test
    public void refusalsAndTowerLimit() {
        Player player = new Player(host);
        player.startLevel(Player.HARD);
        Board board = host.thread().getLevel().getBoard();
        player.scrollTowerBar();
        // now Adaptive (10), MD5 Hash (100), Recharger (40, one on HARD) and EMP (100) show
        player.dragTower(40, 7, 1);
        // One Adaptive at 10 leaves 90, so HARD begins with 90 + 10 = 100.
        assertEquals(90, host.thread().getPlayerCash());
        // Bar x = 280 is the fourth tower shown after the scroll, EMP, whose power need is too
        // high at this point.
        assertRefused(player, 280, 4, 8, "Requires 100 power!");
        assertRefused(player, 40, 7, 1, "Position blocked!");
        player.dragTower(40, 9, 1);
        // a third Adaptive would wall in the top entrance
        assertRefused(player, 40, 11, 1, "Blocking paths!");
        // Two Adaptives at 10 each: 100 - 20 = 80, and none of the three refused drags took any
        // cash.
        assertEquals(80, host.thread().getPlayerCash());

        player.dragTower(200, 4, 4);
        assertEquals("Recharger", board.getTowerList().get(2).getName());
        // The Recharger costs 40: 80 - 40 = 40.
        assertEquals(40, host.thread().getPlayerCash());
        // A second Recharger is not placed: play goes on, the list stays at two Adaptives and one
        // Recharger, and the bar shows none available.
        player.dragTower(200, 4, 8);
        assertEquals(CyberDefenseThread.STATE_GAME_IN_PROGRESS, host.thread().getGameState());
        assertEquals(3, board.getTowerList().size());
        assertTrue(player.textsIn(Player.CONTROL_BAR, Player.BOTTOM).contains("Available: 0"));
    }

    private void assertRefused(Player player, int barX, int tileX, int tileY, String toast) {
        // The cash is noted before the drag, so any charge for a refused drop would show in the
        // check below.
        int cash = host.thread().getPlayerCash();
        player.dragTower(barX, tileX, tileY);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(cash, host.thread().getPlayerCash());
        // the tower stays in hand until Back
        assertEquals(CyberDefenseThread.STATE_PLACING_TOWER, host.thread().getGameState());
        // Back drops the held tower, and one 33 ms frame brings the state back to in progress.
        host.back();
        host.step(33);
        assertEquals(CyberDefenseThread.STATE_GAME_IN_PROGRESS, host.thread().getGameState());
    }

    @Test
    public void withDragAndDropOffTapMoveAndPlace() {
        Player player = new Player(host);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        // The intro's first bar button opens Options; unchecking Drag'n'Drop and pressing OK
        // stores false in Preferences.
        host.tap(40, 400);
        assertTrue(host.click("Drag'n'Drop Towers"));
        assertTrue(host.click("OK"));
        assertFalse(Preferences.isDragNDrop());
        player.startLevel(Player.EASY);
        Board board = host.thread().getLevel().getBoard();

        host.tap(40, 400);
        host.stepUntilState(CyberDefenseThread.STATE_PLACING_TOWER);
        // This tap, six tiles across and four down from the board's top with the cursor offset,
        // ends up as tile (5, 3), as checked below.
        host.tap(6 * Player.TILE, Player.BOARD + 4 * Player.TILE + Player.CURSOR_OFFSET);
        player.play(100);
        // After 100 ms of play the board is still empty: in this mode a tile tap only moves the
        // held tower.
        assertEquals(0, board.getTowerList().size());
        // Bar x = 200 confirms the spot; only then is the tower built and its cost taken.
        host.tap(200, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        assertEquals(1, board.getTowerList().size());
        assertEquals(5, board.getTowerList().get(0).getPosition().x);
        assertEquals(3, board.getTowerList().get(0).getPosition().y);
        assertEquals(95, host.thread().getPlayerCash());

        // Back in the bar puts the tower down unbought
        host.tap(40, 400);
        host.stepUntilState(CyberDefenseThread.STATE_PLACING_TOWER);
        // A second tap at bar x = 40 while placing ends placing with 1 tower and 95 cash
        // unchanged.
        host.tap(40, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        assertEquals(1, board.getTowerList().size());
        assertEquals(95, host.thread().getPlayerCash());
    }
}
