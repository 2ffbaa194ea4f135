package com.almera.cyberdefense.jobs;

import com.almera.cyberdefense.host.GameHost;
import com.almera.cyberdefense.views.CyberDefenseThread;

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
}
