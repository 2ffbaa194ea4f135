/*
 * Stores everything a new-hiscore dialog needs when constructed, and builds and shows that dialog
 * only when the Runnable is run. Each run creates a new dialog, so running it twice shows two
 * dialogs.
 */
package com.almera.cyberdefense.activities;

import android.app.Activity;

import com.almera.cyberdefense.HiscoreTable;
import com.almera.cyberdefense.dialogs.NewHiscoreDialog;

class ShowNewHiscoreDialogRunnable implements Runnable {
	private Activity activity;
	private String levelName;
	private HiscoreTable hiscoreTable;
	private int score;
	private int levelCompletionTime;
	
	public ShowNewHiscoreDialogRunnable(Activity activity, String levelName, HiscoreTable hiscoreTable, int score, int levelCompletionTime) {
		this.activity = activity;
		this.levelName = levelName;
		this.hiscoreTable = hiscoreTable;
		this.score = score;
		this.levelCompletionTime = levelCompletionTime;
	}

	@Override
	public void run() {
		new NewHiscoreDialog(activity, levelName, hiscoreTable, score, levelCompletionTime).show();
	}
}
