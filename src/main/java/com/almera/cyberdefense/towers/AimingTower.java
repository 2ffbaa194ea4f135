package com.almera.cyberdefense.towers;

import android.graphics.PointF;

import com.almera.cyberdefense.util.PointFPool;
import com.almera.cyberdefense.util.VectorUtils;

/**
 * Common ancestor of tower types which have an aiming pointer over their base.
 *
 */
public abstract class AimingTower extends BaseTower {

	/**the angle which the turret is facing, in degrees*/
	protected float aimingAngleDegrees = 0;
	
	/**
	 * Points the turret of this at its selectedTarget, if selectedTarget is non-null and is within range.
	 */
	protected void aim() {
		if (selectedTarget != null){
			float squareDistance = VectorUtils.distanceSquaredBetween(centrePoint, selectedTarget.getCentrePoint());
			// Comparing squared distances avoids a square root. A target exactly at the range
			// limit is kept here, although selectTarget would not pick it.
			if (squareDistance > getRange() * getRange()) { //target out of range
				selectedTarget = null;
			}
			else {
				PointF vector = PointFPool.getFromPool();
				VectorUtils.vectorBetween(centrePoint, selectedTarget.getCentrePoint(), vector);
				// The angle is offset by 90 degrees to match the turret graphics, which are drawn
				// pointing along negative y.
				aimingAngleDegrees = (VectorUtils.getAngle(vector) + (float)Math.PI/2) * 180 / (float)Math.PI;
			}
		}
	}
}
