/*
 * Contract for a body driven by forces: position, mass, velocity and summed force, plus impulses
 * and a timed motion update.
 */
package com.almera.cyberdefense.dynamics;

import android.graphics.PointF;

public interface DynamicObject {
	void setPosition(PointF position);
	PointF getPosition();
	void setMass(float mass);
	float getMass();
	PointF getVelocity();
	void setVelocity(PointF velocity);
	PointF getForce();
	void setForce(PointF force);
	void addForce(PointF force);
	void applyImpulse(PointF impulse);
	void applyLawsOfMotion(float elapsedTime);
}
