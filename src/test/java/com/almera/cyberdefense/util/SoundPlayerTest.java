package com.almera.cyberdefense.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.almera.cyberdefense.LoadedTest;
import com.almera.cyberdefense.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SoundPlayerTest extends LoadedTest {

    private static boolean released(MediaPlayer player) {
        return ((ShadowMediaPlayer) Shadow.extract(player)).getState() == ShadowMediaPlayer.State.END;
    }

    @Test
    public void reusesIdlePlayersThenRestartsTheSameSoundOrEvictsTheOldest() {
        SoundPlayer sounds = new SoundPlayer(context, 3);
        MediaPlayer pop = sounds.getMediaPlayer(R.raw.pop1);
        assertSame(pop, sounds.getMediaPlayer(R.raw.pop1));
        sounds.play(R.raw.pop1);
        assertTrue(pop.isPlaying());
        // A busy sound gets a second player while the cache has room.
        MediaPlayer pop2 = sounds.getMediaPlayer(R.raw.pop1);
        assertNotSame(pop, pop2);
        pop2.start();
        sounds.getMediaPlayer(R.raw.laser1).start();

        // Full: the earliest busy player of the same sound is restarted...
        assertSame(pop, sounds.getMediaPlayer(R.raw.pop1));
        assertEquals(0, pop.getCurrentPosition());
        // ...and a sound with none evicts the oldest player.
        MediaPlayer zap = sounds.getMediaPlayer(R.raw.zap1);
        assertTrue(released(pop));
        assertTrue(!released(pop2));
        assertSame(pop2, sounds.getMediaPlayer(R.raw.pop1));
        assertSame(zap, sounds.getMediaPlayer(R.raw.zap1));

        // Precaching stops at the cache size too.
        sounds = new SoundPlayer(context, 2, new int[] {R.raw.pop1, R.raw.laser1, R.raw.laser2});
        MediaPlayer precached = sounds.getMediaPlayer(R.raw.pop1);
        sounds.getMediaPlayer(R.raw.laser2);
        assertTrue(released(precached));
    }
}
