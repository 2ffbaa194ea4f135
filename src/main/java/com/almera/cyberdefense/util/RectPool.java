/*
 * Shares one static list of spare Rect objects: getFromPool reuses a stored one or allocates, and
 * returnToPool stores it again. Reused rectangles keep their old bounds.
 */
package com.almera.cyberdefense.util;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class RectPool {
	private static final List<Rect> POOL = new ArrayList<Rect>();
	
	public static synchronized Rect getFromPool() {
		return POOL.size() > 0 ? POOL.remove(0) : new Rect();
	}
	
	public static synchronized void returnToPool(Rect r) {
		POOL.add(r);
	}
}
