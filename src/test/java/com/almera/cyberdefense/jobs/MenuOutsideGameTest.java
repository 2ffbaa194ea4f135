/*
 * Walks the menu shown outside a game. On the intro screen the menu must hold exactly four items.
 * Instructions opens its dialog, and More Games starts a view intent for a market search by
 * publisher. Then a one-tower game is saved and abandoned, so the menu puts Resume Saved Game
 * first. Resuming must restore the cash and tower in a paused state and raise a toast, and after
 * the game is abandoned again only Exit finishes the activity.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almera.cyberdefense.dialogs.InstructionsDialog;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MenuOutsideGameTest extends GameTest {

    @Test
    public void menuResumesTheSaveShowsPagesMoreGamesAndExits() {
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        assertEquals(Arrays.asList("Credits", "Instructions", "More Games", "Exit"), host.menuTitles());
        assertTrue(host.pick("Instructions"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstructionsDialog);
        host.click("Close");

        assertTrue(host.pick("More Games"));
        // Robolectric records intents the activity starts instead of launching them; this takes
        // the next one recorded.
        Intent market = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market.android.com", market.getData().getHost());
        assertEquals("/search", market.getData().getPath());
        // The q parameter carries the publisher search term, quotes included.
        assertEquals("pub:\"Sample Publisher\"", market.getData().getQueryParameter("q"));

        // a game with one tower saved, then abandoned
        new Player(host).startLevel(Player.EASY);
        // A drag from the tower bar at x=40 onto the board buys a tower, so the cash read next
        // already has its cost taken off.
        host.drag(40, 400, 100, 200);
        int cash = host.thread().getPlayerCash();
        host.pick("Save Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        host.pick("Abandon Current Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        assertEquals("Resume Saved Game", host.menuTitles().get(0));

        assertTrue(host.pick("Resume Saved Game"));
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        host.step(33);
        // The toast is checked only after two further 33 ms frames.
        host.step(33);
        assertEquals("Saved game restored!", ShadowToast.getTextOfLatestToast());
        assertEquals(cash, host.thread().getPlayerCash());
        assertEquals(1, host.thread().getLevel().getBoard().getTowerList().size());
        // The restored game waits in the user-paused state rather than running on.
        assertTrue(host.thread().isPausedByUser());

        host.pick("Abandon Current Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        // Abandoning alone must not finish the activity; only Exit does.
        assertFalse(host.activity.isFinishing());
        assertTrue(host.pick("Exit"));
        assertTrue(host.activity.isFinishing());
    }
}
