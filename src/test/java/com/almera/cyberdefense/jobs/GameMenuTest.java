/*
 * Drives the options menu of a running EASY game. GameHost builds the menu afresh for each check,
 * so titles follow the game's state: Mute Sound turns into Enable Sound, Save Game into Save Game
 * (overwrite) after a save, and Pause into Resume. Abandon Current Game also clears a pause and
 * leads to game over.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;

import java.util.Arrays;

public class GameMenuTest extends GameTest {

    @Test
    public void menuSavesPausesMutesAndAbandons() {
        new Player(host).startLevel(Player.EASY);
        CyberDefenseThread game = host.thread();
        assertEquals(Arrays.asList("Save Game", "Pause", "Mute Sound", "Abandon Current Game"),
                host.menuTitles());

        assertTrue(host.pick("Mute Sound"));
        assertTrue(Preferences.isMuteSound());
        assertTrue(host.pick("Enable Sound"));
        assertFalse(Preferences.isMuteSound());

        assertTrue(host.pick("Save Game"));
        // Saving runs through a saving state that waits on a worker thread; stepUntilState keeps
        // stepping until play goes on again.
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        assertEquals("Save Game (overwrite)", host.menuTitles().get(0));

        Bitmap playing = host.holder.copyFrame();
        assertTrue(host.pick("Pause"));
        host.step(33);
        assertTrue(game.isPausedByUser() && game.isPaused());
        // The pause overlay must change more than half of the 320 by 320 board: over 51,200 of its
        // 102,400 pixels.
        assertTrue(boardPixelsChanged(playing, host.holder.copyFrame()) > 320 * 320 / 2); // overlay
        assertTrue(host.pick("Resume"));
        assertFalse(game.isPausedByUser() || game.isPaused());

        host.pick("Pause");
        host.step(33);
        assertTrue(host.pick("Abandon Current Game"));
        assertFalse(game.isPausedByUser() || game.isPaused());
        host.step(33);
        assertEquals(CyberDefenseThread.STATE_GAME_OVER, game.getGameState());
    }

    /**
     * Counts the pixels that differ in rows 45 to 364 and columns 0 to 319, a 320 by 320 square
     * under the 45 px top strip.
     */
    private static int boardPixelsChanged(Bitmap before, Bitmap after) {
        int changed = 0;
        for (int y = 45; y < 365; y++) {
            for (int x = 0; x < 320; x++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    changed++;
                }
            }
        }
        return changed;
    }
}
