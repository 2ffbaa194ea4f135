/*
 * Opens the Instructions dialog from the level-select bar and the Credits dialog from the menu.
 * Each dialog must be of its own dialog class and showing. Its WebView must have last loaded the
 * matching file from the app's bundled assets, that asset must contain a known heading, and a
 * click on Close must hide the dialog. The helper assertShowsAsset holds the WebView and asset
 * checks shared by both dialogs.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import com.almera.cyberdefense.dialogs.CreditsDialog;
import com.almera.cyberdefense.dialogs.InstructionsDialog;
import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

public class InstructionsCreditsTest extends GameTest {

    @Test
    public void dialogsShowTheBundledPagesUntilClosed() throws Exception {
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        host.tap(120, 400); // Instructions on the level-select bar
        // Robolectric keeps track of the most recently shown dialog, so this is the one the tap
        // opened.
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions instanceof InstructionsDialog && instructions.isShowing());
        assertShowsAsset(instructions, "instructions.html", "How to play");
        assertTrue(host.click("Close"));
        assertFalse(instructions.isShowing());

        assertTrue(host.pick("Credits"));
        Dialog credits = ShadowDialog.getLatestDialog();
        assertTrue(credits instanceof CreditsDialog && credits.isShowing());
        assertShowsAsset(credits, "credits.html", "Credits");
        assertTrue(host.click("Close"));
        assertFalse(credits.isShowing());
    }

    /** The dialog's page is the bundled asset, which exists and holds the text. */
    private void assertShowsAsset(Dialog dialog, String asset, String text) throws Exception {
        // The predicate accepts any WebView, so the search only needs the dialog's view tree to
        // hold one.
        WebView page = GameHost.find(dialog.getWindow().getDecorView(), WebView.class, v -> true);
        assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
        InputStream in = host.activity.getAssets().open(asset);
        // The delimiter \A matches only at the start of input, so next() returns the whole stream
        // as one token; an empty asset would make it throw.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(html.contains(text));
    }
}
