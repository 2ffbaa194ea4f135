/*
 * Checks how a particle moves under a force and an age limit, and how ParticleManager reuses
 * particle objects. Its private live and dead lists are read by reflection to watch a dead pop
 * come back for reuse and, at the wisp cap, the oldest live wisp taken over.
 */
package com.almera.cyberdefense.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.almera.cyberdefense.LoadedTest;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class ParticleManagerTest extends LoadedTest {

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(ParticleManager manager, String name) throws Exception {
        // The field is looked up by name, so renaming a list in ParticleManager breaks this
        // helper.
        Field field = ParticleManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(manager);
    }

    @Test
    public void particlesMoveUntilPastMaxAgeAndDeadOnesAreRecycled() throws Exception {
        // Velocity first takes the force, then moves the particle; a step past maxAge only kills.
        DrawableParticle particle = new DrawableParticle();
        particle.getVelocity().set(10, 0);
        particle.addForce(new PointF(0, 20));
        particle.setMaxAge(1000);
        // The force stays in effect for every step: each 500 ms adds 10 to velocity y, and the
        // particle then moves by the new velocity times 0.5 s. So y goes from 0 to 5 here and from
        // 5 to 15 on the next step.
        particle.step(500);
        assertEquals(5f, particle.getPosition().x, 1e-4f);
        assertEquals(5f, particle.getPosition().y, 1e-4f);
        particle.step(500);
        assertTrue(particle.isAlive());
        assertEquals(15f, particle.getPosition().y, 1e-4f);
        // Age 1001 is past maxAge 1000, so this step only kills the particle and y stays at 15.
        particle.step(1);
        assertFalse(particle.isAlive());
        assertEquals(15f, particle.getPosition().y, 1e-4f);
        // Without mass a force leaves the velocity as it is.
        DrawableParticle massless = new DrawableParticle();
        massless.setMass(0);
        massless.getVelocity().set(10, 0);
        massless.addForce(new PointF(0, 20));
        massless.step(500);
        assertEquals(5f, massless.getPosition().x, 1e-4f);
        assertEquals(0f, massless.getPosition().y, 1e-4f);

        ParticleManager manager = new ParticleManager();
        manager.addPop(10, 10, 4);
        List<PopAnimatedParticle> livePops = list(manager, "livePopParticleList");
        PopAnimatedParticle pop = livePops.get(0);
        // A pop stepped to exactly its max age is still live; one more ms takes it off the live
        // list.
        manager.step(pop.getMaxAge());
        assertEquals(1, livePops.size());
        manager.step(1);
        assertEquals(0, livePops.size());
        // The new pop reuses the dead object, reset to age 0, which leaves the dead list empty.
        manager.addPop(20, 20, 4);
        assertSame(pop, livePops.get(0));
        assertTrue(pop.isAlive());
        assertEquals(0, pop.getAge());
        assertEquals(0, list(manager, "deadPopParticleList").size());

        // At the cap the oldest live wisp is taken for the new one.
        List<DrawableParticle> liveWisps = list(manager, "liveDrawableParticleList");
        for (int i = 0; i < ParticleManager.MAX_PARTICLES; i++) {
            manager.addWisp(i, 0, 2, 10);
        }
        DrawableParticle oldest = liveWisps.get(0);
        manager.step(100);
        // With the cap reached, the new wisp reuses the oldest object: it moves to the end of the
        // live list with age 0 and the new x.
        manager.addWisp(500, 0, 2, 10);
        assertEquals(ParticleManager.MAX_PARTICLES, liveWisps.size());
        assertSame(oldest, liveWisps.get(ParticleManager.MAX_PARTICLES - 1));
        assertEquals(0, oldest.getAge());
        assertEquals(500f, oldest.getPosition().x, 0f);
    }
}
