/*
 * Checks the sound queue of GameSounds through SoundShadow.takeStarted, which hands back the names
 * started since its last call: requests wait for GameSounds.step, a request made while muted is
 * dropped, each sound starts at most once a step, and a request queued before muting survives
 * until the first unmuted step.
 */
package com.almera.cyberdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.host.SoundShadow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GameSoundsTest extends LoadedTest {

    @Test
    public void requestsWhileMutedAreDroppedAndEachSoundPlaysOncePerStep() {
        // Drains whatever loading queued, so the later assertions see only this test's sounds.
        GameSounds.step();
        SoundShadow.takeStarted();

        Preferences.setMuteSound(true);
        GameSounds.playPop();
        GameSounds.step();
        Preferences.setMuteSound(false);
        GameSounds.step();
        assertEquals(Collections.emptyList(), SoundShadow.takeStarted());

        GameSounds.playPop();
        GameSounds.playLaser1();
        GameSounds.playPop();
        GameSounds.step();
        // Pop was asked for twice and first, yet starts once and after laser1, so the expected
        // list is not in request order.
        assertEquals(Arrays.asList("laser1", "pop1"), SoundShadow.takeStarted());
        GameSounds.step();
        assertEquals(Collections.emptyList(), SoundShadow.takeStarted());

        // A request made before muting waits for the first step after unmuting.
        GameSounds.playCreepDeath();
        Preferences.setMuteSound(true);
        GameSounds.step();
        assertEquals(Collections.emptyList(), SoundShadow.takeStarted());
        Preferences.setMuteSound(false);
        GameSounds.step();
        assertEquals(Arrays.asList("blood_splat"), SoundShadow.takeStarted());

        // Zaps never repeat the last one.
        String last = null;
        for (int i = 0; i < 12; i++) {
            GameSounds.playZap();
            GameSounds.step();
            List<String> started = SoundShadow.takeStarted();
            assertEquals(1, started.size());
            assertTrue(started.get(0).startsWith("zap"));
            assertTrue(!started.get(0).equals(last));
            last = started.get(0);
        }
    }
}
