package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;

import com.almera.cyberdefense.host.GameTest;

import org.junit.Test;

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
        assertEquals(Arrays.asList("00000000", "10", "0100"), scoreBar.subList(0, 3));
        // seven towers with their costs; Recharger and EMP with what the level allows
        List<String> towerBar = player.textsIn(Player.CONTROL_BAR, Player.BOTTOM);
        assertEquals(Arrays.asList("5", "20", "20", "10", "100", "Available: 1", "40", "Available: 1", "100"),
                towerBar);
    }
}
