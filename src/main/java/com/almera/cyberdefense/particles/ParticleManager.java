package com.almera.cyberdefense.particles;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.util.FloatTrigMath;
import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.Rand;
import com.almera.cyberdefense.util.VectorUtils;

import java.util.ArrayList;
import java.util.List;

/** Class for managing/rendering/muxing particles. */
public class ParticleManager {

    /** The maximum number of particles allowed. */
    public static final int MAX_PARTICLES = 200;

    /**
     * Private particle constant for the gravity of
     * wisps.
     */
    private static final PointF WISP_GRAVITY = new PointF(0, 0);

    /**
     * Sets of preallocated particles.
     */
    private List<DrawableParticle> liveDrawableParticleList = new ArrayList<DrawableParticle>();

    /**
     * Sets of preallocated particles.
     */
    private List<DrawableParticle> deadDrawableParticleList = new ArrayList<DrawableParticle>();

    /**
     * Sets of preallocated particles.
     */
    private List<ZapAnimatedParticle> liveZapParticleList = new ArrayList<ZapAnimatedParticle>();

    /**
     * Sets of preallocated particles.
     */
    private List<ZapAnimatedParticle> deadZapParticleList = new ArrayList<ZapAnimatedParticle>();

    /**
     * Sets of preallocated particles.
     */
    private List<PopAnimatedParticle> livePopParticleList = new ArrayList<PopAnimatedParticle>();

    /**
     * Sets of preallocated particles.
     */
    private List<PopAnimatedParticle> deadPopParticleList = new ArrayList<PopAnimatedParticle>();

    /**
     * Adds inner wisps.
     * @param rect screen area
     * @param baseSize base size
     * @param baseSpeed base speed
     */
    public synchronized void addWispsInside(Rect rect, int baseSize,
            int baseSpeed) {
        // The count is 3 plus a random part. Its bound, (detail + 1) * 2, grows with graphics
        // detail: 2 at detail 0, 6 at detail 2.
        final int totalCount = Rand.nextInt((Preferences
                .getGraphicsDetail() + 1) * 2) + 3;
        for (int i = 0; i < totalCount; i++) {
            final int x = rect.left + Rand.nextInt(rect.width());
            final int y = rect.top + Rand.nextInt(rect.height());
            float speed = Rand.nextFloat(1.0f) + 1;
            speed *= baseSpeed;
            // 6.2831855f is 2π, so any direction is possible.
            final float angle = Rand.nextFloat(6.2831855f);
            // Clamped so the random bound for halfSize is always positive.
            if (baseSize < 1)
                baseSize = 1;
            final int halfSize = Rand.nextInt(baseSize) + baseSize;
    
            final DrawableParticle particle = getDrawableParticle();
            particle.getPosition().x = x;
            particle.getPosition().y = y;
            // Angle 0 gives velocity (0, -speed), which is straight up on a canvas whose y grows
            // downward.
            particle.getVelocity().x = FloatTrigMath.sin(angle) * speed;
            particle.getVelocity().y = -FloatTrigMath.cos(angle) * speed;
            // Each wisp lives at least 1000 ms, plus a random extra.
            particle.setMaxAge(Rand.nextInt(1000) + 1000);
            particle.setHalfSize(halfSize);
            // The same zero-vector instance is passed to every wisp, so changing it changes them
            // all.
            particle.addForce(WISP_GRAVITY);
            particle.setImage(GameGraphics.wisp);
            liveDrawableParticleList.add(particle);
        }
    }

    /**
     * Adds wisps.
     * @param x x
     * @param y y
     * @param baseSize base size
     * @param baseSpeed base speed
     */
    public synchronized void addWisps(int x, int y, int baseSize,
            int baseSpeed) {

        // No wisps at detail 0. Otherwise 2 plus a random part bounded by (detail + 1) * 2.
        if (Preferences.getGraphicsDetail() >= 1) {
            // Add some wisps!
            final int totalCount = Rand.nextInt((Preferences
                    .getGraphicsDetail() + 1) * 2) + 2;
            for (int i = 0; i < totalCount; i++) {
                float speed = Rand.nextFloat(1.0f) + 1;
                speed *= baseSpeed;
                final float angle = Rand.nextFloat(6.2831855f);
                if (baseSize < 1)
                    baseSize = 1;
                final int halfSize = Rand.nextInt(baseSize) + baseSize;
    
                final DrawableParticle particle = getDrawableParticle();
                particle.getPosition().x = x;
                particle.getPosition().y = y;
                particle.getVelocity().x = FloatTrigMath.sin(angle) * speed;
                particle.getVelocity().y = -FloatTrigMath.cos(angle) * speed;
                particle.setMaxAge(Rand.nextInt(1000) + 1000);
                particle.setHalfSize(halfSize);
                particle.addForce(WISP_GRAVITY);
                particle.setImage(GameGraphics.wisp);
                liveDrawableParticleList.add(particle);
            }
        }

    }

