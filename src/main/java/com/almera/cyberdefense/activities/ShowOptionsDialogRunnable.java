/*
 * Puts off building and showing an OptionsDialog for the given activity until run; each run builds
 * a new dialog.
 */
package com.almera.cyberdefense.activities;

import com.almera.cyberdefense.dialogs.OptionsDialog;

class ShowOptionsDialogRunnable implements Runnable {
	private CyberDefenseActivity activity;
	
	public ShowOptionsDialogRunnable(CyberDefenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new OptionsDialog(activity).show();
	}
}
