/*
 * Checks where the ad banner sits and when it reloads. It shares a parent with the game view, and
 * is 320 by 50 px at the top with the 430 px game view right below it. It gets a request at setup,
 * keeps it when a level starts, and gets a new one once an abandoned game reaches game over.
 */
package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.host.GameTest;
import com.almera.cyberdefense.views.CyberDefenseThread;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.junit.Test;

public class AdBannerTest extends GameTest {

    @Test
    public void bannerAboveTheGameLoadedAtStartAndRefreshedAtGameOver() {
        AdView banner = GameHost.find(host.activity.getWindow().getDecorView(), AdView.class, v -> true);
        assertSame(host.view.getParent(), banner.getParent());
        assertEquals(0, banner.getTop());
        assertEquals(50, banner.getHeight());
        assertEquals(320, banner.getWidth());
        // The game view starts at y = 50, just under the banner's 50 px, so the two take 50 + 430
        // = 480 px of height.
        assertEquals(50, host.view.getTop());
        assertEquals(430, host.view.getHeight());
        AdRequest first = banner.getLastRequest();
        assertNotNull(first);

        new Player(host).startLevel(Player.EASY);
        // Starting a level must not reload the banner: the last request is still the same object.
        assertSame(first, banner.getLastRequest());
        host.pick("Abandon Current Game");
        host.stepUntilState(CyberDefenseThread.STATE_GAME_OVER);
        assertNotNull(banner.getLastRequest());
        assertNotSame(first, banner.getLastRequest());
    }
}
