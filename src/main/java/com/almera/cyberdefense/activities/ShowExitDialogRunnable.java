/*
 * Runnable that builds and shows an ExitDialog for the game activity; CyberDefenseActivity posts
 * it with runOnUiThread when Back is pressed during play.
 */
package com.almera.cyberdefense.activities;

import com.almera.cyberdefense.dialogs.ExitDialog;

class ShowExitDialogRunnable implements Runnable {

    private CyberDefenseActivity activity;

    public ShowExitDialogRunnable(CyberDefenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
	    (new ExitDialog(this.activity)).show();
    }
}
