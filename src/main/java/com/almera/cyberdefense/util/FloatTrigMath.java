package com.almera.cyberdefense.util;

/** Trigonometry in floats, for code that works in float radians. */
public class FloatTrigMath {

    public static float sin(float angle) {
        return (float) Math.sin(angle);
    }

    public static float cos(float angle) {
        return (float) Math.cos(angle);
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
