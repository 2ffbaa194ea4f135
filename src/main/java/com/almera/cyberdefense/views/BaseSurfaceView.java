/*
 * Registers itself as its own surface callback and forwards surface size, surface lifetime, window
 * focus, pause and halt to a BaseSurfaceViewThread that does the rendering. Subclasses assign
 * thread in createAndStartThread, which has to run before any of these callbacks, since each one
 * dereferences thread.
 */
package com.almera.cyberdefense.views;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	protected BaseSurfaceViewThread thread;
	
	public BaseSurfaceView(Context context) {
		super(context);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		thread.setPixelSize(width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread.setSurfaceAvailable(true);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.setSurfaceAvailable(false);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Losing focus pauses the thread and regaining focus unpauses it, even if setPaused(true)
		// was called earlier.
		thread.setPaused(!hasWindowFocus);
	}

	public void halt() {
		thread.halt();
	}
	
	public void setPaused(boolean paused) {
		thread.setPaused(paused);
	}
	
	public abstract void createAndStartThread();
}