    /**
     * Adds a wisp.
     * @param x x
     * @param y y
     * @param baseSize base size
     * @param baseSpeed base speed
     */
    public synchronized void addWisp(int x, int y, int baseSize, int baseSpeed) {
        // Unlike addWisps, this adds its wisp whatever the graphics detail.
        final DrawableParticle particle;
        float speed = Rand.nextFloat(1.0f) + 1;
        speed *= baseSpeed;
        final float angle = Rand.nextFloat(6.2831855f);
        if (baseSize < 1)
            baseSize = 1;
        final int halfSize = Rand.nextInt(baseSize) + baseSize;

        particle = getDrawableParticle();
        particle.getPosition().x = x;
        particle.getPosition().y = y;
        particle.getVelocity().x = FloatTrigMath.sin(angle) * speed;
        particle.getVelocity().y = -FloatTrigMath.cos(angle) * speed;
        particle.setMaxAge(Rand.nextInt(1000) + 1000);
        particle.setHalfSize(halfSize);
        particle.addForce(WISP_GRAVITY);
        particle.setImage(GameGraphics.wisp);
        liveDrawableParticleList.add(particle);
    }

    /**
     * Adds wisps along the edges of a rectangle.
     * @param rect rect
     * @param baseSize base size
     * @param baseSpeed base speed
     */
    public synchronized void addWispAlongEdges(Rect rect, int baseSize,
            int baseSpeed) {

        // Edge wisps are far more numerous: 20 plus a random part bounded by (detail + 1) * 10.
        final int totalCount = Rand.nextInt((Preferences
                .getGraphicsDetail() + 1) * 10) + 20;

        int edge, x = 0, y = 0;

        // All three pooled points are returned after the loop.
        final PointF p = PointFPool.getFromPool();
        final PointF centre = PointFPool.getFromPool();
        final PointF vector = PointFPool.getFromPool();
        centre.set(rect.centerX(), rect.centerY());
        for (int i = 0; i < totalCount; i++) {
            edge = Rand.nextInt(4);
            // Edges are 0 top, 1 right, 2 bottom and 3 left. The right and bottom wisps sit on
            // rect.right or rect.bottom.
            switch (edge) {
                case 0:
                    x = rect.left + Rand.nextInt(rect.width());
                    y = rect.top;
                    break;
                case 1:
                    x = rect.right;
                    y = rect.top + Rand.nextInt(rect.height());
                    break;
                case 2:
                    x = rect.left + Rand.nextInt(rect.width());
                    y = rect.bottom;
                    break;
                case 3:
                    x = rect.left;
                    y = rect.top + Rand.nextInt(rect.height());
                    break;
                default:
                    break;
            }
            // The speed factor starts at 0.5, with a random spread of up to 1.5 above that.
            float speed = Rand.nextFloat(1.5f) + 0.5f;
            speed *= baseSpeed;
            p.set(x, y);
            VectorUtils.vectorBetween(centre, p, vector);
            // Move at right angles to the line from the centre
            final float angle = VectorUtils.getAngle(vector)
                    + 1.5707964f;
            if (baseSize < 1)
                baseSize = 1;
            final int halfSize = Rand.nextInt(baseSize) + baseSize;

            final DrawableParticle particle = getDrawableParticle();
            particle.getPosition().x = x;
            particle.getPosition().y = y;
            particle.getVelocity().x = FloatTrigMath.sin(angle) * speed;
            particle.getVelocity().y = -FloatTrigMath.cos(angle) * speed;
            particle.setMaxAge(Rand.nextInt(1000) + 1000);
            particle.setHalfSize(halfSize);
            particle.addForce(WISP_GRAVITY);
            particle.setImage(GameGraphics.wisp);
            liveDrawableParticleList.add(particle);
        }

        PointFPool.returnToPool(centre);
        PointFPool.returnToPool(p);
        PointFPool.returnToPool(vector);
    }

