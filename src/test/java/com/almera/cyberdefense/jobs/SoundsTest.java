/*
 * Checks the game's sounds through SoundShadow, which records each sound started. Three towers are
 * placed and waves are sent early until each expected tower and creep sound has started. With
 * sound muted, or with the game paused, five seconds of play including an early wave must start
 * nothing. Abandoning the game must start the defeat sound.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.host.SoundShadow;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoundsTest extends GameTest {

    @Test
    public void towersCreepsAndDefeatAreHeardButNotMutedOrPaused() {
        new Player(host).startLevel(Player.EASY);
        host.drag(40, 400, 100, 200); // Antivirus pops
        host.drag(120, 400, 60, 260); // Heuristics laser2
        host.drag(200, 400, 160, 300); // Firewall laser1
        List<String> expected = Arrays.asList("pop1", "laser1", "laser2", "blood_splat");
        Set<String> heard = new HashSet<String>();
        // At most 500 frames of 100 ms, 50 s of game time, ending early once all four have been
        // heard.
        for (int i = 0; i < 500 && !heard.containsAll(expected); i++) {
            // Every 100 frames, 10 s of game time, another wave is sent early.
            if (i % 100 == 0) {
                host.tap(160, 20); // the next wave, early
            }
            host.step(100);
            // Collected into a set, so order and repeats do not matter.
            heard.addAll(SoundShadow.takeStarted());
        }
        assertTrue(heard.toString(), heard.containsAll(expected));

        host.pick("Mute Sound");
        assertEquals(Collections.emptyList(), soundsOfPlay());
        // Sound is enabled again before Pause, so any silence next comes from pausing alone.
        host.pick("Enable Sound");
        host.pick("Pause");
        assertEquals(Collections.emptyList(), soundsOfPlay());
        assertTrue(GameSounds.isPaused());
        host.pick("Resume");

        host.pick("Abandon Current Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        assertTrue(SoundShadow.takeStarted().contains("defeat"));
    }

    /** @return the sounds started in 5 s of play, a wave sent early at its start */
    private List<String> soundsOfPlay() {
        // The first take discards sounds started before, so the result holds only this play.
        SoundShadow.takeStarted();
        host.tap(160, 20);
        for (int i = 0; i < 50; i++) {
            host.step(100);
        }
        return SoundShadow.takeStarted();
    }
}
