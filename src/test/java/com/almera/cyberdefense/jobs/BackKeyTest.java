/*
 * Walks the back key through the game's states. On a running game it opens a dark ExitDialog whose
 * No keeps playing. On a user pause it resumes without a dialog. From the tower placing bar and
 * the selected-tower bar it goes back to play, and from highscores and game over back to the
 * intro. From the intro's level select it finishes the activity.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;

import com.almera.cyberdefense.dialogs.ExitDialog;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackKeyTest extends GameTest {

    @Test
    public void backAsksBeforeAbandoningAndLeavesBarsPauseAndScores() {
        new Player(host).startLevel(Player.EASY);
        CyberDefenseThread game = host.thread();
        host.back();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        TypedValue background = new TypedValue(); // its white question needs a dark dialog
        exit.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // Color.luminance runs from 0 for black to 1 for white, so a value below 0.5 means a dark
        // background.
        assertTrue(Color.luminance(background.data) < 0.5f);
        assertTrue(host.click("No"));
        assertFalse(exit.isShowing());
        // One 33 ms frame lets the game thread act on the dialog's answer before the state is
        // read.
        host.step(33);
        assertEquals(CyberDefenseThread.STATE_GAME_IN_PROGRESS, game.getGameState());

        host.pick("Pause");
        host.step(33);
        host.back();
        // Back on a user pause clears both pause flags, and the last dialog shown must not be
        // showing.
        assertFalse(game.isPausedByUser() || game.isPaused());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        host.tap(40, 400); // the first tower of the bar: its placing bar
        assertEquals(CyberDefenseThread.STATE_GAME_IN_PROGRESS, backFrom(CyberDefenseThread.STATE_PLACING_TOWER));

        host.drag(40, 400, 100, 200);
        Point tower = game.getLevel().getBoard().getTowerList().get(0).getPosition();
        // Tower positions are tile indices, turned into pixels as 16 per tile plus 16, with 45
        // more on y. A tower at tile (5, 3) is tapped at (96, 109).
        host.tap(tower.x * 16 + 16, 45 + tower.y * 16 + 16); // the tower bar
        assertEquals(CyberDefenseThread.STATE_GAME_IN_PROGRESS,
                backFrom(CyberDefenseThread.STATE_SHOWING_SELECTED_TOWER));

        host.back();
        assertTrue(host.click("Yes"));
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        host.step(1000);
        host.tap(120, 400); // Highscores
        assertEquals(CyberDefenseThread.STATE_SHOWING_INTRO, backFrom(CyberDefenseThread.STATE_SHOWING_HIGHSCORES));

        host.tap(290, 400); // Start
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        host.pick("Abandon Current Game");
        assertEquals(CyberDefenseThread.STATE_SHOWING_INTRO, backFrom(CyberDefenseThread.STATE_GAME_OVER));
        assertFalse(host.activity.isFinishing());
        host.back(); // from level select: the activity's own back, which leaves
        assertTrue(host.activity.isFinishing());
    }

    /** @return the state one frame after the back key in the given state */
    private int backFrom(int state) {
        // Reaches the state first; stepUntilState fails after 20 s of game time. Back then goes to
        // whatever window is on top, and one 33 ms frame lets the game apply it.
        host.stepUntilState(state);
        host.back();
        host.step(33);
        return host.thread().getGameState();
    }
}