    /**
     * Adds any particles associated with a creep death to the live list.
     * @param x
     *            The x position of the death.
     * @param y
     *            The y position of the death.
     * @param baseSize base size
     * @param baseSpeed base speed
     */
    public synchronized void addCreepDeathParticles(int x, int y, int baseSize,
            int baseSpeed) {

        // The pop and zap are drawn five times baseSize wide each side of centre. Example:
        // baseSize 3 gives halfSize 15.
        int halfSize = baseSize * 5;
        // Detail 0 gives a pop only, and detail 1 a pop and a zap. Any other value gives a pop and
        // wisps; at negative detail addWisps adds nothing.
        if (Preferences.getGraphicsDetail() == 0) {
            // Add pop
            PopAnimatedParticle particle = getPopParticle();
            particle.getPosition().x = x;
            particle.getPosition().y = y;
            particle.setHalfSize(halfSize);
            livePopParticleList.add(particle);
        }
        else if (Preferences.getGraphicsDetail() == 1) {
            // Add pop and zap
            PopAnimatedParticle particle = getPopParticle();
            particle.getPosition().x = x;
            particle.getPosition().y = y;
            particle.setHalfSize(halfSize);
            livePopParticleList.add(particle);

            ZapAnimatedParticle zap = getZapParticle();
            zap.getPosition().x = x;
            zap.getPosition().y = y;
            zap.setHalfSize(halfSize);
            liveZapParticleList.add(zap);
        }
        else {
            // Add pop and wisps
            PopAnimatedParticle particle = getPopParticle();
            particle.getPosition().x = x;
            particle.getPosition().y = y;
            particle.setHalfSize(halfSize);
            livePopParticleList.add(particle);

            addWisps(x, y, baseSize, baseSpeed);
        }

    }

    /**
     * Adds a zap at x, y.
     * @param x x
     * @param y y
     * @param halfSize half the size to render
     */
    public synchronized void addZap(int x, int y, int halfSize) {
        ZapAnimatedParticle particle = getZapParticle();
        particle.getPosition().x = x;
        particle.getPosition().y = y;
        particle.setHalfSize(halfSize);
        liveZapParticleList.add(particle);
    }

    /**
     * Adds a pop at x, y.
     * @param x x
     * @param y y
     * @param halfSize half the size to render
     */
    public synchronized void addPop(int x, int y, int halfSize) {
        PopAnimatedParticle particle = getPopParticle();
        particle.getPosition().x = x;
        particle.getPosition().y = y;
        particle.setHalfSize(halfSize);
        livePopParticleList.add(particle);
    }

    /**
     * Performs a single step of all particles.
     * @param milliseconds
     *            The millisecond delta to step.
     */
    public synchronized void step(int milliseconds) {
        // Dead particles move to the dead lists for reuse instead of being discarded.
        int listSize, i;

        listSize = liveDrawableParticleList.size();
        for (i = 0; i < listSize; i++) {
            final DrawableParticle particle = liveDrawableParticleList.get(i);
            particle.step(milliseconds);
            if (!particle.isAlive()) {
                // remove(i) shifts later elements down one slot. i-- makes the next pass revisit
                // slot i, and listSize-- keeps the bound in step. Example: removing slot 2 of 5
                // moves old slot 3 into 2, which is then stepped.
                liveDrawableParticleList.remove(i);
                deadDrawableParticleList.add(particle);
                listSize--;
                i--;
            }
        }

        listSize = liveZapParticleList.size();
        for (i = 0; i < listSize; i++) {
            final ZapAnimatedParticle particle = liveZapParticleList.get(i);
            particle.step(milliseconds);
            if (!particle.isAlive()) {
                liveZapParticleList.remove(i);
                deadZapParticleList.add(particle);
                listSize--;
                i--;
            }
        }

        listSize = livePopParticleList.size();
        for (i = 0; i < listSize; i++) {
            final PopAnimatedParticle particle = livePopParticleList.get(i);
            particle.step(milliseconds);
            if (!particle.isAlive()) {
                livePopParticleList.remove(i);
                deadPopParticleList.add(particle);
                listSize--;
                i--;
            }
        }
    }

