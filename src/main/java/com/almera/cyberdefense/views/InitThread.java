package com.almera.cyberdefense.views;

import com.almera.cyberdefense.GameGraphics;
import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.Preferences;

/**
 * Responsible for loading all of our static information and setting up our
 * views when the activity first starts. Most of this really just calls various
 * static functions. 
 *
 */
public class InitThread extends Thread {
	private CyberDefenseThread cyberDefenseThread;
	private volatile boolean finished;
	
	public InitThread(CyberDefenseThread cyberDefenseThread) {
		this.cyberDefenseThread = cyberDefenseThread;
		finished = false;
	}

	@Override
	public void run() {
		// finished becomes true only after every loader below has returned. Callers poll
		// isFinished() to learn that loading is done.
		Preferences.init(cyberDefenseThread.getView().getActivity());
		GameGraphics.load(cyberDefenseThread.getView().getActivity());
		GameSounds.load(cyberDefenseThread.getView().getActivity());
		UIConstants.setup();
		finished = true;
	}
	
	public boolean isFinished(){
		return finished;
	}

}
