package com.almera.cyberdefense.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;

import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.views.CyberDefenseThread;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the job tests do as a player: choose a level and start it, drag towers from the tower bar
 * onto the board, and read what the game draws (texts by screen area, which pictures are drawn).
 */
class Player {
    /** Level buttons: EASY and HARD in the first row, LAST STAND last in the third. */
    static final int[] EASY = {72, 138};
    static final int[] HARD = {240, 138};
    static final int[] LAST_STAND = {240, 306};
    /** Screen areas of the game view: score bar, board, control bar. */
    static final int SCORE_BAR = 0;
    static final int BOARD = 45;
    static final int CONTROL_BAR = 365;
    static final int BOTTOM = 430;
    /** Tiles of 16 px; a tower being placed sits 4 tiles above the finger (Offset Cursor). */
    static final int TILE = 16;
    static final int CURSOR_OFFSET = 4 * TILE;
    private static final int SHADOW = 0x66000000;

    private final GameHost host;

    Player(GameHost host) {
        this.host = host;
    }

    /** From the loading screen: chooses the level, presses Start and waits for the board. */
    void startLevel(int[] levelButton) {
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        host.tap(levelButton[0], levelButton[1]);
        host.step(33);
        host.tap(290, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
    }

    /**
     * Drags the tower under barX in the tower bar straight up onto the board, then to where the
     * tower's top-left tile is (tileX, tileY), and lets go.
     */
    void dragTower(int barX, int tileX, int tileY) {
        float x = (tileX + 1) * TILE;
        float y = BOARD + (tileY + 1) * TILE + CURSOR_OFFSET;
        host.touch(MotionEvent.ACTION_DOWN, barX, 400);
        host.move(barX, 400, barX, 350);
        host.move(barX, 350, x, y);
        host.step(33);
        host.touch(MotionEvent.ACTION_UP, x, y);
        host.step(33);
        host.step(33);
    }

    /** Swipes the tower bar to its right end, where Adaptive, MD5 Hash, Recharger and EMP show. */
    void scrollTowerBar() {
        host.drag(300, 400, 20, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        host.step(33);
    }

    /** Taps the placed tower whose top-left tile is (tileX, tileY). */
    void tapTower(int tileX, int tileY) {
        host.tap(tileX * TILE + TILE, BOARD + tileY * TILE + TILE);
        host.step(33);
    }

    /** Taps the wave indicator in the middle of the score bar. */
    void tapWaveIndicator() {
        host.tap(160, 20);
    }

    /** Steps frames of the given length until the condition holds; fails after maxMillis. */
    void stepUntil(BooleanSupplier condition, int frameMillis, int maxMillis) {
        for (int millis = 0; !condition.getAsBoolean(); millis += frameMillis) {
            if (millis >= maxMillis) {
                throw new AssertionError("not reached in " + maxMillis + " ms of game time");
            }
            host.step(frameMillis);
        }
    }

    /** Steps 33 ms frames for about the given time. */
    void play(int millis) {
        for (int i = 0; i < millis; i += 33) {
            host.step(33);
        }
    }

    int lives() {
        return (Integer) field(host.thread(), "playerLives");
    }

    int score() {
        return (Integer) field(host.thread(), "playerScore");
    }

    /** The texts the game draws now with their baseline in [top, bottom), in drawing order. */
    List<String> textsIn(int top, int bottom) {
        final List<String> texts = new ArrayList<String>();
        final float[] point = new float[2];
        final Matrix matrix = new Matrix();
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 430, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                getMatrix(matrix);
                point[0] = x;
                point[1] = y;
                matrix.mapPoints(point);
                // texts come with a shadow drawn first in translucent black: only the text is kept
                if (point[1] >= top && point[1] < bottom && paint.getColor() != SHADOW) {
                    texts.add(text);
                }
                super.drawText(text, x, y, paint);
            }
        };
        host.thread().draw(canvas);
        return texts;
    }

    /** @return where the picture is drawn now, in its canvas's units; empty when it is not drawn */
    Rect drawnBounds(Drawable picture) {
        picture.setBounds(0, 0, 0, 0);
        textsIn(0, 0);
        return new Rect(picture.getBounds());
    }

    static Object field(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
