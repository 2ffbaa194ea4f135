package com.almera.cyberdefense.util;

import java.util.Random;

/** One shared random number generator for the game. */
public class Rand {

    private static final Random RANDOM = new Random();

    /** @return a random int in [0, n) */
    public static int nextInt(int n) {
        return RANDOM.nextInt(n);
    }

    /** @return a random float in [0, max) */
    public static float nextFloat(float max) {
        return RANDOM.nextFloat() * max;
    }
}
