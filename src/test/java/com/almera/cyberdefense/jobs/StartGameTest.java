/*
 * Starts a level through Player and checks what the first frames hold: the level's name, the
 * starting score, lives and cash, and the texts drawn in the score and tower bars. It then lays a
 * BoardScrollablePatch over the band between the board top and the control bar, and checks the
 * zoom limits and how a drag scrolls content narrower than the patch.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.BoardScrollablePatch;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class StartGameTest extends GameTest {

    @Test
    public void startOpensTheChosenLevelsBoard() {
        Player player = new Player(host);
        player.startLevel(Player.HARD);

        assertEquals("HARD", host.thread().getLevel().getName());
        assertEquals(0, player.score());
        assertEquals(10, player.lives());
        assertEquals(100, host.thread().getPlayerCash());
        List<String> scoreBar = player.textsIn(Player.SCORE_BAR, Player.BOARD);
        // Score is padded to eight digits and cash to four, so 0 and 100 read "00000000" and
        // "0100"; only the first three texts of the bar are compared.
        assertEquals(Arrays.asList("00000000", "10", "0100"), scoreBar.subList(0, 3));
        // seven towers with their costs; Recharger and EMP with what the level allows
        List<String> towerBar = player.textsIn(Player.CONTROL_BAR, Player.BOTTOM);
        assertEquals(Arrays.asList("5", "20", "20", "10", "100", "Available: 1", "40", "Available: 1", "100"),
                towerBar);
    }

    @Test
    public void boardZoomsBackToTheWholeBoardAndScrollsOnlyWhereContentIsLarger() {
        new Player(host).startLevel(Player.EASY);
        BoardScrollablePatch board = new BoardScrollablePatch(host.thread());
        board.setPatchRect(new Rect(0, Player.BOARD, 320, Player.CONTROL_BAR));
        board.initForNewLevel();
        // Zooming in and then out both succeed, and a second zoomOut returns false, because the
        // whole board is already the widest view.
        assertTrue(board.zoomIn());
        assertTrue(board.zoomOut());
        assertFalse(board.zoomOut());

        // Narrower than the patch but taller: a drag up scrolls down by 25 px and never sideways.
        board.setContentSize(200, 800);
        board.onScroll(null, null, 0, 10);
        // Idling the main looper runs whatever onScroll queued there, and step(0) then applies the
        // scroll without advancing game time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        board.step(0);
        Rect rect = new Rect(250, 330, 400, 340);
        // The rect at y 330 to 340 is still visible after the scroll, while one at 350 to 360 is
        // not, and isVisible leaves the rect passed in unchanged.
        assertTrue(board.isVisible(rect));
        assertEquals(new Rect(250, 330, 400, 340), rect);
        assertFalse(board.isVisible(new Rect(0, 350, 10, 360)));
    }
}
