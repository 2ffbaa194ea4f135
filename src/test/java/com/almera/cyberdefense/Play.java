package com.almera.cyberdefense;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the game under Robolectric, the Android host here, and plays it from commands read on
 * standard input (see README.md and PlaySession).
 */
public class Play {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(PlaySession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("error: " + failure.getMessage());
            failure.getException().printStackTrace();
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
