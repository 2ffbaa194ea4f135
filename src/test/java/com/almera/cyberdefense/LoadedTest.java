package com.almera.cyberdefense;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Context;

import com.almera.cyberdefense.host.SoundShadow;
import com.almera.cyberdefense.views.UIConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the rule tests: the statics loaded as the activity and InitThread load them (screen
 * sizes, preferences, graphics, sounds, paints), without starting the game.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public abstract class LoadedTest {
    protected Context context;

    @Before
    public void loadStatics() {
        context = RuntimeEnvironment.getApplication();
        SoundShadow.addRawSounds(context);
        UIConstants.configure(320, 430);
        Preferences.init(context);
        GameGraphics.load(context);
        GameSounds.load(context);
        UIConstants.setup();
    }

    /** Plays and forgets the sounds the test left queued, so no later test hears them. */
    @After
    public void flushSounds() {
        Preferences.setMuteSound(false);
        GameSounds.step();
        GameSounds.halt();
        SoundShadow.takeStarted();
    }
}
