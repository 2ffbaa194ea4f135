/*
 * Checks how levels are found by name and how a level's tracker schedules its waves. step(ms,
 * list) advances time, appends each creep that falls due to the list and returns how many it
 * added, while the getters report the previous, next and following waves and the fraction of the
 * interval gone. sendNextWaveEarly skips the wait, and the tracker reports finished only after the
 * last wave has been sent and then stepped through.
 */
package com.almera.cyberdefense.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.LoadedTest;
import com.almera.cyberdefense.creeps.Creep;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LevelProgressTrackerTest extends LoadedTest {

    @Test
    public void unknownLevelIsTheFirstWhoseWavesStartAfterTheirInterval() {
        assertTrue(Levels.getLevelByName(Levels.HARD_LEVEL_NAME) instanceof HardLevel);
        // An unknown or null name falls back to the EASY level, both for the description and for
        // the Level object.
        assertEquals(Levels.getLevelDescriptionByName(Levels.EASY_LEVEL_NAME), Levels.getLevelDescriptionByName("nope"));
        assertTrue(Levels.getLevelByName(null) instanceof EasyLevel);
        Level level = Levels.getLevelByName("NO SUCH LEVEL");
        assertTrue(level instanceof EasyLevel);
        // Waves every 30000 ms; the first wave's creeps follow at 0 and then every 1500 ms.
        LevelProgressTracker tracker = level.getLevelProgressTracker();
        CreepWaveSequence sequence = level.getCreepWaveSequence();
        List<Creep> added = new ArrayList<Creep>();
        assertNull(tracker.getPreviousCreepWave());
        // 29999 ms is one short of the 30000 ms interval, so nothing starts and wave 0 stays next.
        assertEquals(0, tracker.step(29999, added));
        assertSame(sequence.getCreepWave(0), tracker.getNextCreepWave());
        assertSame(sequence.getCreepWave(1), tracker.getFutureCreepWave());

        // The wave starts and its first creep comes in the same step; the overshoot is dropped.
        assertEquals(1, tracker.step(41, added));
        assertEquals(1, tracker.getNextCreepWaveIndex());
        assertSame(sequence.getCreepWave(0), tracker.getPreviousCreepWave());
        assertEquals(0f, tracker.getProportionElapsedUntilNextWave(), 0f);
        assertEquals(0, tracker.step(1499, added));
        assertEquals(1, tracker.step(1, added));
        // 1500 ms of the 30000 ms interval gone gives 1500 / 30000 = 0.05.
        assertEquals(0.05f, tracker.getProportionElapsedUntilNextWave(), 1e-4f);
        assertEquals(2, added.size());
        // Each creep added is a separate object.
        assertTrue(added.get(0) != added.get(1));
        assertFalse(tracker.isFinished());
    }

    @Test
    public void sendNextWaveEarlyStartsItNowAndTheLastWaveEndsTheLevel() {
        Level level = new NormalLevel();
        LevelProgressTracker tracker = level.getLevelProgressTracker();
        List<Creep> added = new ArrayList<Creep>();
        // At 20000 ms into the 30000 ms wait, the early send starts wave 0 at once and resets the
        // elapsed fraction.
        tracker.step(20000, added);
        tracker.sendNextWaveEarly();
        assertEquals(1, tracker.getNextCreepWaveIndex());
        assertEquals(0f, tracker.getProportionElapsedUntilNextWave(), 0f);
        // The early wave's first creep is due at 0, so the next step adds it.
        assertEquals(1, tracker.step(1, added));
        // The next wave waits a full interval from the early send.
        tracker.step(29998, added);
        assertEquals(1, tracker.getNextCreepWaveIndex());
        // 1 + 29998 + 1 = 30000 ms after the early send, wave 1 starts.
        tracker.step(1, added);
        assertEquals(2, tracker.getNextCreepWaveIndex());

        int count = level.getCreepWaveSequence().getCreepWaveCount();
        // One early send per remaining wave brings the index up to the wave count.
        for (int i = 2; i < count; i++) {
            tracker.sendNextWaveEarly();
        }
        assertEquals(count, tracker.getNextCreepWaveIndex());
        // Once no wave is left, a further early send changes nothing and the next wave is null.
        tracker.sendNextWaveEarly();
        assertEquals(count, tracker.getNextCreepWaveIndex());
        assertNull(tracker.getNextCreepWave());
        assertEquals(0f, tracker.getProportionElapsedUntilNextWave(), 0f);
        assertFalse(tracker.isFinished());
        // Sending the last wave does not finish the level; up to six steps of 2001 ms each, about
        // 12 s in all, are given for it to finish.
        for (int i = 0; i < 6 && !tracker.isFinished(); i++) {
            tracker.step(2001, added);
        }
        assertTrue(tracker.isFinished());
        // A finished tracker adds no creeps, however far it is stepped.
        assertEquals(0, tracker.step(30000, added));

        // An endless level never finishes and always has a next wave.
        LevelProgressTracker endless = new LastStandLevel().getLevelProgressTracker();
        for (int i = 0; i < 60; i++) {
            endless.sendNextWaveEarly();
        }
        assertEquals(60, endless.getNextCreepWaveIndex());
        assertTrue(endless.getNextCreepWave() != null);
        assertFalse(endless.isFinished());
    }
}
