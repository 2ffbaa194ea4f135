/*
 * Checks that a saved game comes back whole. A busy EASY game is built with one tower of each
 * buyable type at levels cycling from 0 to 2, and a wave is sent early until creeps are on the
 * board. The game is saved, abandoned and resumed. The restored level must be a new object with
 * the same description, paused by the user, and after Resume its game time must grow by exactly
 * thirty 33 ms frames. describe reduces a level to comparable text.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.creeps.Creep;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.levels.Level;
import com.almera.cyberdefense.towers.Tower;
import com.almera.cyberdefense.towers.Towers;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SaveResumeTest extends GameTest {

    @Test
    public void savedGameIsResumedPausedWithTowersCreepsAndCounters() throws Exception {
        new Player(host).startLevel(Player.EASY);
        Level level = host.thread().getLevel();
        // x grows by 2 on every try, but i grows only when a tower was placed: tries run along
        // tiles 0, 2, …, 18 of row 6, then along row 10 once x reaches 20.
        for (int i = 0, x = 0; i < Towers.NAMES_BUYABLE.length; x += 2) {
            // Each template is duplicated, so the board gets its own tower.
            Tower tower = Towers.TEMPLATES[i].duplicate();
            // The parent is set before the buildable check, so the tower knows which board it is
            // placed on.
            tower.setParent(level.getBoard());
            tower.setPosition(x % 20, 6 + x / 20 * 4);
            // Both the buildable check and addTower must succeed before the next type is tried.
            if (level.getBoard().isTowerBuildableAt(tower.getPosition()) && level.getBoard().addTower(tower)) {
                // Levels follow the type index: index 4 gets level 1 and index 5 gets level 2.
                tower.setLevel(i % 3);
                i++;
            }
        }
        level.getLevelProgressTracker().sendNextWaveEarly();
        // Frames are stepped until the early wave has put at least one creep on the board, so
        // creeps are part of the save.
        while (level.getBoard().getCreepCount() == 0) {
            host.step(33);
        }
        String before = describe(level);

        host.pick("Save Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        assertEquals("Game Saved!", ShadowToast.getTextOfLatestToast());
        host.pick("Abandon Current Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        host.pick("Resume Saved Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        host.step(33);

        assertEquals("Saved game restored!", ShadowToast.getTextOfLatestToast());
        // The level must be rebuilt from the save, not the one still held in memory.
        assertNotSame(level, host.thread().getLevel());
        assertEquals(before, describe(host.thread().getLevel()));
        assertTrue(host.thread().isPausedByUser());
        // Read while the game is still paused after the restore.
        int gameTime = (Integer) Player.field(host.thread(), "totalGameTime");
        host.pick("Resume");
        for (int i = 0; i < 30; i++) {
            host.step(33);
        }
        // Thirty 33 ms frames add 990 ms, so every frame after Resume counts in full.
        assertEquals(gameTime + 30 * 33, Player.field(host.thread(), "totalGameTime"));
    }

    /**
     * The towers with their types, positions and levels, the creeps, cash, lives and score. Creep
     * positions are left out: the frame that enters play after a restore steps the level once.
     */
    private String describe(Level level) {
        List<String> parts = new ArrayList<String>();
        for (Tower tower : level.getBoard().getTowerList()) {
            parts.add(tower.getName() + "@" + tower.getPosition() + " level " + tower.getLevel());
        }
        for (Creep creep : level.getBoard().getCreepList()) {
            // Only the class of each creep is kept; as the method's comment says, positions would
            // differ.
            parts.add(creep.getClass().getSimpleName());
        }
        parts.add("cash " + host.thread().getPlayerCash());
        Player player = new Player(host);
        // Lives and score are private fields, read through the Player helper by reflection.
        parts.add("lives " + player.lives() + " score " + player.score());
        return parts.toString();
    }
}
