package com.almera.cyberdefense.creeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.LoadedTest;
import com.almera.cyberdefense.boards.Board;
import com.almera.cyberdefense.boards.OneEntranceBoard;

import org.junit.Test;
import org.newdawn.slick.util.pathfinding.Path;

public class CreepTest extends LoadedTest {

    private static CreepEffect effect(CreepEffect effect, int maxAge) {
        effect.setMaxAge(maxAge);
        return effect;
    }

    @Test
    public void effectsChainOnStatsExpireAndSetTheSpeedAlongThePath() {
        // A level 4 worm: speed 1.5, armour 4.
        Board board = new OneEntranceBoard();
        Creep worm = new WormCreep(board, 4, 1, 1);
        worm.addCreepEffect(effect(new SlowingCreepEffect(0.5f), 100));
        worm.addCreepEffect(effect(new SlowingCreepEffect(0.4f), 100));
        worm.addCreepEffect(effect(new ArmourPiercingCreepEffect(0.25f), 200));
        worm.addCreepEffect(new SlowingCreepEffect(0.5f));
        assertEquals(1.5f * 0.5f * 0.4f * 0.5f, worm.getMaxSpeed(), 1e-6f);
        assertEquals(1f, worm.getArmour(), 1e-6f);
        assertEquals(0f, worm.getHealRate(), 0f);

        worm.step(100);
        assertEquals(0.15f, worm.getMaxSpeed(), 1e-6f);
        // Two neighbouring effects expire in the same step; neither is skipped.
        worm.step(1);
        assertEquals(0.75f, worm.getMaxSpeed(), 1e-6f);
        assertEquals(1f, worm.getArmour(), 1e-6f);
        worm.step(100);
        assertEquals(4f, worm.getArmour(), 1e-6f);
        worm.step(4000);
        assertEquals(0.75f, worm.getMaxSpeed(), 1e-6f);

        // Along its path a level 1 virus moves one tile a second times its effects; what is left
        // at a node carries on to the next.
        Creep virus = new VirusCreep(board, 1, 1, 1);
        Path path = new Path();
        path.appendStep(0, 0);
        path.appendStep(1, 0);
        path.appendStep(1, 2);
        path.appendStep(3, 2);
        virus.setPosition(0, 0);
        virus.setPath(path);
        virus.step(2500);
        assertEquals(1f, virus.getPosition().x, 1e-4f);
        assertEquals(1.5f, virus.getPosition().y, 1e-4f);
        assertEquals(2f, virus.getCentrePoint().y, 1e-4f);

        virus.addCreepEffect(effect(new SlowingCreepEffect(0.5f), 1000));
        virus.step(800);
        assertEquals(1.9f, virus.getPosition().y, 1e-4f);
        assertFalse(virus.isAtDestination());
        virus.step(3000);
        assertTrue(virus.isAtDestination());
        assertEquals(3f, virus.getPosition().x, 1e-4f);
        assertEquals(2f, virus.getPosition().y, 1e-4f);
    }

    @Test
    public void hitsTakeArmourOffKillOnceAndPayBounties() {
        Board board = new OneEntranceBoard();
        Creep worm = new WormCreep(board, 4, 1, 1);
        worm.setMaxLife(20);
        assertFalse(worm.hit(10, 0));
        assertEquals(14f, worm.getCurrentLife(), 1e-4f);
        // Half goes through the armour; the other half loses the armour of 4.
        assertFalse(worm.hit(10, 0.5f));
        assertEquals(8f, worm.getCurrentLife(), 1e-4f);
        assertFalse(worm.hit(3, 0));
        assertEquals(8f, worm.getCurrentLife(), 1e-4f);
        // An armour-piercing effect takes the armour away from hits too.
        worm.addCreepEffect(new ArmourPiercingCreepEffect());
        assertFalse(worm.hit(3, 0));
        assertEquals(5f, worm.getCurrentLife(), 1e-4f);
        assertTrue(worm.hit(100, 0));
        assertEquals(Creep.STATE_DEAD, worm.getState());
        assertFalse(worm.hit(100, 1));

        // Mutators heal 0.005 life a millisecond, never past their maximum.
        Creep mutator = new MutatorCreep(board, 1, 1, 1);
        mutator.setMaxLife(30);
        mutator.hit(10, 0);
        mutator.step(1000);
        assertEquals(25f, mutator.getCurrentLife(), 1e-3f);
        mutator.step(2000);
        assertEquals(30f, mutator.getCurrentLife(), 0f);

        // Bounties: cash ceil(level / 5 * multiplier), score 5 a level.
        Creep virus = new VirusCreep(board, 7, 1, 3);
        assertEquals(5, virus.getCashBounty());
        assertEquals(35, virus.getScoreBounty());

        // A dying trojan leaves two weaker viruses on its path, which pay nothing.
        Creep trojan = new TrojanCreep(board, 4, 1, 1);
        board.releaseCreep(trojan);
        trojan.step(3000);
        assertTrue(trojan.hit(1000, 0));
        assertEquals(3, board.getCreepCount());
        assertSame(trojan, board.getCreepList().get(2));
        for (int i = 0; i < 2; i++) {
            Creep child = board.getCreepList().get(i);
            assertEquals("Virus", child.getName());
            assertEquals(0, child.getCashBounty());
            assertEquals(0, child.getScoreBounty());
            assertEquals(trojan.getPosition().x, child.getPosition().x, 1f);
            assertEquals(trojan.getPosition().y, child.getPosition().y, 1f);
        }
    }
}
