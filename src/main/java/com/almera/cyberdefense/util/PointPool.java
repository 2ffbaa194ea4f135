/*
 * Shares one static list of spare Point objects: getFromPool reuses a stored one or allocates, and
 * returnToPool stores it again. Reused points keep their old coordinates.
 */
package com.almera.cyberdefense.util;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class PointPool {
	private static final List<Point> POOL = new ArrayList<Point>();
	
	public static synchronized Point getFromPool() {
		return POOL.size() > 0 ? POOL.remove(0) : new Point();
	}
	
	public static synchronized void returnToPool(Point p) {
		POOL.add(p);
	}
}
