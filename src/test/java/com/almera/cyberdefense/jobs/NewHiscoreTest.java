/*
 * Plays LAST STAND until a kill raises the score, then abandons so the New Hiscore dialog appears
 * with three letter dials. In a first run the dials are turned from AAA to BAZ and OK is pressed.
 * The table must then hold BAZ with the score and total game time of that moment, still have ten
 * entries, and store BAZ as the previous initials. In a second run the dials start at BAZ, and a
 * turn followed by Cancel must leave the stored table XML and the previous initials unchanged.
 * Helpers find the dials by walking the dialog's view tree, read their letters and drag them as a
 * thumb would.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.almera.cyberdefense.HiscoreScore;
import com.almera.cyberdefense.HiscoreTable;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;
import com.almera.cyberdefense.views.ThumbDialView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class NewHiscoreTest extends GameTest {
    /**
     * Used both as the level key for the high-score table and as the prefix of its raw preference
     * key, LEVEL + ".hiscoreTableXML".
     */
    private static final String LEVEL = "LAST STAND";

    @Test
    public void okStoresScoreTimeAndInitialsCancelStoresNothing() {
        Player player = new Player(host);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        // an earlier table of low scores, so that one kill enters it
        HiscoreTable earlier = new HiscoreTable();
        for (int score = 1; score <= 10; score++) {
            // Ten one-to-ten-point entries under ZZZ fill the table before the game starts.
            earlier.addScore(score, "ZZZ");
        }
        Preferences.setHiscoreTable(LEVEL, earlier);
        player.startLevel(Player.LAST_STAND);

        List<ThumbDialView> dials = playUntilNewHiscore(player);
        // With no initials stored yet, all three dials start at A.
        assertEquals("AAA", initials(dials));
        turn(dials.get(0), 1);
        turn(dials.get(2), -1);
        // The first dial goes up one from A to B; the third goes down one from A and wraps to Z.
        assertEquals("BAZ", initials(dials));
        int score = player.score();
        // Read through reflection just before OK, as the value the stored entry's time must match.
        int time = (Integer) Player.field(host.thread(), "totalGameTime");
        assertTrue(host.click("OK"));
        // no time bonus on a level without end; its time is stored all the same
        HiscoreScore stored = null;
        for (HiscoreScore entry : Preferences.getHiscoreTable(LEVEL).getScoreList()) {
            // Keeps the last entry named BAZ, or null if there is none.
            stored = entry.getName().equals("BAZ") ? entry : stored;
        }
        assertTrue("no BAZ in the table", stored != null);
        assertEquals(score, stored.getScore());
        assertEquals(Integer.valueOf(time), stored.getTime());
        // Adding BAZ must not grow the table past ten entries.
        assertEquals(10, Preferences.getHiscoreTable(LEVEL).getScoreList().size());
        // Read from the raw preference file, to see what was written and not a cached value.
        assertEquals("BAZ", preferences().getString("previousInitials", null));

        player.play(1000);
        // A second after the game ends, a tap at x=280 on the bottom bar must start the level
        // again.
        host.tap(280, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
        // The table's stored XML before the second run, to compare against after Cancel.
        String table = preferences().getString(LEVEL + ".hiscoreTableXML", null);
        dials = playUntilNewHiscore(player);
        // The dials now start at the initials stored by OK.
        assertEquals("BAZ", initials(dials));
        // The middle dial moves three letters, from A to D, an edit that Cancel must drop.
        turn(dials.get(1), 3);
        assertTrue(host.click("Cancel"));
        assertEquals(table, preferences().getString(LEVEL + ".hiscoreTableXML", null));
        assertEquals("BAZ", Preferences.getPreviousInitials());
    }

    /** Buys an MD5 Hash beside the path down the right edge, waits for a kill, abandons the game. */
    private List<ThumbDialView> playUntilNewHiscore(Player player) {
        player.scrollTowerBar();
        player.dragTower(120, 16, 10);
        // Steps 250 ms frames, for at most 60 s of game time, until the score is above 0.
        player.stepUntil(() -> player.score() > 0, 250, 60000);
        host.pick("Abandon Current Game");
        // One frame lets the dialog raised by abandoning appear.
        host.step(33);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        assertEquals("New Hiscore", GameHost.titleOf(dialog));
        List<ThumbDialView> dials = new ArrayList<ThumbDialView>();
        findDials(dialog.getWindow().getDecorView(), dials);
        // One dial for each initial.
        assertEquals(3, dials.size());
        return dials;
    }

    /**
     * Depth first and in child order, without looking inside a dial; the tests take this order as
     * first, second and third letter.
     */
    private static void findDials(View view, List<ThumbDialView> dials) {
        if (view instanceof ThumbDialView) {
            dials.add((ThumbDialView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findDials(((ViewGroup) view).getChildAt(i), dials);
            }
        }
    }

    private static String initials(List<ThumbDialView> dials) {
        return dials.get(0).getSelectedItemName() + dials.get(1).getSelectedItemName()
                + dials.get(2).getSelectedItemName();
    }

    /** A thumb drags the dial up by the given number of letters (down when negative). */
    private static void turn(View dial, int letters) {
        // Every event shares one down time and event time.
        long now = SystemClock.uptimeMillis();
        float y = 100;
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, y, 0));
        for (int i = 0; i < Math.abs(letters); i++) {
            // Each letter is a 32 px move, and a positive count moves the finger up: letters = -1
            // takes y from 100 to 132.
            y -= Math.signum(letters) * 32;
            dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, y, 0));
        }
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 30, y, 0));
    }

    private static SharedPreferences preferences() {
        // The app's preference file by name, opened directly so the tests can read the raw stored
        // strings.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("CyberDefensePreferences", Context.MODE_PRIVATE);
    }
}
