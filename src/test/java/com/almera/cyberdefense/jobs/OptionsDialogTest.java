/*
 * Checks that the Options dialog keeps edits only on OK. The dialog is opened from the
 * level-select bar, every check box is flipped and High detail chosen, and then Cancel is pressed;
 * the stored values must still be the defaults. Opened again from the game-over bar, the dialog
 * must show those stored values. Flipping every box, choosing High and then Low, and pressing OK
 * must store all six boxes and Low detail. Preferences is reloaded before the final checks.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.dialogs.OptionsDialog;
import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OptionsDialogTest extends GameTest {

    /**
     * Each box is clicked once per round, so each ends opposite to how the dialog opened it.
     */
    private static final String[] CHECK_BOXES = {"Mute sound", "Drag'n'Drop Towers",
            "Cursor Movement Feedback", "Offset Cursor", "Show Grid", "Show FPS counter"};

    @Test
    public void cancelDropsTheEditsAndOkStoresThemAll() {
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        host.tap(40, 400); // Options on the level-select bar
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OptionsDialog && dialog.isShowing());
        assertFalse(checked("Mute sound"));
        // Starting states: sound is not muted and drag-and-drop is on.
        assertTrue(checked("Drag'n'Drop Towers"));
        for (String box : CHECK_BOXES) {
            assertTrue(host.click(box));
        }
        assertTrue(host.click("High"));
        assertTrue(host.click("Cancel"));
        assertFalse(dialog.isShowing());
        assertFalse(Preferences.isMuteSound());
        // High was chosen before Cancel, so detail must still be the stored medium.
        assertEquals(Preferences.GRAPHICS_DETAIL_MEDIUM, Preferences.getGraphicsDetail());
        assertTrue(Preferences.isDragNDrop());

        // the game-over bar's Options shows the stored values, not the dropped edits
        new Player(host).startLevel(Player.EASY);
        host.pick("Abandon Current Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        // A second passes after game over before the tap at x=40 on its bar opens Options.
        host.step(1000);
        host.tap(40, 400);
        // A new dialog instance must be showing, not the cancelled one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(checked("Mute sound"));
        // Offset Cursor was flipped before Cancel, yet it shows checked, its stored value.
        assertTrue(checked("Offset Cursor"));
        for (String box : CHECK_BOXES) {
            assertTrue(host.click(box));
        }
        assertTrue(host.click("High"));
        // Low after High, so the last choice is the one stored.
        assertTrue(host.click("Low"));
        assertTrue(host.click("OK"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reloads from storage, so the checks below see what OK wrote and not only values held in
        // memory.
        Preferences.init(host.activity); // what was stored, read back
        // Each box ends opposite its stored start: Mute sound, Show Grid and Show FPS counter were
        // off, and the other three were on.
        assertTrue(Preferences.isMuteSound());
        assertEquals(Preferences.GRAPHICS_DETAIL_LOW, Preferences.getGraphicsDetail());
        assertFalse(Preferences.isDragNDrop());
        assertFalse(Preferences.isCursorMovementFeedbackEnabled());
        assertFalse(Preferences.isCursorOffset());
        assertTrue(Preferences.isGridShowing());
        assertTrue(Preferences.isFPSShowing());
    }

    private boolean checked(String text) {
        // getText returns a CharSequence, hence contentEquals rather than equals.
        return GameHost.find(host.topView(), CheckBox.class, v -> text.contentEquals(v.getText())).isChecked();
    }
}
