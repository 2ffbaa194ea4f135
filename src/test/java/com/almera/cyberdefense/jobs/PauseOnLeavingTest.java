/*
 * Checks that leaving the game pauses both the game thread and the sounds, and that coming back
 * resumes both. Leaving is tried through window focus loss and through the activity controller's
 * pause. Once the user has picked Pause from the menu, neither a focus round trip nor a
 * pause-resume round trip may resume anything.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;

public class PauseOnLeavingTest extends GameTest {

    @Test
    public void leavingPausesAndComingBackResumesUnlessTheUserPaused() {
        new Player(host).startLevel(Player.EASY);
        CyberDefenseThread game = host.thread();
        // Focus loss, as when another window covers the game, must pause both without a menu pick.
        host.view.dispatchWindowFocusChanged(false);
        assertTrue(game.isPaused() && GameSounds.isPaused());
        host.view.dispatchWindowFocusChanged(true);
        assertFalse(game.isPaused() || GameSounds.isPaused());
        // The activity controller's pause and resume must have the same effect as focus loss and
        // return.
        host.controller.pause();
        assertTrue(game.isPaused() && GameSounds.isPaused());
        host.controller.resume();
        assertFalse(game.isPaused() || GameSounds.isPaused());

        host.pick("Pause");
        // One frame lets the Pause pick take effect before focus is lost.
        host.step(33);
        host.view.dispatchWindowFocusChanged(false);
        host.view.dispatchWindowFocusChanged(true);
        assertTrue(game.isPausedByUser() && game.isPaused() && GameSounds.isPaused());
        // A full round trip through the controller must still leave the user's pause in place.
        host.controller.pause().resume();
        host.step(33); // the frame that shows the paused overlay again
        assertTrue(game.isPausedByUser() && game.isPaused() && GameSounds.isPaused());
    }
}
