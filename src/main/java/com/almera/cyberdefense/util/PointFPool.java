/*
 * Shares one static list of spare PointF objects: getFromPool hands out a stored one or allocates
 * a new one, and returnToPool stores it again. Reused points keep their old coordinates.
 */
package com.almera.cyberdefense.util;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PointFPool {
	private static final List<PointF> POOL = new ArrayList<PointF>();
	
	public static synchronized PointF getFromPool() {
		return POOL.size() > 0 ? POOL.remove(0) : new PointF();
	}
	
	public static synchronized void returnToPool(PointF p) {
		POOL.add(p);
	}
}
