/*
 * Plays the first wave of the EASY level with two Antivirus towers placed. It checks when creeps
 * appear, what a kill pays and that it starts the pop sound, and that the CPU image changes once a
 * creep gets through and costs a life.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.host.SoundShadow;

import org.junit.Test;

public class WavesTest extends GameTest {

    @Test
    public void earlyWaveWalksToCpuPastFiringTower() {
        Player player = new Player(host);
        player.startLevel(Player.EASY);
        Board board = host.thread().getLevel().getBoard();
        // two Antivirus towers on the diagonal from the entrance to the CPU: the path bends round
        player.dragTower(40, 3, 3);
        player.dragTower(40, 7, 7);
        // Drains the sounds recorded so far, so the later check sees only the sounds started
        // during the wave.
        SoundShadow.takeStarted();

        player.tapWaveIndicator();
        host.step(33);
        assertEquals(1, host.thread().getLevel().getLevelProgressTracker().getNextCreepWaveIndex());
        assertEquals(1, board.getCreepCount());
        // The first creep arrives together with the wave, and the next one follows about 1500 ms
        // later: after 1400 ms there is still one creep, and after 200 ms more there are two.
        player.play(1400);
        assertEquals(1, board.getCreepCount());
        player.play(200);
        assertEquals(2, board.getCreepCount());

        // a level 1 virus pays 5 points and, on EASY, 1 power
        player.stepUntil(() -> player.score() > 0, 100, 20000);
        assertEquals(5, player.score());
        // 91 is the starting 100, less what the two towers cost, plus the 1 power paid for the
        // kill.
        assertEquals(91, host.thread().getPlayerCash());
        assertTrue(SoundShadow.takeStarted().contains("pop1"));

        assertFalse(player.drawnBounds(GameGraphics.cpu).isEmpty());
        player.stepUntil(() -> player.lives() < 10, 100, 40000);
        assertEquals(9, player.lives());
        // Losing a life replaces the intact CPU image with the first damage image.
        assertTrue(player.drawnBounds(GameGraphics.cpu).isEmpty());
        assertFalse(player.drawnBounds(GameGraphics.cpuDamage1).isEmpty());
    }
}
