/*
 * Runs a fixed-rate loop that steps the game by the measured length of the previous pass, draws to
 * a locked canvas, then sleeps away the rest of the frame budget. It starts paused with no
 * surface, so nothing is stepped or drawn until the view clears paused and reports a surface.
 * surfaceHolder also serves as the lock that keeps size and surface changes from happening in the
 * middle of a draw.
 */
package com.almera.cyberdefense.views;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public abstract class BaseSurfaceViewThread extends Thread {
	/**
	 * Seeds the first step with one frame's duration, since no pass has been measured yet.
	 */
	protected int lastStepMilliseconds = getMillisPerFrame();
	protected SurfaceHolder surfaceHolder;
	protected int pixelWidth, pixelHeight;
	protected volatile boolean halting, paused, surfaceAvailable;
	
	public BaseSurfaceViewThread(SurfaceHolder surfaceHolder) {
		super();
		setName("BaseSurfaceViewThread");
		this.surfaceHolder = surfaceHolder;
		
		// Placeholder size until surfaceChanged reports the real one.
		pixelWidth = 1;
		pixelHeight = 1;
		halting = false;
		paused = true;
		surfaceAvailable = false;
	}

	public void setPixelSize(int width, int height) {
		synchronized (surfaceHolder) {
			pixelWidth = width;
			pixelHeight = height;
		}
	}

	public abstract void step(int milliseconds);
	public abstract void draw(Canvas canvas);
	public abstract int getMillisPerFrame();
	
	@Override
	public void run() {		
		while (!halting) {	
			long sleepTime = getMillisPerFrame();
			long loopStartTime = System.currentTimeMillis();
			long loopElapsedTime = 0;
			
			long updateStartTime = System.currentTimeMillis();
			if (!paused && surfaceAvailable) {
				step(lastStepMilliseconds);
				
				Canvas c = null;
				try {		
					synchronized (surfaceHolder) {
						c = surfaceHolder.lockCanvas(null);						
						// The flags are checked again under the lock because the surface may have
						// been destroyed or the thread paused or halted since the first check.
						if (surfaceAvailable && !paused && !halting) draw(c);
					}
				} finally {
					// Posting in finally releases the canvas even if draw throws.
					if (c != null)  surfaceHolder.unlockCanvasAndPost(c);
				}
			} 
			long updateElapsedTime = System.currentTimeMillis() - updateStartTime;
			
			loopElapsedTime = updateElapsedTime;			
			// With a 33 ms budget and 20 ms of work the thread sleeps 13 ms; if the work takes 40
			// ms there is no sleep.
			sleepTime -= loopElapsedTime;
			
			if (sleepTime > 0) {
				try {
					sleep(sleepTime);
				} catch (InterruptedException e) {
				}
			}	
			
			// The measurement includes the sleep, so the next step gets the real time elapsed;
			// while paused the loop still idles at the frame rate.
			lastStepMilliseconds = (int) (System.currentTimeMillis() - loopStartTime);
		}
	}
	
	public void setSurfaceAvailable(boolean surfaceAvailable) {
		synchronized (surfaceHolder) {
			this.surfaceAvailable = surfaceAvailable;
		}		
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	public boolean isPaused() {
		return paused;
	}

	public void halt() {
		// Only sets the flag; the loop exits after the pass in progress.
		halting = true;
	}
}
