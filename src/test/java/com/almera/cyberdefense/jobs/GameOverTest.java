/*
 * Plays EASY to both endings and checks the game-over screen. The defeat test sends three waves
 * early at one tower and steps until no lives are left. It checks the defeat sound and graphic, a
 * zero bonus with its hint line, a new ad request, and a working Options, Highscores, Levels and
 * Replay bar. The victory test sets the lives to 1000 by reflection and sends all 50 waves with
 * two towers. It checks the victory sound and graphic and a time bonus added to the total.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.host.SoundShadow;
import com.almera.cyberdefense.views.CyberDefenseThread;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class GameOverTest extends GameTest {

    @Test
    public void defeatAtNoLivesShowsTheGameAndOffersTheBar() {
        Player player = new Player(host);
        player.startLevel(Player.EASY);
        // The banner is read from the activity's adView field; its request at level start is kept
        // for comparison after the defeat.
        AdView adView = (AdView) Player.field(host.activity, "adView");
        AdRequest firstAd = adView.getLastRequest();
        player.dragTower(40, 3, 3);
        for (int i = 0; i < 3; i++) {
            player.tapWaveIndicator();
        }
        // Clearing the started sounds here leaves only those played while the game runs to its
        // end.
        SoundShadow.takeStarted();
        player.stepUntil(() -> host.thread().getGameState() == CyberDefenseThread.STATE_GAME_OVER,
                100, 120000);

        assertEquals(0, player.lives());
        assertTrue(SoundShadow.takeStarted().contains("defeat"));
        assertFalse(player.drawnBounds(GameGraphics.defeat).isEmpty());
        assertTrue(player.drawnBounds(GameGraphics.victory).isEmpty());
        String score = String.format("%06d", player.score());
        // totalGameTime holds milliseconds; for example, 95,000 ms gives 95 s, shown as " 01:35".
        int seconds = (Integer) Player.field(host.thread(), "totalGameTime") / 1000;
        // On a defeat BONUS is 000000, so TOTAL equals SCORE, both padded to six digits, and the
        // hint line about a time bonus follows.
        assertEquals(Arrays.asList("EASY (par time 25:00)", "SCORE", score,
                "TIME", String.format(" %02d:%02d", seconds / 60, seconds % 60),
                "BONUS", "000000", "TOTAL", score, "(Complete the level for a time bonus!) "),
                player.textsIn(Player.BOARD, Player.CONTROL_BAR));
        assertNotSame(firstAd, adView.getLastRequest());
        assertEquals(Arrays.asList("Options", "Highscores", "Levels", "Replay"),
                player.textsIn(Player.CONTROL_BAR, Player.BOTTOM));

        // After 1000 ms of play the bar takes taps: x = 40 opens Options, 120 goes to highscores,
        // and 200 goes back to the intro.
        player.play(1000);
        host.tap(40, 400);
        assertEquals("Options", GameHost.titleOf(ShadowDialog.getLatestDialog()));
        host.click("Cancel");
        host.tap(120, 400);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_HIGHSCORES);
        player.play(1000);
        host.tap(200, 400);
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
    }

    @Test
    public void victoryWhenTheLevelIsFinished() throws Exception {
        Player player = new Player(host);
        player.startLevel(Player.EASY);
        player.dragTower(40, 3, 3);
        player.dragTower(40, 7, 7);
        // Enough lives for every creep the two towers miss, so that the level can end in a
        // short game: all 50 waves are sent at once.
        Field lives = CyberDefenseThread.class.getDeclaredField("playerLives");
        lives.setAccessible(true);
        // Lives are set by reflection, since every creep the two towers miss costs lives while 50
        // waves are sent at once.
        lives.setInt(host.thread(), 1000);
        for (int i = 0; i < 50; i++) {
            player.tapWaveIndicator();
        }
        SoundShadow.takeStarted();
        player.stepUntil(() -> host.thread().getGameState() == CyberDefenseThread.STATE_GAME_OVER,
                250, 300000);

        assertTrue(player.lives() > 0);
        assertTrue(SoundShadow.takeStarted().contains("victory"));
        assertFalse(player.drawnBounds(GameGraphics.victory).isEmpty());
        assertTrue(player.drawnBounds(GameGraphics.defeat).isEmpty());
        int score = player.score();
        int bonus = (Integer) Player.field(host.thread(), "playerTimeBonus");
        assertTrue(score + " " + bonus, bonus > 0 && bonus < score);
        List<String> texts = player.textsIn(Player.BOARD, Player.CONTROL_BAR);
        // subList(5, 9) skips the first five lines: the level title, SCORE, the score, TIME and
        // the time. BONUS and TOTAL then follow, with total = score + bonus, each padded to six
        // digits.
        assertEquals(Arrays.asList("BONUS", String.format("%06d", bonus),
                "TOTAL", String.format("%06d", score + bonus)), texts.subList(5, 9));
        // and no "(Complete the level for a time bonus!)"
        assertEquals(9, texts.size());
    }
}
