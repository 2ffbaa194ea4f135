/*
 * Provides 2D vector helpers on PointF and Point. Methods with a targetPoint write into it and
 * return it, and scale changes its argument in place, so callers can reuse pooled points instead
 * of allocating.
 */
package com.almera.cyberdefense.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.FloatMath;

public class VectorUtils {
	public static float distanceBetween(PointF a, PointF b) {
		float xDiff = b.x - a.x;
		float yDiff = b.y - a.y;
		float distance = FloatMath.sqrt(xDiff * xDiff + yDiff * yDiff);
		return distance;
	}
	
	/**
	 * Skips the square root, which is enough to compare distances: (0,0) to (3,4) gives 25, where
	 * distanceBetween gives 5.
	 */
	public static float distanceSquaredBetween(PointF a, PointF b) {
		float xDiff = b.x - a.x;
		float yDiff = b.y - a.y;
		float distanceSquared = xDiff * xDiff + yDiff * yDiff;
		return distanceSquared;
	}
	
	public static PointF vectorBetween(PointF a, PointF b, PointF targetPoint) {
		// The result runs from a towards b.
		targetPoint.x = b.x - a.x;
		targetPoint.y = b.y - a.y;
		return targetPoint;
	}
	
	public static PointF scale(PointF vector, float magnitude) {
		vector.x *= magnitude;
		vector.y *= magnitude;
		return vector;
	}
	
	public static PointF midpoint(PointF a, PointF b, PointF targetPoint) {
		targetPoint.x = (a.x + b.x) / 2f;
		targetPoint.y = (a.y + b.y) / 2f;
		return targetPoint;
	}
	
	public static PointF midpoint(Point a, Point b, PointF targetPoint) {
		// Dividing by 2f keeps the half for integer points: (1,0) and (2,0) give 1.5, not 1.
		targetPoint.x = (a.x + b.x) / 2f;
		targetPoint.y = (a.y + b.y) / 2f;
		return targetPoint;
	}
	
	public static float getAngle(PointF vector) {
		float angle = FloatTrigMath.atan2(vector.y, vector.x);
		return angle;
	}
}
