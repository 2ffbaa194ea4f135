/*
 * Serves as the surface view that hosts the game. It creates and starts the CyberDefenseThread,
 * forwards every touch to that thread and passes new surface sizes to UIConstants. It also pauses
 * and resumes the thread and sounds as window focus changes.
 */
package com.almera.cyberdefense.views;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.almera.cyberdefense.GameSounds;
import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.activities.CyberDefenseActivity;

/**
 * The basic view our app's rendering takes place on.
 *
 */
public class CyberDefenseView extends BaseSurfaceView implements View.OnTouchListener{
	
	/* Reference to the CyberDefenseActivity we're currently attached to */
	private CyberDefenseActivity parent;
	
	public CyberDefenseView(CyberDefenseActivity context) {
		super(context);
		this.parent = context;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		
		// The view is both the holder callback and its own touch listener, so onTouch gets every
		// event.
		this.setOnTouchListener(this);
	}
	
	@Override
	public void createAndStartThread(){
		thread = new CyberDefenseThread(this, getHolder());
		thread.start();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent e) {
		getCyberDefenseThread().handleTouchEvent(e);
		// Returning true consumes the event, so later parts of the gesture keep arriving here.
		return true;
	}
	
	public CyberDefenseThread getCyberDefenseThread(){
		return (CyberDefenseThread)this.thread;
	}
 	
	public CyberDefenseActivity getActivity(){
		return parent;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.surfaceChanged(holder, format, width, height);
		// Runs after the base handling so UIConstants gets the new width and height.
		UIConstants.configure(width, height);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus){
		if (!hasWindowFocus){
			thread.setPaused(true);
			GameSounds.setPaused(true);
		}
		else {
			// On regaining focus the game resumes only if the user did not pause it. Sound resumes
			// only when it is not muted in Preferences.
			if (!((CyberDefenseThread)thread).isPausedByUser()){
				thread.setPaused(false);
				if (!Preferences.isMuteSound()) GameSounds.setPaused(false);
			}
		}
	}

	
}
