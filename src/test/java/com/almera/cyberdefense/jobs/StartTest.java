/*
 * Steps the test host from launch and checks that the game first sits in STATE_INIT with its busy
 * animation loaded. By STATE_SHOWING_INTRO the title, the selected level name and the letter
 * images must all be in place.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void loadingScreenThenLevelSelect() {
        host.step(33);
        assertEquals(CyberDefenseThread.STATE_INIT, host.thread().getGameState());
        // A single 33 ms step leaves the game in STATE_INIT, but the busy animation is already
        // loaded by then.
        assertNotNull(GameGraphics.busyAnimation);

        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        assertNotNull(GameGraphics.title);
        assertNotNull(Preferences.getSelectedLevelName());
        assertTrue(GameGraphics.letters[25] != null);
    }
}