    /**
     * Draws all particles that are currently alive.
     * @param canvas
     *            The canvas to draw onto.
     */
    public synchronized void draw(Canvas canvas) {
        // Order sets layering: pops go beneath, wisps in the middle, zaps on top.
        int listSize;

        listSize = livePopParticleList.size();
        for (int i = 0; i < listSize; i++) {
            final PopAnimatedParticle particle = livePopParticleList.get(i);
            particle.draw(canvas);
        }

        listSize = liveDrawableParticleList.size();
        for (int i = 0; i < listSize; i++) {
            final DrawableParticle particle = liveDrawableParticleList.get(i);
            particle.draw(canvas);
        }

        listSize = liveZapParticleList.size();
        for (int i = 0; i < listSize; i++) {
            final ZapAnimatedParticle particle = liveZapParticleList.get(i);
            particle.draw(canvas);
        }
    }

    /** Clears all particles. */
    public synchronized void clear() {
        // i stays 0, so each pass takes the head of the list. Particles are not
        // reset here; reuse calls init.
        int listSize, i;

        listSize = liveDrawableParticleList.size();
        i = 0;
        while (listSize > 0) {
            final DrawableParticle particle = liveDrawableParticleList.get(i);
            liveDrawableParticleList.remove(i);
            deadDrawableParticleList.add(particle);
            listSize--;
        }

        listSize = liveZapParticleList.size();
        i = 0;
        while (listSize > 0) {
            final ZapAnimatedParticle particle = liveZapParticleList.get(i);
            liveZapParticleList.remove(i);
            deadZapParticleList.add(particle);
            listSize--;
        }

        listSize = livePopParticleList.size();
        i = 0;
        while (listSize > 0) {
            final PopAnimatedParticle particle = livePopParticleList.get(i);
            livePopParticleList.remove(i);
            deadPopParticleList.add(particle);
            listSize--;
        }
    }

    /**
     * Returns a DrawableParticle from the dead DrawableParticle list,
     * creates a new one if the live list is below the limit,
     * or otherwise recycles the oldest live one.
     * @return a particle
     */
    private DrawableParticle getDrawableParticle() {
        // Live plus dead particles of one type never pass MAX_PARTICLES. A new one is made only
        // when the dead list is empty and live is below the cap. At the cap, the oldest live
        // particle at index 0 is reused; the caller appends it again.
        DrawableParticle particle;
        if (deadDrawableParticleList.size() > 0) {
            particle = deadDrawableParticleList.remove(0);
            // Resets age and liveness before reuse.
            particle.init();
        }
        else if (liveDrawableParticleList.size() < MAX_PARTICLES) {
            particle = new DrawableParticle();
        }
        else {
            particle = liveDrawableParticleList.remove(0);
            particle.init();
        }
        return particle;
    }

    /**
     * Returns a ZapAnimatedParticle from the dead list,
     * creates a new one if the live list is below the limit,
     * or otherwise recycles the oldest live one.
     * @return a particle
     */
    private ZapAnimatedParticle getZapParticle() {
        ZapAnimatedParticle particle;
        if (deadZapParticleList.size() > 0) {
            particle = deadZapParticleList.remove(0);
            particle.init();
        }
        else if (liveZapParticleList.size() < MAX_PARTICLES) {
            particle = new ZapAnimatedParticle();
        }
        else {
            particle = liveZapParticleList.remove(0);
            particle.init();
        }
        return particle;
    }

    /**
     * Returns a PopAnimatedParticle from the dead list,
     * creates a new one if the live list is below the limit,
     * or otherwise recycles the oldest live one.
     * @return a particle
     */
    private PopAnimatedParticle getPopParticle() {
        PopAnimatedParticle particle;
        if (deadPopParticleList.size() > 0) {
            particle = deadPopParticleList.remove(0);
            particle.init();
        }
        else if (livePopParticleList.size() < MAX_PARTICLES) {
            particle = new PopAnimatedParticle();
        }
        else {
            particle = livePopParticleList.remove(0);
            particle.init();
        }
        return particle;
    }
}
