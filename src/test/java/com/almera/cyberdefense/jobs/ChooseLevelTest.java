/*
 * Tapping HARD on the intro must highlight only that button and show its description in the bottom
 * bar. It must also store HARD as selectedLevelName in the CyberDefensePreferences file. After the
 * activity is finished and a new GameHost starts a fresh one, the choice must come back with the
 * same description and the highlight at the same bounds.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class ChooseLevelTest extends GameTest {

    @Test
    public void tapHighlightsDescribesAndKeepsTheLevel() {
        Player player = new Player(host);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        // Before the tap, HARD is not the level named in the bar.
        assertFalse(player.textsIn(Player.CONTROL_BAR, Player.BOTTOM).contains("HARD"));

        host.tap(Player.HARD[0], Player.HARD[1]);
        host.step(33);
        // the level buttons are drawn on a patch whose origin is 45 px down the screen
        Rect hard = player.drawnBounds(GameGraphics.selectHardHighlighted);
        // drawnBounds are in the patch's coordinates, so the tap point is moved up by Player.BOARD
        // before the contains check.
        assertTrue(hard.contains(Player.HARD[0], Player.HARD[1] - Player.BOARD));
        assertTrue(player.drawnBounds(GameGraphics.selectNormalHighlighted).isEmpty());
        List<String> bar = player.textsIn(Player.CONTROL_BAR, Player.BOTTOM);
        assertTrue(bar.toString(),
                bar.containsAll(Arrays.asList("HARD", "Two entrances, viruses", "have 150% health.")));
        assertEquals("HARD", RuntimeEnvironment.getApplication()
                .getSharedPreferences("CyberDefensePreferences", Context.MODE_PRIVATE)
                .getString("selectedLevelName", null));

        // The new host builds a new activity in the same Robolectric application, so the choice
        // can only come back through the stored preference.
        host.finish();
        host = new GameHost();
        host.sizeSurface();
        player = new Player(host);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        assertEquals("HARD", Preferences.getSelectedLevelName());
        assertTrue(player.textsIn(Player.CONTROL_BAR, Player.BOTTOM).contains("Two entrances, viruses"));
        // The same Rect as before the restart: the highlight is drawn in exactly the same place.
        assertEquals(hard, player.drawnBounds(GameGraphics.selectHardHighlighted));
    }
}
