/*
 * On each run, reuses one supplied Toast by replacing its text with the stored text, then shows
 * it.
 */
package com.almera.cyberdefense.activities;

import android.app.Activity;
import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	private Activity activity;
	private Toast toast;
	private String text;
    
	public ShowToastRunnable(Activity activity, Toast toast, String text) {
    	this.activity = activity;
    	this.toast = toast;
    	this.text = text;
    }
	
	@Override
	public void run() {
		// Setting the text replaces whatever message this shared toast showed before.
		toast.setText(text);
		toast.show();
	}
}
