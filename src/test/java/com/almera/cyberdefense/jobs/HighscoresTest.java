/*
 * Checks the EASY high-score screen. A stored table of eleven earlier scores is seeded, and a game
 * is abandoned so the screen appears. The texts drawn between the board top and the control bar
 * must then read as the title with its par time, followed by ten rows, highest score first. Each
 * row holds its rank, its initials, a minutes:seconds time where one was set, and a six-digit
 * score.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;

import com.almera.cyberdefense.HiscoreScore;
import com.almera.cyberdefense.HiscoreTable;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HighscoresTest extends GameTest {

    @Test
    public void topTenWithRankInitialsTimeAndScore() {
        Player player = new Player(host);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        // eleven earlier games on EASY, one of them lost (no time) and one below the top ten
        HiscoreTable table = new HiscoreTable();
        for (int i = 1; i <= 11; i++) {
            // Entry i scores i*100 with the letter i places after 'A' in the middle, so i=1 gives
            // "ABZ" with 100 points and i=11 gives "ALZ" with 1100.
            HiscoreScore score = new HiscoreScore(i * 100, "A" + (char) ('A' + i) + "Z");
            // Entry 4 never gets a time, so its row must show no time text.
            if (i != 4) {
                // Times are milliseconds: i*61000 is i*61 seconds, so i=11 gives 671 s.
                score.setTime(i * 61000);
            }
            table.addScore(score);
        }
        Preferences.setHiscoreTable("EASY", table);
        player.startLevel(Player.EASY);
        host.pick("Abandon Current Game");
        player.play(1000);
        // A second of frames after abandoning, a tap at x=120 on the bottom bar must lead to the
        // high-score state awaited next.
        host.tap(120, 400);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_HIGHSCORES);

        List<String> expected = new ArrayList<String>(Arrays.asList("EASY (par time 25:00)"));
        for (int rank = 1; rank <= 10; rank++) {
            // Rank 1 maps to entry 11 and rank 10 to entry 2, so only the 100-point entry 1 is
            // left out.
            int i = 12 - rank;
            expected.addAll(Arrays.asList(String.format("%02d.", rank), "A" + (char) ('A' + i) + "Z"));
            if (i != 4) {
                // 671 s for i=11 gives "11:11"; 610 s for i=10 gives "10:10".
                expected.add(String.format("%02d:%02d", i * 61 / 60, i * 61 % 60));
            }
            // 1100 is drawn as "001100".
            expected.add(String.format("%06d", i * 100));
        }
        assertEquals(expected, player.textsIn(Player.BOARD, Player.CONTROL_BAR));
    }
}
