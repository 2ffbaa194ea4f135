package com.almera.cyberdefense.host;

import android.content.Context;
import android.media.MediaPlayer;

import com.almera.cyberdefense.R;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of MediaPlayer: the raw sounds can be created (each is known to the host with a
 * short duration), and each start is recorded by the sound's raw name.
 */
@Implements(MediaPlayer.class)
public class SoundShadow extends ShadowMediaPlayer {

    private static final List<String> started = new ArrayList<String>();

    /** Lets MediaPlayer.create succeed for every raw sound of the game. */
    public static void addRawSounds(Context context) {
        for (Field field : R.raw.class.getFields()) {
            try {
                DataSource source = DataSource.toDataSource(
                        "android.resource://" + context.getPackageName() + "/" + field.getInt(null));
                ShadowMediaPlayer.addMediaInfo(source, new MediaInfo(200, 0));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        synchronized (started) {
            started.clear();
        }
    }

    /** @return and forgets the raw names of the sounds started since the last call */
    public static List<String> takeStarted() {
        synchronized (started) {
            List<String> names = new ArrayList<String>(started);
            started.clear();
            return names;
        }
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        for (Field field : R.raw.class.getFields()) {
            try {
                if (field.getInt(null) == getSourceResId()) {
                    synchronized (started) {
                        started.add(field.getName());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
