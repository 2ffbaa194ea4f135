/*
 * Checks HiscoreTable ranking and its string form, and how Preferences stores a table per
 * difficulty and falls back to the empty placeholder table.
 */
package com.almera.cyberdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.List;

import org.junit.Test;

public class HiscoreTableTest extends LoadedTest {

    /**
     * Joins the trimmed names in rank order; placeholder rows add nothing, so the result lists
     * only the named scores.
     */
    private static String names(HiscoreTable table) {
        StringBuilder sb = new StringBuilder();
        for (HiscoreScore score : table.getScoreList()) {
            sb.append(score.getName().trim());
        }
        return sb.toString();
    }

    @Test
    public void addScoreKeepsTenHighestFirstAndTiesAfter() {
        HiscoreTable table = HiscoreTable.getEmptyHiscoreTable();
        assertEquals(1000, table.getLowestScore());

        table.addScore(5500, "A");
        table.addScore(7000, "B");
        table.addScore(1000, "C");
        List<HiscoreScore> list = table.getScoreList();
        assertEquals(10, list.size());
        assertEquals(10000, list.get(0).getScore());
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).getScore() >= list.get(i).getScore());
        }
        // 1000 and 2000 were cut; the new 7000 goes after the placeholder 7000, and a new score
        // equal to the lowest is the one cut.
        assertEquals(3000, table.getLowestScore());
        // Row 3 is a placeholder 7000, so B, also 7000, lands just after it in row 4.
        assertEquals(7000, list.get(3).getScore());
        assertEquals("B", list.get(4).getName());
        table.addScore(3000, "D");
        assertEquals("BA", names(table));
        assertEquals(3000, table.getLowestScore());
    }

    @Test
    public void stringFormParsesOrIsRejectedAndGetHiscoreTableFallsBack() {
        HiscoreTable written = new HiscoreTable();
        written.addScore(300, "ZED");
        written.addScore(900, "");
        // Entries are separated by semicolons and fields by commas, highest first, and an empty
        // name is written as a single space.
        assertEquals("900, ;300,ZED", HiscoreTable.fromString(written.toString()).toString());

        assertEquals(" ", HiscoreScore.fromString("42").getName());
        assertEquals("AB", HiscoreScore.fromString("42,AB,CD").getName());
        assertNull(HiscoreScore.fromString("x,AB"));
        // One bad entry rejects the whole table rather than being skipped.
        assertNull(HiscoreTable.fromString("10,A;x,B"));
        assertNull(HiscoreTable.fromString(null));

        // Each difficulty's table lives in this preferences file under the key made of the
        // difficulty plus ".hiscoreTable".
        SharedPreferences prefs = context.getSharedPreferences("CyberDefensePreferences", 0);
        HiscoreTable table = Preferences.getHiscoreTable("EASY");
        assertEquals(1000, table.getLowestScore());
        assertEquals("HIGHSCORES (EASY)", table.getTitle());

        prefs.edit().putString("EASY.hiscoreTable", "5000,OLD").commit();
        assertEquals("5000,OLD", Preferences.getHiscoreTable("EASY").toString());

        HiscoreTable saved = new HiscoreTable();
        saved.setTitle("stored title");
        saved.addScore(8000, "NEW");
        Preferences.setHiscoreTable("EASY", saved);
        table = Preferences.getHiscoreTable("EASY");
        assertEquals("8000,NEW", table.toString());
        // The saved title is not kept: reading sets it from the difficulty again, and the HARD
        // table is untouched.
        assertEquals("HIGHSCORES (EASY)", table.getTitle());
        assertEquals(1000, Preferences.getHiscoreTable("HARD").getLowestScore());

        // A value under the .hiscoreTableXML key that cannot be parsed makes the read return the
        // empty table, though a valid table was saved just above.
        prefs.edit().putString("EASY.hiscoreTableXML", "<not-a-table").commit();
        assertEquals(HiscoreTable.getEmptyHiscoreTable().toString(), Preferences.getHiscoreTable("EASY").toString());
    }
}
