/*
 * Runnable that builds and shows a CreditsDialog for its activity; CyberDefenseActivity posts it
 * with runOnUiThread so the dialog is created on the UI thread.
 */
package com.almera.cyberdefense.activities;

import android.app.Activity;

import com.almera.cyberdefense.dialogs.CreditsDialog;

class ShowCreditsDialogRunnable implements Runnable {

    private Activity activity;

    public ShowCreditsDialogRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
	    (new CreditsDialog(this.activity)).show();
    }
}
