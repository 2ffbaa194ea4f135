package com.almera.cyberdefense.host;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Base of the tests that run the whole game: a started activity whose game the test steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public abstract class GameTest {
    protected GameHost host;

    @Before
    public void startGame() {
        host = new GameHost();
        host.sizeSurface();
    }

    @After
    public void finishGame() {
        host.finish();
    }
}
