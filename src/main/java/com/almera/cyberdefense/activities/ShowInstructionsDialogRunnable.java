/*
 * Runnable that builds and shows an InstructionsDialog for its activity; CyberDefenseActivity
 * posts it with runOnUiThread so the dialog is created on the UI thread.
 */
package com.almera.cyberdefense.activities;

import android.app.Activity;

import com.almera.cyberdefense.dialogs.InstructionsDialog;

class ShowInstructionsDialogRunnable implements Runnable {
	
	private Activity activity;
	
	public ShowInstructionsDialogRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new InstructionsDialog(this.activity).show();
	}
}
