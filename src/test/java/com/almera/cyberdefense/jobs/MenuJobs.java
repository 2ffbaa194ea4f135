package com.almera.cyberdefense.jobs;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.views.CyberDefenseThread;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the menu, dialog and lifecycle job tests (jobs 10-17). */
final class MenuJobs {

    private MenuJobs() {
    }

    /** From the loading screen to EASY's board: taps EASY, then Start. */
    static void startEasyGame(GameHost host) {
        host.stepUntilState(CyberDefenseThread.STATE_SHOWING_INTRO);
        host.tap(72, 138);
        host.tap(290, 400);
        host.stepUntilState(CyberDefenseThread.STATE_GAME_IN_PROGRESS);
    }

    /**
     * Steps one frame, then frames of 33 ms until the game reaches the state, giving the save and
     * load threads time to finish; fails after 1000 frames.
     */
    static void stepUntil(GameHost host, int state) {
        host.step(33); // applies the state just asked for
        for (int i = 0; i < 1000 && host.thread().getGameState() != state; i++) {
            host.step(33);
            int now = host.thread().getGameState();
            if (now == CyberDefenseThread.STATE_SAVING_GAME || now == CyberDefenseThread.STATE_LOADING_GAME) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        assertEquals(state, host.thread().getGameState());
    }

    /** @return the titles of the options menu as the activity prepares it now */
    static List<String> menuTitles(GameHost host) {
        Menu menu = host.menu();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    /** @return the first view of this type under root, or null */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** @return the first text view under root that shows this text, or null */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
